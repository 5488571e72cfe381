/*
 * Request object holding a base request, play code, material id, title, private flag, a list of
 * custom entries and a string map, which it converts to and from a stream of numbered fields.
 * writeTo and readFrom walk the fields in the same order with the same numbers, 0 to 6, and
 * display lists them under their names. Parcel transport reuses that path: writeToParcel stores
 * writeTo's bytes as one byte array, and CREATOR feeds them back through readFrom into a new
 * instance. The static prototype objects are built on the first readFrom call and then shared by
 * every instance.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public class PostAIVideoMotionReq extends com.duowan.taf.jce.JceStruct implements android.os.Parcelable,Cloneable {
	// Prototype instances that tell the input stream which types to read.
	static BaseReq cache_baseReq;
	static ArrayList<AIVideoMotionCustomInfo> cache_customs;
	static java.util.Map<String,String> cache_extraInfo;


	public BaseReq baseReq = null;
	public String playCode = "";

	public long materialId = 0L;

	public String title = "";

	public int isPrivate = 0;

	public ArrayList<AIVideoMotionCustomInfo> customs = null;

	public java.util.Map<String,String> extraInfo = null;

	/**
	 * Each setter is called with the field's own initial value, and the setters only assign, so a
	 * default-built object keeps those defaults.
	 */
	public PostAIVideoMotionReq() {
		setBaseReq(baseReq);
		setPlayCode(playCode);
		setMaterialId(materialId);
		setTitle(title);
		setIsPrivate(isPrivate);
		setCustoms(customs);
		setExtraInfo(extraInfo);
	}

	/**
	 * Arguments are stored as given through the setters, so null lists, maps or strings stay null.
	 */
	public PostAIVideoMotionReq(BaseReq baseReq, String playCode, long materialId, String title, int isPrivate, ArrayList<AIVideoMotionCustomInfo> customs, java.util.Map<String,String> extraInfo) {
		setBaseReq(baseReq);
		setPlayCode(playCode);
		setMaterialId(materialId);
		setTitle(title);
		setIsPrivate(isPrivate);
		setCustoms(customs);
		setExtraInfo(extraInfo);
	}

	public BaseReq getBaseReq() {
		return baseReq;
	}

	public void setBaseReq(BaseReq baseReq) {
		this.baseReq = baseReq;
	}

	public String getPlayCode() {
		return playCode;
	}

	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}

	public long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(long materialId) {
		this.materialId = materialId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	public ArrayList<AIVideoMotionCustomInfo> getCustoms() {
		return customs;
	}

	public void setCustoms(ArrayList<AIVideoMotionCustomInfo> customs) {
		this.customs = customs;
	}

	public java.util.Map<String,String> getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(java.util.Map<String,String> extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * The runtime class must match exactly, so a subclass instance never equals this one; after
	 * that, all seven fields are compared pairwise in declaration order.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PostAIVideoMotionReq t = (PostAIVideoMotionReq) o;
		return (
		JceUtil.a(baseReq, t.baseReq) && 
		JceUtil.a(playCode, t.playCode) && 
		JceUtil.a(materialId, t.materialId) && 
		JceUtil.a(title, t.title) && 
		JceUtil.a(isPrivate, t.isPrivate) && 
		JceUtil.a(customs, t.customs) && 
		JceUtil.a(extraInfo, t.extraInfo));
	}

	/**
	 * Gathers one value per field, in the order equals checks them, and combines them with
	 * Arrays.hashCode, so reordering the array changes every hash.
	 */
	public int hashCode() {
		int[] hashes = new int[]{		JceUtil.a(baseReq),		JceUtil.a(playCode),		JceUtil.a(materialId),		JceUtil.a(title),		JceUtil.a(isPrivate),		JceUtil.a(customs),		JceUtil.a(extraInfo)		};
		return java.util.Arrays.hashCode(hashes);
	}

	/**
	 * Returns null instead of throwing if the superclass clone raises CloneNotSupportedException.
	 */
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
	 * The number passed with each field must match the one readFrom uses for it. The string, list
	 * and map fields are skipped when null, while baseReq and the two numeric fields are always
	 * passed.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.a(baseReq, 0);
		if (null != playCode) {
			_os.a(playCode, 1);
		}
		_os.a(materialId, 2);
		if (null != title) {
			_os.a(title, 3);
		}
		_os.a(isPrivate, 4);
		if (null != customs) {
			_os.a(customs, 5);
		}
		if (null != extraInfo) {
			_os.a(extraInfo, 6);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_baseReq == null){
			cache_baseReq = new BaseReq();
		}
		// baseReq is the only field read with true as the last argument; every other field passes
		// false.
		setBaseReq( (BaseReq)_is.a(cache_baseReq, 0, true));
		setPlayCode( _is.a(1, false));
		// The current field value goes in as the first argument, so it is the value held before
		// reading, which is 0 for an object built by CREATOR.
		setMaterialId( _is.a(materialId, 2, false));
		setTitle( _is.a(3, false));
		setIsPrivate( _is.a(isPrivate, 4, false));

		// Built only once; later reads reuse the same list with its single default element.
		if (cache_customs == null){
			cache_customs = new ArrayList<AIVideoMotionCustomInfo>();
			AIVideoMotionCustomInfo prototype = new AIVideoMotionCustomInfo();
			cache_customs.add(prototype);
		}
		setCustoms( (ArrayList<AIVideoMotionCustomInfo>)_is.a( (Object) cache_customs, 5, false));

		if(cache_extraInfo == null) {
			cache_extraInfo = new java.util.HashMap<String,String>();
			cache_extraInfo.put("","");
		}
		setExtraInfo( (java.util.Map<String,String>)_is.a( (Object) cache_extraInfo, 6, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.a(baseReq, "baseReq");
		_ds.a(playCode, "playCode");
		_ds.a(materialId, "materialId");
		_ds.a(title, "title");
		_ds.a(isPrivate, "isPrivate");
		_ds.a(customs, "customs");
		_ds.a(extraInfo, "extraInfo");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * flag is ignored. The whole object goes into the parcel as one byte array, so the reader must
	 * use CREATOR rather than reading fields one by one.
	 */
	public void writeToParcel(android.os.Parcel _out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.b());
	}

	public static final android.os.Parcelable.Creator<PostAIVideoMotionReq> CREATOR = new android.os.Parcelable.Creator<PostAIVideoMotionReq>() {
		// Builds a default instance and lets readFrom overwrite its fields from the byte array, so
		// the parcel must hold exactly what writeToParcel wrote.
		public PostAIVideoMotionReq createFromParcel(android.os.Parcel _in) {
			byte[] _b = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.a(_b);
			PostAIVideoMotionReq _o = new PostAIVideoMotionReq();
			_o.readFrom(_is);
			return _o;
		}

		public PostAIVideoMotionReq[] newArray(int i) {
			return new PostAIVideoMotionReq[i];
		}
	};

	/**
	 * Short name without the package prefix; fullClassName below returns the package-qualified
	 * form.
	 */
	public String className() {
		return "lico.PostAIVideoMotionReq";
	}

	public String fullClassName() {
		return "com.duowan.lico.PostAIVideoMotionReq";
	}
}
