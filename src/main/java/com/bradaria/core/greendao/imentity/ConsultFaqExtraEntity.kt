/*
 * Carries the FAQ extras of a consult message and can travel through a Parcel. writeToParcel and
 * the Parcel constructor must keep one order: three nullable Ints, the string list, then two typed
 * lists of GuessQuestionsEntity. Because type and contentType are declared in the class body, the
 * data-class equals, hashCode and copy ignore them.
 */
package com.bradaria.core.greendao.imentity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class ConsultFaqExtraEntity(
        var questionId: Int? = null,
        var msgId: Int? = null,
        var enterType: Int? = null,
        val showList: MutableList<String>? = null,
        val relationQuestions: MutableList<GuessQuestionsEntity>? = null,
        private val dialogRelationQuestions: MutableList<GuessQuestionsEntity>? = null
) : BaseEntity, Parcelable {
    // Set on outgoing FAQ picks; not part of the parcel.
    var type: Int? = null
    var contentType: Int? = null

    /**
     * Each readValue matches a writeValue, so a written null reads back as null. The safe cast
     * also yields null for a non-Int value instead of throwing. The list reads rely on
     * GuessQuestionsEntity.CREATOR matching its own writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createStringArrayList(),
            parcel.createTypedArrayList(GuessQuestionsEntity.CREATOR),
            parcel.createTypedArrayList(GuessQuestionsEntity.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(questionId)
        parcel.writeValue(msgId)
        parcel.writeValue(enterType)
        parcel.writeStringList(showList)
        parcel.writeTypedList(relationQuestions)
        parcel.writeTypedList(dialogRelationQuestions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsultFaqExtraEntity> {
        override fun createFromParcel(parcel: Parcel): ConsultFaqExtraEntity {
            return ConsultFaqExtraEntity(parcel)
        }

        override fun newArray(size: Int): Array<ConsultFaqExtraEntity?> {
            return arrayOfNulls(size)
        }
    }
}
