/*
 * Converts one metric report to and from JCE form. writeTo emits each field under its tag, and
 * readFrom fills the same fields back from a stream. toByteArray runs writeTo into a new output
 * stream and returns that stream's bytes. The static prototype lists are built on the first
 * readFrom and then shared by every later read in any instance.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One reported metric: name (tag 0), time in ms (tag 1), dimensions (tag 2), fields (tag 3) and extra dimensions
 * (tag 4).
 */
public class MetricDetail extends JceStruct {
    public String sMetricName = "";
    public long iTS = 0;
    public ArrayList<Dimension> vDimension = new ArrayList<>();
    public ArrayList<Field> vFiled = new ArrayList<>();
    public ArrayList<Dimension> vExtraDimension = new ArrayList<>();

    /**
     * One-element prototype list whose element shows the reader what type to build for each entry;
     * tag 4 reuses it because extra dimensions are Dimension objects too.
     */
    static ArrayList<Dimension> cache_vDimension = null;
    static ArrayList<Field> cache_vFiled = null;

    public MetricDetail() {
    }

    public MetricDetail(String sMetricName, long iTS, ArrayList<Dimension> vDimension, ArrayList<Field> vFiled,
            ArrayList<Dimension> vExtraDimension) {
        this.sMetricName = sMetricName;
        this.iTS = iTS;
        this.vDimension = vDimension;
        this.vFiled = vFiled;
        this.vExtraDimension = vExtraDimension;
    }

    public long getITS() {
        return iTS;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // A null field is left out of the output, so its tag is simply absent; iTS is a primitive
        // and is always written.
        if (sMetricName != null) {
            os.a(sMetricName, 0);
        }
        os.a(iTS, 1);
        if (vDimension != null) {
            os.a(vDimension, 2);
        }
        if (vFiled != null) {
            os.a(vFiled, 3);
        }
        if (vExtraDimension != null) {
            os.a(vExtraDimension, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        // Built only on the first read and kept afterwards, so later reads skip this setup.
        if (cache_vDimension == null) {
            cache_vDimension = new ArrayList<>();
            cache_vDimension.add(new Dimension());
        }
        if (cache_vFiled == null) {
            cache_vFiled = new ArrayList<>();
            cache_vFiled.add(new Field());
        }
        sMetricName = is.a(0, false);
        iTS = is.a(iTS, 1, false);
        vDimension = (ArrayList<Dimension>) is.a((Object) cache_vDimension, 2, false);
        vFiled = (ArrayList<Field>) is.a((Object) cache_vFiled, 3, false);
        // Reuses the dimension prototype rather than a third cache, since vExtraDimension has the
        // same element type as vDimension.
        vExtraDimension = (ArrayList<Dimension>) is.a((Object) cache_vDimension, 4, false);
    }

    /** The JCE bytes of this metric. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.b();
    }
}
