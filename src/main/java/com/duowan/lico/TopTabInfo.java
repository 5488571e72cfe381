/*
 * Single tab entry with a type, title, play code and category id; it has no nested structures, so
 * it needs no prototype objects. writeTo and readFrom handle the fields in the same order under
 * numbers 0 to 3, and display lists them by name. Android parcels carry the writeTo output as one
 * byte array, which CREATOR decodes with readFrom. TopTabsRsp keeps a list of these and uses a
 * default instance as its list prototype.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public class TopTabInfo extends com.duowan.taf.jce.JceStruct implements android.os.Parcelable,Cloneable {

	public int tabType = 0;

	public String title = "";

	public String playCode = "";

	public int categoryId = 0;

	/**
	 * Setters receive the initial values, so a default tab has type 0, category 0 and empty
	 * strings.
	 */
	public TopTabInfo() {
		setTabType(tabType);
		setTitle(title);
		setPlayCode(playCode);
		setCategoryId(categoryId);
	}

	public TopTabInfo(int tabType, String title, String playCode, int categoryId) {
		setTabType(tabType);
		setTitle(title);
		setPlayCode(playCode);
		setCategoryId(categoryId);
	}

	public int getTabType() {
		return tabType;
	}

	public void setTabType(int tabType) {
		this.tabType = tabType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlayCode() {
		return playCode;
	}

	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * The class must match exactly; then tabType, title, playCode and categoryId are compared in
	 * that order.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TopTabInfo t = (TopTabInfo) o;
		return (
		JceUtil.a(tabType, t.tabType) && 
		JceUtil.a(title, t.title) && 
		JceUtil.a(playCode, t.playCode) && 
		JceUtil.a(categoryId, t.categoryId));
	}

	/**
	 * Arrays.hashCode over the four per-field values, taken in the same order that equals compares
	 * them.
	 */
	public int hashCode() {
		int[] hashes = new int[]{		JceUtil.a(tabType),		JceUtil.a(title),		JceUtil.a(playCode),		JceUtil.a(categoryId)		};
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
	 * The two ints, at numbers 0 and 3, are always passed. The strings at 1 and 2 are skipped when
	 * null, so a null title never reaches the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.a(tabType, 0);
		if (null != title) {
			_os.a(title, 1);
		}
		if (null != playCode) {
			_os.a(playCode, 2);
		}
		_os.a(categoryId, 3);
	}

	/**
	 * Both int fields pass their current value as the first argument, while the string fields pass
	 * only their number and false.
	 */
	public void readFrom(JceInputStream _is) {
		setTabType( _is.a(tabType, 0, false));
		setTitle( _is.a(1, false));
		setPlayCode( _is.a(2, false));
		setCategoryId( _is.a(categoryId, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.a(tabType, "tabType");
		_ds.a(title, "title");
		_ds.a(playCode, "playCode");
		_ds.a(categoryId, "categoryId");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * flag is ignored; one byte array holds the whole tab.
	 */
	public void writeToParcel(android.os.Parcel _out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.b());
	}

	public static final android.os.Parcelable.Creator<TopTabInfo> CREATOR = new android.os.Parcelable.Creator<TopTabInfo>() {
		// Decodes the byte array into a default-constructed tab through readFrom.
		public TopTabInfo createFromParcel(android.os.Parcel _in) {
			byte[] _b = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.a(_b);
			TopTabInfo _o = new TopTabInfo();
			_o.readFrom(_is);
			return _o;
		}

		public TopTabInfo[] newArray(int i) {
			return new TopTabInfo[i];
		}
	};

	public String className() {
		return "lico.TopTabInfo";
	}

	public String fullClassName() {
		return "com.duowan.lico.TopTabInfo";
	}
}
