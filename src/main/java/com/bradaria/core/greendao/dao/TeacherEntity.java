/*
 * Teacher record that extends ImEntityBase and can be passed through a Parcel. writeToParcel
 * writes the eight fields declared here in a fixed order, with the nullable id written by
 * writeValue. The Parcel constructor reads them back in that same order. toString prints every
 * field, including name and email.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.greendao.imentity.ImEntityBase;

/**
 * 老师实体类
 */
public class TeacherEntity extends ImEntityBase implements Parcelable {
    private Long id;

    private int teacherId;
    private String name;
    private int packageId;
    private String packageName;
    private String email;
    /**
     * Duty and online state are plain ints; this class gives them no meaning.
     */
    private int isOnDuty;
    private int isOnline;

    @Override
    public String toString() {
        // Includes name and email, so anything that logs this string records them.
        return "TeacherEntity{" +
                "id=" + id +
                ", teacherId=" + teacherId +
                ", name='" + name + '\'' +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", email='" + email + '\'' +
                ", isOnDuty=" + isOnDuty +
                ", isOnline=" + isOnline +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes through writeValue so that a null id is kept; the other seven fields are
        // written in declaration order.
        dest.writeValue(this.id);
        dest.writeInt(this.teacherId);
        dest.writeString(this.name);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeString(this.email);
        dest.writeInt(this.isOnDuty);
        dest.writeInt(this.isOnline);
    }

    public TeacherEntity(Long id, int teacherId, String name, int packageId,
            String packageName, String email, int isOnDuty, int isOnline) {
        this.id = id;
        this.teacherId = teacherId;
        this.name = name;
        this.packageId = packageId;
        this.packageName = packageName;
        this.email = email;
        this.isOnDuty = isOnDuty;
        this.isOnline = isOnline;
    }

    public TeacherEntity() {
    }
    /**
     * Must read in exactly the order writeToParcel writes, so any field added to one method must
     * be added at the same position in the other.
     */
    protected TeacherEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.teacherId = in.readInt();
        this.name = in.readString();
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.email = in.readString();
        this.isOnDuty = in.readInt();
        this.isOnline = in.readInt();
    }

    public static final Creator<TeacherEntity> CREATOR = new Creator<TeacherEntity>() {
        @Override
        public TeacherEntity createFromParcel(Parcel source) {
            return new TeacherEntity(source);
        }

        @Override
        public TeacherEntity[] newArray(int size) {
            return new TeacherEntity[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return this.name;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getTeacherId() {
        return this.teacherId;
    }

    public String getEmail() {
        return this.email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIsOnline() {
        return this.isOnline;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsOnDuty() {
        return this.isOnDuty;
    }

    public void setIsOnDuty(int isOnDuty) {
        this.isOnDuty = isOnDuty;
    }
}
