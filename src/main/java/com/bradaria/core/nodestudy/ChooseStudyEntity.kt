/*
 * Holds one page of a unit's knowledge nodes, together with the total node count and the mastered
 * node count, and turns it into a Parcel and back. The Parcel constructor must read the fields in
 * the same order that writeToParcel writes them. The node list is handed on to NodeEntity's own
 * parcel code.
 */
package com.bradaria.core.nodestudy

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

data class ChooseStudyEntity(
    /** 该单元下知识节点总数 */
    val nodeCount: Int,
    /** 该单元下已掌握的知识节点个数 */
    val masterCount: Int,
    /** 该单元所在直播ID */
    private val liveId: Int,
    /** 该单元所在直播标识 */
    private val liveProvider: String,
    /** 本次结果所在页码 */
    private val pageNo: Int,
    /** 本次结果所在页的每页记录数 */
    private val pageSize: Int,
    /** 该单元下知识节点列表信息 */
    val knowledgeNodeList: List<NodeEntity>?

) : BaseEntity, Parcelable {

    /**
     * Reads in write order: two ints, the live id, one string, two paging ints, then the list. A
     * null string comes back as empty text, and a null list comes back as null.
     */
    constructor(parcel: Parcel) : this(
       parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
      parcel.createTypedArrayList(NodeEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nodeCount)
        parcel.writeInt(masterCount)
        parcel.writeInt(liveId)
        parcel.writeString(liveProvider)
        parcel.writeInt(pageNo)
        parcel.writeInt(pageSize)
        // A null list is written as a negative count, so createTypedArrayList gives null back on
        // reading.
        parcel.writeTypedList(knowledgeNodeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR so that Android can rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChooseStudyEntity> {
        override fun createFromParcel(parcel: Parcel): ChooseStudyEntity {
            return ChooseStudyEntity(parcel)
        }

        override fun newArray(size: Int): Array<ChooseStudyEntity?> {
            return arrayOfNulls(size)
        }
    }

}
