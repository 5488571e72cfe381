/*
 * Carries a request made of a BaseReq header and a long videoId, and turns it into bytes and back
 * through writeTo and readFrom. writeToParcel stores those bytes in a Parcel as one byte array,
 * and CREATOR rebuilds a fresh instance from it through readFrom. A static BaseReq in
 * cache_baseReq is built once, on the first readFrom, and handed to every later read of the
 * header.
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

public class CancelAIVideoMotionReq extends JceStruct implements Parcelable, Cloneable {
    /**
     * createFromParcel starts from a default instance, where baseReq is null and videoId is 0, and
     * lets readFrom set both fields from the array.
     */
    public static final Parcelable.Creator<CancelAIVideoMotionReq> CREATOR = new Parcelable.Creator<CancelAIVideoMotionReq>() {
        @Override
        public CancelAIVideoMotionReq createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.a(data);
            CancelAIVideoMotionReq rsp = new CancelAIVideoMotionReq();
            rsp.readFrom(jis);
            return rsp;
        }

        @Override
        public CancelAIVideoMotionReq[] newArray(int size) {
            return new CancelAIVideoMotionReq[size];
        }
    };
    /**
     * Static, so every instance shares one BaseReq here; it stays null until the first readFrom
     * creates it, and later reads reuse it.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long videoId = 0;

    /**
     * Leaves baseReq null and videoId 0.
     */
    public CancelAIVideoMotionReq() {
        setBaseReq(this.baseReq);
        setVideoId(this.videoId);
    }

    public CancelAIVideoMotionReq(BaseReq baseReq, long videoId) {
        setBaseReq(baseReq);
        setVideoId(videoId);
    }

    public String className() {
        return "lico.CancelAIVideoMotionReq";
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
        // Because of the getClass check, an instance of a subclass is never equal to this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CancelAIVideoMotionReq cancelAIVideoMotionReq = (CancelAIVideoMotionReq) obj;
        // Both the header and the id must match; when baseReq differs, the videoId check is
        // skipped.
        return JceUtil.a(this.baseReq, cancelAIVideoMotionReq.baseReq) && JceUtil.a(this.videoId, cancelAIVideoMotionReq.videoId);
    }

    @Override
    public int hashCode() {
        // Order matters: Arrays.hashCode gives 31*(31+h(baseReq))+h(videoId), where each h is the
        // int that JceUtil.a returns for that field.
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
            // Returns null instead of throwing if cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // baseReq is written with 0 and videoId with 1; readFrom must use the same pair of numbers
        // for the fields to line up.
        jceOutputStream.a(this.baseReq, 0);
        jceOutputStream.a(this.videoId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Creates the shared BaseReq only on the first call; every later call reuses that one
        // instance.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The cast narrows the returned value to BaseReq; this header read is passed true, while
        // the videoId read is passed false.
        setBaseReq((BaseReq) jceInputStream.a(cache_baseReq, 0, true));
        // videoId's current value, 0 on an instance built by CREATOR, is passed as the first
        // argument.
        setVideoId(jceInputStream.a(this.videoId, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Appends baseReq and then videoId, each with its name, to sb at indent i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.a(this.baseReq, "baseReq");
        jceDisplayer.a(this.videoId, "videoId");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Serializes through writeTo into a new stream and writes its bytes as one array, the form
        // createFromParcel expects.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.b());
    }

    public String fullClassName() {
        return "com.duowan.lico.CancelAIVideoMotionReq";
    }
}
