/*
 * Holds one course package's attendance and travels as a Parcelable into StudyTimeDialogFragment's
 * "studyList" argument. The fields are written in the order int, String, int, long, and the Parcel
 * constructor reads them back in that same order.
 */
package com.bradaria.app.ui.main.studyDialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Attendance of one course package, one row of queryAttendInfoOfPackageByUserId's "list".
 */
public class StudyTimeEntity implements Parcelable {
    private int packageId;
    private String packageName;
    private int attendCount;
    /** Minutes of study. */
    private long attendTime;

    public StudyTimeEntity() {
    }

    /**
     * The read order must match writeToParcel exactly, because Parcel values carry no names.
     * Swapping two reads would shift every field after them.
     */
    protected StudyTimeEntity(Parcel in) {
        packageId = in.readInt();
        packageName = in.readString();
        attendCount = in.readInt();
        attendTime = in.readLong();
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public long getAttendTime() {
        return attendTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeInt(attendCount);
        dest.writeLong(attendTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<StudyTimeEntity> CREATOR = new Creator<StudyTimeEntity>() {
        @Override
        public StudyTimeEntity createFromParcel(Parcel in) {
            return new StudyTimeEntity(in);
        }

        @Override
        public StudyTimeEntity[] newArray(int size) {
            return new StudyTimeEntity[size];
        }
    };
}
