/*
 * Holds five string values, accessKeyId, accessKeySecret, expiration, securityToken and path, and
 * converts them between the JCE stream encoding and an Android Parcel; AwsStsRsp keeps one as its
 * result. writeTo passes each non-null string with tags 0 to 4 in declaration order, and readFrom
 * reads the same tags back through the setters. writeToParcel wraps the writeTo output in a byte
 * array, and CREATOR rebuilds an instance from that array through readFrom. readFrom uses no cache
 * objects.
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

public class AwsTokenRetInfo
  extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * fromParcel reverses writeToParcel by reading the byte array, wrapping it in a JceInputStream
   * and running readFrom on a new instance.
   */
  public static final Parcelable.Creator<AwsTokenRetInfo> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return createArray(size);
    }
    
    public AwsTokenRetInfo fromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      AwsTokenRetInfo info = new AwsTokenRetInfo();
      info.readFrom(stream);
      return info;
    }
    
    public AwsTokenRetInfo[] createArray(int size)
    {
      return new AwsTokenRetInfo[size];
    }
  };
  /**
   * All five fields start as empty strings, so a default instance passes every tag, 0 to 4, in
   * writeTo.
   */
  public String accessKeyId = "";
  public String accessKeySecret = "";
  public String expiration = "";
  public String securityToken = "";
  public String path = "";
  
  public AwsTokenRetInfo()
  {
    setAccessKeyId(accessKeyId);
    setAccessKeySecret(accessKeySecret);
    setExpiration(expiration);
    setSecurityToken(securityToken);
    setPath(path);
  }
    
  /**
   * The arguments come in tag order: accessKeyId is tag 0 and path is tag 4.
   */
  public AwsTokenRetInfo(String accessKeyId, String accessKeySecret, String expiration, String securityToken, String path)
  {
    setAccessKeyId(accessKeyId);
    setAccessKeySecret(accessKeySecret);
    setExpiration(expiration);
    setSecurityToken(securityToken);
    setPath(path);
  }
  
  public String className()
  {
    return "lico.AwsTokenRetInfo";
  }
  
  public String fullClassName()
  {
    return "com.duowan.lico.AwsTokenRetInfo";
  }
  
  public String getAccessKeyId()
  {
    return accessKeyId;
  }
  
  public void setAccessKeyId(String accessKeyId)
  {
    this.accessKeyId = accessKeyId;
  }
  
  public String getAccessKeySecret()
  {
    return accessKeySecret;
  }
  
  public void setAccessKeySecret(String accessKeySecret)
  {
    this.accessKeySecret = accessKeySecret;
  }
  
  public String getExpiration()
  {
    return expiration;
  }
  
  public void setExpiration(String expiration)
  {
    this.expiration = expiration;
  }
  
  public String getSecurityToken()
  {
    return securityToken;
  }
  
  public void setSecurityToken(String securityToken)
  {
    this.securityToken = securityToken;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public void setPath(String path)
  {
    this.path = path;
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    AwsTokenRetInfo other = (AwsTokenRetInfo)object;
    // Each String is cast to Object for JceUtil.a. Equality needs all five checks to pass, and
    // evaluation stops at the first one that fails.
    return (JceUtil.a((Object) accessKeyId, (Object) other.accessKeyId)) && 
      (JceUtil.a((Object) accessKeySecret, (Object) other.accessKeySecret)) && 
      (JceUtil.a((Object) expiration, (Object) other.expiration)) && 
      (JceUtil.a((Object) securityToken, (Object) other.securityToken)) && 
      (JceUtil.a((Object) path, (Object) other.path));
  }
  
  public int hashCode()
  {
    // Arrays.hashCode mixes the five per-field ints in this order, so the hash depends on which
    // field holds which value, not only on the set of values.
    return Arrays.hashCode(new int[] { JceUtil.a(accessKeyId), 
      JceUtil.a(accessKeySecret), 
      JceUtil.a(expiration), 
      JceUtil.a(securityToken), 
      JceUtil.a(path) });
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
    // Each field has its own null guard, so a null field drops only its own tag and the other tags
    // keep their numbers.
    if (accessKeyId != null) {
      stream.a(accessKeyId, 0);
    }
    if (accessKeySecret != null) {
      stream.a(accessKeySecret, 1);
    }
    if (expiration != null) {
      stream.a(expiration, 2);
    }
    if (securityToken != null) {
      stream.a(securityToken, 3);
    }
    if (path != null) {
      stream.a(path, 4);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Each string is read by tag alone, with false as the second argument. The values go through
    // the setters rather than into the fields directly.
    setAccessKeyId(stream.a(0, false));
    
    setAccessKeySecret(stream.a(1, false));
    
    setExpiration(stream.a(2, false));
    
    setSecurityToken(stream.a(3, false));
    
    setPath(stream.a(4, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    // Every field is passed to the displayer under its own name, accessKeySecret and securityToken
    // included.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(accessKeyId, "accessKeyId");
    displayer.a(accessKeySecret, "accessKeySecret");
    displayer.a(expiration, "expiration");
    displayer.a(securityToken, "securityToken");
    displayer.a(path, "path");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The encoded bytes are written with writeByteArray, which pairs with the createByteArray call
    // in CREATOR.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
