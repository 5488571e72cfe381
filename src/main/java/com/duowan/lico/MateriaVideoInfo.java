/*
 * Holds one video item's fields (format, definition, size, width, height, duration, download,
 * cover and custom cover URLs, title, type and GIF URL) as public fields with plain getters and
 * setters. writeTo and readFrom exchange them with the Jce stream classes using fixed numbers 0 to
 * 11 in declaration order, and writeToParcel plus CREATOR put that byte form inside an Android
 * Parcel and rebuild an instance from it. equals, hashCode and display each go over all twelve
 * fields in the same order. Changing the field set therefore means editing both constructors, both
 * stream methods, equals, hashCode and display together.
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

public class MateriaVideoInfo extends JceStruct implements Parcelable, Cloneable
{
    public String format = "";
    public String definition = "";
    public int size = 0;
    public int width = 0;
    public int height = 0;
    public long duration = 0;
    public String dlUrl = "";
    public String coverImageUrl = "";
    public String customCoverUrl = "";
    public String title = "";
    public int type = 0;
    public String gifUrl = "";

    /**
     * Setters receive the fields' own initial values, so strings start empty and numbers at zero.
     */
    public MateriaVideoInfo()
    {
        setFormat(this.format);
        setDefinition(this.definition);
        setSize(this.size);
        setWidth(this.width);
        setHeight(this.height);
        setDuration(this.duration);
        setDlUrl(this.dlUrl);
        setCoverImageUrl(this.coverImageUrl);
        setCustomCoverUrl(this.customCoverUrl);
        setTitle(this.title);
        setType(this.type);
        setGifUrl(this.gifUrl);
    }

    /**
     * Values are stored without checks; a null string is kept and is simply not passed on by
     * writeTo.
     */
    public MateriaVideoInfo(String format, String definition, int size, int width, int height, long duration, String dlUrl, String coverImageUrl, String customCoverUrl, String title, int type, String gifUrl)
    {
        setFormat(format);
        setDefinition(definition);
        setSize(size);
        setWidth(width);
        setHeight(height);
        setDuration(duration);
        setDlUrl(dlUrl);
        setCoverImageUrl(coverImageUrl);
        setCustomCoverUrl(customCoverUrl);
        setTitle(title);
        setType(type);
        setGifUrl(gifUrl);
    }

    public String getFormat()
    {
        return this.format;
    }

    public void setFormat(String format)
    {
        this.format = format;
    }

    public String getDefinition()
    {
        return this.definition;
    }

    public void setDefinition(String definition)
    {
        this.definition = definition;
    }

    public int getSize()
    {
        return this.size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public long getDuration()
    {
        return this.duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public String getDlUrl()
    {
        return this.dlUrl;
    }

    public void setDlUrl(String dlUrl)
    {
        this.dlUrl = dlUrl;
    }

    public String getCoverImageUrl()
    {
        return this.coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl)
    {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCustomCoverUrl()
    {
        return this.customCoverUrl;
    }

    public void setCustomCoverUrl(String customCoverUrl)
    {
        this.customCoverUrl = customCoverUrl;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getGifUrl()
    {
        return this.gifUrl;
    }

    public void setGifUrl(String gifUrl)
    {
        this.gifUrl = gifUrl;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // getClass equality means a subclass instance is never equal to a plain instance, even
        // with identical fields.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        MateriaVideoInfo other = (MateriaVideoInfo)o;

        // Checks the same twelve fields that hashCode mixes, in the same order; keep the two lists
        // matched so equal objects keep equal hash codes.
        return (JceUtil.a(this.format, other.format)) && (JceUtil.a(this.definition, other.definition)) && (JceUtil.a(this.size, other.size)) && (JceUtil.a(this.width, other.width)) && (JceUtil.a(this.height, other.height)) && (JceUtil.a(this.duration, other.duration)) && (JceUtil.a(this.dlUrl, other.dlUrl)) && (JceUtil.a(this.coverImageUrl, other.coverImageUrl)) && (JceUtil.a(this.customCoverUrl, other.customCoverUrl)) && (JceUtil.a(this.title, other.title)) && (JceUtil.a(this.type, other.type)) && (JceUtil.a(this.gifUrl, other.gifUrl));
    }

    public int hashCode()
    {
        // Builds one int per field and combines them with Arrays.hashCode, so the result depends
        // on field order as well as on the values.
        return Arrays.hashCode(new int[] { JceUtil.a(this.format), JceUtil.a(this.definition), JceUtil.a(this.size), JceUtil.a(this.width), JceUtil.a(this.height), JceUtil.a(this.duration), JceUtil.a(this.dlUrl), JceUtil.a(this.coverImageUrl), JceUtil.a(this.customCoverUrl), JceUtil.a(this.title), JceUtil.a(this.type), JceUtil.a(this.gifUrl) });
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // A CloneNotSupportedException is swallowed, and null is then returned instead of a
            // copy.
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {}
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Only format, definition, dlUrl, coverImageUrl, customCoverUrl, title and gifUrl are
        // guarded against null; the five numeric fields go out unconditionally with numbers 2, 3,
        // 4, 5 and 10.
        if (this.format != null) {
            _os.a(this.format, 0);
        }
        if (this.definition != null) {
            _os.a(this.definition, 1);
        }
        _os.a(this.size, 2);
        _os.a(this.width, 3);
        _os.a(this.height, 4);
        _os.a(this.duration, 5);
        if (this.dlUrl != null) {
            _os.a(this.dlUrl, 6);
        }
        if (this.coverImageUrl != null) {
            _os.a(this.coverImageUrl, 7);
        }
        if (this.customCoverUrl != null) {
            _os.a(this.customCoverUrl, 8);
        }
        if (this.title != null) {
            _os.a(this.title, 9);
        }
        _os.a(this.type, 10);
        if (this.gifUrl != null) {
            _os.a(this.gifUrl, 11);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Numbers here must match writeTo exactly: format is 0, definition 1 and so on up to
        // gifUrl 11. Numeric reads pass the field's current value first, and every call passes
        // false.
        setFormat(_is.a(0, false));
        setDefinition(_is.a(1, false));
        // Because the current value is passed in, readFrom on a freshly constructed instance
        // passes 0 for size, width, height, duration and type.
        setSize(_is.a(this.size, 2, false));
        setWidth(_is.a(this.width, 3, false));
        setHeight(_is.a(this.height, 4, false));
        setDuration(_is.a(this.duration, 5, false));
        setDlUrl(_is.a(6, false));
        setCoverImageUrl(_is.a(7, false));
        setCustomCoverUrl(_is.a(8, false));
        setTitle(_is.a(9, false));
        setType(_is.a(this.type, 10, false));
        setGifUrl(_is.a(11, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        // The string labels are typed by hand and must be renamed alongside the fields.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(this.format, "format");
        _ds.a(this.definition, "definition");
        _ds.a(this.size, "size");
        _ds.a(this.width, "width");
        _ds.a(this.height, "height");
        _ds.a(this.duration, "duration");
        _ds.a(this.dlUrl, "dlUrl");
        _ds.a(this.coverImageUrl, "coverImageUrl");
        _ds.a(this.customCoverUrl, "customCoverUrl");
        _ds.a(this.title, "title");
        _ds.a(this.type, "type");
        _ds.a(this.gifUrl, "gifUrl");
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Serializes through writeTo into a new JceOutputStream and writes the resulting bytes as
        // one array; flags has no effect.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.b());
    }

    public int describeContents()
    {
        // 0 tells Android the Parcel holds no file descriptors.
        return 0;
    }

    public String className()
    {
        // Shorter form of the name given by fullClassName, without its first two package segments.
        return "lico.MateriaVideoInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MateriaVideoInfo";
    }

    /**
     * Uses the raw Creator interface, so the Object-returning methods delegate to the typed
     * helpers.
     */
    public static final Parcelable.Creator<MateriaVideoInfo> CREATOR = new Parcelable.Creator()
    {
        public MateriaVideoInfo[] newVideoInfoArray(int size)
        {
            return new MateriaVideoInfo[size];
        }

        public MateriaVideoInfo readVideoInfo(Parcel _is)
        {
            // Reads the byte array that writeToParcel wrote and runs readFrom on a new default
            // instance, so the Parcel and stream formats cannot drift apart.
            byte[] buf = _is.createByteArray();
            JceInputStream _os = new JceInputStream();
            _os.a(buf);
            MateriaVideoInfo _jce_struct = new MateriaVideoInfo();
            _jce_struct.readFrom(_os);
            return _jce_struct;
        }

        public Object createFromParcel(Parcel parcel)
        {
            return readVideoInfo(parcel);
        }

        public Object[] newArray(int size)
        {
            return newVideoInfoArray(size);
        }
    };
}
