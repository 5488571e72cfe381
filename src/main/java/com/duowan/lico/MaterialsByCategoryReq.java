/*
 * A request message carrying paging, category, sort and play-code values plus a BaseReq, encoded
 * as tagged JCE fields and moved across Android parcels as one byte array. writeTo passes each
 * field with a fixed tag from 0 to 5, and readFrom uses the same tags in the same order, so the
 * two must change together. writeToParcel encodes through writeTo. CREATOR's parseFromParcel
 * builds a fresh instance and fills it through readFrom. The static cache_baseReq is shared by
 * every instance and is created on the first read.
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

/**
 * Android rebuilds parcelled instances through this public static CREATOR, which reads back the
 * single byte array that writeToParcel writes.
 */
public class MaterialsByCategoryReq extends JceStruct implements Parcelable, Cloneable { public static final Parcelable.Creator<MaterialsByCategoryReq> CREATOR = new Parcelable.Creator<MaterialsByCategoryReq>()
    {
        public MaterialsByCategoryReq createFromParcel(Parcel parcel)
        {
            return parseFromParcel(parcel);
        }

        public MaterialsByCategoryReq[] newArray(int size)
        {
            return createArray(size);
        }

        public MaterialsByCategoryReq parseFromParcel(Parcel parcel)
        {
            // createByteArray reads the array stored by writeByteArray in writeToParcel, so both
            // sides must stay byte-array based.
            byte[] data = parcel.createByteArray();
            JceInputStream _in = new JceInputStream();
            _in.a(data);
            com.duowan.lico.MaterialsByCategoryReq jceReq = new com.duowan.lico.MaterialsByCategoryReq();
            // The instance starts from the default constructor's values (zeros, a null baseReq and
            // an empty playCode) before readFrom sets each field.
            jceReq.readFrom(_in);
            return jceReq;
        }

        public MaterialsByCategoryReq[] createArray(int size)
        {
            return (new com.duowan.lico.MaterialsByCategoryReq[size]);
        }

    }
;

    /**
     * All instances share this as the object passed with tag 0 in readFrom. It is built lazily and
     * never reset.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq;
    public int pageIndex;
    public int pageSize;
    public int categoryId;
    public int sortType;
    public String playCode;

    /**
     * playCode starts as an empty string rather than null, so a default instance still writes tag
     * 5.
     */
    public MaterialsByCategoryReq()
    {
        baseReq = null;
        pageIndex = 0;
        pageSize = 0;
        categoryId = 0;
        sortType = 0;
        playCode = "";
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
        setCategoryId(categoryId);
        setSortType(sortType);
        setPlayCode(playCode);
    }

    /**
     * Values are stored as given, with no checks. A null baseReq or playCode is accepted, and
     * writeTo then leaves out tag 0 or tag 5.
     */
    public MaterialsByCategoryReq(BaseReq baseReq, int pageIndex, int pageSize,
            int categoryId, int sortType, String playCode)
    {
        setBaseReq(baseReq);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
        setCategoryId(categoryId);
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

    public int getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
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

    /**
     * 返回 MaterialsByCategoryReq 带模块前缀的类名，如 lico.MaterialsByCategoryReq
     */
    public String className()
    {
        return "lico.MaterialsByCategoryReq";
    }

    /**
     * 获得类（全）名
     * 返回 MaterialsByCategoryReq 类名，如 com.duowan.lico.MaterialsByCategoryReq
     */
    public String fullClassName()
    {
        return "com.duowan.lico.MaterialsByCategoryReq";
    }

    /**
     * 检查类型及各成员是否相同
     * @param o 要进行检查的对象
     * @return boolean型 类型及各成员都相同将返回true，否则false
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Only an object of exactly this runtime class can match, because getClass is compared
        // rather than instanceof, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        com.duowan.lico.MaterialsByCategoryReq type = ((com.duowan.lico.MaterialsByCategoryReq)o);
        return (JceUtil.a(baseReq, type.baseReq) && JceUtil.a(pageIndex, type.pageIndex)
                && JceUtil.a(pageSize, type.pageSize)
                && JceUtil.a(categoryId, type.categoryId)
                && JceUtil.a(sortType, type.sortType)
                && JceUtil.a((Object) playCode, (Object) type.playCode));
    }

    /**
     * 对象的哈希值，使用 com.duowan.taf.jce.JceUtil 中提供的哈希算法获得哈希值
     * @return int型哈希值
     */
    public int hashCode()
    {
        // Each field fills one slot in field order, and Arrays.hashCode folds the slots as
        // 31*result + slot, starting from 1. For example, slots 2 and 3 alone would give
        // (31+2)*31+3 = 1026.
        int couResult[] =
                {
                        JceUtil.a(baseReq), JceUtil.a(pageIndex), JceUtil.a(pageSize),
                        JceUtil.a(categoryId), JceUtil.a(sortType),
                        JceUtil.a(playCode)
                };
        return Arrays.hashCode(couResult);
    }

    /**
     * 克隆函数，做一个浅拷贝，成员对象不会被复制；克隆失败时返回null
     * @return 对象的克隆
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

    /**
     * JCE 写入类中包含的成员
     * @param _os 用以描述JCE内容的 JceOutputStream 对象
     */
    public void writeTo(JceOutputStream _os)
    {
        // baseReq and playCode are written only when non-null, while the four int fields always go
        // out under tags 1 to 4.
        if (baseReq != null)
        {
            _os.a(baseReq, 0);
        }
        _os.a(pageIndex, 1);
        _os.a(pageSize, 2);
        _os.a(categoryId, 3);
        _os.a(sortType, 4);
        if (playCode != null)
        {
            _os.a(playCode, 5);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The object is created once and then reused by every later call on any instance.
        if (cache_baseReq == null)
        {
            cache_baseReq = new BaseReq();
        }
        // These tag numbers mirror writeTo exactly. Using a different tag for a field here would
        // pair it with another field's encoded value.
        setBaseReq((BaseReq)_is.a(cache_baseReq, 0, false));
        setPageIndex(_is.a(pageIndex, 1, false));
        setPageSize(_is.a(pageSize, 2, false));
        setCategoryId(_is.a(categoryId, 3, false));
        setSortType(_is.a(sortType, 4, false));
        // playCode is read with only its tag and a flag, with no current-value argument, unlike
        // the int fields above.
        setPlayCode(_is.a(5, false));
    }

    /**
     * 用于显示对象内容
     * @param _os  描述对象内容的 StringBuilder 对象
     * @param _level 缩进的数量，通常为 0
     */
    public void display(StringBuilder _os, int _level)
    {
        // The labels match the field names and follow the same order as writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(baseReq, "baseReq");
        _ds.a(pageIndex, "pageIndex");
        _ds.a(pageSize, "pageSize");
        _ds.a(categoryId, "categoryId");
        _ds.a(sortType, "sortType");
        _ds.a(playCode, "playCode");
    }

    /**
     * Zero tells Parcel that no file descriptors are carried, since only a byte array is written.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * flags is not used. The whole object travels as one encoded byte array, which parseFromParcel
     * decodes.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream _out = new JceOutputStream();
        writeTo(_out);
        parcel.writeByteArray(_out.b());
    }

}
