/*
 * Declares an empty public interface that carries no methods or constants.
 */
package com.bradaria.course.ui.transcript;

public interface TranscriptMarker {
}
