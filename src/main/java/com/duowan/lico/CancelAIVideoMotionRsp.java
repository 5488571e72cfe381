/*
 * Holds the reply to a cancel call, a BaseRsp header plus an int status, and serializes it through
 * writeTo and readFrom. writeToParcel packs the serialized bytes into a Parcel as one byte array,
 * and CREATOR unpacks them into a new instance through readFrom. readFrom builds one static
 * BaseRsp in cache_baseRsp and passes it to each header read.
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

public class CancelAIVideoMotionRsp extends JceStruct implements Parcelable, Cloneable {
    /**
     * The parcel must hold exactly what writeToParcel wrote; the new instance starts with baseRsp
     * null and status 0 before readFrom sets both.
     */
    public static final Parcelable.Creator<CancelAIVideoMotionRsp> CREATOR = new Parcelable.Creator<CancelAIVideoMotionRsp>() {
        @Override
        public CancelAIVideoMotionRsp createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.a(data);
            CancelAIVideoMotionRsp rsp = new CancelAIVideoMotionRsp();
            rsp.readFrom(jis);
            return rsp;
        }

        @Override
        public CancelAIVideoMotionRsp[] newArray(int size) {
            return new CancelAIVideoMotionRsp[size];
        }
    };
    /**
     * Shared by every instance; it stays null until the first readFrom creates it.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;
    public int status = 0;

    /**
     * Starts with no header and status 0.
     */
    public CancelAIVideoMotionRsp() {
        setBaseRsp(this.baseRsp);
        setStatus(this.status);
    }

    public CancelAIVideoMotionRsp(BaseRsp baseRsp, int status) {
        setBaseRsp(baseRsp);
        setStatus(status);
    }

    public String className() {
        return "lico.CancelAIVideoMotionRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CancelAIVideoMotionRsp cancelAIVideoMotionRsp = (CancelAIVideoMotionRsp) obj;
        // Compares the header first and then status; && stops as soon as baseRsp differs.
        return JceUtil.a(this.baseRsp, cancelAIVideoMotionRsp.baseRsp) && JceUtil.a(this.status, cancelAIVideoMotionRsp.status);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the two entries as 31*(31+h(baseRsp))+h(status), so swapping
        // them would change the hash.
        return Arrays.hashCode(new int[]{JceUtil.a(this.baseRsp), JceUtil.a(this.status)});
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public Object clone() {
        // null comes back if cloning throws CloneNotSupportedException.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null header is left out of the output, while status is always written with 1; readFrom
        // reads the header with 0 and status with 1.
        if (this.baseRsp != null) {
            jceOutputStream.a(this.baseRsp, 0);
        }
        jceOutputStream.a(this.status, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The first readFrom creates the shared BaseRsp, and later calls reuse it.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // The header read passes false, and the cast narrows the returned value to BaseRsp.
        setBaseRsp((BaseRsp) jceInputStream.a(cache_baseRsp, 0, false));
        // status passes its current value, 0 on an instance built by CREATOR, as the first
        // argument.
        setStatus(jceInputStream.a(this.status, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Writes baseRsp and status, each with its name, into sb at indent i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.a(this.baseRsp, "baseRsp");
        jceDisplayer.a(this.status, "status");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The bytes of a new stream filled by writeTo become the one array that CREATOR reads
        // back.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.b());
    }

    public String fullClassName() {
        return "com.duowan.lico.CancelAIVideoMotionRsp";
    }
}
