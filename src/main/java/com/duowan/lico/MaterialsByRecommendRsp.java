/*
 * Holds a response made of a BaseRsp and a list of MaterialInfo entries, and moves it through the
 * JCE stream classes and Android Parcels. writeTo and readFrom handle the field-by-field encoding.
 * writeToParcel and CREATOR wrap that same encoding in a byte array, so a Parcel round trip is
 * writeTo followed by readFrom on a new instance. equals, hashCode and display each walk the same
 * two fields.
 */
package com.duowan.lico;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MaterialsByRecommendRsp extends JceStruct implements Parcelable, Cloneable {
    public BaseRsp baseRsp = null;

    public ArrayList<MaterialInfo> materialInfos = null;

    public String className() {
        return "lico.MaterialsByRecommendRsp";
    }

    public String fullClassName() {
        return "com.duowan.lico.MaterialsByRecommendRsp";
    }

    /**
     * Rebuilds an instance from a Parcel. It reads back the byte array written by writeToParcel,
     * loads it into a fresh JceInputStream and runs readFrom on a new default instance, so both
     * sides must stay in step or unparceling decodes the wrong data.
     */
    public static final Parcelable.Creator<MaterialsByRecommendRsp> CREATOR = new Parcelable.Creator<MaterialsByRecommendRsp>() {
        public MaterialsByRecommendRsp createFromParcel(Parcel _is) {
            byte[] _b = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.a(_b);
            MaterialsByRecommendRsp _o = new MaterialsByRecommendRsp();
            _o.readFrom(_jis);
            return _o;
        }

        public MaterialsByRecommendRsp[] newArray(int size) {
            return new MaterialsByRecommendRsp[size];
        }
    };

    /**
     * Passes the field defaults through the setters, so a default instance starts with both fields
     * null.
     */
    public MaterialsByRecommendRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setMaterialInfos(this.materialInfos);
    }

    public MaterialsByRecommendRsp(BaseRsp baseRsp, ArrayList<MaterialInfo> materialInfos) {
        this.setBaseRsp(baseRsp);
        this.setMaterialInfos(materialInfos);
    }

    @Override
    public void writeToParcel(Parcel _os, int _flag) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.b());
    }

    public int describeContents() {
        return 0;
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public ArrayList<MaterialInfo> getMaterialInfos() {
        return materialInfos;
    }

    public void setMaterialInfos(ArrayList<MaterialInfo> materialInfos) {
        this.materialInfos = materialInfos;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        MaterialsByRecommendRsp t = (MaterialsByRecommendRsp) o;
        // Two responses are equal only when both fields match and the classes are identical, so a
        // subclass instance never equals a base one. Any field added here belongs in hashCode too.
        return (JceUtil.a(baseRsp, t.baseRsp) && JceUtil.a(materialInfos, t.materialInfos));
    }

    public int hashCode() {
        int[] _array = new int[] {JceUtil.a(baseRsp), JceUtil.a(materialInfos)};
        return Arrays.hashCode(_array);
    }

    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws CloneNotSupportedException, the exception is swallowed and
            // this method returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Null fields are skipped entirely. The numbers 0 and 1 pair baseRsp and materialInfos with
     * the same numbers used in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.a(baseRsp, 0);
        }

        if (null != materialInfos) {
            _os.a(materialInfos, 1);
        }
    }

    static BaseRsp cache_baseRsp;

    static ArrayList<MaterialInfo> cache_materialInfos;

    public void readFrom(JceInputStream _is) {

        // cache_baseRsp and cache_materialInfos are static; they are created on the first readFrom
        // of any instance and reused by every later read. The list cache holds exactly one
        // MaterialInfo.
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp((BaseRsp) _is.a(cache_baseRsp, 0, false));

        if (null == cache_materialInfos) {
            cache_materialInfos = new ArrayList<MaterialInfo>();
            MaterialInfo _tmp_0 = new MaterialInfo();
            cache_materialInfos.add(_tmp_0);
        }
        this.setMaterialInfos((ArrayList<MaterialInfo>) _is.a((Object) cache_materialInfos, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(baseRsp, "baseRsp");
        _ds.a(materialInfos, "materialInfos");
    }

}
