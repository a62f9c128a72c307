/*
 * Represents a recommended question that ConsultFaqExtraEntity parcels as typed lists.
 * writeToParcel and the Parcel constructor mirror each other field by field. Nullable Ints go
 * through writeValue and readValue so that null survives, while non-null Ints use writeInt and
 * readInt.
 */
package com.bradaria.core.greendao.imentity

import android.os.Parcel
import android.os.Parcelable

data class GuessQuestionsEntity(
        val question: String? = "",   // 推荐问题
        private val parentId: Int? = 0,   // 标准问题ID
        val questionId: Int? = 0,   // 问题ID
        private val relationQuestion: String? = "",   // 标准问题
        val simplifyQuestion: String? = "",    // 推荐问题简称
        private val questionTypeId: Int = 0,    // 问题类型ID
        private val questionType: String? = "",     // 问题类型
        private val standardQuestionId: Int = 0,    // 标准问题ID
        private val creatorId: Int? = 0,    // 创建人ID
        private val knowledgeId: Int = 0,   // 知识主键ID
        private val uuid: String? = ""  // 唯一标识
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        // writeValue stores a type tag with the value, so a null parentId round-trips. The
        // constructor must read this slot with readValue, not readInt.
        dest.writeValue(parentId)
        dest.writeValue(questionId)
        dest.writeString(relationQuestion)
        dest.writeString(simplifyQuestion)
        dest.writeInt(questionTypeId)
        dest.writeString(questionType)
        dest.writeInt(standardQuestionId)
        dest.writeValue(creatorId)
        dest.writeInt(knowledgeId)
        dest.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuessQuestionsEntity> = object : Parcelable.Creator<GuessQuestionsEntity> {
            override fun createFromParcel(source: Parcel): GuessQuestionsEntity? {
                return GuessQuestionsEntity(source)
            }

            override fun newArray(size: Int): Array<GuessQuestionsEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Makes eleven reads in the same order as the eleven writes. For example, the second read is
     * parentId via readValue and the sixth is questionTypeId via readInt. The unsafe cast `as
     * Int?` throws if a slot holds a value of another type.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readInt(),
            source.readString()
    )
}
