/*
 * Describes one material item and converts it to and from JCE tagged streams and Android parcels.
 * The item holds an id, title, source video, video and audio lists, timeline and caption strings,
 * counters, a publish time, extra info, a play type and an author. writeTo emits the four
 * primitive fields on every call and each string or object field only when it is non-null, under
 * tags 0 through 13. readFrom reads the same tags in the same order, building static cache objects
 * the first time they are needed. Parcels carry the bytes writeTo produces, and CREATOR rebuilds
 * an instance from them through readFrom.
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

public class MaterialInfo extends JceStruct
  implements Parcelable, Cloneable
{
  /**
   * createFromParcel reads the byte array written by writeToParcel, loads it into a new
   * JceInputStream and lets readFrom fill a fresh MaterialInfo; newArray only allocates the typed
   * array.
   */
  public static final Parcelable.Creator<MaterialInfo> CREATOR = new Parcelable.Creator()
  {
    public Object createFromParcel(Parcel parcel)
    {
      return create(parcel);
    }

    public Object[] newArray(int size)
    {
      return create(size);
    }

    public MaterialInfo create(Parcel parcel)
    {
      byte[] bytes = parcel.createByteArray();
      JceInputStream stream = new JceInputStream();
      stream.a(bytes);
      MaterialInfo info = new MaterialInfo();
      info.readFrom(stream);
      return info;
    }

    public MaterialInfo[] create(int size)
    {
      return new MaterialInfo[size];
    }
  };
  /**
   * These static caches are shared by all instances and all readFrom calls; each is created the
   * first time it is still null and reused after that.
   */
  static ArrayList<MateriaAudioInfo> cache_audios;
  static SimpleUser cache_author;
  static PlayTypeInfo cache_playTypeInfo;
  static MateriaVideoInfo cache_srcVideo;
  static ArrayList<MateriaVideoInfo> cache_videos;
  public SimpleUser author = null;
  public ArrayList<MateriaAudioInfo> audios = null;
  /**
   * String fields start as empty strings, not null, so writeTo emits them unless a setter has
   * stored null.
   */
  public String captionsJson = "";
  public String captionsSrt = "";
  public String extInfo = "";
  public long id = 0L;
  public int source = 0;
  public MateriaVideoInfo srcVideo = null;
  public String timeLine = "";
  public String title = "";
  public int hot = 0;
  public long publishTime = 0L;
  public PlayTypeInfo playTypeInfo = null;
  public ArrayList<MateriaVideoInfo> videos = null;

  /**
   * Re-applies the field initializers through the setters, so a default instance has zero numbers,
   * empty strings, and null objects and lists.
   */
  public MaterialInfo()
  {
    setId(this.id);
    setTitle(this.title);
    setSrcVideo(this.srcVideo);
    setVideos(this.videos);
    setAudios(this.audios);
    setTimeLine(this.timeLine);
    setCaptionsJson(this.captionsJson);
    setCaptionsSrt(this.captionsSrt);
    setSource(this.source);
    setHot(this.hot);
    setPublishTime(this.publishTime);
    setExtInfo(this.extInfo);
    setPlayTypeInfo(this.playTypeInfo);
    setAuthor(this.author);
  }

  /**
   * Takes all fourteen values in tag order and stores each through its setter without checks; the
   * lists passed in are assigned directly, not copied.
   */
  public MaterialInfo(long id, String title, MateriaVideoInfo srcVideo, ArrayList<MateriaVideoInfo> videos, ArrayList<MateriaAudioInfo> audios, String timeLine, String captionsJson, String captionsSrt, int source, int hot, long publishTime, String extInfo, PlayTypeInfo playTypeInfo, SimpleUser author)
  {
    setId(id);
    setTitle(title);
    setSrcVideo(srcVideo);
    setVideos(videos);
    setAudios(audios);
    setTimeLine(timeLine);
    setCaptionsJson(captionsJson);
    setCaptionsSrt(captionsSrt);
    setSource(source);
    setHot(hot);
    setPublishTime(publishTime);
    setExtInfo(extInfo);
    setPlayTypeInfo(playTypeInfo);
    setAuthor(author);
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
    return "lico.MaterialInfo";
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
    MaterialInfo other = (MaterialInfo)o;
    // True only when JceUtil.a returns true for all fourteen field pairs, checked in tag order and
    // stopping at the first false.
    return (JceUtil.a(this.id, other.id)) && (JceUtil.a(this.title, other.title)) && (JceUtil.a(this.srcVideo, other.srcVideo)) && (JceUtil.a(this.videos, other.videos)) && (JceUtil.a(this.audios, other.audios)) && (JceUtil.a(this.timeLine, other.timeLine)) && (JceUtil.a(this.captionsJson, other.captionsJson)) && (JceUtil.a(this.captionsSrt, other.captionsSrt)) && (JceUtil.a(this.source, other.source)) && (JceUtil.a(this.hot, other.hot)) && (JceUtil.a(this.publishTime, other.publishTime)) && (JceUtil.a(this.extInfo, other.extInfo)) && (JceUtil.a(this.playTypeInfo, other.playTypeInfo)) && (JceUtil.a(this.author, other.author));
  }

  public String fullClassName()
  {
    return "com.duowan.lico.MaterialInfo";
  }

  public SimpleUser getAuthor()
  {
    return this.author;
  }

  public ArrayList<MateriaAudioInfo> getAudios()
  {
    return this.audios;
  }

  public String getCaptionsJson()
  {
    return this.captionsJson;
  }

  public String getCaptionsSrt()
  {
    return this.captionsSrt;
  }

  public String getExtInfo()
  {
    return this.extInfo;
  }

  public long getId()
  {
    return this.id;
  }

  public int getSource()
  {
    return this.source;
  }

  public MateriaVideoInfo getSrcVideo()
  {
    return this.srcVideo;
  }

  public String getTimeLine()
  {
    return this.timeLine;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getHot()
  {
    return this.hot;
  }

  public long getPublishTime()
  {
    return this.publishTime;
  }

  public PlayTypeInfo getPlayTypeInfo()
  {
    return this.playTypeInfo;
  }

  public ArrayList<MateriaVideoInfo> getVideos()
  {
    return this.videos;
  }

  public int hashCode()
  {
    // Arrays.hashCode is order sensitive, folding each value as h = 31*h + x starting from 1, so
    // reordering this array changes the hash even for identical fields.
    return Arrays.hashCode(new int[] { JceUtil.a(this.id), JceUtil.a(this.title), JceUtil.a(this.srcVideo), JceUtil.a(this.videos), JceUtil.a(this.audios), JceUtil.a(this.timeLine), JceUtil.a(this.captionsJson), JceUtil.a(this.captionsSrt), JceUtil.a(this.source), JceUtil.a(this.hot), JceUtil.a(this.publishTime), JceUtil.a(this.extInfo), JceUtil.a(this.playTypeInfo), JceUtil.a(this.author) });
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is the only read that passes true, and id is also the field writeTo always emits
    // first; the current id is passed as the first argument.
    setId(stream.a(this.id, 0, true));
    setTitle(stream.a(1, false));
    if (cache_srcVideo == null)
      cache_srcVideo = new MateriaVideoInfo();
    // The cached instance is passed in and the result is cast back to MateriaVideoInfo before
    // being stored.
    setSrcVideo((MateriaVideoInfo)stream.a(cache_srcVideo, 2, false));
    if (cache_videos == null)
    {
      // Each list cache is a one-element list holding a fresh element object, built once and
      // reused for every later read.
      cache_videos = new ArrayList();
      MateriaVideoInfo videoInfo = new MateriaVideoInfo();
      cache_videos.add(videoInfo);
    }
    setVideos((ArrayList)stream.a((Object)cache_videos, 3, false));
    if (cache_audios == null)
    {
      cache_audios = new ArrayList();
      MateriaAudioInfo audioInfo = new MateriaAudioInfo();
      cache_audios.add(audioInfo);
    }
    setAudios((ArrayList)stream.a((Object)cache_audios, 4, false));
    setTimeLine(stream.a(5, false));
    setCaptionsJson(stream.a(6, false));
    setCaptionsSrt(stream.a(7, false));
    // Primitive reads pass the current field value with the tag and false, following the same
    // pattern as the id read.
    setSource(stream.a(this.source, 8, false));
    setHot(stream.a(this.hot, 9, false));
    setPublishTime(stream.a(this.publishTime, 10, false));
    setExtInfo(stream.a(11, false));
    if (cache_playTypeInfo == null)
      cache_playTypeInfo = new PlayTypeInfo();
    setPlayTypeInfo((PlayTypeInfo)stream.a(cache_playTypeInfo, 12, false));
    if (cache_author == null)
      cache_author = new SimpleUser();
    setAuthor((SimpleUser)stream.a(cache_author, 13, false));
  }

  public void display(StringBuilder builder, int level)
  {
    // Prints every field with its name in tag order through a JceDisplayer bound to builder and
    // level.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.a(this.id, "id");
    displayer.a(this.title, "title");
    displayer.a(this.srcVideo, "srcVideo");
    displayer.a(this.videos, "videos");
    displayer.a(this.audios, "audios");
    displayer.a(this.timeLine, "timeLine");
    displayer.a(this.captionsJson, "captionsJson");
    displayer.a(this.captionsSrt, "captionsSrt");
    displayer.a(this.source, "source");
    displayer.a(this.hot, "hot");
    displayer.a(this.publishTime, "publishTime");
    displayer.a(this.extInfo, "extInfo");
    displayer.a(this.playTypeInfo, "playTypeInfo");
    displayer.a(this.author, "author");
  }

  public void setAuthor(SimpleUser author)
  {
    this.author = author;
  }

  public void setAudios(ArrayList<MateriaAudioInfo> audios)
  {
    this.audios = audios;
  }

  public void setCaptionsJson(String captionsJson)
  {
    this.captionsJson = captionsJson;
  }

  public void setCaptionsSrt(String captionsSrt)
  {
    this.captionsSrt = captionsSrt;
  }

  public void setExtInfo(String extInfo)
  {
    this.extInfo = extInfo;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  public void setSource(int source)
  {
    this.source = source;
  }

  public void setSrcVideo(MateriaVideoInfo srcVideo)
  {
    this.srcVideo = srcVideo;
  }

  public void setTimeLine(String timeLine)
  {
    this.timeLine = timeLine;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setHot(int hot)
  {
    this.hot = hot;
  }

  public void setPublishTime(long publishTime)
  {
    this.publishTime = publishTime;
  }

  public void setPlayTypeInfo(PlayTypeInfo playTypeInfo)
  {
    this.playTypeInfo = playTypeInfo;
  }

  public void setVideos(ArrayList<MateriaVideoInfo> videos)
  {
    this.videos = videos;
  }

  /**
   * Tag numbers here and in readFrom identify the same field on both sides, so a field renumbered
   * in one method must be renumbered in the other.
   */
  public void writeTo(JceOutputStream stream)
  {
    // id, source, hot and publishTime are primitives and are written on every call, even when they
    // hold 0.
    stream.a(this.id, 0);
    // Reference fields are skipped when null, so a MaterialInfo whose title is null produces bytes
    // with no tag 1.
    if (this.title != null)
      stream.a(this.title, 1);
    if (this.srcVideo != null)
      stream.a(this.srcVideo, 2);
    if (this.videos != null)
      stream.a(this.videos, 3);
    if (this.audios != null)
      stream.a(this.audios, 4);
    if (this.timeLine != null)
      stream.a(this.timeLine, 5);
    if (this.captionsJson != null)
      stream.a(this.captionsJson, 6);
    if (this.captionsSrt != null)
      stream.a(this.captionsSrt, 7);
    stream.a(this.source, 8);
    stream.a(this.hot, 9);
    stream.a(this.publishTime, 10);
    if (this.extInfo != null)
      stream.a(this.extInfo, 11);
    if (this.playTypeInfo != null)
      stream.a(this.playTypeInfo, 12);
    if (this.author != null)
      stream.a(this.author, 13);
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
