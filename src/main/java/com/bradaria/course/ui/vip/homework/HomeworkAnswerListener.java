package com.bradaria.course.ui.vip.homework;

import com.bradaria.core.greendao.entity.QuestionDetail;

/**
 * The homework screen as its pages see it: told when the user's answer in the paper changed, and
 * moved to the next or the previous question.
 */
public interface HomeworkAnswerListener {

    void nextQuestion();

    void previousQuestion();

    void onAnswerChanged(QuestionDetail paper);
}
