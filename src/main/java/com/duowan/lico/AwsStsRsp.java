/*
 * Pairs a BaseRsp with an AwsTokenRetInfo result, and converts the pair between the JCE stream
 * encoding and an Android Parcel. writeToParcel encodes with writeTo into a byte array, and
 * CREATOR decodes that array by running readFrom on a new instance. baseRsp uses tag 0 and result
 * uses tag 1 on both sides. readFrom draws on two static cache objects that all instances share.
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

public class AwsStsRsp
  extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Typed helpers below do the work; the untyped Creator methods only forward to them.
   */
  public static final Parcelable.Creator<AwsStsRsp> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return createArray(size);
    }
    
    public AwsStsRsp fromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      AwsStsRsp rsp = new AwsStsRsp();
      rsp.readFrom(stream);
      return rsp;
    }
    
    public AwsStsRsp[] createArray(int size)
    {
      return new AwsStsRsp[size];
    }
  };
  public BaseRsp baseRsp = null;
  public AwsTokenRetInfo result = null;
  
  public AwsStsRsp()
  {
    setBaseRsp(baseRsp);
    setResult(result);
  }
    
  public AwsStsRsp(BaseRsp baseRsp, AwsTokenRetInfo result)
  {
    setBaseRsp(baseRsp);
    setResult(result);
  }
  
  public String className()
  {
    return "lico.AwsStsRsp";
  }
  
  public String fullClassName()
  {
    return "com.duowan.lico.AwsStsRsp";
  }
  
  public BaseRsp getBaseRsp()
  {
    return baseRsp;
  }
  
  public void setBaseRsp(BaseRsp baseRsp)
  {
    this.baseRsp = baseRsp;
  }
  
  public AwsTokenRetInfo getResult()
  {
    return result;
  }
  
  public void setResult(AwsTokenRetInfo result)
  {
    this.result = result;
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    AwsStsRsp other = (AwsStsRsp)object;
    // The result is true only when the JceUtil.a checks on baseRsp and result both return true.
    return (JceUtil.a(baseRsp, other.baseRsp)) && 
      (JceUtil.a(result, other.result));
  }
  
  public int hashCode()
  {
    // For per-field ints x and y, Arrays.hashCode gives 31*(31+x)+y; for example, x=0 and y=7
    // gives 968.
    return Arrays.hashCode(new int[] { JceUtil.a(baseRsp), 
      JceUtil.a(result) });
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
    // Both fields start as null, so a new instance passes neither tag unless the setters or the
    // constructor gave them values.
    if (baseRsp != null) {
      stream.a(baseRsp, 0);
    }
    if (result != null) {
      stream.a(result, 1);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // The static caches are created on the first read of any AwsStsRsp and then reused by every
    // instance.
    if (cache_baseRsp == null)
    {
      cache_baseRsp = new BaseRsp();
    }
    setBaseRsp((BaseRsp) stream.a(cache_baseRsp, 0, false));
    
    if (cache_result == null)
    {
      cache_result = new AwsTokenRetInfo();
    }
    // Unlike the baseReq read in AwsStsReq, both reads here pass false as the last argument.
    setResult((AwsTokenRetInfo) stream.a(cache_result, 1, false));
  }
  
  static BaseRsp cache_baseRsp = null;
  static AwsTokenRetInfo cache_result = null;
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(baseRsp, "baseRsp");
    displayer.a(result, "result");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The stream output from writeTo becomes the single byte array that CREATOR later reads back.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
