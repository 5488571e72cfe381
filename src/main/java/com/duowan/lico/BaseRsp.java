/*
 * Holds a response header made of a version, a status code and a message, and turns it into bytes
 * and back through writeTo and readFrom. writeToParcel puts those bytes into a Parcel as one byte
 * array, and CREATOR reads that array into a fresh instance by calling readFrom, so the two
 * methods must agree on field numbers and order. equals, hashCode and display each work over the
 * same three fields.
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

public class BaseRsp extends JceStruct implements Parcelable, Cloneable {
    /**
     * Each parcel holds only the byte array written by writeToParcel; createFromParcel builds a
     * default instance and then lets readFrom set all three fields from that array.
     */
    public static final Parcelable.Creator<BaseRsp> CREATOR = new Parcelable.Creator<BaseRsp>() {
        @Override
        public BaseRsp createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.a(data);
            BaseRsp rsp = new BaseRsp();
            rsp.readFrom(jis);
            return rsp;
        }

        @Override
        public BaseRsp[] newArray(int size) {
            return new BaseRsp[size];
        }
    };
    /**
     * The defaults are 1, 200 and an empty string; the no-arg constructor keeps them, and readFrom
     * passes the current int values into its reads.
     */
    public int version = 1;
    public int code = 200;
    public String message = "";

    /**
     * Re-applies the field initializer values through the setters, so a new instance holds version
     * 1, code 200 and an empty message.
     */
    public BaseRsp() {
        setVersion(this.version);
        setCode(this.code);
        setMessage(this.message);
    }

    /**
     * Stores the arguments as given; a null message is kept here and later left out by writeTo.
     */
    public BaseRsp(int version, int code, String message) {
        setVersion(version);
        setCode(code);
        setMessage(message);
    }

    /**
     * Short name with the lico prefix; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "lico.BaseRsp";
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // BaseRsp.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseRsp baseRsp = (BaseRsp) obj;
        // The && chain stops at the first field that differs; message goes through the Object
        // overload, so a null message is handed over as it is.
        return JceUtil.a(this.version, baseRsp.version) && JceUtil.a(this.code, baseRsp.code) && JceUtil.a((Object) this.message, (Object) baseRsp.message);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the three per-field ints as 31*(31*(31+v)+c)+m, so the order
        // version, code, message matters; keep it covering the same fields as equals.
        return Arrays.hashCode(new int[]{JceUtil.a(this.version), JceUtil.a(this.code), JceUtil.a(this.message)});
    }

    /**
     * 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If CloneNotSupportedException is thrown, the caller gets null instead of an exception, so
     * callers must check the result.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The numbers 0, 1 and 2 given here for version, code and message are the same ones
        // readFrom uses; renumbering only one side would mix up fields between writer and reader.
        jceOutputStream.a(this.version, 0);
        jceOutputStream.a(this.code, 1);
        // A null message is left out of the output, while version and code are always written.
        if (this.message != null) {
            jceOutputStream.a(this.message, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read gets the field's current value as its first argument; for an instance
        // built by CREATOR that is version 1 and code 200. version is the only read passed true.
        setVersion(jceInputStream.a(this.version, 0, true));
        setCode(jceInputStream.a(this.code, 1, false));
        // Unlike the two int reads, the message read gets no current value, only its number and
        // false.
        setMessage(jceInputStream.a(2, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Output goes into the caller's StringBuilder at indent i, one entry per field with its
        // name, in the same order as writeTo.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.a(this.version, "version");
        jceDisplayer.a(this.code, "code");
        jceDisplayer.a(this.message, "message");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Uses a new stream on every call, filled by writeTo; its bytes become the single byte
        // array that CREATOR later reads with createByteArray.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.b());
    }

    public String fullClassName() {
        return "com.duowan.lico.BaseRsp";
    }
}
