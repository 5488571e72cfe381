/*
 * Pairs a dimension name with its string value as a JCE struct; writeTo and readFrom use indexes 0
 * and 1 in the same order.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * A metric's named string dimension: sName at tag 0, sValue at tag 1.
 */
public class Dimension extends JceStruct {
    public String sName = "";
    public String sValue = "";

    public Dimension() {
    }

    public Dimension(String sName, String sValue) {
        this.sName = sName;
        this.sValue = sValue;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null strings are skipped on write, so a Dimension built with nulls writes nothing for
        // those fields.
        if (sName != null) {
            os.a(sName, 0);
        }
        if (sValue != null) {
            os.a(sValue, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        sName = is.a(0, false);
        sValue = is.a(1, false);
    }
}
