/*
 * Carries one attachment's id, display name, stored file name, size, storage path and related
 * data, and lets it travel as a Parcel. writeToParcel and the Parcel constructor must write and
 * read the same fields in the same order, and CREATOR calls that constructor to rebuild an object.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附件实体
 *
 */
public class AttachmentEntity implements Parcelable {

    private Long coursePdfId;//附件id
    private String coursePdfName;//附件名称
    private String coursePdfUrl;//附件保存在服务器上的文件名称
    private String fileSize;
    private String coursePdfUrlPrefix;//附件保存在服务器上的路径
    private int teachUnitId = 0;//对应的课程id
    /**
     * 文件来源
     */
    private String fileSource;
    private int order;
    private String createTime;
    public AttachmentEntity() {
    }

    public Long getCoursePdfId() {
        return coursePdfId;
    }

    public String getCoursePdfName() {
        return coursePdfName;
    }

    public void setCoursePdfUrlPrefix(String coursePdfUrlPrefix) {
        this.coursePdfUrlPrefix = coursePdfUrlPrefix;
    }

    public String getCoursePdfUrlPrefix() {
        return coursePdfUrlPrefix;
    }

    public String getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "AttachmentEntity{" +
                "coursePdfId=" + coursePdfId +
                ", coursePdfName='" + coursePdfName + '\'' +
                ", coursePdfUrL='" + coursePdfUrl + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", coursePdfUrlPrefix='" + coursePdfUrlPrefix + '\'' +
                ", teachUnitId=" + teachUnitId +
                ", fileSource='" + fileSource + '\'' +
                ", order=" + order +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, which writeLong could not; the Parcel constructor uses
        // readValue to match.
        dest.writeValue(this.coursePdfId);
        dest.writeString(this.coursePdfName);
        dest.writeString(this.coursePdfUrl);
        dest.writeString(this.fileSize);
        dest.writeString(this.coursePdfUrlPrefix);
        // teachUnitId is 0 when it was never set, and that 0 is what gets written.
        dest.writeInt(this.teachUnitId);
        dest.writeString(this.fileSource);
        // createTime is written before order, the reverse of their declaration order. The
        // constructor reads them in the same sequence, so both places must change together.
        dest.writeString(this.createTime);
        dest.writeInt(this.order);
    }

    public void setCoursePdfId(Long coursePdfId) {
        this.coursePdfId = coursePdfId;
    }

    public void setCoursePdfUrl(String coursePdfUrl) {
        this.coursePdfUrl = coursePdfUrl;
    }

    public String getCoursePdfUrl() {
        return coursePdfUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later field. The cast holds because readValue gives back a Long or null.
     */
    protected AttachmentEntity(Parcel in) {
        this.coursePdfId = (Long) in.readValue(Long.class.getClassLoader());
        this.coursePdfName = in.readString();
        this.coursePdfUrl = in.readString();
        this.fileSize = in.readString();
        this.coursePdfUrlPrefix = in.readString();
        this.teachUnitId = in.readInt();
        this.fileSource = in.readString();
        this.createTime = in.readString();
        this.order = in.readInt();
    }

    public void setCoursePdfName(String coursePdfName) {
        this.coursePdfName = coursePdfName;
    }
    /**
     * The platform uses this to rebuild objects from a Parcel. newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<AttachmentEntity> CREATOR = new Parcelable.Creator<AttachmentEntity>() {
        @Override
        public AttachmentEntity createFromParcel(Parcel source) {
            return new AttachmentEntity(source);
        }

        @Override
        public AttachmentEntity[] newArray(int size) {
            return new AttachmentEntity[size];
        }
    };
}
