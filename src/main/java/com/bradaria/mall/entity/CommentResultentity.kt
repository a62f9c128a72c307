/*
 * A page of comment results that can be passed as a Parcelable. page, total and comments are
 * public, while pageSize, pageCount and unreadCount are private and only move through the parcel.
 * The comment list is written first, then five ints, and the Parcel constructor reads them back in
 * that same order.
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Title: CommentResultentity
 *
 *
 * Description: 评论返回结构信息
 */
class CommentResultentity() : Parcelable {
    /**
     * 当前页，开始值1
     */
    var page: Int = 0

    /**
     * 评论列表，每页最多PageSize条
     */
    var comments: List<CommentEntity> = emptyList()

    /**
     * 每页最大的记录条数
     */
    private var pageSize: Int = 0

    /**
     * 记录总条数
     */
    var total: Int = 0

    /**
     * 总页数
     */
    private var pageCount: Int = 0

    /**
     * 评论总条数
     */
    private var unreadCount: Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentResultentity> = object : Parcelable.Creator<CommentResultentity> {
            override fun createFromParcel(source: Parcel): CommentResultentity = CommentResultentity(source)
            override fun newArray(size: Int): Array<CommentResultentity?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this() {
        // the default list is read-only, so read into a mutable one
        comments = ArrayList<CommentEntity>().apply {
            // Each written CommentEntity is rebuilt from the parcel with its own CREATOR, using
            // CommentEntity's class loader to find that class.
            source.readList(this, CommentEntity::class.java.classLoader)
        }
        page = source.readInt()
        pageSize = source.readInt()
        total = source.readInt()
        pageCount = source.readInt()
        unreadCount = source.readInt()
    }

    override fun describeContents() = 0

    /**
     * The list goes first, then five ints: page, pageSize, total, pageCount and unreadCount. The
     * constructor depends on that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(comments)
        writeInt(page)
        writeInt(pageSize)
        writeInt(total)
        writeInt(pageCount)
        writeInt(unreadCount)
    }

}
