/*
 * Parcelable holder for a recommended package's id, title, cover URL and description. It has no
 * accessors, so only the Parcel constructor and writeToParcel touch the fields.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐课程实体
 */

public class RecommendedPackageEntity implements Parcelable{


    private Long id;
    private String title;
    private String coverUrl;
    private String description;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null id survive the round trip; the constructor reads it back as a
        // Long.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
    }

    public RecommendedPackageEntity() {
    }

    /**
     * The fields are read in the same order writeToParcel writes them, which the Parcel format
     * requires.
     */
    protected RecommendedPackageEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<RecommendedPackageEntity> CREATOR = new Parcelable.Creator<RecommendedPackageEntity>() {
        @Override
        public RecommendedPackageEntity createFromParcel(Parcel source) {
            return new RecommendedPackageEntity(source);
        }

        @Override
        public RecommendedPackageEntity[] newArray(int size) {
            return new RecommendedPackageEntity[size];
        }
    };
}
