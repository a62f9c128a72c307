/*
 * Holds a subject's id and name and carries them between screens as a Parcelable.
 */
package com.bradaria.message.ui.learngroup.choose;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.BaseEntity;

/**
 * A subject a learning group can belong to, as the subject chooser returns it under the
 * "subject" extra.
 */
public class SubjectModule implements Parcelable, BaseEntity {

    private int subjectId;
    private String subjectName;

    public SubjectModule() {
    }

    public SubjectModule(int subjectId, String subjectName) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected SubjectModule(Parcel in) {
        subjectId = in.readInt();
        subjectName = in.readString();
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, then the name, matching the Parcel constructor.
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<SubjectModule> CREATOR = new Creator<SubjectModule>() {
        @Override
        public SubjectModule createFromParcel(Parcel in) {
            return new SubjectModule(in);
        }

        @Override
        public SubjectModule[] newArray(int size) {
            return new SubjectModule[size];
        }
    };
}
