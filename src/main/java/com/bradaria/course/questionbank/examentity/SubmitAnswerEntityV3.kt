/*
 * Holds one submitted answer and turns lists of answers into an org.json array for sending. Parcel
 * support writes the eleven fields in declaration order, and the Parcel constructor reads them
 * back in that same order. Swapping two writes of the same type, such as questionScore and
 * stuScore, would exchange their values without any error. Serialization goes through toJsonArray,
 * which converts each entry in list order with the private toJsonObject.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity
import com.bradaria.core.utils.CollectionUtils

import org.json.JSONException
import org.json.JSONObject

data class SubmitAnswerEntityV3(
    var questionId: Int = 0,
    var sequence: Int = 0,
    var subSequence: Int = 0,
    var questionType: String? = null,
    var questionSubId: Int = 0,
    var answer: String? = null,
    var answerTime: Int = 0,
    var correct: Int = 0,
    var questionScore: Double = 0.0,
    var stuScore: Double = 0.0,
    var judge: String? = null
) : Parcelable, BaseEntity {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(sequence)
        parcel.writeInt(subSequence)
        parcel.writeString(questionType)
        parcel.writeInt(questionSubId)
        parcel.writeString(answer)
        parcel.writeInt(answerTime)
        parcel.writeInt(correct)
        parcel.writeDouble(questionScore)
        parcel.writeDouble(stuScore)
        parcel.writeString(judge)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitAnswerEntityV3> {
        override fun createFromParcel(parcel: Parcel): SubmitAnswerEntityV3 {
            return SubmitAnswerEntityV3(parcel)
        }

        override fun newArray(size: Int): Array<SubmitAnswerEntityV3?> {
            return arrayOfNulls(size)
        }

        /**
         * A null entity yields an empty object. A questionSubId or subSequence of zero is left
         * out, and a null questionType or answer also leaves its key out, because put with a null
         * value removes the key.
         */
        private fun toJsonObject(submitAnswerEntity: SubmitAnswerEntityV3?): JSONObject {
            val questionObject = JSONObject()
            if (submitAnswerEntity == null) {
                return questionObject
            }
            // If a put throws, for example on a NaN or infinite stuScore, the exception is only
            // printed. The object built so far is then returned, so later keys such as judge are
            // missing.
            try {
                questionObject.put("questionId", submitAnswerEntity.questionId)
                questionObject.put("questionType", submitAnswerEntity.questionType)
                if(submitAnswerEntity.questionSubId !=0) {
                    questionObject.put("questionSubId", submitAnswerEntity.questionSubId)
                }
                questionObject.put("sequence", submitAnswerEntity.sequence)
                questionObject.put("answer", submitAnswerEntity.answer)
                questionObject.put("answerTime", submitAnswerEntity.answerTime)
                // a correct value of 5 is not sent
                if(submitAnswerEntity.correct != 5) {
                    questionObject.put("correct", submitAnswerEntity.correct)
                }
                if (submitAnswerEntity.subSequence != 0) {
                    questionObject.put("subSequence", submitAnswerEntity.subSequence)
                }
                questionObject.put("sequence", submitAnswerEntity.sequence)
                questionObject.put("questionScore", submitAnswerEntity.questionScore)
                questionObject.put("stuScore", submitAnswerEntity.stuScore)
                // A null or empty judge is sent as MACHINE, and any other value is passed through
                // unchanged.
                if (submitAnswerEntity.judge.isNullOrEmpty()) {
                    questionObject.put("judge", "MACHINE")
                } else {
                    questionObject.put("judge", submitAnswerEntity.judge)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return questionObject
        }
        fun toJsonArray(submitAnswerEntityArray: List<SubmitAnswerEntityV3>?): org.json.JSONArray {
            val questionArray = org.json.JSONArray()
            // Returns an empty array when CollectionUtils.isEmpty reports the list empty; the !!
            // below throws if a null list gets past this check.
            if (CollectionUtils.isEmpty(submitAnswerEntityArray)) {
                return questionArray
            }
            val length = submitAnswerEntityArray!!.size
            // Elements keep their list order, so a two-answer list gives a two-object array.
            for (i in 0 until length) {
                questionArray.put(toJsonObject(submitAnswerEntityArray[i]))
            }
            return questionArray
        }
    }
}
