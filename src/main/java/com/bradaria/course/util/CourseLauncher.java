package com.bradaria.course.util;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the detail screen of a course or of a course package.
 */
public class CourseLauncher {

    static final String PATH_COURSE_DETAIL = "/course/CourseDetailActivity";

    private CourseLauncher() {
    }

    /**
     * Opens the course with the given id; the title is shown in the screen's bar.
     */
    public static void open(Activity activity, String title, String courseId) {
        navigate(activity, title, courseId, false);
    }

    public static void launch(Activity activity, String title, String courseId) {
        navigate(activity, title, courseId, false);
    }

    /**
     * Opens a course package (gift package) with the given id.
     */
    public static void openCoursePackage(Activity activity, String title, String packageId) {
        navigate(activity, title, packageId, true);
    }

    private static void navigate(Activity activity, String title, String id, boolean isPackage) {
        ARouter.getInstance().build(PATH_COURSE_DETAIL)
                .withString("title", title)
                .withString("courseId", id)
                .withBoolean("isPackage", isPackage)
                .navigation(activity);
    }
}
