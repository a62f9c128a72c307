package com.bradaria.course.newquestionlibrary.collector;

/**
 * Common base of the question-bank data loaders.
 */
public abstract class BaseQuestionCollector {
}
