package com.bradaria.course.exam.question;

/**
 * Marks the items that a question's option list shows.
 */
public interface QuestionItem {
}
