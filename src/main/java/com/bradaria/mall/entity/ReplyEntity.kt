/*
 * Holds one reply record for data binding and for passing between Android components as a
 * Parcelable. Every property except type has a @Bindable getter and a setter that stores the value
 * and then calls notifyPropertyChanged with its BR id, so bound views refresh. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel carries values by
 * position, not by name.
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.mall.BR

/**
 * 回复实体
 */

class ReplyEntity : BaseObservable, Parcelable {


    constructor()

    /**
     * Reads fields back in exactly the order writeToParcel writes them. Each assignment goes
     * through the property setter, and a null string comes back as an empty string.
     */
    constructor(source: Parcel) : this() {
        replyId = source.readInt()
        userId = source.readInt()
        status = source.readInt()
        content = source.readString() ?: ""
        userName = source.readString() ?: ""
        likeCount = source.readInt()
        createTime = source.readString() ?: ""
        replyCount = source.readInt()
        avatarUrl = source.readString() ?: ""
        remark = source.readString() ?: ""
        type = source.readString() ?: ""
    }

//    评论ID
    var replyId: Int = 0
         /**
          * Every bindable property below follows this pattern: the getter returns the backing
          * field, and the setter writes it and then notifies with the matching BR id.
          */
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.replyId)
         }

//    用户ID
    var userId: Int = 0
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.userId)
         }

//    状态
    var status: Int = 0
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.status)
         }

//    点赞数量
     var likeCount: Int = 0
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.likeCount)
         }

//    评论数量
    var replyCount: Int = 0
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.replyCount)
         }

//    内容
     var content: String = ""
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.content)
         }

//    用户名
     var userName: String = ""
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.userName)
         }

//    创建时间
    var createTime : String = ""
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.createTime)
         }

//    用户头像
     var avatarUrl: String = ""
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.avatarUrl)
         }

//    类型，"reply" 为回复他人的回复
    var type: String = ""

//    备注
     var remark: String = ""
         @Bindable get() = field
         set(value) {
             field = value
             notifyPropertyChanged(BR.remark)
         }

    /**
     * Writes ints and strings in a fixed sequence. A new field must be appended here and read at
     * the same position in the Parcel constructor, or later values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(replyId)
        writeInt(userId)
        writeInt(status)
        writeString(content)
        writeString(userName)
        writeInt(likeCount)
        writeString(createTime)
        writeInt(replyCount)
        writeString(avatarUrl)
        writeString(remark)
        writeString(type)
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyEntity> = object : Parcelable.Creator<ReplyEntity> {
            override fun createFromParcel(source: Parcel): ReplyEntity = ReplyEntity(source)
            override fun newArray(size: Int): Array<ReplyEntity?> = arrayOfNulls(size)
        }
    }
}
