/*
 * Plain data holder for one monitoring event: an event name, string key/value dimensions, numeric
 * fields, extra dimensions and a timestamp. Each list starts empty and each string starts as "",
 * so a fresh instance holds no null collections unless a public field is reassigned.
 */
package com.dallevex.data;

import java.util.ArrayList;

public class MonitorReqData {
    public String eventName = "";
    public ArrayList<DimensionWrapper> dimensions = new ArrayList<>();
    public ArrayList<FieldWrapper> fields = new ArrayList<>();
    public ArrayList<DimensionWrapper> extraDimensions = new ArrayList<>();
    public long timestamp = 0;

    public static class DimensionWrapper {
        public String key = "";
        public String value = "";

        public DimensionWrapper(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class FieldWrapper {
        public String name = "";
        public double value = 0;

        public FieldWrapper(String name, double value) {
            this.name = name;
            this.value = value;
        }
    }
}
