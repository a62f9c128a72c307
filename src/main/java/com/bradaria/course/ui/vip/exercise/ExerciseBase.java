package com.bradaria.course.ui.vip.exercise;

/**
 * Adds nothing of its own; all behaviour comes from ConnectionClient.
 */
public class ExerciseBase extends ConnectionClient{
}
