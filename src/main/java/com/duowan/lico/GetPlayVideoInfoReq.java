/*
 * Carries a BaseReq header and a long videoId, and converts them to and from bytes through writeTo
 * and readFrom. For Android parcels, writeToParcel stores the writeTo bytes as one byte array, and
 * CREATOR passes that array to readFrom on a new instance. The static cache_baseReq is created on
 * the first readFrom and reused for every later header read.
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

public class GetPlayVideoInfoReq extends JceStruct implements Parcelable, Cloneable {
    /**
     * Each parcel holds a single byte array; the instance built here starts with a null header and
     * videoId 0 before readFrom fills it.
     */
    public static final Parcelable.Creator<GetPlayVideoInfoReq> CREATOR = new Parcelable.Creator<GetPlayVideoInfoReq>() {
        @Override
        public GetPlayVideoInfoReq createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.a(data);
            GetPlayVideoInfoReq rsp = new GetPlayVideoInfoReq();
            rsp.readFrom(jis);
            return rsp;
        }

        @Override
        public GetPlayVideoInfoReq[] newArray(int size) {
            return new GetPlayVideoInfoReq[size];
        }
    };
    /**
     * One BaseReq shared by all instances; it is null until the first readFrom and is reused after
     * that.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long videoId = 0;

    /**
     * Leaves baseReq null and videoId 0.
     */
    public GetPlayVideoInfoReq() {
        setBaseReq(this.baseReq);
        setVideoId(this.videoId);
    }

    public GetPlayVideoInfoReq(BaseReq baseReq, long videoId) {
        setBaseReq(baseReq);
        setVideoId(videoId);
    }

    public String className() {
        return "lico.GetPlayVideoInfoReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of the getClass check, a subclass instance never compares equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetPlayVideoInfoReq getPlayVideoInfoReq = (GetPlayVideoInfoReq) obj;
        // When baseReq differs, && returns false without looking at videoId.
        return JceUtil.a(this.baseReq, getPlayVideoInfoReq.baseReq) && JceUtil.a(this.videoId, getPlayVideoInfoReq.videoId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 31*(31+h(baseReq))+h(videoId), so the entry order matters.
        return Arrays.hashCode(new int[]{JceUtil.a(this.baseReq), JceUtil.a(this.videoId)});
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public Object clone() {
        try {
            // Gives null rather than an exception when cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only a non-null header is written, under 0; videoId is always written under 1, matching
        // the numbers readFrom uses.
        if (this.baseReq != null) {
            jceOutputStream.a(this.baseReq, 0);
        }
        jceOutputStream.a(this.videoId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The shared BaseReq is created once, on the first readFrom.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The header read passes false, like the videoId read, and its result is cast to BaseReq.
        setBaseReq((BaseReq) jceInputStream.a(cache_baseReq, 0, false));
        // The current videoId, 0 on an instance from CREATOR, goes in as the first argument.
        setVideoId(jceInputStream.a(this.videoId, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Appends baseReq and videoId with their names to sb at indent i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.a(this.baseReq, "baseReq");
        jceDisplayer.a(this.videoId, "videoId");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTo fills a new stream, and its bytes go into the parcel as the one array that
        // createFromParcel reads.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.b());
    }

    public String fullClassName() {
        return "com.duowan.lico.GetPlayVideoInfoReq";
    }
}
