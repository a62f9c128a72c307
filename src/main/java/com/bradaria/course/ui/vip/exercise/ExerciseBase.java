package com.bradaria.course.ui.vip.exercise;

/**
 * Adds nothing of its own; all behaviour comes from AnswerRequests.
 */
public class ExerciseBase extends AnswerRequests{
}
