/*
 * A response message with a BaseRsp and a list of MaterialInfo, encoded under JCE tags 0 and 1 and
 * sent through Android parcels as a single byte array. writeToParcel encodes through writeTo, and
 * CREATOR's parseFromParcel builds a new instance and decodes into it with readFrom, which reads
 * the same two tags. Static objects for both tags are shared across all instances and created on
 * the first read.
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

public class MaterialsByPlayRsp extends JceStruct implements Parcelable, Cloneable
{

    /**
     * Android recreates parcelled responses through this CREATOR, which expects the one byte array
     * written by writeToParcel.
     */
    public static final Parcelable.Creator<MaterialsByPlayRsp> CREATOR = new Parcelable.Creator<MaterialsByPlayRsp>()
    {

        @Override
        public MaterialsByPlayRsp createFromParcel(Parcel parcel)
        {
            return parseFromParcel(parcel);
        }

        @Override
        public MaterialsByPlayRsp[] newArray(int size)
        {
            return createArray(size);
        }

        public MaterialsByPlayRsp parseFromParcel(Parcel parcel)
        {
            byte[] data = parcel.createByteArray();
            JceInputStream _in = new JceInputStream();
            _in.a(data);
            com.duowan.lico.MaterialsByPlayRsp jceReq = new com.duowan.lico.MaterialsByPlayRsp();
            jceReq.readFrom(_in);
            return jceReq;
        }

        public MaterialsByPlayRsp[] createArray(int size)
        {
            return (new com.duowan.lico.MaterialsByPlayRsp[size]);
        }

    };

    /**
     * These static objects are shared by all instances for tags 0 and 1. They are created on the
     * first readFrom by any instance and are never cleared.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp;
    static ArrayList<MaterialInfo> cache_materialInfos;
    public ArrayList<MaterialInfo> materialInfos;

    /**
     * A default instance has both fields null and therefore writes no tags.
     */
    public MaterialsByPlayRsp()
    {
        baseRsp = null;
        materialInfos = null;
        setBaseRsp(baseRsp);
        setMaterialInfos(materialInfos);
    }

    public MaterialsByPlayRsp(BaseRsp baseRsp, ArrayList<MaterialInfo> materialInfos)
    {
        setBaseRsp(baseRsp);
        setMaterialInfos(materialInfos);
    }

    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp)
    {
        this.baseRsp = baseRsp;
    }

    public ArrayList<MaterialInfo> getMaterialInfos()
    {
        return materialInfos;
    }

    public void setMaterialInfos(ArrayList<MaterialInfo> materialInfos)
    {
        this.materialInfos = materialInfos;
    }

    public String className()
    {
        return "lico.MaterialsByPlayRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialsByPlayRsp";
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Matching requires the identical runtime class, not just a compatible type.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        com.duowan.lico.MaterialsByPlayRsp type = ((com.duowan.lico.MaterialsByPlayRsp)o);
        return (JceUtil.a(baseRsp, type.baseRsp) && JceUtil.a(materialInfos,
                type.materialInfos));
    }

    /**
     * For two slots h0 and h1 the result is (31+h0)*31+h1. For example, 2 and 3 give 1026.
     */
    public int hashCode()
    {
        int couResult[] =
            {
                    JceUtil.a(baseRsp), JceUtil.a(materialInfos)
            };
        return Arrays.hashCode(couResult);
    }

    /**
     * A CloneNotSupportedException is caught and yields null rather than an exception.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (baseRsp != null)
        {
            _os.a(baseRsp, 0);
        }
        // A null list is omitted, but an empty list is still written under tag 1.
        if (materialInfos != null)
        {
            _os.a(materialInfos, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_baseRsp == null)
        {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp)_is.a(cache_baseRsp, 0, false));
        // The list gets one fresh MaterialInfo the first time only, and that same list object is
        // passed with tag 1 on every read afterwards.
        if (cache_materialInfos == null)
        {
            cache_materialInfos = new ArrayList<MaterialInfo>();
            MaterialInfo info = new MaterialInfo();
            cache_materialInfos.add(info);
        }
        setMaterialInfos((ArrayList<MaterialInfo>)_is.a((Object) cache_materialInfos, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(baseRsp, "baseRsp");
        _ds.a(materialInfos, "materialInfos");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * flags is ignored. Only the bytes produced by writeTo go into the parcel.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        parcel.writeByteArray(_out.b());
    }

}
