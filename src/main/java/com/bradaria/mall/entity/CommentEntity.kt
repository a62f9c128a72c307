/*
 * Holds one comment and its replies, for binding and for passing as a Parcelable. Each setter
 * stores its value and then notifies its binding id. writeToParcel and the Parcel constructor use
 * the same order: likeCount, replyCount, content, nickname, status, createTime, score, liked,
 * userAvatar, replies. liked travels as an int, and a null string from the parcel becomes "" so
 * the non-null properties stay valid.
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.mall.BR

/**
 * Title: CommentEntity
 *
 * Description: 评论信息
 */
class CommentEntity() : BaseObservable(), Parcelable {

    /**
     * 点赞数
     */
    @get:Bindable
    var likeCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeCount)
        }

    /**
     * 回复数量
     */
    @get:Bindable
    var replyCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.replyCount)
        }

    /**
     * 服务返回状态吗
     */
    @get:Bindable
    var status: Int = 0
        set(value) {
            field = value
            // Bindings observe this through `status`; `commentStatus` listeners are notified too.
            notifyPropertyChanged(BR.status)
            notifyPropertyChanged(BR.commentStatus)
        }

    /**
     * 评分信息
     */
    @get:Bindable
    var score: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.score)
        }

    /**
     * 是否点赞
     * 0：未点赞（默认）1:已点赞
     */
    @get:Bindable
    var liked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.liked)
        }

    /**
     * 评论内容
     */
    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    /**
     * 用户名称
     */
    @get:Bindable
    var nickname: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }

    /**
     * 创建时间
     */
    @get:Bindable
    var createTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.createTime)
        }

    /**
     * 评论用户头像列表接口返回
     *
     */
    @get:Bindable
    var userAvatar: String =""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userAvatar)
        }

    /**
     * 回复列表
     */
    @get:Bindable
    val replies: ArrayList<ReplyEntity> = ArrayList<ReplyEntity>()



    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where Parcelable looks for
        // the factory.
        @JvmField
        val CREATOR: Parcelable.Creator<CommentEntity> = object : Parcelable.Creator<CommentEntity> {
            override fun createFromParcel(source: Parcel): CommentEntity = CommentEntity(source)
            override fun newArray(size: Int): Array<CommentEntity?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this() {
        likeCount = source.readInt()
        replyCount = source.readInt()
        // A null string read from the parcel becomes "", keeping content non-null.
        content = source.readString() ?: ""
        nickname = source.readString() ?: ""
        status = source.readInt()
        createTime = source.readString() ?: ""
        score = source.readInt()
        // Only 1 decodes as true; writeToParcel writes 1 for true and 0 for false.
        liked = source.readInt() == 1
        userAvatar = source.readString() ?: ""
        // Appends to the list that the primary constructor already created, so replies ends up
        // holding exactly the entries that were written.
        source.readList(replies, ReplyEntity.javaClass.classLoader)
    }

    override fun describeContents() = 0

    /**
     * Must keep the same order the Parcel constructor reads in. Both booleans and lists are
     * written through typed calls that the reader pairs one for one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(likeCount)
        writeInt(replyCount)
        writeString(content)
        writeString(nickname)
        writeInt(status)
        writeString(createTime)
        writeInt(score)
        writeInt((if (liked) 1 else 0))
        writeString(userAvatar)
        writeList(replies)


    }

}
