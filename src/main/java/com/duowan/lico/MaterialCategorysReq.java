/*
 * Carries a paged request: a nested BaseReq, a page index and page size, and a play code string.
 * It moves to and from the Jce stream form with numbers 0 to 3, and an Android Parcel through the
 * same bytes. readFrom relies on a static BaseReq instance, created on first use and shared by
 * every instance, which it passes as the argument for number 0. equals, hashCode and display cover
 * all four fields.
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

public class MaterialCategorysReq extends JceStruct implements Parcelable, Cloneable
{
    /**
     * Static and lazily created by readFrom, so one object serves every MaterialCategorysReq in
     * the process.
     */
    static BaseReq cache_baseReq;
    /**
     * Starts null, unlike the strings, so a default request has no BaseReq until one is set or
     * read.
     */
    public BaseReq baseReq = null;
    public int pageIndex = 0;
    public int pageSize = 0;
    public String playCode = "";

    public MaterialCategorysReq()
    {
        setBaseReq(this.baseReq);
        setPageIndex(this.pageIndex);
        setPageSize(this.pageSize);
        setPlayCode(this.playCode);
    }

    /**
     * baseReq may be null; writeTo then leaves it out.
     */
    public MaterialCategorysReq(BaseReq baseReq, int pageIndex, int pageSize, String playCode)
    {
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
        setPlayCode(playCode);
    }

    public BaseReq getBaseReq()
    {
        return this.baseReq;
    }

    public void setBaseReq(BaseReq baseReq)
    {
        this.baseReq = baseReq;
    }

    public int getPageIndex()
    {
        return this.pageIndex;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public int getPageSize()
    {
        return this.pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public String getPlayCode()
    {
        return this.playCode;
    }

    public void setPlayCode(String playCode)
    {
        this.playCode = playCode;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        // After the class check the cast cannot fail; baseReq is compared through JceUtil like the
        // scalar fields.
        MaterialCategorysReq other = (MaterialCategorysReq)o;

        // Field list and order match hashCode; update both together.
        return (JceUtil.a(this.baseReq, other.baseReq)) && (JceUtil.a(this.pageIndex, other.pageIndex)) && (JceUtil.a(this.pageSize, other.pageSize)) && (JceUtil.a(this.playCode, other.playCode));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.a(this.baseReq), JceUtil.a(this.pageIndex), JceUtil.a(this.pageSize), JceUtil.a(this.playCode) });
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Returns null if CloneNotSupportedException is thrown.
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {}
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // baseReq and playCode are passed only when non-null, while pageIndex and pageSize always
        // go out with numbers 1 and 2.
        if (this.baseReq != null) {
            _os.a(this.baseReq, 0);
        }
        _os.a(this.pageIndex, 1);
        _os.a(this.pageSize, 2);
        if (this.playCode != null) {
            _os.a(this.playCode, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Creates the shared BaseReq only on the first readFrom call; later calls reuse it.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Passes the shared cache_baseReq with number 0 and casts the returned object to BaseReq
        // before storing it.
        setBaseReq((BaseReq)_is.a(cache_baseReq, 0, false));
        // Page fields pass their current value first; on a new instance that is 0 for both.
        setPageIndex(_is.a(this.pageIndex, 1, false));
        setPageSize(_is.a(this.pageSize, 2, false));
        setPlayCode(_is.a(3, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Labels are literal strings that must follow any field rename.
        _ds.a(this.baseReq, "baseReq");
        _ds.a(this.pageIndex, "pageIndex");
        _ds.a(this.pageSize, "pageSize");
        _ds.a(this.playCode, "playCode");
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Writes the request as one byte array produced by writeTo.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.b());
    }

    public int describeContents()
    {
        return 0;
    }

    public String className()
    {
        return "lico.MaterialCategorysReq";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialCategorysReq";
    }

    public static final Parcelable.Creator<MaterialCategorysReq> CREATOR = new Parcelable.Creator()
    {
        public MaterialCategorysReq[] newCategorysReqArray(int size)
        {
            return new MaterialCategorysReq[size];
        }

        // Fills a default instance from the Parcel's bytes via readFrom, which also creates
        // cache_baseReq on first use.
        public MaterialCategorysReq readCategorysReq(Parcel _is)
        {
            byte[] buf = _is.createByteArray();
            JceInputStream _os = new JceInputStream();
            _os.a(buf);
            MaterialCategorysReq _jce_struct = new MaterialCategorysReq();
            _jce_struct.readFrom(_os);
            return _jce_struct;
        }

        public Object createFromParcel(Parcel parcel)
        {
            return readCategorysReq(parcel);
        }

        public Object[] newArray(int size)
        {
            return newCategorysReqArray(size);
        }
    };
}
