package com.bradaria.course.exam.question;

import com.bradaria.course.exam.ExamOptionEntity;

/**
 * A container page (cloze, many-to-many) told of the option picked on its child page.
 */
public interface OnOptionSelectedListener {
    void onOptionSelected(ExamOptionEntity option);
}
