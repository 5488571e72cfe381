/*
 * Carries a BaseReq together with an int type and a file name, and converts between that struct,
 * its JceOutputStream/JceInputStream encoding and an Android Parcel. writeToParcel runs writeTo
 * and stores the output as one byte array. CREATOR reads that array into a new JceInputStream and
 * fills a fresh instance with readFrom. The tags 0, 1 and 2, for baseReq, type and fileName, are
 * the same in writeTo and readFrom.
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

public class AwsStsReq
  extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * createFromParcel and newArray delegate to fromParcel and createArray, which rebuild the struct
   * from the byte array written by writeToParcel.
   */
  public static final Parcelable.Creator<AwsStsReq> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return createArray(size);
    }
    
    public AwsStsReq fromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      AwsStsReq req = new AwsStsReq();
      req.readFrom(stream);
      return req;
    }
    
    public AwsStsReq[] createArray(int size)
    {
      return new AwsStsReq[size];
    }
  };
  public BaseReq baseReq = null;
  public int type = 0;
  /**
   * fileName starts empty rather than null, so a new instance passes its tag-2 check in writeTo.
   */
  public String fileName = "";
  
  public AwsStsReq()
  {
    setBaseReq(baseReq);
    setType(type);
    setFileName(fileName);
  }
    
  public AwsStsReq(BaseReq baseReq, int type, String fileName)
  {
    setBaseReq(baseReq);
    setType(type);
    setFileName(fileName);
  }
  
  public String className()
  {
    return "lico.AwsStsReq";
  }
  
  public String fullClassName()
  {
    return "com.duowan.lico.AwsStsReq";
  }
  
  public BaseReq getBaseReq()
  {
    return baseReq;
  }
  
  public void setBaseReq(BaseReq baseReq)
  {
    this.baseReq = baseReq;
  }
  
  public int getType()
  {
    return type;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  public String getFileName()
  {
    return fileName;
  }
  
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    AwsStsReq other = (AwsStsReq)object;
    // Each field goes through JceUtil.a, with the String field cast to Object. The result is true
    // only if all three checks pass.
    return (JceUtil.a(baseReq, other.baseReq)) && 
      (JceUtil.a(type, other.type)) && 
      (JceUtil.a((Object) fileName, (Object) other.fileName));
  }
  
  public int hashCode()
  {
    // Arrays.hashCode combines the three ints in field order, so two instances whose fields hold
    // the same values in different fields generally get different hashes.
    return Arrays.hashCode(new int[] { JceUtil.a(baseReq), 
      JceUtil.a(type), 
      JceUtil.a(fileName) });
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
    // baseReq and type are passed without a check; only fileName has a null guard.
    stream.a(baseReq, 0);
    stream.a(type, 1);
    if (fileName != null) {
      stream.a(fileName, 2);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // cache_baseReq is static, so it is built on the first read of any AwsStsReq and reused
    // afterwards.
    if (cache_baseReq == null)
    {
      cache_baseReq = new BaseReq();
    }
    // Of the three reads, only this one passes true as the last argument.
    setBaseReq((BaseReq) stream.a(cache_baseReq, 0, true));
    
    // The current type value is passed next to tag 1. fileName at tag 2 is read by tag alone, with
    // no cached object.
    setType(stream.a(type, 1, false));
    
    setFileName(stream.a(2, false));
  }
  
  static BaseReq cache_baseReq = null;
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(baseReq, "baseReq");
    displayer.a(type, "type");
    displayer.a(fileName, "fileName");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The parcel holds only the writeTo output, so anything readFrom skips is lost across the
    // parcel too.
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
