/*
 * Pairs a nested BaseReq with an int typeId as a JceStruct, under tags 0 and 1. It is carried
 * across an Android Parcel as one Jce byte array that CREATOR turns back into an instance through
 * readFrom. equals and hashCode cover both fields.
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

public class AdsReq extends JceStruct implements Parcelable, Cloneable{

	public static final Creator<AdsReq> CREATOR = new Creator<AdsReq>() {
		@Override
		public AdsReq createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public AdsReq[] newArray(int size) {
			return createArray(size);
		}

		public AdsReq fromParcel(Parcel in) {
			byte[] b = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.a(b);
			AdsReq o = new AdsReq();
			o.readFrom(jis);
			return o;
		}

		public AdsReq[] createArray(int size) {
			return new AdsReq[size];
		}
	};

	public AdsReq() {
		this.baseReq = null;
		this.setBaseReq(this.baseReq);
		this.typeId = 0;
		this.setTypeId(this.typeId);
	}
	public AdsReq(BaseReq baseReq, int typeId) {
		this.setBaseReq(baseReq);
		this.setTypeId(typeId);
	}
	public BaseReq baseReq;
	public BaseReq getBaseReq() {
		return this.baseReq;
	}
	public void setBaseReq(BaseReq baseReq) {
		this.baseReq = baseReq;
	}
	public int typeId;
	public int getTypeId() {
		return this.typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || this.getClass() != other.getClass())
			return false;
		AdsReq o = (AdsReq) other;
		return (
		JceUtil.a(this.baseReq, o.baseReq)	&&
		JceUtil.a(this.typeId, o.typeId));
	}
	/**
	 * Arrays.hashCode over the two per-field values, the same fields equals compares.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
			JceUtil.a(this.baseReq)
			,JceUtil.a(this.typeId)});
	}
	/**
	 * A CloneNotSupportedException is swallowed and null returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	public void writeTo(JceOutputStream os) {
		os.a(this.baseReq, 0);
		os.a(this.typeId, 1);
	}
	/**
	 * Created on the first readFrom of any AdsReq, then shared by every later call as the BaseReq
	 * argument for tag 0.
	 */
	static BaseReq cache_baseReq;
	/**
	 * Tags must match writeTo's; tag 0 is read with true as the last argument, and typeId with
	 * false.
	 */
	public void readFrom(JceInputStream is) {
		if (cache_baseReq == null) {
			cache_baseReq = new BaseReq();
		}
		// Passes the shared cache_baseReq rather than this.baseReq, so the current field value
		// plays no part in the read.
		this.setBaseReq((BaseReq) is.a(cache_baseReq, 0, true));
		this.setTypeId(is.a(this.typeId, 1, false));
	}
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.a(this.baseReq, "baseReq");
		jd.a(this.typeId, "typeId");
	}
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTo fills a fresh stream, and its bytes go into the parcel as one array that
		// fromParcel reads back.
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		dest.writeByteArray(jos.b());
	}

	public String fullClassName() {
		return "com.duowan.lico.AdsReq";
	}
	public String className() {
		return "lico.AdsReq";
	}
}
