/*
 * Pairs a numeric field name with a double value as a JCE struct, using indexes 0 and 1 for both
 * writing and reading.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * A metric's named numeric value: sName at tag 0, fValue at tag 1.
 */
public class Field extends JceStruct {
    public String sName = "";
    public double fValue = 0;

    public Field() {
    }

    public Field(String sName, double fValue) {
        this.sName = sName;
        this.fValue = fValue;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sName != null) {
            os.a(sName, 0);
        }
        // The double is always written; only the name is skipped when it is null.
        os.a(fValue, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sName = is.a(0, false);
        fValue = is.a(fValue, 1, false);
    }
}
