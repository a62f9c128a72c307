/*
 * Holds one exam answer record and its question list, filled from a JSONObject by the companion's
 * fromJson. Every field starts at a zero, empty-string or empty-list default. fromJson overwrites
 * a field only when its key is present and not JSON null, so missing keys keep those defaults. The
 * question list is built by ExamQuestionEntity.parseList.
 */
package com.bradaria.course.exam

import java.io.Serializable
import org.json.JSONObject

/**
 * Fields are var with defaults so fromJson can start from the no-arg constructor and assign them
 * one at a time.
 */
class ExamRecordEntity : Serializable {

    //答题记录id
    var recordId: Int = 0

    //答题记录名称
    var recordName: String = ""

    //试卷编码
    var paperCode: String = ""

    //所有题目总数
    var total: Int = 0

    //所有子题总数
    var totalSubQuestionNum: Int = 0

    //错题总数
    var wrongQuestionCount: Int = 0

    //收藏题目数
    var favorQuestionCount: Int = 0

    // 上次做到题目的序号
    var lastPositionSequence: Int = 0

    // 上次做到子题的序号
    var lastPositionSubSequence:Int=0

    //试卷id
    var paperId:Int=0

    //题目列表
    var questionList: List<ExamQuestionEntity> = ArrayList()

    companion object {
        fun fromJson(json: JSONObject?): ExamRecordEntity {
            val result = ExamRecordEntity()
            // A null object gives a record with every default rather than throwing.
            if (json == null) {
                return result
            }
            // isNull is true for both an absent key and JSON null; optInt turns a numeric string
            // such as "12" into 12 and anything unparseable into 0.
            if (!json.isNull("recordId")) {
                result.recordId = json.optInt("recordId")
            }
            if (!json.isNull("recordName")) {
                result.recordName = json.optString("recordName")
            }
            if (!json.isNull("paperCode")) {
                result.paperCode = json.optString("paperCode")
            }
            if (!json.isNull("total")) {
                result.total = json.optInt("total")
            }
            if (!json.isNull("totalSubQuestionNum")) {
                result.totalSubQuestionNum = json.optInt("totalSubQuestionNum")
            }
            if (!json.isNull("wrongQuestionCount")) {
                result.wrongQuestionCount = json.optInt("wrongQuestionCount")
            }
            if (!json.isNull("favorQuestionCount")) {
                result.favorQuestionCount = json.optInt("favorQuestionCount")
            }
            if (!json.isNull("lastPositionSequence")) {
                result.lastPositionSequence = json.optInt("lastPositionSequence")
            }
            if (!json.isNull("lastPositionSubSequence")) {
                result.lastPositionSubSequence = json.optInt("lastPositionSubSequence")
            }
            // optJSONArray returns null when the value exists but is not an array.
            if(!json.isNull("questionList")){
                result.questionList = ExamQuestionEntity.parseList(json.optJSONArray("questionList"))
            }
            // A missing or null paperId is set to 0 explicitly, matching its default.
            if(!json.isNull("paperId")){
                result.paperId=json.optInt("paperId")
            }else{
                result.paperId=0
            }

            return result
        }
    }
}
