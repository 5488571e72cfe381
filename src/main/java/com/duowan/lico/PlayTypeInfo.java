/*
 * Carries one play type's values, a long, three ints and six Strings, and converts them to and
 * from the JCE stream classes and Android Parcels. writeTo and readFrom pair each of the ten
 * fields with a fixed number from 0 to 9. The Parcel path reuses that encoding by wrapping its
 * output in a byte array. equals, hashCode and display cover the same ten fields in the same
 * order, so any new field has to be added to all of them as well as to both constructors.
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

public class PlayTypeInfo extends JceStruct implements Parcelable, Cloneable {
    public long id = 0L;

    public String playCode = "";

    public String playName = "";

    public String playDesc = "";

    public String descResKey = "";

    public int descResType = 0;

    public String descResUrl = "";

    public String descResCoverUrl = "";

    public int descResWidth = 0;

    public int descResHeight = 0;

    public String className() {
        return "lico.PlayTypeInfo";
    }

    public String fullClassName() {
        return "com.duowan.lico.PlayTypeInfo";
    }

    /**
     * Reads back the byte array that writeToParcel produced and decodes it with readFrom into a
     * new default instance, so the Parcel format is exactly the writeTo encoding.
     */
    public static final Parcelable.Creator<PlayTypeInfo> CREATOR = new Parcelable.Creator<PlayTypeInfo>() {
        public PlayTypeInfo createFromParcel(Parcel _is) {
            byte[] _b = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.a(_b);
            PlayTypeInfo _o = new PlayTypeInfo();
            _o.readFrom(_jis);
            return _o;
        }

        public PlayTypeInfo[] newArray(int size) {
            return new PlayTypeInfo[size];
        }
    };

    /**
     * Re-applies each initializer through its setter, leaving id, descResType, descResWidth and
     * descResHeight at 0 and the six Strings empty rather than null.
     */
    public PlayTypeInfo() {
        this.setId(this.id);
        this.setPlayCode(this.playCode);
        this.setPlayName(this.playName);
        this.setPlayDesc(this.playDesc);
        this.setDescResKey(this.descResKey);
        this.setDescResType(this.descResType);
        this.setDescResUrl(this.descResUrl);
        this.setDescResCoverUrl(this.descResCoverUrl);
        this.setDescResWidth(this.descResWidth);
        this.setDescResHeight(this.descResHeight);
    }

    /**
     * Takes the ten values in field order, which is also their numbering 0 to 9 in writeTo and
     * readFrom.
     */
    public PlayTypeInfo(long id, String playCode, String playName, String playDesc, String descResKey, int descResType, String descResUrl, String descResCoverUrl, int descResWidth, int descResHeight) {
        this.setId(id);
        this.setPlayCode(playCode);
        this.setPlayName(playName);
        this.setPlayDesc(playDesc);
        this.setDescResKey(descResKey);
        this.setDescResType(descResType);
        this.setDescResUrl(descResUrl);
        this.setDescResCoverUrl(descResCoverUrl);
        this.setDescResWidth(descResWidth);
        this.setDescResHeight(descResHeight);
    }

    /**
     * Encodes through writeTo and stores the result as one byte array, the form
     * CREATOR.createFromParcel expects; _flag is not consulted.
     */
    @Override
    public void writeToParcel(Parcel _os, int _flag) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.b());
    }

    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getPlayDesc() {
        return playDesc;
    }

    public void setPlayDesc(String playDesc) {
        this.playDesc = playDesc;
    }

    public String getDescResKey() {
        return descResKey;
    }

    public void setDescResKey(String descResKey) {
        this.descResKey = descResKey;
    }

    public int getDescResType() {
        return descResType;
    }

    public void setDescResType(int descResType) {
        this.descResType = descResType;
    }

    public String getDescResUrl() {
        return descResUrl;
    }

    public void setDescResUrl(String descResUrl) {
        this.descResUrl = descResUrl;
    }

    public String getDescResCoverUrl() {
        return descResCoverUrl;
    }

    public void setDescResCoverUrl(String descResCoverUrl) {
        this.descResCoverUrl = descResCoverUrl;
    }

    public int getDescResWidth() {
        return descResWidth;
    }

    public void setDescResWidth(int descResWidth) {
        this.descResWidth = descResWidth;
    }

    public int getDescResHeight() {
        return descResHeight;
    }

    public void setDescResHeight(int descResHeight) {
        this.descResHeight = descResHeight;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PlayTypeInfo t = (PlayTypeInfo) o;
        // The (Object) casts send the String comparisons to the Object overload of JceUtil.a,
        // while the long and int fields use the primitive overloads. Only an instance of exactly
        // this class can be equal.
        return (JceUtil.a(id, t.id) && JceUtil.a((Object) playCode, (Object) t.playCode) && JceUtil.a((Object) playName, (Object) t.playName)
                && JceUtil.a((Object) playDesc, (Object) t.playDesc) && JceUtil.a((Object) descResKey, (Object) t.descResKey) && JceUtil.a(descResType, t.descResType) && JceUtil.a((Object) descResUrl, (Object) t.descResUrl)
                && JceUtil.a((Object) descResCoverUrl, (Object) t.descResCoverUrl) && JceUtil.a(descResWidth, t.descResWidth) && JceUtil.a(descResHeight, t.descResHeight));
    }

    public int hashCode() {
        // Collects one int per field in the same order as equals and combines them with
        // Arrays.hashCode. Equal instances give equal hashes only as long as both methods list the
        // same fields.
        int[] _array = new int[] {JceUtil.a(id), JceUtil.a(playCode), JceUtil.a(playName), JceUtil.a(playDesc), JceUtil.a(descResKey), JceUtil.a(descResType), JceUtil.a(descResUrl),
                JceUtil.a(descResCoverUrl), JceUtil.a(descResWidth), JceUtil.a(descResHeight)};
        return Arrays.hashCode(_array);
    }

    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException from super.clone is swallowed, leaving null as the
            // result.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The long and int fields are always written. Each String is written only when non-null,
        // so a field set to null through its setter produces no entry for its number.
        _os.a(id, 0);

        if (null != playCode) {
            _os.a(playCode, 1);
        }

        if (null != playName) {
            _os.a(playName, 2);
        }

        if (null != playDesc) {
            _os.a(playDesc, 3);
        }

        if (null != descResKey) {
            _os.a(descResKey, 4);
        }
        _os.a(descResType, 5);

        if (null != descResUrl) {
            _os.a(descResUrl, 6);
        }

        if (null != descResCoverUrl) {
            _os.a(descResCoverUrl, 7);
        }
        _os.a(descResWidth, 8);

        _os.a(descResHeight, 9);
    }

    public void readFrom(JceInputStream _is) {
        // Numeric fields pass their current value as the first argument, while String fields pass
        // only the number. When called from createFromParcel the instance is new, so those current
        // values are all 0.
        this.setId(_is.a(id, 0, false));
        this.setPlayCode(_is.a(1, false));
        this.setPlayName(_is.a(2, false));
        this.setPlayDesc(_is.a(3, false));
        this.setDescResKey(_is.a(4, false));
        this.setDescResType(_is.a(descResType, 5, false));
        this.setDescResUrl(_is.a(6, false));
        this.setDescResCoverUrl(_is.a(7, false));
        this.setDescResWidth(_is.a(descResWidth, 8, false));
        this.setDescResHeight(_is.a(descResHeight, 9, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Appends each field to the given StringBuilder at the given level, labelled with its own
        // name, in declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(id, "id");
        _ds.a(playCode, "playCode");
        _ds.a(playName, "playName");
        _ds.a(playDesc, "playDesc");
        _ds.a(descResKey, "descResKey");
        _ds.a(descResType, "descResType");
        _ds.a(descResUrl, "descResUrl");
        _ds.a(descResCoverUrl, "descResCoverUrl");
        _ds.a(descResWidth, "descResWidth");
        _ds.a(descResHeight, "descResHeight");
    }

}
