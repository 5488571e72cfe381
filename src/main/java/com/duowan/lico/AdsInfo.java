/*
 * Carries fourteen fields as a JceStruct and moves them across an Android Parcel as one Jce byte
 * array. writeTo passes each field to the output stream under tags 0 to 13 in declaration order,
 * skipping null strings, and readFrom asks for the same tags. writeToParcel stores writeTo's
 * bytes, and CREATOR rebuilds an instance from them through readFrom. equals, hashCode and display
 * cover the same fourteen fields.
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

public class AdsInfo extends JceStruct implements Parcelable, Cloneable{

	public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
		@Override
		public AdsInfo createFromParcel(Parcel in) {
			return fromParcel(in);
		}

		@Override
		public AdsInfo[] newArray(int size) {
			return createArray(size);
		}

		public AdsInfo fromParcel(Parcel in) {
			// Reads back the single byte array that writeToParcel writes, so both sides must stay
			// one array.
			byte[] b = in.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.a(b);
			AdsInfo o = new AdsInfo();
			o.readFrom(jis);
			return o;
		}

		public AdsInfo[] createArray(int size) {
			return new AdsInfo[size];
		}
	};

	/**
	 * Numbers start at 0 and strings empty, so a new instance writes every tag from 0 to 13.
	 */
	public AdsInfo() {
		this.id = 0L;
		this.setId(this.id);
		this.typeId = 0;
		this.setTypeId(this.typeId);
		this.title = "";
		this.setTitle(this.title);
		this.name = "";
		this.setName(this.name);
		this.imgUrl = "";
		this.setImgUrl(this.imgUrl);
		this.iconUrl = "";
		this.setIconUrl(this.iconUrl);
		this.linkUrl = "";
		this.setLinkUrl(this.linkUrl);
		this.recomReason = "";
		this.setRecomReason(this.recomReason);
		this.type = 0;
		this.setType(this.type);
		this.duration = 0;
		this.setDuration(this.duration);
		this.eTag = "";
		this.setETag(this.eTag);
		this.publishTime = 0L;
		this.setPublishTime(this.publishTime);
		this.unPublishTime = 0L;
		this.setUnPublishTime(this.unPublishTime);
		this.backgroundImageUrl = "";
		this.setBackgroundImageUrl(this.backgroundImageUrl);
	}
	/**
	 * Stores each argument as given; any null string is kept and then left out of writeTo's
	 * output.
	 */
	public AdsInfo(long id, int typeId, String title, String name, String imgUrl, String iconUrl, String linkUrl, String recomReason, int type, int duration, String eTag, long publishTime, long unPublishTime, String backgroundImageUrl) {
		this.setId(id);
		this.setTypeId(typeId);
		this.setTitle(title);
		this.setName(name);
		this.setImgUrl(imgUrl);
		this.setIconUrl(iconUrl);
		this.setLinkUrl(linkUrl);
		this.setRecomReason(recomReason);
		this.setType(type);
		this.setDuration(duration);
		this.setETag(eTag);
		this.setPublishTime(publishTime);
		this.setUnPublishTime(unPublishTime);
		this.setBackgroundImageUrl(backgroundImageUrl);
	}
	public long id;
	public long getId() {
		return this.id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int typeId;
	public int getTypeId() {
		return this.typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String title;
	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String name;
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String imgUrl;
	public String getImgUrl() {
		return this.imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String iconUrl;
	public String getIconUrl() {
		return this.iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String linkUrl;
	public String getLinkUrl() {
		return this.linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String recomReason;
	public String getRecomReason() {
		return this.recomReason;
	}
	public void setRecomReason(String recomReason) {
		this.recomReason = recomReason;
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
	public String eTag;
	public String getETag() {
		return this.eTag;
	}
	public void setETag(String eTag) {
		this.eTag = eTag;
	}
	public long publishTime;
	public long getPublishTime() {
		return this.publishTime;
	}
	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}
	public long unPublishTime;
	public long getUnPublishTime() {
		return this.unPublishTime;
	}
	public void setUnPublishTime(long unPublishTime) {
		this.unPublishTime = unPublishTime;
	}
	public String backgroundImageUrl;
	public String getBackgroundImageUrl() {
		return this.backgroundImageUrl;
	}
	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// Compares runtime classes rather than using instanceof, so a subclass instance never
		// equals an AdsInfo.
		if (other == null || this.getClass() != other.getClass())
			return false;
		AdsInfo o = (AdsInfo) other;
		return (
		JceUtil.a(this.id, o.id)	&&
		JceUtil.a(this.typeId, o.typeId)	&&
		JceUtil.a(this.title, o.title)	&&
		JceUtil.a(this.name, o.name)	&&
		JceUtil.a(this.imgUrl, o.imgUrl)	&&
		JceUtil.a(this.iconUrl, o.iconUrl)	&&
		JceUtil.a(this.linkUrl, o.linkUrl)	&&
		JceUtil.a(this.recomReason, o.recomReason)	&&
		JceUtil.a(this.type, o.type)	&&
		JceUtil.a(this.duration, o.duration)	&&
		JceUtil.a(this.eTag, o.eTag)	&&
		JceUtil.a(this.publishTime, o.publishTime)	&&
		JceUtil.a(this.unPublishTime, o.unPublishTime)	&&
		JceUtil.a(this.backgroundImageUrl, o.backgroundImageUrl));
	}
	/**
	 * Arrays.hashCode folds the fourteen per-field values in declaration order; reordering them
	 * changes the hash.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
			JceUtil.a(this.id)
			,JceUtil.a(this.typeId)
			,JceUtil.a(this.title)
			,JceUtil.a(this.name)
			,JceUtil.a(this.imgUrl)
			,JceUtil.a(this.iconUrl)
			,JceUtil.a(this.linkUrl)
			,JceUtil.a(this.recomReason)
			,JceUtil.a(this.type)
			,JceUtil.a(this.duration)
			,JceUtil.a(this.eTag)
			,JceUtil.a(this.publishTime)
			,JceUtil.a(this.unPublishTime)
			,JceUtil.a(this.backgroundImageUrl)});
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
	/**
	 * Numeric fields are always passed, but string fields only when non-null, so tags 2 to 7, 10
	 * and 13 can be absent from the output.
	 */
	public void writeTo(JceOutputStream os) {
		os.a(this.id, 0);
		os.a(this.typeId, 1);
		if (this.title != null) {
			os.a(this.title, 2);
		}
		if (this.name != null) {
			os.a(this.name, 3);
		}
		if (this.imgUrl != null) {
			os.a(this.imgUrl, 4);
		}
		if (this.iconUrl != null) {
			os.a(this.iconUrl, 5);
		}
		if (this.linkUrl != null) {
			os.a(this.linkUrl, 6);
		}
		if (this.recomReason != null) {
			os.a(this.recomReason, 7);
		}
		os.a(this.type, 8);
		os.a(this.duration, 9);
		if (this.eTag != null) {
			os.a(this.eTag, 10);
		}
		os.a(this.publishTime, 11);
		os.a(this.unPublishTime, 12);
		if (this.backgroundImageUrl != null) {
			os.a(this.backgroundImageUrl, 13);
		}
	}
	/**
	 * Tag numbers must match writeTo's, since the parcel path writes with one and reads with the
	 * other.
	 */
	public void readFrom(JceInputStream is) {
		// Tag 0 is the only one read with true as the last argument; every other field passes
		// false.
		this.setId(is.a(this.id, 0, true));
		this.setTypeId(is.a(this.typeId, 1, false));
		// String fields pass only tag and flag, while numeric fields also pass their current
		// value.
		this.setTitle(is.a(2, false));
		this.setName(is.a(3, false));
		this.setImgUrl(is.a(4, false));
		this.setIconUrl(is.a(5, false));
		this.setLinkUrl(is.a(6, false));
		this.setRecomReason(is.a(7, false));
		this.setType(is.a(this.type, 8, false));
		this.setDuration(is.a(this.duration, 9, false));
		this.setETag(is.a(10, false));
		this.setPublishTime(is.a(this.publishTime, 11, false));
		this.setUnPublishTime(is.a(this.unPublishTime, 12, false));
		this.setBackgroundImageUrl(is.a(13, false));
	}
	/**
	 * Passes each field and its name to a JceDisplayer built on sb and level, in tag order.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.a(this.id, "id");
		jd.a(this.typeId, "typeId");
		jd.a(this.title, "title");
		jd.a(this.name, "name");
		jd.a(this.imgUrl, "imgUrl");
		jd.a(this.iconUrl, "iconUrl");
		jd.a(this.linkUrl, "linkUrl");
		jd.a(this.recomReason, "recomReason");
		jd.a(this.type, "type");
		jd.a(this.duration, "duration");
		jd.a(this.eTag, "eTag");
		jd.a(this.publishTime, "publishTime");
		jd.a(this.unPublishTime, "unPublishTime");
		jd.a(this.backgroundImageUrl, "backgroundImageUrl");
	}
	/**
	 * Nothing special such as a file descriptor goes into the parcel, only a byte array.
	 */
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

	/**
	 * Literals, so they do not follow a rename or move of the class.
	 */
	public String fullClassName() {
		return "com.duowan.lico.AdsInfo";
	}
	public String className() {
		return "lico.AdsInfo";
	}
}
