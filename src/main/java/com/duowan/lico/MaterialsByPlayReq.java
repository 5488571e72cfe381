/*
 * A request message with paging, sort and play-code values plus a BaseReq, encoded as tagged JCE
 * fields and sent across Android parcels as one byte array. It has no category field, so its tags
 * differ from the category request: sortType is tag 3 and playCode is tag 4, and the two message
 * types cannot be read as each other. writeTo and readFrom use tags 0 to 4 in the same order.
 * writeToParcel wraps writeTo, and CREATOR fills a fresh instance through readFrom. The static
 * cache_baseReq is shared across instances and is created on the first read.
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

public class MaterialsByPlayReq extends JceStruct implements Parcelable, Cloneable
{
    public static final Parcelable.Creator<MaterialsByPlayReq> CREATOR = new Parcelable.Creator<MaterialsByPlayReq>()
    {
        public MaterialsByPlayReq createFromParcel(Parcel parcel)
        {
            return parseFromParcel(parcel);
        }

        public MaterialsByPlayReq[] newArray(int size)
        {
            return createArray(size);
        }

        public MaterialsByPlayReq parseFromParcel(Parcel parcel)
        {
            // This reads back the single byte array that writeToParcel stored.
            byte[] data = parcel.createByteArray();
            JceInputStream _in = new JceInputStream();
            _in.a(data);
            com.duowan.lico.MaterialsByPlayReq jceReq = new com.duowan.lico.MaterialsByPlayReq();
            jceReq.readFrom(_in);
            return jceReq;
        }

        public MaterialsByPlayReq[] createArray(int size)
        {
            return (new com.duowan.lico.MaterialsByPlayReq[size]);
        }
    };

    /**
     * The object passed with tag 0 on reads is shared by every instance and made once.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq;
    public int pageIndex;
    public int pageSize;
    public int sortType;
    public String playCode;

    /**
     * playCode defaults to an empty string, not null, so a default instance still writes tag 4.
     */
    public MaterialsByPlayReq()
    {
        baseReq = null;
        pageIndex = 0;
        pageSize = 0;
        sortType = 0;
        playCode = "";
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
        setSortType(sortType);
        setPlayCode(playCode);
    }

    /**
     * There is no validation. Negative page values or a null playCode are stored as given, and
     * null reference fields are later skipped by writeTo.
     */
    public MaterialsByPlayReq(BaseReq baseReq, int pageIndex, int pageSize, int sortType, String playCode)
    {
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
        setSortType(sortType);
        setPlayCode(playCode);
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

    public int getSortType()
    {
        return sortType;
    }

    public void setSortType(int sortType)
    {
        this.sortType = sortType;
    }

    public String getPlayCode()
    {
        return playCode;
    }

    public void setPlayCode(String playCode)
    {
        this.playCode = playCode;
    }

    public String className()
    {
        return "lico.MaterialsByPlayReq";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialsByPlayReq";
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Exact runtime classes are compared, so a subclass instance is never equal to an instance
        // of this class.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        com.duowan.lico.MaterialsByPlayReq type = ((com.duowan.lico.MaterialsByPlayReq)o);
        return (JceUtil.a(baseReq, type.baseReq) && JceUtil.a(pageIndex, type.pageIndex)
                && JceUtil.a(pageSize, type.pageSize) && JceUtil.a(sortType, type.sortType) && JceUtil.a((Object) playCode,
                (Object) type.playCode));
    }

    public int hashCode()
    {
        // The five slots are folded by Arrays.hashCode as 31*result + slot, starting from 1. Slots
        // 1, 2, 3, 4 and 5 give 32, 994, 30817, 955331 and finally 29615266.
        int couResult[] =
            {
                    JceUtil.a(baseReq), JceUtil.a(pageIndex), JceUtil.a(pageSize),
                    JceUtil.a(sortType), JceUtil.a(playCode)
            };
        return Arrays.hashCode(couResult);
    }

    /**
     * This returns null instead of throwing when cloning fails.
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
        // The three int fields are written unconditionally, while baseReq and playCode are written
        // only when non-null.
        _os.a(pageIndex, 1);
        _os.a(pageSize, 2);
        _os.a(sortType, 3);
        if (playCode != null)
        {
            _os.a(playCode, 4);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The object is created on the first read by any instance and is reused after that.
        if (cache_baseReq == null)
        {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq)_is.a(cache_baseReq, 0, false));
        setPageIndex(_is.a(pageIndex, 1, false));
        setPageSize(_is.a(pageSize, 2, false));
        setSortType(_is.a(sortType, 3, false));
        // Tag 4 here must stay equal to the tag used for playCode in writeTo.
        setPlayCode(_is.a(4, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(baseReq, "baseReq");
        _ds.a(pageIndex, "pageIndex");
        _ds.a(pageSize, "pageSize");
        _ds.a(sortType, "sortType");
        _ds.a(playCode, "playCode");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The flags argument has no effect, because all state goes through writeTo into one byte
     * array.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        parcel.writeByteArray(_out.b());
    }
}
