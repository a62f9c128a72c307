/*
 * Holds the result of one exam attempt: scores, question counts, answer-card entries and a list of
 * ResultNodeEntity nodes. It moves between Android components through a Parcel. A Parcel is a flat
 * stream with no field names, so the Parcel constructor and writeToParcel must handle the fields
 * in exactly the same order and with the same types. Adding, removing or reordering a field means
 * changing both together. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity
import com.bradaria.course.questionbank.ExamCardEntity

data class ExamWorkResultEntity (
    var recordId: Int,                                      // 答题记录id
    var modeType: Int,                                      // 模式类型
    var currentKnowledgeNodeId: Int,                        // 当前知识点id
    var nextKnowledgeNodeId: Int,                           // 下一个知识点id
    var hasFinish: Int,                                     // 是否做完
    var answerTime: Int,                                    // 答题时长
    var submit: Int,                                        // 是否已提交答案
    var paperScore: Double,                                 // 试卷得分
    var totalScore: Double,                                 // 试卷总分
    var rightQuestionNumber: Int,                           // 正确题数
    var wrongQuestionNumber: Int,                           // 错误题数
    var rightRate: Int,                                     // 正确率
    var slogan: String?,                                    // 提示语
    var mastery: String?,                                   // 掌握程度
    var studentAnswerInfo: List<ExamCardEntity>?,           // 答题卡列表
    var wrongQuestionNodeInfo: List<ResultNodeEntity>?,     // 错误题结点
    var ranking: String?,                                   // 排名
    var paperDifficulty: Int,                               // 试卷难度
    var paperCode: String?                                  // 试卷编码
) : BaseEntity, Parcelable {
    /**
     * Reads the fields in declaration order, matching writeToParcel. A list written as null comes
     * back as null, because writeTypedList records the null and createTypedArrayList returns null
     * for it. slogan and mastery keep a null, while ranking and paperCode turn a null into an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ExamCardEntity.CREATOR),
        parcel.createTypedArrayList(ResultNodeEntity.CREATOR),
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readString()?:""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recordId)
        parcel.writeInt(modeType)
        parcel.writeInt(currentKnowledgeNodeId)
        parcel.writeInt(nextKnowledgeNodeId)
        parcel.writeInt(hasFinish)
        parcel.writeInt(answerTime)
        parcel.writeInt(submit)
        parcel.writeDouble(paperScore)
        parcel.writeDouble(totalScore)
        parcel.writeInt(rightQuestionNumber)
        parcel.writeInt(wrongQuestionNumber)
        parcel.writeInt(rightRate)
        parcel.writeString(slogan)
        parcel.writeString(mastery)
        // Each list is read back with the CREATOR of its element type, ExamCardEntity or
        // ResultNodeEntity, so the element type must not change without updating the constructor.
        parcel.writeTypedList(studentAnswerInfo)
        parcel.writeTypedList(wrongQuestionNodeInfo)
        parcel.writeString(ranking)
        parcel.writeInt(paperDifficulty)
        parcel.writeString(paperCode)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ExamWorkResultEntity> {
        override fun createFromParcel(parcel: Parcel): ExamWorkResultEntity {
            return ExamWorkResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExamWorkResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
