/*
 * Wraps a BaseRsp and a single MaterialInfo as a reply, and converts it to and from JCE tagged
 * streams and Android parcels. writeTo puts each non-null field under tag 0 or 1. readFrom reads
 * those tags back into the setters, using static cache objects that it builds the first time they
 * are needed. Parcels carry the bytes from writeTo as one byte array, and CREATOR rebuilds an
 * instance from them through readFrom.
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

public class MaterialRsp extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Each parcel read loads the byte array into a new JceInputStream and fills a fresh MaterialRsp
   * through readFrom; newArray only allocates the typed array.
   */
  public static final Parcelable.Creator<MaterialRsp> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return create(parcel);
    }

    public Object[] newArray(int size)
    {
      return create(size);
    }

    public MaterialRsp create(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      MaterialRsp rsp = new MaterialRsp();
      rsp.readFrom(stream);
      return rsp;
    }

    public MaterialRsp[] create(int size)
    {
      return new MaterialRsp[size];
    }
  };
  /**
   * Both caches are static and shared by all instances; each is created once, on the first
   * readFrom that finds it null.
   */
  static BaseRsp cache_baseRsp;
  static MaterialInfo cache_materialInfo;
  public BaseRsp baseRsp = null;
  public MaterialInfo materialInfo = null;

  /**
   * A default reply starts with both fields null, set through the setters.
   */
  public MaterialRsp()
  {
    setBaseRsp(this.baseRsp);
    setMaterialInfo(this.materialInfo);
  }

  public MaterialRsp(BaseRsp baseRsp, MaterialInfo materialInfo)
  {
    setBaseRsp(baseRsp);
    setMaterialInfo(materialInfo);
  }

  /**
   * Returns null instead of throwing when super.clone raises CloneNotSupportedException.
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
    return "lico.MaterialRsp";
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
    MaterialRsp other = (MaterialRsp)o;
    // True only when JceUtil.a returns true for both baseRsp and materialInfo; a different runtime
    // class is never equal.
    return (JceUtil.a(this.baseRsp, other.baseRsp)) && (JceUtil.a(this.materialInfo, other.materialInfo));
  }

  public String fullClassName()
  {
    return "com.duowan.lico.MaterialRsp";
  }

  public BaseRsp getBaseRsp()
  {
    return this.baseRsp;
  }

  public MaterialInfo getMaterialInfo()
  {
    return this.materialInfo;
  }

  public int hashCode()
  {
    // Arrays.hashCode over two ints gives 31*(31+h0)+h1, so per-field values 1 and 0 yield 31*32+0
    // = 992.
    return Arrays.hashCode(new int[] { JceUtil.a(this.baseRsp), JceUtil.a(this.materialInfo) });
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_baseRsp == null)
      cache_baseRsp = new BaseRsp();
    setBaseRsp((BaseRsp)stream.a(cache_baseRsp, 0, false));
    if (cache_materialInfo == null)
      cache_materialInfo = new MaterialInfo();
    // Tag 1 must match the tag writeTo uses for materialInfo; the result is cast to MaterialInfo
    // before being stored.
    setMaterialInfo((MaterialInfo)stream.a(cache_materialInfo, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(this.baseRsp, "baseRsp");
    displayer.a(this.materialInfo, "materialInfo");
  }

  public void setBaseRsp(BaseRsp baseRsp)
  {
    this.baseRsp = baseRsp;
  }

  public void setMaterialInfo(MaterialInfo materialInfo)
  {
    this.materialInfo = materialInfo;
  }

  public void writeTo(JceOutputStream stream)
  {
    // Both fields are optional on write, so an instance with both null writes nothing to the
    // stream.
    if (this.baseRsp != null)
      stream.a(this.baseRsp, 0);
    if (this.materialInfo != null)
      stream.a(this.materialInfo, 1);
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
