/*
 * Holds one album picture's ids, praise state and count, delete flag, picture URL and timestamps,
 * and lets it travel either by Java serialization or as an Android Parcel. For the Parcel path,
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Only the
 * praise state and praise count have setters, so a caller can change nothing else after
 * construction.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeAlbumListEntity implements Serializable, Parcelable {
	private int id;
	private int userId;
	private int isPraise;
	private int praiseCount;
	private int deleteFlag;
	private String pictureUrl;
	private String createTime;
	private String modifyTime;

	public HomeAlbumListEntity() {
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getId() {
		return id;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public int getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "HomeAlbumListEntity{" +
				"id=" + id +
				", userId=" + userId +
				", isPraise=" + isPraise +
				", praiseCount=" + praiseCount +
				", deleteFlag=" + deleteFlag +
				", pictureUrl='" + pictureUrl + '\'' +
				", createTime='" + createTime + '\'' +
				", modifyTime='" + modifyTime + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel data carries no field names, so values come back only by position: five ints in field
	 * order, then three strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.userId);
		dest.writeInt(this.isPraise);
		dest.writeInt(this.praiseCount);
		dest.writeInt(this.deleteFlag);
		dest.writeString(this.pictureUrl);
		dest.writeString(this.createTime);
		dest.writeString(this.modifyTime);
	}

	/**
	 * Must read in exactly the order writeToParcel wrote; swapping two int reads would silently
	 * exchange, say, userId and isPraise.
	 */
	protected HomeAlbumListEntity(Parcel in) {
		this.id = in.readInt();
		this.userId = in.readInt();
		this.isPraise = in.readInt();
		this.praiseCount = in.readInt();
		this.deleteFlag = in.readInt();
		this.pictureUrl = in.readString();
		this.createTime = in.readString();
		this.modifyTime = in.readString();
	}

	/**
	 * Android calls this to rebuild entries from a Parcel, passing each one to the protected
	 * constructor.
	 */
	public static final Creator<HomeAlbumListEntity> CREATOR = new Creator<HomeAlbumListEntity>() {
		@Override
		public HomeAlbumListEntity createFromParcel(Parcel source) {
			return new HomeAlbumListEntity(source);
		}

		@Override
		public HomeAlbumListEntity[] newArray(int size) {
			return new HomeAlbumListEntity[size];
		}
	};

	public String getCreateTime() {
		return createTime;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
}
