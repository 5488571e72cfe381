/*
 * Response pairing a base response with a list of tab entries, serialised through writeTo and
 * readFrom under numbers 0 and 1 and carried in Android parcels as one byte array. On first use,
 * readFrom creates two shared static prototypes, a base response and a one-element tab list, and
 * passes them with each field number. CREATOR runs readFrom on a default instance, and display
 * prints both fields by name.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public class TopTabsRsp extends com.duowan.taf.jce.JceStruct implements android.os.Parcelable,Cloneable {
	// Prototype instances that tell the input stream which types to read.
	static BaseRsp cache_baseRsp;
	static ArrayList<TopTabInfo> cache_tabs;


	public BaseRsp baseRsp = null;
	public ArrayList<TopTabInfo> tabs = null;

	/**
	 * A default response keeps both fields null until they are set or read.
	 */
	public TopTabsRsp() {
		setBaseRsp(baseRsp);
		setTabs(tabs);
	}

	public TopTabsRsp(BaseRsp baseRsp, ArrayList<TopTabInfo> tabs) {
		setBaseRsp(baseRsp);
		setTabs(tabs);
	}

	public BaseRsp getBaseRsp() {
		return baseRsp;
	}

	public void setBaseRsp(BaseRsp baseRsp) {
		this.baseRsp = baseRsp;
	}

	public ArrayList<TopTabInfo> getTabs() {
		return tabs;
	}

	public void setTabs(ArrayList<TopTabInfo> tabs) {
		this.tabs = tabs;
	}

	/**
	 * An exact class match is required; the tab lists are compared through the same helper used
	 * for the base response.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TopTabsRsp t = (TopTabsRsp) o;
		return (
		JceUtil.a(baseRsp, t.baseRsp) && 
		JceUtil.a(tabs, t.tabs));
	}

	public int hashCode() {
		int[] hashes = new int[]{		JceUtil.a(baseRsp),		JceUtil.a(tabs)		};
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
	 * Both fields are optional here: each is passed only when non-null, so when both are null no
	 * stream call is made.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != baseRsp) {
			_os.a(baseRsp, 0);
		}
		if (null != tabs) {
			_os.a(tabs, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_baseRsp == null){
			cache_baseRsp = new BaseRsp();
		}
		setBaseRsp( (BaseRsp)_is.a(cache_baseRsp, 0, false));

		// Built once and shared; the list holds one default TopTabInfo as its element prototype.
		if (cache_tabs == null){
			cache_tabs = new ArrayList<TopTabInfo>();
			TopTabInfo prototype = new TopTabInfo();
			cache_tabs.add(prototype);
		}
		setTabs( (ArrayList<TopTabInfo>)_is.a( (Object) cache_tabs, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.a(baseRsp, "baseRsp");
		_ds.a(tabs, "tabs");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * flag is unused; writeTo's bytes go into the parcel as one array.
	 */
	public void writeToParcel(android.os.Parcel _out, int flag) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.b());
	}

	public static final android.os.Parcelable.Creator<TopTabsRsp> CREATOR = new android.os.Parcelable.Creator<TopTabsRsp>() {
		// Opens a fresh stream over the stored bytes, then runs readFrom on a default instance.
		public TopTabsRsp createFromParcel(android.os.Parcel _in) {
			byte[] _b = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.a(_b);
			TopTabsRsp _o = new TopTabsRsp();
			_o.readFrom(_is);
			return _o;
		}

		public TopTabsRsp[] newArray(int i) {
			return new TopTabsRsp[i];
		}
	};

	public String className() {
		return "lico.TopTabsRsp";
	}

	public String fullClassName() {
		return "com.duowan.lico.TopTabsRsp";
	}
}
