package com.bradaria.course.exam;

/**
 * Callbacks of the timed exam's answer submission.
 */
public interface ExamService {

    /**
     * Told once when every queued answer has been sent, or when sending stops on an error.
     */
    interface SubmitCallback {
        void onSuccess();

        void onError();
    }
}
