/*
 * Carries one picked image between screens, either as a Parcelable or through Java serialization.
 * In a Parcel the face list travels as a JSON string made with Kits.GsonUtil and is rebuilt with a
 * TypeToken, so a null list stays null on the other side.
 */
package com.synolix.scaffold.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.google.gson.reflect.TypeToken;
import com.synolix.ox.utils.Kits;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One picked image: where it came from (256 album, 257 recent pick, 272 camera), its material type, its file
 * path and the faces found in it. Two picks are the same when path and material type are.
 */
public class PickEntity implements Parcelable, Serializable, Cloneable {
    public int from;
    public String mMaterialTypeId;
    public String mPath;
    public List<HYFace106> faceList;

    public PickEntity() {
    }

    protected PickEntity(Parcel in) {
        from = in.readInt();
        mMaterialTypeId = in.readString();
        mPath = in.readString();
        // A null string marks an absent list, and parsing is skipped for it.
        String faces = in.readString();
        if (faces != null) {
            faceList = Kits.GsonUtil.fromJson(faces, new TypeToken<List<HYFace106>>() {
            }.getType());
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the same faceList instance.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PickEntity)) {
            return false;
        }
        PickEntity other = (PickEntity) o;
        // from and faceList are left out, so the same file and material type picked once from the
        // camera and once from an album compare equal.
        return Objects.equals(mPath, other.mPath) && Objects.equals(mMaterialTypeId, other.mMaterialTypeId);
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields equals compares, which keeps equal picks in the same
        // hash bucket.
        return Objects.hash(mPath, mMaterialTypeId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the reads in the protected Parcel constructor.
        dest.writeInt(from);
        dest.writeString(mMaterialTypeId);
        dest.writeString(mPath);
        dest.writeString(faceList == null ? null : Kits.GsonUtil.toJson(faceList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickEntity> CREATOR = new Creator<PickEntity>() {
        @Override
        public PickEntity createFromParcel(Parcel in) {
            return new PickEntity(in);
        }

        @Override
        public PickEntity[] newArray(int size) {
            return new PickEntity[size];
        }
    };
}
