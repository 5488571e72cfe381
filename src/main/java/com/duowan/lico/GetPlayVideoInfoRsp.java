/*
 * Bundles a BaseRsp header with a PlayVideoInfo payload and converts both to and from bytes
 * through writeTo and readFrom. writeToParcel wraps the writeTo bytes in a Parcel as one byte
 * array, and CREATOR rebuilds an instance from it through readFrom. Two static fields,
 * cache_baseRsp and cache_playVideoInfo, are each created on the first readFrom and then shared by
 * every instance.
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

public class GetPlayVideoInfoRsp extends JceStruct implements Parcelable, Cloneable {
    /**
     * The parcel holds one byte array; the new instance starts with both fields null until
     * readFrom sets them.
     */
    public static final Parcelable.Creator<GetPlayVideoInfoRsp> CREATOR = new Parcelable.Creator<GetPlayVideoInfoRsp>() {
        @Override
        public GetPlayVideoInfoRsp createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.a(data);
            GetPlayVideoInfoRsp rsp = new GetPlayVideoInfoRsp();
            rsp.readFrom(jis);
            return rsp;
        }

        @Override
        public GetPlayVideoInfoRsp[] newArray(int size) {
            return new GetPlayVideoInfoRsp[size];
        }
    };
    /**
     * Static, so every instance shares it; it is created on the first readFrom and reused
     * afterwards.
     */
    static BaseRsp cache_baseRsp;
    /**
     * Shared in the same way as cache_baseRsp and likewise created on the first readFrom.
     */
    static PlayVideoInfo cache_playVideoInfo;
    public BaseRsp baseRsp = null;
    public PlayVideoInfo playVideoInfo = null;

    /**
     * Both fields start as null.
     */
    public GetPlayVideoInfoRsp() {
        setBaseRsp(this.baseRsp);
        setPlayVideoInfo(this.playVideoInfo);
    }

    public GetPlayVideoInfoRsp(BaseRsp baseRsp, PlayVideoInfo playVideoInfo) {
        setBaseRsp(baseRsp);
        setPlayVideoInfo(playVideoInfo);
    }

    public String className() {
        return "lico.GetPlayVideoInfoRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public PlayVideoInfo getPlayVideoInfo() {
        return this.playVideoInfo;
    }

    public void setPlayVideoInfo(PlayVideoInfo playVideoInfo) {
        this.playVideoInfo = playVideoInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used, so a subclass instance never equals this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetPlayVideoInfoRsp getPlayVideoInfoRsp = (GetPlayVideoInfoRsp) obj;
        // Both baseRsp and playVideoInfo must match; && skips the payload check once the header
        // differs.
        return JceUtil.a(this.baseRsp, getPlayVideoInfoRsp.baseRsp) && JceUtil.a(this.playVideoInfo, getPlayVideoInfoRsp.playVideoInfo);
    }

    @Override
    public int hashCode() {
        // With two entries the hash is 31*(31+h(baseRsp))+h(playVideoInfo), so the entry order
        // matters.
        return Arrays.hashCode(new int[]{JceUtil.a(this.baseRsp), JceUtil.a(this.playVideoInfo)});
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing if CloneNotSupportedException occurs.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written only when non-null, so an instance with both fields null makes no
        // write calls; baseRsp takes 0 and playVideoInfo 1, matching readFrom.
        if (this.baseRsp != null) {
            jceOutputStream.a(this.baseRsp, 0);
        }
        if (this.playVideoInfo != null) {
            jceOutputStream.a(this.playVideoInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Builds the shared BaseRsp on the first readFrom only.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // The header read passes false and casts the returned value to BaseRsp.
        setBaseRsp((BaseRsp) jceInputStream.a(cache_baseRsp, 0, false));
        // The PlayVideoInfo is created lazily as well, independent of the header check above.
        if (cache_playVideoInfo == null) {
            cache_playVideoInfo = new PlayVideoInfo();
        }
        // Passes cache_playVideoInfo with 1 and false, and casts the returned value to
        // PlayVideoInfo.
        setPlayVideoInfo((PlayVideoInfo) jceInputStream.a(cache_playVideoInfo, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Writes baseRsp and playVideoInfo, each with its name, into sb at indent i, in writeTo
        // order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.a(this.baseRsp, "baseRsp");
        jceDisplayer.a(this.playVideoInfo, "playVideoInfo");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The bytes of a new stream filled by writeTo become the single array that CREATOR reads
        // back.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.b());
    }

    public String fullClassName() {
        return "com.duowan.lico.GetPlayVideoInfoRsp";
    }
}
