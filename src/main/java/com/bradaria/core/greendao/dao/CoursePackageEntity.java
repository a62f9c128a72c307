/*
 * Holds one course package, with its ids, name, completion counts and two int flags, and passes it
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * handle all ten fields in one shared order, and CREATOR exposes that constructor to the
 * framework.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursePackageEntity implements Parcelable {

    /**
     * Boxed, so an unset id is written through writeValue and read back as null.
     */
    private Long recordId;//本地数据唯一标识
    private int packageId;
    private int orderDetailId;//订单详情目标id
    private Boolean hasDatum;
    private String packageName;
    private int totalCount;
    private int studentFinishedCount;
    private int teacherFinishedCount;
    private int old;
    private int expired;


    public void setHasDatum(Boolean hasDatum) {
        this.hasDatum = hasDatum;
    }

    /**
     * Returns the stored int, not a boolean. Callers compare it themselves, since no range is
     * enforced here.
     */
    public int isOld() {
        return old;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTeacherFinishedCount(int teacherFinishedCount) {
        this.teacherFinishedCount = teacherFinishedCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getStudentFinishedCount() {
        return this.studentFinishedCount;
    }

    public int getTeacherFinishedCount() {
        return this.teacherFinishedCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: recordId prints as id, the counts as
        // teafinishedCount and stuFinishedCount, and old and expired as isOld and isExpired.
        return "CoursePackageEntity{" +
                "id=" + recordId +
                ", packageId=" + packageId +
                ", orderDetailId=" + orderDetailId +
                ", hasDatum=" + hasDatum +
                ", packageName='" + packageName + '\'' +
                ", totalCount=" + totalCount +
                ", teafinishedCount=" + teacherFinishedCount +
                ", stuFinishedCount=" + studentFinishedCount +
                ", isOld=" + old +
                ", isExpired=" + expired +
                '}';
    }

    public CoursePackageEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor value for value. On both sides teacherFinishedCount
        // comes before studentFinishedCount, the reverse of the field declarations.
        dest.writeValue(this.recordId);
        dest.writeInt(this.packageId);
        dest.writeInt(this.orderDetailId);
        dest.writeValue(this.hasDatum);
        dest.writeString(this.packageName);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.teacherFinishedCount);
        dest.writeInt(this.studentFinishedCount);
        dest.writeInt(this.old);
        dest.writeInt(this.expired);
    }


    /**
     * Mirror of writeToParcel. Swapping two readInt lines still compiles but silently exchanges
     * values, such as the two finished counts.
     */
    protected CoursePackageEntity(Parcel in) {
        this.recordId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageId = in.readInt();
        this.orderDetailId = in.readInt();
        this.hasDatum = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.packageName = in.readString();
        this.totalCount = in.readInt();
        this.teacherFinishedCount = in.readInt();
        this.studentFinishedCount = in.readInt();
        this.old = in.readInt();
        this.expired = in.readInt();
    }

    public static final Parcelable.Creator<CoursePackageEntity> CREATOR = new Parcelable.Creator<CoursePackageEntity>() {
        @Override
        public CoursePackageEntity createFromParcel(Parcel source) {
            return new CoursePackageEntity(source);
        }

        @Override
        public CoursePackageEntity[] newArray(int size) {
            return new CoursePackageEntity[size];
        }
    };

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setStudentFinishedCount(int stuFinishedCount){
        this.studentFinishedCount = stuFinishedCount;
    }

    /**
     * Like isOld, this returns the raw int flag.
     */
    public int isExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }
}
