package com.bradaria.course.ui.vip.homework;

import com.bradaria.core.greendao.entity.QuestionDetail;

/**
 * Told by a homework question page when the user's answer in the paper changed.
 */
public interface HomeworkAnswerListener {

    void onAnswerChanged(QuestionDetail paper);
}
