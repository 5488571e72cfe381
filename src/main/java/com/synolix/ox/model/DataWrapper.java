/*
 * Pairs an int type tag with a Serializable payload so both serialize together; of simply calls
 * the constructor.
 */
package com.synolix.ox.model;

import java.io.Serializable;

public class DataWrapper implements Serializable {
    public int type;
    public Serializable data;

    public DataWrapper(int type, Serializable data) {
        this.type = type;
        this.data = data;
    }

    public static DataWrapper of(int type, Serializable data) {
        return new DataWrapper(type, data);
    }
}
