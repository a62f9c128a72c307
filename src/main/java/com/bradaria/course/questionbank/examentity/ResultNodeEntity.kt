/*
 * One knowledge node entry, used as the element type of
 * ExamWorkResultEntity.wrongQuestionNodeInfo. It carries an id, a name, a frequency string and an
 * optional ResultVideoEntity. The Parcel constructor reads these in the same order writeToParcel
 * writes them.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

data class ResultNodeEntity(
    var knowledgeNodeId: Long,                              // 知识点id
    var knowledgeNodeName: String,                          // 知识点名称
    var knowledgeNodeFrequency: String,                     // 知识点频数
    var knowledgeNodeFragment: ResultVideoEntity?         // 结点视频
) : BaseEntity,Parcelable {
    /**
     * The name and frequency are non-null, so a null read back becomes an empty string. The
     * fragment is read with ResultVideoEntity's class loader and may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readParcelable(ResultVideoEntity::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(knowledgeNodeId)
        parcel.writeString(knowledgeNodeName)
        parcel.writeString(knowledgeNodeFrequency)
        // writeParcelable records the object's class name before its fields, which is how
        // readParcelable knows what to build. A null fragment is written as a null marker.
        parcel.writeParcelable(knowledgeNodeFragment,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultNodeEntity> {
        override fun createFromParcel(parcel: Parcel): ResultNodeEntity {
            return ResultNodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResultNodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
