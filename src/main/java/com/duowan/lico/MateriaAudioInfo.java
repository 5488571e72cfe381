/*
 * Holds one audio item's fields (format, size, duration, several URLs, title, type, hot and a GIF
 * URL) as public fields with plain getters and setters, and moves them through two paths. writeTo
 * and readFrom pass each field to the Jce stream classes with a fixed number from 0 to 8.
 * writeToParcel and CREATOR carry that same byte form inside an Android Parcel, so a Parcel round
 * trip goes through writeTo and then readFrom. equals, hashCode and display each walk the same
 * nine fields, so a new field has to be added to all of them.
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

public class MateriaAudioInfo extends JceStruct implements Parcelable, Cloneable
{
    public String format = "";
    public int size = 0;
    public long duration = 0;
    public String dlUrl = "";
    public String customCoverUrl = "";
    public String title = "";
    public int type = 0;
    public int hot = 0;
    public String gifUrl = "";

    /**
     * Each setter gets the field's own initializer value, so a new instance keeps empty strings
     * and zeros.
     */
    public MateriaAudioInfo()
    {
        setFormat(this.format);
        setSize(this.size);
        setDuration(this.duration);
        setDlUrl(this.dlUrl);
        setCustomCoverUrl(this.customCoverUrl);
        setTitle(this.title);
        setType(this.type);
        setHot(this.hot);
        setGifUrl(this.gifUrl);
    }

    /**
     * Arguments are stored as given, with no null checks, and a null string stays null until
     * writeTo skips it.
     */
    public MateriaAudioInfo(String format, int size, long duration, String dlUrl, String customCoverUrl, String title, int type, int hot, String gifUrl)
    {
        setFormat(format);
        setSize(size);
        setDuration(duration);
        setDlUrl(dlUrl);
        setCustomCoverUrl(customCoverUrl);
        setTitle(title);
        setType(type);
        setHot(hot);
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

    public int getSize()
    {
        return this.size;
    }

    public void setSize(int size)
    {
        this.size = size;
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

    public int getHot()
    {
        return this.hot;
    }

    public void setHot(int hot)
    {
        this.hot = hot;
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
        // The getClass comparison, rather than instanceof, means an instance of a subclass never
        // equals an instance of this class.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        MateriaAudioInfo other = (MateriaAudioInfo)o;

        // Covers the same nine fields in the same order as hashCode; if a field were left out of
        // one of them, two equal objects could hash differently.
        return (JceUtil.a(this.format, other.format)) && (JceUtil.a(this.size, other.size)) && (JceUtil.a(this.duration, other.duration)) && (JceUtil.a(this.dlUrl, other.dlUrl)) && (JceUtil.a(this.customCoverUrl, other.customCoverUrl)) && (JceUtil.a(this.title, other.title)) && (JceUtil.a(this.type, other.type)) && (JceUtil.a(this.hot, other.hot)) && (JceUtil.a(this.gifUrl, other.gifUrl));
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] { JceUtil.a(this.format), JceUtil.a(this.size), JceUtil.a(this.duration), JceUtil.a(this.dlUrl), JceUtil.a(this.customCoverUrl), JceUtil.a(this.title), JceUtil.a(this.type), JceUtil.a(this.hot), JceUtil.a(this.gifUrl) });
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // If this throws CloneNotSupportedException, the empty catch leaves o as null and null
            // is returned, so callers cannot count on getting a copy.
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {}
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Strings are passed only when non-null, while the int and long fields are passed every
        // time; the numbers 0 to 8 must stay in step with readFrom.
        if (this.format != null) {
            _os.a(this.format, 0);
        }
        _os.a(this.size, 1);
        _os.a(this.duration, 2);
        if (this.dlUrl != null) {
            _os.a(this.dlUrl, 3);
        }
        if (this.customCoverUrl != null) {
            _os.a(this.customCoverUrl, 4);
        }
        if (this.title != null) {
            _os.a(this.title, 5);
        }
        _os.a(this.type, 6);
        _os.a(this.hot, 7);
        if (this.gifUrl != null) {
            _os.a(this.gifUrl, 8);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Uses the same numbers as writeTo, and every call passes false; the numeric fields also
        // pass their current value as the first argument, while the strings pass only their
        // number.
        setFormat(_is.a(0, false));
        setSize(_is.a(this.size, 1, false));
        setDuration(_is.a(this.duration, 2, false));
        setDlUrl(_is.a(3, false));
        setCustomCoverUrl(_is.a(4, false));
        setTitle(_is.a(5, false));
        setType(_is.a(this.type, 6, false));
        setHot(_is.a(this.hot, 7, false));
        setGifUrl(_is.a(8, false));
    }

    /**
     * Labels are literal strings, so renaming a field leaves its old label here unless this is
     * edited too.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(this.format, "format");
        _ds.a(this.size, "size");
        _ds.a(this.duration, "duration");
        _ds.a(this.dlUrl, "dlUrl");
        _ds.a(this.customCoverUrl, "customCoverUrl");
        _ds.a(this.title, "title");
        _ds.a(this.type, "type");
        _ds.a(this.hot, "hot");
        _ds.a(this.gifUrl, "gifUrl");
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // The Parcel gets one byte array built by writeTo rather than the fields one by one, and
        // flags is ignored.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.b());
    }

    public int describeContents()
    {
        // 0 means no file descriptors or other special objects are written into the Parcel.
        return 0;
    }

    public String className()
    {
        // Same name as fullClassName minus its first two package segments.
        return "lico.MateriaAudioInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.lico.MateriaAudioInfo";
    }

    /**
     * Raw Creator type, so createFromParcel and newArray return Object and forward to the typed
     * helpers below.
     */
    public static final Parcelable.Creator<MateriaAudioInfo> CREATOR = new Parcelable.Creator()
    {
        public MateriaAudioInfo[] newAudioInfoArray(int size)
        {
            return new MateriaAudioInfo[size];
        }

        public MateriaAudioInfo readAudioInfo(Parcel _is)
        {
            // Takes back the single byte array written by writeToParcel, hands it to a fresh
            // JceInputStream, and fills a default-constructed instance through readFrom.
            byte[] buf = _is.createByteArray();
            JceInputStream _os = new JceInputStream();
            _os.a(buf);
            MateriaAudioInfo _jce_struct = new MateriaAudioInfo();
            _jce_struct.readFrom(_os);
            return _jce_struct;
        }

        public Object createFromParcel(Parcel parcel)
        {
            return readAudioInfo(parcel);
        }

        public Object[] newArray(int size)
        {
            return newAudioInfoArray(size);
        }
    };
}
