package com.bradaria.course.questionbank

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

/**
 * One cell of the answer card: the question, its number on the paper, its answer state (0 not
 * answered, 1 right, 2 wrong, other values as the server sends them) and its question type.
 */
data class ExamCardEntity(
    var questionId: Int,
    var sequence: Int,
    var status: Int,
    var type: String
) : BaseEntity, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(sequence)
        parcel.writeInt(status)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExamCardEntity> {
        override fun createFromParcel(parcel: Parcel): ExamCardEntity = ExamCardEntity(parcel)

        override fun newArray(size: Int): Array<ExamCardEntity?> = arrayOfNulls(size)
    }
}
