/*
 * Two ids, wrongQuestionPushId and recordId, and three Int flags for submit, offline and
 * wrong-question state; keys match names.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

data class WrongQuestionLableEntity(
    @SerializedName("wrongQuestionPushId") val wrongQuestionPushId: Int,
    @SerializedName("hasSubmit") val hasSubmit: Int,
    @SerializedName("recordId") val recordId: Int,
    @SerializedName("hasOffline") val hasOffline: Int,
    @SerializedName("hasWrongQuestion") val hasWrongQuestion: Int
)
