/*
 * Defines one named constant, AI_PROGRESS, which its private constructor stores at index 0 of a
 * one-slot static table; toString returns its name.
 */
package com.duowan.lico;

public final class NotifyURI {
    private static NotifyURI[] values = new NotifyURI[1];
    public static final NotifyURI AI_PROGRESS = new NotifyURI(0, 1000, "NotifyURIAIProgress");

    private int code;
    private String name = new String();

    private NotifyURI(int index, int code, String name) {
        this.name = name;
        this.code = code;
        values[index] = this;
    }

    @Override
    public String toString() {
        return name;
    }

}
