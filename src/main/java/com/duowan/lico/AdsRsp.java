/*
 * Holds a baseRsp and a list of AdsInfo entries, and converts them between a
 * JceOutputStream/JceInputStream encoding and an Android Parcel. writeToParcel encodes through
 * writeTo and writes the result as one byte array. CREATOR reads that array back, feeds it to a
 * fresh JceInputStream and fills a new instance through readFrom. Both directions use tag 0 for
 * baseRsp and tag 1 for adss, so a tag changed in one method must change in the other. readFrom
 * relies on two static cache fields that every instance shares.
 */
package com.duowan.lico;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AdsRsp
  extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Reverses writeToParcel: createFromParcel and newArray only delegate to the typed helpers
   * fromParcel and createArray below.
   */
  public static final Parcelable.Creator<AdsRsp> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return createArray(size);
    }
    
    public AdsRsp fromParcel(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      AdsRsp rsp = new AdsRsp();
      rsp.readFrom(stream);
      return rsp;
    }
    
    public AdsRsp[] createArray(int size)
    {
      return new AdsRsp[size];
    }
  };
  public BaseRsp baseRsp = null;
  public ArrayList<AdsInfo> adss = null;
  
  public AdsRsp()
  {
    setBaseRsp(baseRsp);
    setAdss(adss);
  }
    
  public AdsRsp(BaseRsp baseRsp, ArrayList<AdsInfo> adss)
  {
    setBaseRsp(baseRsp);
    setAdss(adss);
  }
  
  public String className()
  {
    return "lico.AdsRsp";
  }
  
  public String fullClassName()
  {
    return "com.duowan.lico.AdsRsp";
  }
  
  public BaseRsp getBaseRsp()
  {
    return baseRsp;
  }
  
  public void setBaseRsp(BaseRsp baseRsp)
  {
    this.baseRsp = baseRsp;
  }
  
  public ArrayList<AdsInfo> getAdss()
  {
    return adss;
  }
  
  public void setAdss(ArrayList<AdsInfo> adss)
  {
    this.adss = adss;
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    AdsRsp other = (AdsRsp)object;
    // The result is true only when both JceUtil.a calls return true. The class check above keeps
    // subclasses and other types unequal.
    return (JceUtil.a(baseRsp, other.baseRsp)) && 
      (JceUtil.a(adss, other.adss));
  }
  
  public int hashCode()
  {
    // Arrays.hashCode folds the two per-field ints in order: for x and y it gives 31*(31+x)+y, so
    // x=2, y=5 gives 1028.
    return Arrays.hashCode(new int[] { JceUtil.a(baseRsp), 
      JceUtil.a(adss) });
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
    // A null field is skipped, so nothing is passed for its tag.
    if (baseRsp != null) {
      stream.a(baseRsp, 0);
    }
    if (adss != null) {
      stream.a(adss, 1);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // The cache objects are static, so they are built on the first readFrom of any instance and
    // reused by every later read.
    if (cache_baseRsp == null)
    {
      cache_baseRsp = new BaseRsp();
    }
    setBaseRsp((BaseRsp) stream.a(cache_baseRsp, 0, false));
    
    if (cache_adss == null)
    {
      // The cached list is seeded with a single AdsInfo before it is passed with tag 1.
      cache_adss = new ArrayList();
      AdsInfo info = new AdsInfo();
      cache_adss.add(info);
    }
    setAdss((ArrayList) stream.a((Object) cache_adss, 1, false));
  }
  
  static BaseRsp cache_baseRsp = null;
  static ArrayList<AdsInfo> cache_adss = null;
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(baseRsp, "baseRsp");
    displayer.a(adss, "adss");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * flags is not used; the whole struct travels as one byte array that CREATOR reads back with
   * createByteArray.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
