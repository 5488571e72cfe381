/*
 * Holds ten request fields, including version, udbId, mid, two token strings, device and app
 * values, country code and language, which AwsStsReq embeds as its baseReq. It converts them
 * between the JCE stream encoding and an Android Parcel. writeTo passes the fields with tags 0 to
 * 9 in declaration order, and readFrom reads the same tags back in the same order. writeToParcel
 * stores the writeTo output as one byte array, which CREATOR feeds to readFrom on a new instance.
 * Primitive fields are always written, while string fields are skipped when null.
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

public class BaseReq
  extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Rebuilds a BaseReq by running readFrom over the byte array that writeToParcel wrote.
   */
  public static final Parcelable.Creator<BaseReq> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return createArray(size);
    }
    
    public BaseReq fromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      BaseReq req = new BaseReq();
      req.readFrom(stream);
      return req;
    }
    
    public BaseReq[] createArray(int size)
    {
      return new BaseReq[size];
    }
  };
  /**
   * version is the only field with a non-zero start value, 1; the other numbers start at 0 and the
   * strings start empty.
   */
  public int version = 1;
  
  /**
   * udbId is a long, unlike the other numeric fields, and goes out with tag 1.
   */
  public long udbId = 0L;
  
  public String mid = "";
  
  public String iceToken = "";
  public int deviceType = 0;
  public int appVersion = 0;
  
  public String bizToken = "";
  
  public String deviceInfo = "";
  
  public String countryCode = "";
  
  public String lang = "";
  
  public BaseReq()
  {
    setVersion(version);
    setUdbId(udbId);
    setMid(mid);
    setIceToken(iceToken);
    setDeviceType(deviceType);
    setAppVersion(appVersion);
    setBizToken(bizToken);
    setDeviceInfo(deviceInfo);
    setCountryCode(countryCode);
    setLang(lang);
  }
  
  /**
   * The arguments follow tag order, version at tag 0 through lang at tag 9.
   */
  public BaseReq(int version, long udbId, String mid, String iceToken, int deviceType, int appVersion, String bizToken, String deviceInfo, String countryCode, String lang)
  {
    setVersion(version);
    setUdbId(udbId);
    setMid(mid);
    setIceToken(iceToken);
    setDeviceType(deviceType);
    setAppVersion(appVersion);
    setBizToken(bizToken);
    setDeviceInfo(deviceInfo);
    setCountryCode(countryCode);
    setLang(lang);
  }
  
  public int getVersion()
  {
    return version;
  }
  
  public void setVersion(int version)
  {
    this.version = version;
  }
  
  public long getUdbId()
  {
    return udbId;
  }
  
  public void setUdbId(long udbId)
  {
    this.udbId = udbId;
  }
  
  public String getMid()
  {
    return mid;
  }
  
  public void setMid(String mid)
  {
    this.mid = mid;
  }
  
  public String getIceToken()
  {
    return iceToken;
  }
  
  public void setIceToken(String iceToken)
  {
    this.iceToken = iceToken;
  }
  
  public int getDeviceType()
  {
    return deviceType;
  }
  
  public void setDeviceType(int deviceType)
  {
    this.deviceType = deviceType;
  }
  
  public int getAppVersion()
  {
    return appVersion;
  }
  
  public void setAppVersion(int appVersion)
  {
    this.appVersion = appVersion;
  }
  
  public String getBizToken()
  {
    return bizToken;
  }
  
  public void setBizToken(String bizToken)
  {
    this.bizToken = bizToken;
  }
  
  public String getDeviceInfo()
  {
    return deviceInfo;
  }
  
  public void setDeviceInfo(String deviceInfo)
  {
    this.deviceInfo = deviceInfo;
  }
  
  public String getCountryCode()
  {
    return countryCode;
  }
  
  public void setCountryCode(String countryCode)
  {
    this.countryCode = countryCode;
  }
  
  public String getLang()
  {
    return lang;
  }
  
  public void setLang(String lang)
  {
    this.lang = lang;
  }
  
  /**
   * The fields are listed in the same order as their tags.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(version, "version");
    displayer.a(udbId, "udbId");
    displayer.a(mid, "mid");
    displayer.a(iceToken, "iceToken");
    displayer.a(deviceType, "deviceType");
    displayer.a(appVersion, "appVersion");
    displayer.a(bizToken, "bizToken");
    displayer.a(deviceInfo, "deviceInfo");
    displayer.a(countryCode, "countryCode");
    displayer.a(lang, "lang");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is ignored; the parcel carries only the writeTo output.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
  
  public String className()
  {
    return "lico.BaseReq";
  }
  
  public String fullClassName()
  {
    return "com.duowan.lico.BaseReq";
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    BaseReq other = (BaseReq)object;
    // Ten JceUtil.a checks, with int and long fields passed as they are and Strings cast to
    // Object. The result is true only if all ten pass, and evaluation stops at the first failure.
    return (JceUtil.a(version, other.version)) && 
      (JceUtil.a(udbId, other.udbId)) && 
      (JceUtil.a((Object) mid, (Object) other.mid)) && 
      (JceUtil.a((Object) iceToken, (Object) other.iceToken)) && 
      (JceUtil.a(deviceType, other.deviceType)) && 
      (JceUtil.a(appVersion, other.appVersion)) && 
      (JceUtil.a((Object) bizToken, (Object) other.bizToken)) && 
      (JceUtil.a((Object) deviceInfo, (Object) other.deviceInfo)) && 
      (JceUtil.a((Object) countryCode, (Object) other.countryCode)) && 
      (JceUtil.a((Object) lang, (Object) other.lang));
  }
  
  public int hashCode()
  {
    // Arrays.hashCode combines the ten per-field ints in tag order, so reordering these entries
    // would change every hash.
    return Arrays.hashCode(new int[] { JceUtil.a(version), 
      JceUtil.a(udbId), 
      JceUtil.a(mid), 
      JceUtil.a(iceToken), 
      JceUtil.a(deviceType), 
      JceUtil.a(appVersion), 
      JceUtil.a(bizToken), 
      JceUtil.a(deviceInfo), 
      JceUtil.a(countryCode), 
      JceUtil.a(lang) });
  }
  
  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e) {}
    // Returns null if super.clone() throws CloneNotSupportedException.
    return copy;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // version, udbId, deviceType and appVersion are primitives and are always passed; the six
    // strings are passed only when non-null.
    stream.a(version, 0);
    stream.a(udbId, 1);
    if (mid != null) {
      stream.a(mid, 2);
    }
    if (iceToken != null) {
      stream.a(iceToken, 3);
    }
    stream.a(deviceType, 4);
    stream.a(appVersion, 5);
    if (bizToken != null) {
      stream.a(bizToken, 6);
    }
    if (deviceInfo != null) {
      stream.a(deviceInfo, 7);
    }
    if (countryCode != null) {
      stream.a(countryCode, 8);
    }
    if (lang != null) {
      stream.a(lang, 9);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // version is the only read that passes true as the last argument. Its current value, 1 on a
    // new instance, goes alongside tag 0.
    setVersion(stream.a(version, 0, true));
    
    setUdbId(stream.a(udbId, 1, false));
    
    // String fields are read by tag alone, with no current value passed.
    setMid(stream.a(2, false));
    
    setIceToken(stream.a(3, false));
    
    // deviceType and appVersion, like udbId, pass their current values along with their tags.
    setDeviceType(stream.a(deviceType, 4, false));
    
    setAppVersion(stream.a(appVersion, 5, false));
    
    setBizToken(stream.a(6, false));
    
    setDeviceInfo(stream.a(7, false));
    
    setCountryCode(stream.a(8, false));
    
    setLang(stream.a(9, false));
  }
}
