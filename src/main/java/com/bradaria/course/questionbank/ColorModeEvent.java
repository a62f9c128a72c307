package com.bradaria.course.questionbank;

/**
 * Posted on the event bus when the answering screens switch between day and night colours.
 */
public final class ColorModeEvent {
    public static final ColorModeEvent INSTANCE = new ColorModeEvent();

    private ColorModeEvent() {
    }
}
