/*
 * Holds one category's numeric id, name and icon URL, with getters and setters, and converts it to
 * and from the Jce stream form using numbers 0, 1 and 2. writeToParcel and CREATOR carry that byte
 * form inside an Android Parcel. Unlike the other string fields, id is read with true as the last
 * argument, and it is always written first.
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

public class MaterialCategoryInfo extends JceStruct implements Parcelable, Cloneable
{
    public int id = 0;
    public String categoryName = "";
    public String categoryIconUrl = "";

    /**
     * Initial values are reapplied through the setters, leaving id 0 and both strings empty.
     */
    public MaterialCategoryInfo()
    {
        setId(this.id);
        setCategoryName(this.categoryName);
        setCategoryIconUrl(this.categoryIconUrl);
    }

    /**
     * No validation: any id and null strings are stored as given.
     */
    public MaterialCategoryInfo(int id, String categoryName, String categoryIconUrl)
    {
        setId(id);
        setCategoryName(categoryName);
        setCategoryIconUrl(categoryIconUrl);
    }

    public int getId()
    {
        return this.id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getCategoryName()
    {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getCategoryIconUrl()
    {
        return this.categoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl)
    {
        this.categoryIconUrl = categoryIconUrl;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Instances of different classes, including subclasses, are never equal.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        MaterialCategoryInfo other = (MaterialCategoryInfo)o;

        // Compares id, categoryName and categoryIconUrl; hashCode uses the same three fields, and
        // both lists must change together.
        return (JceUtil.a(this.id, other.id)) && (JceUtil.a(this.categoryName, other.categoryName)) && (JceUtil.a(this.categoryIconUrl, other.categoryIconUrl));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.a(this.id), JceUtil.a(this.categoryName), JceUtil.a(this.categoryIconUrl) });
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // If this throws CloneNotSupportedException, null is returned instead of a copy.
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {}
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // id is passed unconditionally with number 0, and the two strings only when non-null, so
        // null names or URLs are skipped.
        _os.a(this.id, 0);
        if (this.categoryName != null) {
            _os.a(this.categoryName, 1);
        }
        if (this.categoryIconUrl != null) {
            _os.a(this.categoryIconUrl, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Only the id read passes true as its last argument, while the two strings pass false; the
        // numbers must match writeTo.
        setId(_is.a(this.id, 0, true));
        setCategoryName(_is.a(1, false));
        setCategoryIconUrl(_is.a(2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        // Labels must match the field names by hand.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(this.id, "id");
        _ds.a(this.categoryName, "categoryName");
        _ds.a(this.categoryIconUrl, "categoryIconUrl");
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // The whole struct goes into the Parcel as one byte array produced by writeTo.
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
        return "lico.MaterialCategoryInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MaterialCategoryInfo";
    }

    /**
     * Raw Creator, so createFromParcel and newArray forward to the typed helpers.
     */
    public static final Parcelable.Creator<MaterialCategoryInfo> CREATOR = new Parcelable.Creator()
    {
        public MaterialCategoryInfo[] newCategoryInfoArray(int size)
        {
            return new MaterialCategoryInfo[size];
        }

        public MaterialCategoryInfo readCategoryInfo(Parcel _is)
        {
            // Rebuilds an instance by feeding the Parcel's byte array into readFrom on a
            // default-constructed object.
            byte[] buf = _is.createByteArray();
            JceInputStream _os = new JceInputStream();
            _os.a(buf);
            MaterialCategoryInfo _jce_struct = new MaterialCategoryInfo();
            _jce_struct.readFrom(_os);
            return _jce_struct;
        }

        public Object createFromParcel(Parcel parcel)
        {
            return readCategoryInfo(parcel);
        }

        public Object[] newArray(int size)
        {
            return newCategoryInfoArray(size);
        }
    };
}
