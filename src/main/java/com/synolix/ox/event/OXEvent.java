package com.synolix.ox.event;

/** What travels on the bus: an id from com.dallevex.EventConstant and its data. */
public class OXEvent {
    private int id;
    private Object data;

    public static OXEvent obtain() {
        return new OXEvent();
    }

    public OXEvent set(int id, Object data) {
        this.id = id;
        this.data = data;
        return this;
    }

    public int getId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
