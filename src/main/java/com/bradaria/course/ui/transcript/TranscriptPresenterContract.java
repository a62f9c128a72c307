/*
 * Declares an empty interface that TranscriptPresenter implements; it has no methods.
 */
package com.bradaria.course.ui.transcript;

public interface TranscriptPresenterContract {
}
