/*
 * Interface for being told that an exam has finished, been reset or been submitted.
 */
package com.bradaria.course.exam;

/**
 * 考试状态监听器
 */
public interface ExamStateListener {

    void onFinish();

    void onReset();

    void onSubmitted();
}
