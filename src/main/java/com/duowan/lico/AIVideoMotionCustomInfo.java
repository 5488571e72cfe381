/*
 * Carries four fields, index, content, type and duration, as a JceStruct and moves them across an
 * Android Parcel as Jce bytes. writeTo and readFrom exchange the fields with the Jce streams under
 * tags 0 to 3. writeToParcel stores writeTo's bytes as one byte array, and CREATOR reads that
 * array back into a new instance through readFrom. equals and hashCode cover all four fields.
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

public class AIVideoMotionCustomInfo extends JceStruct implements Parcelable, Cloneable{

	public static final Creator<AIVideoMotionCustomInfo> CREATOR = new Creator<AIVideoMotionCustomInfo>() {
		@Override
		public AIVideoMotionCustomInfo createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public AIVideoMotionCustomInfo[] newArray(int size) {
			return createArray(size);
		}

		public AIVideoMotionCustomInfo fromParcel(Parcel in) {
			// Must mirror writeToParcel, which writes exactly one byte array.
			byte[] b = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.a(b);
			AIVideoMotionCustomInfo o = new AIVideoMotionCustomInfo();
			o.readFrom(jis);
			return o;
		}

		public AIVideoMotionCustomInfo[] createArray(int size) {
			return new AIVideoMotionCustomInfo[size];
		}
	};

	/**
	 * Defaults are 0 and an empty string, so writeTo includes content at tag 1 for a new instance.
	 */
	public AIVideoMotionCustomInfo() {
		this.index = 0;
		this.setIndex(this.index);
		this.content = "";
		this.setContent(this.content);
		this.type = 0;
		this.setType(this.type);
		this.duration = 0;
		this.setDuration(this.duration);
	}
	/**
	 * Stores arguments as given; a null content is kept and then left out by writeTo.
	 */
	public AIVideoMotionCustomInfo(int index, String content, int type, int duration) {
		this.setIndex(index);
		this.setContent(content);
		this.setType(type);
		this.setDuration(duration);
	}
	public int index;
	public int getIndex() {
		return this.index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String content;
	public String getContent() {
		return this.content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int type;
	public int getType() {
		return this.type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int duration;
	public int getDuration() {
		return this.duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || this.getClass() != other.getClass())
			return false;
		AIVideoMotionCustomInfo o = (AIVideoMotionCustomInfo) other;
		return (
		JceUtil.a(this.index, o.index)	&&
		JceUtil.a(this.content, o.content)	&&
		JceUtil.a(this.type, o.type)	&&
		JceUtil.a(this.duration, o.duration));
	}
	/**
	 * Arrays.hashCode makes the result depend on field order, over the same fields equals
	 * compares.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
			JceUtil.a(this.index)
			,JceUtil.a(this.content)
			,JceUtil.a(this.type)
			,JceUtil.a(this.duration)});
	}
	/**
	 * A CloneNotSupportedException is swallowed, leaving null as the result.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	/**
	 * Tags here must match readFrom's, since the parcel path writes with one and reads with the
	 * other.
	 */
	public void writeTo(JceOutputStream os) {
		os.a(this.index, 0);
		if (this.content != null) {
			os.a(this.content, 1);
		}
		os.a(this.type, 2);
		os.a(this.duration, 3);
	}
	public void readFrom(JceInputStream is) {
		this.setIndex(is.a(this.index, 0, false));
		this.setContent(is.a(1, false));
		this.setType(is.a(this.type, 2, false));
		this.setDuration(is.a(this.duration, 3, false));
	}
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.a(this.index, "index");
		jd.a(this.content, "content");
		jd.a(this.type, "type");
		jd.a(this.duration, "duration");
	}
	/**
	 * Nothing special such as a file descriptor goes into the parcel, only a byte array.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo(jos);
		dest.writeByteArray(jos.b());
	}

	/**
	 * Literals, so they do not follow a rename or move of the class.
	 */
	public String fullClassName() {
		return "com.duowan.lico.AIVideoMotionCustomInfo";
	}
	public String className() {
		return "lico.AIVideoMotionCustomInfo";
	}
}
