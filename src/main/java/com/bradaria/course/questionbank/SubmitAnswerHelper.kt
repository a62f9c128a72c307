/*
 * Turns graded exam questions into flat answer-submission rows, sums up the grading codes of
 * nested questions, and sorts answer cards into titled groups by type. Every function sits in a
 * companion object, reads only its arguments and keeps no state, so calls can come in any order.
 * collectSubmitAnswers walks the top-level questions and opens composite ones into their
 * sub-questions and blanks. It then hands each row to createSubmitAnswer for whole questions or to
 * createBlankAnswer for single blanks. getQuestionGroupType and getSubmitType read the correct
 * codes of sub-questions, while groupCardsByType buckets cards by their type string.
 */
package com.bradaria.course.questionbank

import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.exam.ExamBlankEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.examentity.SubmitAnswerEntityV3

/**
 * 答题数据收集与组卡统计工具
 */
class SubmitAnswerHelper {

    companion object {

        /**
         * 收集答题 DTO
         *
         * 拆题策略：
         * 1. ORDER_FILL_BLANK/DISORDER_FILL_BLANK 本体：每个 blank 各出 1 行
         * 2. MANY_TO_MANY/COMPREHENSIVE/READING_COMPREHENSION/JUDGE_ESSAY 按子题拆分：
         *    - 子题为 JUDGE_ESSAY：其每个子题各出 1 行
         *    - 子题为 ORDER_FILL_BLANK/DISORDER_FILL_BLANK：每个 blank 各出 1 行
         *    - 其他子题：每个子题出 1 行
         * 3. 其他题型 → 1 行
         * @param includeScore 为 true 时只收集 correct 为 5 的题目
         */
        @Suppress("CyclomaticComplexMethod")
        fun collectSubmitAnswers(
            questionList: Collection<ExamQuestionEntity>,
            includeScore: Boolean
        ): List<SubmitAnswerEntityV3> {
            val result = mutableListOf<SubmitAnswerEntityV3>()
            for (question in questionList) {
                // The includeScore filter checks only the top-level question's correct.
                // Sub-questions and blanks of a kept question are all emitted whatever their own
                // codes.
                if (includeScore && question.correct != 5) continue
                when (question.questionType) {
                    "DISORDER_FILL_BLANK",
                    "ORDER_FILL_BLANK" -> {
                        // 填空题本体：每个空单独一行
                        for (blank in question.blankList) {
                            // A blank row takes the parent's id, sequence, type and answer time.
                            // The blank id goes into questionSubId, and subSequence is never set.
                            result.add(createBlankAnswer(
                                question.questionId, question.sequence,
                                question.questionType, question.answerTime, blank
                            ))
                        }
                    }
                    "MANY_TO_MANY",
                    "COMPREHENSIVE",
                    "READING_COMPREHENSION",
                    "JUDGE_ESSAY" -> {
                        // 按子题逐行收集
                        question.subQuestions.forEach { sub ->
                            when (sub.questionType) {
                                "JUDGE_ESSAY" -> {
                                    // 嵌套：判断论述的每个子题各出一行
                                    sub.subQuestions.forEach { judge ->
                                        result.add(createSubmitAnswer(
                                            sub.questionId, question.sequence, sub.sequence,
                                            judge, sub.answerTime
                                        ))
                                    }
                                }
                                "ORDER_FILL_BLANK",
                                "DISORDER_FILL_BLANK" -> {
                                    // Rows for a fill-blank sub-question carry the sub-question's
                                    // id and type but the outer question's sequence.
                                    for (blank in sub.blankList) {
                                        result.add(createBlankAnswer(
                                            sub.questionId, question.sequence,
                                            sub.questionType, sub.answerTime, blank
                                        ))
                                    }
                                }
                                else -> {
                                    // The outer id is passed here, so createSubmitAnswer records
                                    // the sub-question's own id as questionSubId. For example,
                                    // outer 100 and sub 101 give questionSubId 101. In the nested
                                    // JUDGE_ESSAY branch above, the sub-question id is passed
                                    // instead, so each inner question's id becomes questionSubId.
                                    result.add(createSubmitAnswer(
                                        question.questionId, question.sequence, sub.sequence,
                                        sub, sub.answerTime
                                    ))
                                }
                            }
                        }
                    }
                    else -> {
                        // Because the question is passed with its own id, questionSubId comes out
                        // as 0, and subSequence is fixed at 0.
                        result.add(createSubmitAnswer(
                            question.questionId, question.sequence, 0, question, question.answerTime
                        ))
                    }
                }
            }
            // Rows follow input order, then sub-question and blank list order. An empty input
            // yields an empty list.
            return result
        }

        /**
         * 题目分组维度：整体批改结果
         *
         * - JUDGE_ESSAY：恰有 2 个子题时按两子题聚合，否则返回 2
         * - MANY_TO_MANY/COMPREHENSIVE/READING_COMPREHENSION：按子题 correct 聚合
         *   （全为 1→1，含 1 且含其他→3，无 1 且无 2→4，否则→2）
         * - 其他题型：直接用 question.correct
         */
        @Suppress("CyclomaticComplexMethod")
        fun getQuestionGroupType(question: ExamQuestionEntity): Int {
            return when (question.questionType) {
                "JUDGE_ESSAY" -> {
                    // Any count other than exactly two, including an empty list, yields 2.
                    if (CollectionUtils.isEmpty(question.subQuestions) || question.subQuestions.size != 2) {
                        2
                    } else {
                        // second holds index 0 and third holds index 1.
                        val second = question.subQuestions[0]
                        val third = question.subQuestions[1]
                        // Branches are tried in order: both unanswered (0 or 4) gives 4, both 1
                        // gives 1, only the first 1 gives 3, otherwise 2. For example, (1,2) gives
                        // 3, (2,1) gives 2 and (0,1) gives 2.
                        when {
                            (second.correct == 0 || second.correct == 4) &&
                            (third.correct == 0 || third.correct == 4) ->
                                4
                            second.correct == 1 &&
                                third.correct == 1 ->
                                1
                            second.correct == 1 ->
                                3
                            else -> 2
                        }
                    }
                }
                "MANY_TO_MANY",
                "COMPREHENSIVE",
                "READING_COMPREHENSION" -> {
                    // Codes other than 0, 1, 2 and 4, such as 3 or 5, set no flag, so they only
                    // affect the result through the absence of other flags.
                    var hasRight = false
                    var hasWrong = false
                    var hasNoAnswer = false
                    question.subQuestions.forEach { sub ->
                        when (sub.correct) {
                            1 -> hasRight = true
                            2 -> hasWrong = true
                            0, 4 -> hasNoAnswer = true
                        }
                    }
                    when {
                        // Traced cases: [1,1] gives 1, [1,2] and [1,0] give 3, [0,4] gives 4, and
                        // [2,0] gives 2. An empty sub-question list sets no flags and falls
                        // through to 4.
                        hasRight && !hasWrong && !hasNoAnswer -> 1  // 全对
                        hasRight -> 3                               // 有正确有其他
                        !hasWrong -> 4
                        else -> 2
                    }
                }
                else -> question.correct
            }
        }

        /**
         * 按题型分组（组卡用），未知题型归入“其他”
         */
        @Suppress("CyclomaticComplexMethod")
        fun groupCardsByType(cardList: List<ExamCardEntity>): List<GroupEntity> {
            // There is one bucket per recognized type plus a catch-all. Each bucket keeps the
            // cards in their input order.
            val singles = ArrayList<ExamCardEntity>()
            val judges = ArrayList<ExamCardEntity>()
            val multis = ArrayList<ExamCardEntity>()
            val fillOrder = ArrayList<ExamCardEntity>()
            val fillDisorder = ArrayList<ExamCardEntity>()
            val essays = ArrayList<ExamCardEntity>()
            val complex = ArrayList<ExamCardEntity>()
            val judgeEssay = ArrayList<ExamCardEntity>()
            val manyToMany = ArrayList<ExamCardEntity>()
            val readingComprehension = ArrayList<ExamCardEntity>()
            val others = ArrayList<ExamCardEntity>()

            for (card in cardList) {
                // Matching is on the exact type string, so any other spelling or case lands in
                // others.
                when (card.type) {
                    "SINGLE_CHOICE" -> singles.add(card)
                    "MULTI_CHOICE" -> multis.add(card)
                    "JUDGE_CHOICE" -> judges.add(card)
                    "COMPREHENSIVE" -> complex.add(card)
                    "JUDGE_ESSAY" -> judgeEssay.add(card)
                    "ESSAY" -> essays.add(card)
                    "READING_COMPREHENSION" -> readingComprehension.add(card)
                    "DISORDER_FILL_BLANK" -> fillDisorder.add(card)
                    "ORDER_FILL_BLANK" -> fillOrder.add(card)
                    "MANY_TO_MANY" -> manyToMany.add(card)
                    else -> others.add(card)
                }
            }

            // Groups come out in this fixed order, which differs from the matching order above.
            // Empty buckets are skipped, so an empty cardList returns an empty list.
            val result = mutableListOf<GroupEntity>()
            if (singles.isNotEmpty()) result.add(GroupEntity("单选题", singles))
            if (judges.isNotEmpty()) result.add(GroupEntity("判断题", judges))
            if (multis.isNotEmpty()) result.add(GroupEntity("多选题", multis))
            if (fillOrder.isNotEmpty()) result.add(GroupEntity("填空（有序）", fillOrder))
            if (fillDisorder.isNotEmpty()) result.add(GroupEntity("填空（无序）", fillDisorder))
            if (judgeEssay.isNotEmpty()) result.add(GroupEntity("判断论述题", judgeEssay))
            if (essays.isNotEmpty()) result.add(GroupEntity("文字题", essays))
            if (complex.isNotEmpty()) result.add(GroupEntity("综合题", complex))
            if (manyToMany.isNotEmpty()) result.add(GroupEntity("多选多", manyToMany))
            if (readingComprehension.isNotEmpty()) result.add(GroupEntity("完形填空", readingComprehension))
            if (others.isNotEmpty()) result.add(GroupEntity("其他", others))
            return result
        }

        /** MANY_TO_MANY/COMPREHENSIVE/READING_COMPREHENSION 的首个子题 correct 不为 5 时返回 4，其余情况返回 5 */
        @Suppress("CyclomaticComplexMethod")
        fun getSubmitType(question: ExamQuestionEntity): Int {
            // Only the first sub-question is inspected. A null or empty sub-question list gives 5,
            // and a first sub-question with correct 1 gives 4.
            return when (question.questionType) {
                "MANY_TO_MANY",
                "COMPREHENSIVE",
                "READING_COMPREHENSION" ->
                    if (!question.subQuestions.isNullOrEmpty() && question.subQuestions.first().correct != 5) 4
                    else 5
                else -> 5
            }
        }

        /** 是否全部题目 correct 均为 5 */
        fun isAllNoAnswer(questionList: List<ExamQuestionEntity>): Boolean {
            // An empty list returns true, since all holds vacuously.
            return questionList.all { it.correct == 5 }
        }

        // ==================== 构造 SubmitAnswerEntityV3 ====================

        private fun createSubmitAnswer(
            questionId: Int, questionSequence: Int, subQuestionSequence: Int,
            question: ExamQuestionEntity, answerTime: Int
        ): SubmitAnswerEntityV3 {
            val submit = SubmitAnswerEntityV3()
            submit.questionId = questionId
            submit.sequence = questionSequence
            submit.subSequence = subQuestionSequence
            // The question's remark is stored as the judge field.
            submit.judge = question.remark
            // 题目本身即为所提交的题时，子题 id 记为 0
            submit.questionSubId = if (questionId == question.questionId) 0 else question.questionId
            submit.questionType = question.questionType
            submit.answer = question.studentAnswer
            submit.answerTime = answerTime
            submit.correct = question.correct
            // questionScore is the question's full point value, whatever the outcome.
            submit.questionScore = question.score.toDouble()
            // Scoring by code: 1 earns the full score, 3 earns a partial score, and every other
            // code earns 0.0. For example, score 10 with correct 3 and fullScore 0 gives 5.0,
            // while fullScore 6 gives 6.0.
            when (question.correct) {
                1 -> submit.stuScore = question.score.toDouble()
                3 -> {
                    // fullScore 非 0 时直接使用，否则取分值的一半
                    val fullScore = if (question.fullScore != 0f) question.fullScore.toDouble()
                    else question.score / 2.0
                    submit.stuScore = fullScore
                }
                else -> submit.stuScore = 0.0
            }
            return submit
        }

        /** 填空题 blank 级独立答案（每个空独立计分，按 isRight 判定对错） */
        private fun createBlankAnswer(
            questionId: Int, sequence: Int, questionType: String,
            answerTime: Int, blank: ExamBlankEntity
        ): SubmitAnswerEntityV3 {
            // Unlike createSubmitAnswer, this leaves subSequence and judge unset and reduces
            // correctness to 1 or 2 only.
            val submit = SubmitAnswerEntityV3()
            submit.questionId = questionId
            submit.sequence = sequence
            submit.questionSubId = blank.blankId
            submit.questionType = questionType
            submit.answer = blank.answer
            submit.answerTime = answerTime
            // For example, a blank worth 2.5 that isRight gives correct 1 and stuScore 2.5. If it
            // is wrong, it gives correct 2 and stuScore 0.0.
            submit.correct = if (blank.isRight) 1 else 2
            submit.questionScore = blank.score
            submit.stuScore = if (blank.isRight) blank.score else 0.0
            return submit
        }
    }
}
