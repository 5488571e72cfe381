/*
 * Carries a request made of an optional BaseReq and a long material value, and converts it to and
 * from JCE tagged streams and Android parcels. writeTo puts baseReq under tag 0 only when it is
 * non-null and always writes material under tag 1. readFrom reads those two tags back through the
 * setters. Parcels carry the resulting bytes, which CREATOR hands to readFrom on a fresh instance.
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

public class MaterialReq extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * Each parcel read allocates a new JceInputStream and MaterialReq; the byte array must be the
   * one writeToParcel wrote.
   */
  public static final Parcelable.Creator<MaterialReq> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return create(parcel);
    }

    public Object[] newArray(int size)
    {
      return create(size);
    }

    public MaterialReq create(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      MaterialReq req = new MaterialReq();
      req.readFrom(stream);
      return req;
    }

    public MaterialReq[] create(int size)
    {
      return new MaterialReq[size];
    }
  };
  /**
   * Shared by all instances, created on the first readFrom that finds it null and reused
   * afterwards.
   */
  static BaseReq cache_baseReq;
  public BaseReq baseReq = null;
  public long material = 0L;

  /**
   * A default request keeps a null baseReq and a material of 0, both set through the setters.
   */
  public MaterialReq()
  {
    setBaseReq(this.baseReq);
    setMaterial(this.material);
  }

  public MaterialReq(BaseReq baseReq, long material)
  {
    setBaseReq(baseReq);
    setMaterial(material);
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
    return "lico.MaterialReq";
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
    MaterialReq other = (MaterialReq)o;
    // True only when JceUtil.a returns true for both baseReq and material.
    return (JceUtil.a(this.baseReq, other.baseReq)) && (JceUtil.a(this.material, other.material));
  }

  public String fullClassName()
  {
    return "com.duowan.lico.MaterialReq";
  }

  public BaseReq getBaseReq()
  {
    return this.baseReq;
  }

  public long getMaterial()
  {
    return this.material;
  }

  public int hashCode()
  {
    // With per-field ints 3 and 4, Arrays.hashCode gives 31*(31+3)+4 = 1058.
    return Arrays.hashCode(new int[] { JceUtil.a(this.baseReq), JceUtil.a(this.material) });
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_baseReq == null)
      cache_baseReq = new BaseReq();
    setBaseReq((BaseReq)stream.a(cache_baseReq, 0, false));
    // The current material value is passed with tag 1 and false; writeTo also uses tag 1 for
    // material, and the two must stay equal.
    setMaterial(stream.a(this.material, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(this.baseReq, "baseReq");
    displayer.a(this.material, "material");
  }

  public void setBaseReq(BaseReq baseReq)
  {
    this.baseReq = baseReq;
  }

  public void setMaterial(long material)
  {
    this.material = material;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.baseReq != null)
      stream.a(this.baseReq, 0);
    // material is written on every call, even at 0, unlike baseReq, which is skipped when null.
    stream.a(this.material, 1);
  }

  /**
   * Runs writeTo into a fresh JceOutputStream and stores the bytes from stream.b as one byte array
   * in the parcel.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    JceOutputStream stream = new JceOutputStream();
    writeTo(stream);
    parcel.writeByteArray(stream.b());
  }
}
