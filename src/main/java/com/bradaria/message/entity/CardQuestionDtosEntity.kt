/*
 * Carries one card type's name, id and English label, a default flag, a list of
 * GuessQuestionsEntity items and paging counts, and can travel through an Android Parcel. The
 * secondary constructor and writeToParcel must keep the same field order, because a Parcel has no
 * field names and is read back strictly in sequence. All properties are nullable, and each default
 * is a non-null value.
 */
package com.bradaria.message.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity

data class CardQuestionDtosEntity(var cardType: String? = "",
                                  var cardTypeId: String? = "",
                                  var cardTypeEn: String? = "",
                                  var cardTypeDefault: Int? = 0,
                                  var guessQuestions: List<GuessQuestionsEntity>? = arrayListOf(),
                                  var total: Int? = 0,
                                  var pageNo: Int? = 0,
                                  var pageSize: Int? = 0,
                                  var totalNo: Int? = 0) : BaseEntity, Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. The Int fields go through
     * readValue so that a null written by writeValue comes back as null and not as 0, and the list
     * is rebuilt element by element with GuessQuestionsEntity.CREATOR.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.createTypedArrayList(GuessQuestionsEntity.CREATOR),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(cardTypeId)
        parcel.writeString(cardTypeEn)
        parcel.writeValue(cardTypeDefault)
        // writeTypedList writes an element count and then each element, or -1 for a null list,
        // which createTypedArrayList turns back into null.
        parcel.writeTypedList(guessQuestions)
        parcel.writeValue(total)
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
        parcel.writeValue(totalNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel or to
     * size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<CardQuestionDtosEntity> {
        override fun createFromParcel(parcel: Parcel): CardQuestionDtosEntity {
            return CardQuestionDtosEntity(parcel)
        }

        override fun newArray(size: Int): Array<CardQuestionDtosEntity?> {
            return arrayOfNulls(size)
        }
    }

}
