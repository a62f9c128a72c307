/*
 * Holds a context and a lesson id, and launch opens the course video screen with that id as the
 * lessonId extra.
 */
package com.bradaria.core;

import android.content.Context;

/**
 * Opens a free lesson by its id.
 */
public class FreeLessonLauncher {

    private final Context context;
    private final int lessonId;

    public FreeLessonLauncher(Context context, int lessonId) {
        this.context = context;
        this.lessonId = lessonId;
    }

    public void launch() {
        Navigator.go(Navigator.PATH_COURSE_VIDEO).withInt("lessonId", lessonId).navigation(context);
    }
}
