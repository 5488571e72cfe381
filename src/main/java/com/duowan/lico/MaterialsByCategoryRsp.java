/*
 * A response message holding a BaseRsp and a list of MaterialInfo, encoded as JCE tags 0 and 1 and
 * passed through Android parcels as one byte array. writeTo and readFrom must use the same tags.
 * writeToParcel encodes through writeTo, and CREATOR decodes into a fresh instance through
 * readFrom. Two static objects, cache_baseRsp and cache_materialInfos, are shared by all instances
 * and built on the first read.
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

public class MaterialsByCategoryRsp extends JceStruct implements Parcelable, Cloneable
{

    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp;
    /**
     * This list is passed with tag 1 on every read. It holds exactly one MaterialInfo once
     * readFrom has run.
     */
    static ArrayList<MaterialInfo> cache_materialInfos;
    public ArrayList<MaterialInfo> materialInfos;
    public static final Parcelable.Creator<MaterialsByCategoryRsp> CREATOR = new Parcelable.Creator<MaterialsByCategoryRsp>()
    {
        @Override
        public MaterialsByCategoryRsp createFromParcel(Parcel parcel)
        {
            return parseFromParcel(parcel);
        }

        @Override
        public MaterialsByCategoryRsp[] newArray(int size)
        {
            return createArray(size);
        }

        public MaterialsByCategoryRsp parseFromParcel(Parcel parcel)
        {
            // The bytes read here are exactly those written by writeByteArray in writeToParcel.
            byte[] data = parcel.createByteArray();
            JceInputStream _in = new JceInputStream();
            _in.a(data);
            MaterialsByCategoryRsp jceReq = new MaterialsByCategoryRsp();
            jceReq.readFrom(_in);
            return jceReq;
        }

        public MaterialsByCategoryRsp[] createArray(int size)
        {
            return (new MaterialsByCategoryRsp[size]);
        }
    };

    /**
     * Both fields start null, so a default instance writes neither tag.
     */
    public MaterialsByCategoryRsp()
    {
        baseRsp = null;
        materialInfos = null;
        setBaseRsp(baseRsp);
        setMaterialInfos(materialInfos);
    }

    public MaterialsByCategoryRsp(BaseRsp baseRsp, ArrayList<MaterialInfo> materialInfos)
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
        return "lico.MaterialsByCategoryRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialsByCategoryRsp";
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The exact runtime class is compared, so a subclass instance is never equal to one of
        // this class.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        MaterialsByCategoryRsp type = ((MaterialsByCategoryRsp)o);
        return (JceUtil.a(baseRsp, type.baseRsp) && JceUtil.a(materialInfos,
                type.materialInfos));
    }

    /**
     * With two slots h0 and h1, Arrays.hashCode gives (31+h0)*31+h1. For h0 = 2 and h1 = 3 that is
     * 1026.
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
     * A failed clone is swallowed and returns null, so a caller may get null back.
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
        // A null list is left out entirely, while an empty list is still written under tag 1.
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
        // The one-element list is built only once, and the same list object is passed with tag 1
        // on every later read by any instance.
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
     * flags is unused. The encoded bytes from writeTo are the only thing written, matching
     * createByteArray in parseFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        parcel.writeByteArray(_out.b());
    }

}
