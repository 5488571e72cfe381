/*
 * Holds nine values for one video, three longs, two ints and four Strings, and converts them to
 * and from the JCE stream classes and Android Parcels. writeTo and readFrom pair the nine fields
 * with the numbers 0 to 8 in declaration order. The Parcel path is just that encoding stored as a
 * byte array. equals, hashCode and display visit the same nine fields, so a new field needs adding
 * to each of them and to both constructors.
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

public class PlayVideoInfo extends JceStruct implements Parcelable, Cloneable {
    public long videoId = 0L;

    public int status = 0;

    public int progress = 0;

    public String coverImageUrl = "";

    public String videoUrl = "";

    public long duration = 0L;

    public String watermarkVideoUrl = "";

    public String title = "";

    public long userId = 0L;

    public String className() {
        return "lico.PlayVideoInfo";
    }

    public String fullClassName() {
        return "com.duowan.lico.PlayVideoInfo";
    }

    public static final Parcelable.Creator<PlayVideoInfo> CREATOR = new Parcelable.Creator<PlayVideoInfo>() {
        // Decodes the byte array written by writeToParcel with readFrom on a new default instance.
        // If writeTo and readFrom ever number a field differently, unparceled objects get wrong
        // values.
        public PlayVideoInfo createFromParcel(Parcel _is) {
            byte[] _b = _is.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.a(_b);
            PlayVideoInfo _o = new PlayVideoInfo();
            _o.readFrom(_jis);
            return _o;
        }

        public PlayVideoInfo[] newArray(int size) {
            return new PlayVideoInfo[size];
        }
    };

    /**
     * Routes each initializer through its setter, so a default instance has 0 for the numeric
     * fields and empty strings, not null, for the four Strings.
     */
    public PlayVideoInfo() {
        this.setVideoId(this.videoId);
        this.setStatus(this.status);
        this.setProgress(this.progress);
        this.setCoverImageUrl(this.coverImageUrl);
        this.setVideoUrl(this.videoUrl);
        this.setDuration(this.duration);
        this.setWatermarkVideoUrl(this.watermarkVideoUrl);
        this.setTitle(this.title);
        this.setUserId(this.userId);
    }

    public PlayVideoInfo(long videoId, int status, int progress, String coverImageUrl, String videoUrl, long duration, String watermarkVideoUrl, String title, long userId) {
        this.setVideoId(videoId);
        this.setStatus(status);
        this.setProgress(progress);
        this.setCoverImageUrl(coverImageUrl);
        this.setVideoUrl(videoUrl);
        this.setDuration(duration);
        this.setWatermarkVideoUrl(watermarkVideoUrl);
        this.setTitle(title);
        this.setUserId(userId);
    }

    /**
     * Serializes via writeTo and stores the output as a single byte array; _flag is ignored.
     */
    @Override
    public void writeToParcel(Parcel _os, int _flag) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.b());
    }

    public int describeContents() {
        return 0;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getWatermarkVideoUrl() {
        return watermarkVideoUrl;
    }

    public void setWatermarkVideoUrl(String watermarkVideoUrl) {
        this.watermarkVideoUrl = watermarkVideoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PlayVideoInfo t = (PlayVideoInfo) o;
        // The Strings are cast to Object to pick that overload of JceUtil.a. The getClass test
        // means a subclass instance is never equal to a PlayVideoInfo.
        return (JceUtil.a(videoId, t.videoId) && JceUtil.a(status, t.status) && JceUtil.a(progress, t.progress)
                && JceUtil.a((Object) coverImageUrl, (Object) t.coverImageUrl) && JceUtil.a((Object) videoUrl, (Object) t.videoUrl) && JceUtil.a(duration, t.duration) && JceUtil.a((Object) watermarkVideoUrl, (Object) t.watermarkVideoUrl)
                && JceUtil.a((Object) title, (Object) t.title) && JceUtil.a(userId, t.userId));
    }

    public int hashCode() {
        // Takes one int per field, in the same order as equals, and combines them with
        // Arrays.hashCode.
        int[] _array = new int[] {JceUtil.a(videoId), JceUtil.a(status), JceUtil.a(progress), JceUtil.a(coverImageUrl), JceUtil.a(videoUrl), JceUtil.a(duration), JceUtil.a(watermarkVideoUrl),
                JceUtil.a(title), JceUtil.a(userId)};
        return Arrays.hashCode(_array);
    }

    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException is caught and dropped, so the method then returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * videoId, status, progress, duration and userId are always written under 0, 1, 2, 5 and 8.
     * The four Strings are written only when non-null, so a null title means nothing is written
     * for number 7.
     */
    public void writeTo(JceOutputStream _os) {
        _os.a(videoId, 0);
        _os.a(status, 1);
        _os.a(progress, 2);

        if (null != coverImageUrl) {
            _os.a(coverImageUrl, 3);
        }

        if (null != videoUrl) {
            _os.a(videoUrl, 4);
        }
        _os.a(duration, 5);

        if (null != watermarkVideoUrl) {
            _os.a(watermarkVideoUrl, 6);
        }

        if (null != title) {
            _os.a(title, 7);
        }
        _os.a(userId, 8);
    }

    public void readFrom(JceInputStream _is) {
        // Each read uses the same number as writeTo. Numeric fields supply their current value as
        // the first argument, and on a fresh instance from createFromParcel those values are 0.
        this.setVideoId(_is.a(videoId, 0, false));
        this.setStatus(_is.a(status, 1, false));
        this.setProgress(_is.a(progress, 2, false));
        this.setCoverImageUrl(_is.a(3, false));
        this.setVideoUrl(_is.a(4, false));
        this.setDuration(_is.a(duration, 5, false));
        this.setWatermarkVideoUrl(_is.a(6, false));
        this.setTitle(_is.a(7, false));
        this.setUserId(_is.a(userId, 8, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Writes the nine fields, each labelled by its name, into the given StringBuilder at
        // _level, in declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.a(videoId, "videoId");
        _ds.a(status, "status");
        _ds.a(progress, "progress");
        _ds.a(coverImageUrl, "coverImageUrl");
        _ds.a(videoUrl, "videoUrl");
        _ds.a(duration, "duration");
        _ds.a(watermarkVideoUrl, "watermarkVideoUrl");
        _ds.a(title, "title");
        _ds.a(userId, "userId");
    }

}
