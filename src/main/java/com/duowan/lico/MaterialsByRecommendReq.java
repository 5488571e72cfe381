/*
 * A paging request with only a BaseReq, a page index and a page size, encoded as JCE tags 0 to 2
 * and carried through Android parcels as one byte array. writeTo emits the tags and readFrom reads
 * them in the same order. writeToParcel wraps writeTo, and CREATOR decodes into a new instance
 * through readFrom. The static cache_baseReq is created on the first read and shared by all
 * instances.
 */
package com.duowan.lico;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class MaterialsByRecommendReq extends JceStruct implements Parcelable, Cloneable
{

    public static final Parcelable.Creator<MaterialsByRecommendReq> CREATOR = new Parcelable.Creator<MaterialsByRecommendReq>()
    {

        @Override
        public MaterialsByRecommendReq createFromParcel(Parcel parcel)
        {
            return parseFromParcel(parcel);
        }

        @Override
        public MaterialsByRecommendReq[] newArray(int size)
        {
            return createArray(size);
        }

        public MaterialsByRecommendReq parseFromParcel(Parcel parcel)
        {
            // createByteArray pairs with writeByteArray in writeToParcel, so the parcel must hold
            // exactly that one array.
            byte[] data = parcel.createByteArray();
            JceInputStream _in = new JceInputStream();
            _in.a(data);
            com.duowan.lico.MaterialsByRecommendReq jceReq = new com.duowan.lico.MaterialsByRecommendReq();
            jceReq.readFrom(_in);
            return jceReq;
        }

        public MaterialsByRecommendReq[] createArray(int size)
        {
            return (new com.duowan.lico.MaterialsByRecommendReq[size]);
        }

    };

    /**
     * This object is shared by every instance and passed with tag 0 on reads. It is created
     * lazily.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq;
    public int pageIndex;
    public int pageSize;

    /**
     * A default instance has a null baseReq, so writeTo sends only tags 1 and 2, both as zero.
     */
    public MaterialsByRecommendReq()
    {
        baseReq = null;
        pageIndex = 0;
        pageSize = 0;
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    /**
     * Values are stored unchecked, including a null baseReq or negative page numbers.
     */
    public MaterialsByRecommendReq(BaseReq baseReq, int pageIndex, int pageSize)
    {
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq)
    {
        this.baseReq = baseReq;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public String className()
    {
        return "lico.MaterialsByRecommendReq";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialsByRecommendReq";
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The exact runtime class must match, so subclasses are never equal to this class.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        com.duowan.lico.MaterialsByRecommendReq type = ((com.duowan.lico.MaterialsByRecommendReq)o);
        return (JceUtil.a(baseReq, type.baseReq) && JceUtil.a(pageIndex, type.pageIndex) && JceUtil.a(pageSize,
                type.pageSize));
    }

    public int hashCode()
    {
        // Arrays.hashCode folds the three slots as 31*result + slot, starting from 1. Slots 1, 2
        // and 3 give 32, then 994, then 30817.
        int couResult[] =
            {
                    JceUtil.a(baseReq), JceUtil.a(pageIndex), JceUtil.a(pageSize)
            };
        return Arrays.hashCode(couResult);
    }

    /**
     * Cloning failure is swallowed, and null is returned in that case.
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
        if (baseReq != null)
        {
            _os.a(baseReq, 0);
        }
        // Both int fields are always written, even when zero.
        _os.a(pageIndex, 1);
        _os.a(pageSize, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // The object is created once on the first read and then reused by every instance.
        if (cache_baseReq == null)
        {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq)_is.a(cache_baseReq, 0, false));
        setPageIndex(_is.a(pageIndex, 1, false));
        setPageSize(_is.a(pageSize, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(baseReq, "baseReq");
        _ds.a(pageIndex, "pageIndex");
        _ds.a(pageSize, "pageSize");
    }

    /**
     * Zero marks that no file descriptors are included, since only a byte array is written.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * flags is unused. The object is written as the single byte array that parseFromParcel
     * expects.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        parcel.writeByteArray(_out.b());
    }

}
