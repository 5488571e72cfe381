/*
 * Holds a reply made of a BaseRsp and a list of MaterialCategoryInfo items, and moves it between
 * JCE tagged streams and Android parcels. writeTo puts each non-null field under tag 0 or 1, and
 * readFrom asks for the same tags back, building its static cache objects the first time they are
 * needed. Parcel transport wraps that pair: writeToParcel writes the bytes a JceOutputStream
 * collects, and CREATOR turns a parcel's byte array back into a new instance through readFrom.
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

public class MaterialCategorysRsp extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Rebuilds instances from parcels; createByteArray must read the same byte array that
   * writeToParcel wrote with writeByteArray, so the two sides stay paired.
   */
  public static final Parcelable.Creator<MaterialCategorysRsp> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return create(parcel);
    }

    public Object[] newArray(int size)
    {
      return create(size);
    }

    public MaterialCategorysRsp create(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      MaterialCategorysRsp rsp = new MaterialCategorysRsp();
      rsp.readFrom(stream);
      return rsp;
    }

    public MaterialCategorysRsp[] create(int size)
    {
      return new MaterialCategorysRsp[size];
    }
  };
  /**
   * Static, so one object is shared by every instance and every readFrom call; it is created only
   * when still null and is not replaced afterwards.
   */
  static BaseRsp cache_baseRsp;
  /**
   * Built once as a one-element list holding a fresh MaterialCategoryInfo, then handed to stream.a
   * on every later read.
   */
  static ArrayList<MaterialCategoryInfo> cache_categoryInfos;
  public BaseRsp baseRsp = null;
  public ArrayList<MaterialCategoryInfo> categoryInfos = null;

  /**
   * Passes the null field defaults back through the setters, so a new instance starts with both
   * fields null.
   */
  public MaterialCategorysRsp()
  {
    setBaseRsp(this.baseRsp);
    setCategoryInfos(this.categoryInfos);
  }

  public MaterialCategorysRsp(BaseRsp baseRsp, ArrayList<MaterialCategoryInfo> categoryInfos)
  {
    setBaseRsp(baseRsp);
    setCategoryInfos(categoryInfos);
  }

  /**
   * Returns null instead of throwing when super.clone raises CloneNotSupportedException, so
   * callers must check the result.
   */
  public Object clone()
  {
    Object clone = null;
    try
    {
      Object copy = super.clone();
      clone = copy;
      return clone;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return clone;
  }

  public String className()
  {
    return "lico.MaterialCategorysRsp";
  }

  public int describeContents()
  {
    return 0;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    MaterialCategorysRsp other = (MaterialCategorysRsp)o;
    // True only when JceUtil.a returns true for both field pairs; objects of a different runtime
    // class are never equal.
    return (JceUtil.a(this.baseRsp, other.baseRsp)) && (JceUtil.a(this.categoryInfos, other.categoryInfos));
  }

  public String fullClassName()
  {
    return "com.duowan.lico.MaterialCategorysRsp";
  }

  public BaseRsp getBaseRsp()
  {
    return this.baseRsp;
  }

  public ArrayList<MaterialCategoryInfo> getCategoryInfos()
  {
    return this.categoryInfos;
  }

  public int hashCode()
  {
    // Arrays.hashCode over two ints gives 31*(31+h0)+h1, so per-field values 2 and 5 yield 31*33+5
    // = 1028.
    return Arrays.hashCode(new int[] { JceUtil.a(this.baseRsp), JceUtil.a(this.categoryInfos) });
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_baseRsp == null)
      cache_baseRsp = new BaseRsp();
    setBaseRsp((BaseRsp)stream.a(cache_baseRsp, 0, false));
    if (cache_categoryInfos == null)
    {
      cache_categoryInfos = new ArrayList();
      MaterialCategoryInfo info = new MaterialCategoryInfo();
      cache_categoryInfos.add(info);
    }
    // Tag 1 must match the tag writeTo uses for categoryInfos; the result is cast to a raw
    // ArrayList and stored as is.
    setCategoryInfos((ArrayList)stream.a((Object)cache_categoryInfos, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(this.baseRsp, "baseRsp");
    displayer.a(this.categoryInfos, "categoryInfos");
  }

  public void setBaseRsp(BaseRsp baseRsp)
  {
    this.baseRsp = baseRsp;
  }

  public void setCategoryInfos(ArrayList<MaterialCategoryInfo> categoryInfos)
  {
    this.categoryInfos = categoryInfos;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Null fields are skipped, so an instance with both fields null writes nothing to the stream.
    if (this.baseRsp != null)
      stream.a(this.baseRsp, 0);
    if (this.categoryInfos != null)
      stream.a(this.categoryInfos, 1);
  }

  /**
   * Runs writeTo into a fresh JceOutputStream and stores the bytes from stream.b as a single byte
   * array in the parcel.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
