/*
 * Describes one knowledge node: its name, the title and content of its past exam focus, its
 * question totals, its short videos and a changeable showAim flag. The node can be written to a
 * Parcel and read back. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.bradaria.core.nodestudy

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

data class NodeEntity(
    /** 知识节点ID */
    val knowledgeNodeId: Int,
    /** 知识节点名称 */
    val knowledgeNodeName: String,
    /** 该知识点历史考向标题 */
    val frequency: String,
    /** 该知识点历史考向内容 */
    val mastery: String,
    /** 知识节点下关联的训练题数量 */
    val totalQuestionNum: Int,
    /** 知识节点下回答过的作答题数量*/
    val doneQuestionNum: Int,
    /** 知识节点下关联的短视频信息 */
    val shortVideoList: List<ShortVideoEntity>?,
    /** 是否有学习目标*/
    var showAim: Boolean

) : BaseEntity , Parcelable{

    /**
     * Mirrors the write order exactly; a null string comes back as empty text and a null video
     * list as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(ShortVideoEntity.CREATOR),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(knowledgeNodeId)
        parcel.writeString(knowledgeNodeName)
        parcel.writeString(frequency)
        parcel.writeString(mastery)
        parcel.writeInt(totalQuestionNum)
        parcel.writeInt(doneQuestionNum)
        // Each video is written by ShortVideoEntity's own parcel code, and a null list is kept as
        // null.
        parcel.writeTypedList(shortVideoList)
        // The Boolean is stored as an int, 1 for true and 0 for false, to match the read in the
        // Parcel constructor.
        parcel.writeInt(if (showAim)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeEntity> {
        override fun createFromParcel(parcel: Parcel): NodeEntity {
            return NodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<NodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
