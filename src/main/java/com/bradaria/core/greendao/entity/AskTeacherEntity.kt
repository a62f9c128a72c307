/*
 * Observable, parcelable question-and-answer record: each bindable setter stores the value and
 * then fires a data-binding change event under its generated BR id, so bound views refresh on
 * assignment. The parcel constructor and writeToParcel move seven fields in one fixed order, and
 * CREATOR rebuilds instances from that stream. Gson can fill id from either of two JSON keys.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.bradaria.core.BR

class AskTeacherEntity() : BaseObservable(), Parcelable {

    @Bindable
    @SerializedName(value = "id", alternate = ["topicQuestionId"])
    var id: Int = 0
        set(value) {
            field = value
            // Storing the field before notifying means observers read the new value.
            notifyPropertyChanged(BR.id)
        }
    @Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }
    @Bindable
    var answer: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.answer)
        }
    @Bindable
    var subject: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.subject)
        }
    @Bindable
    var teacherName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherName)
        }
    @Bindable
    var remark: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.remark)
        }
    @Bindable
    var fileUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.fileUrl)
        }

    @Bindable
    var analysis: String = ""
        private set

    /**
     * Reads in the same order writeToParcel writes; a null string from the parcel becomes empty,
     * keeping these properties non-null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString() ?: ""
        answer = parcel.readString() ?: ""
        subject = parcel.readString() ?: ""
        teacherName = parcel.readString() ?: ""
        remark = parcel.readString() ?: ""
        fileUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(answer)
        parcel.writeString(subject)
        parcel.writeString(teacherName)
        parcel.writeString(remark)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AskTeacherEntity> {
        override fun createFromParcel(parcel: Parcel): AskTeacherEntity {
            return AskTeacherEntity(parcel)
        }

        override fun newArray(size: Int): Array<AskTeacherEntity?> {
            return arrayOfNulls(size)
        }
    }

}
