/*
 * Holds one gallery entry's path, thumbnail, duration, size, modification time, picture count, Uri
 * and list state, and passes it between Android components as a Parcelable. Identity rests on the
 * Uri: equals and hashCode both use its string form, so two instances with the same Uri act as one
 * key in hash sets and maps. Instances without a Uri fall back to object identity. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.app.letter.Gallery.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ImageFolderBean implements Parcelable, Comparable {
    public String path;
    public String thumbnails;
    public long duration;
    public long size;
    public long modifiedDate;
    public int pictureCount;
    public String dirName;
    public int selectPosition;

    public int mediaId;
    public Uri uri;
    public int position;
    public boolean recentPhotos;

    public ImageFolderBean() {
        this.pictureCount = 0;
    }

    /**
     * Returns the other bean's modifiedDate minus this one's, narrowed to int, so the larger
     * modifiedDate sorts first: this=200 and other=100 give -100, and this comes before other.
     */
    @Override
    public int compareTo(Object o) {
        ImageFolderBean f = (ImageFolderBean) o;
        return (int) (f.modifiedDate - this.modifiedDate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ImageFolderBean bean = (ImageFolderBean) obj;
        // Both Uris must be non-null with equal string forms to match. Any other case, including
        // both Uris null, falls through to Object.equals, which compares references.
        if (bean.uri != null) {
            if (uri != null && TextUtils.equals(uri.toString(), bean.uri.toString())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal Uri strings give equal hashes, and without a Uri the
        // identity hash matches the identity fallback of equals.
        if (uri != null) {
            return uri.toString().hashCode();
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "ImageFolderBean{" +
                "path='" + path + '\'' +
                ", thumbnails='" + thumbnails + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", modifiedDate=" + modifiedDate +
                ", pisNum=" + pictureCount +
                ", dirName='" + dirName + '\'' +
                ", selectPosition=" + selectPosition +
                ", _id=" + mediaId +
                ", uri=" + uri +
                ", position=" + position +
                ", isRecentPhotos=" + recentPhotos +
                '}';
    }

    public ImageFolderBean(Parcel parcel) {
        this.pictureCount = 0;
        path = parcel.readString();
        thumbnails = parcel.readString();
        duration = parcel.readLong();
        size = parcel.readLong();
        modifiedDate = parcel.readLong();
        pictureCount = parcel.readInt();
        dirName = parcel.readString();
        selectPosition = parcel.readInt();
        mediaId = parcel.readInt();
        uri = parcel.readParcelable(Uri.class.getClassLoader());
        position = parcel.readInt();
        // The boolean is carried as one byte, written as 1 or 0, and any nonzero byte reads back
        // as true.
        recentPhotos = parcel.readByte() != 0;
    }

    public static final Creator<ImageFolderBean> CREATOR = new Creator<ImageFolderBean>() {
        @Override
        public ImageFolderBean createFromParcel(Parcel in) {
            return new ImageFolderBean(in);
        }

        @Override
        public ImageFolderBean[] newArray(int size) {
            return new ImageFolderBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumbnails);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(modifiedDate);
        dest.writeInt(pictureCount);
        dest.writeString(dirName);
        dest.writeInt(selectPosition);
        dest.writeInt(mediaId);
        dest.writeParcelable(uri, flags);
        dest.writeInt(position);
        dest.writeByte((byte) (recentPhotos ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
