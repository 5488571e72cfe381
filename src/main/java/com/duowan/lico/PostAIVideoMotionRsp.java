/*
 * Response object carrying a base response and two long ids, converted to and from numbered fields
 * by writeTo and readFrom and passed through Android parcels as a single byte array. writeTo and
 * readFrom use the same numbers, 0 to 2, in the same order, and CREATOR rebuilds an instance by
 * running readFrom on a default one. The base-response prototype is created on the first readFrom
 * call and shared by all instances.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public class PostAIVideoMotionRsp extends com.duowan.taf.jce.JceStruct implements android.os.Parcelable,Cloneable {
	// Prototype instance that tells the input stream which type to read.
	static BaseRsp cache_baseRsp;


	public BaseRsp baseRsp = null;
	public long videoId = 0L;

	public long videoNo = 0L;

	/**
	 * Calls each setter with the field's initial value, leaving baseRsp null and both ids at 0.
	 */
	public PostAIVideoMotionRsp() {
		setBaseRsp(baseRsp);
		setVideoId(videoId);
		setVideoNo(videoNo);
	}

	public PostAIVideoMotionRsp(BaseRsp baseRsp, long videoId, long videoNo) {
		setBaseRsp(baseRsp);
		setVideoId(videoId);
		setVideoNo(videoNo);
	}

	public BaseRsp getBaseRsp() {
		return baseRsp;
	}

	public void setBaseRsp(BaseRsp baseRsp) {
		this.baseRsp = baseRsp;
	}

	public long getVideoId() {
		return videoId;
	}

	public void setVideoId(long videoId) {
		this.videoId = videoId;
	}

	public long getVideoNo() {
		return videoNo;
	}

	public void setVideoNo(long videoNo) {
		this.videoNo = videoNo;
	}

	/**
	 * Only objects of exactly this class can be equal; the three fields are then compared in
	 * order.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PostAIVideoMotionRsp t = (PostAIVideoMotionRsp) o;
		return (
		JceUtil.a(baseRsp, t.baseRsp) && 
		JceUtil.a(videoId, t.videoId) && 
		JceUtil.a(videoNo, t.videoNo));
	}

	public int hashCode() {
		int[] hashes = new int[]{		JceUtil.a(baseRsp),		JceUtil.a(videoId),		JceUtil.a(videoNo)		};
		return java.util.Arrays.hashCode(hashes);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}

		return o;
	}

	/**
	 * baseRsp is left out when null, while both ids are always passed, so a zero id is still
	 * handed to the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != baseRsp) {
			_os.a(baseRsp, 0);
		}
		_os.a(videoId, 1);
		_os.a(videoNo, 2);
	}

	/**
	 * Every field here is read with false as the last argument, unlike PostAIVideoMotionReq, which
	 * passes true for its base object.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_baseRsp == null){
			cache_baseRsp = new BaseRsp();
		}
		setBaseRsp( (BaseRsp)_is.a(cache_baseRsp, 0, false));
		setVideoId( _is.a(videoId, 1, false));
		setVideoNo( _is.a(videoNo, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.a(baseRsp, "baseRsp");
		_ds.a(videoId, "videoId");
		_ds.a(videoNo, "videoNo");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * flag is unused; the bytes from writeTo become one byte array in the parcel.
	 */
	public void writeToParcel(android.os.Parcel _out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.b());
	}

	public static final android.os.Parcelable.Creator<PostAIVideoMotionRsp> CREATOR = new android.os.Parcelable.Creator<PostAIVideoMotionRsp>() {
		// Reads the byte array back, hands it to a fresh stream and fills a default instance
		// through readFrom.
		public PostAIVideoMotionRsp createFromParcel(android.os.Parcel _in) {
			byte[] _b = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.a(_b);
			PostAIVideoMotionRsp _o = new PostAIVideoMotionRsp();
			_o.readFrom(_is);
			return _o;
		}

		public PostAIVideoMotionRsp[] newArray(int i) {
			return new PostAIVideoMotionRsp[i];
		}
	};

	public String className() {
		return "lico.PostAIVideoMotionRsp";
	}

	public String fullClassName() {
		return "com.duowan.lico.PostAIVideoMotionRsp";
	}
}
