/*
 * Keeps final references to the not-yet-started lesson row's container, teacher name and time
 * views. A subclass supplies them.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row of a lesson whose class has not begun: teacher and time.
 */
public abstract class ItemNoClassVipCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final TextView lessonTime;

    /**
     * Views arrive in field order and are stored as given.
     */
    protected ItemNoClassVipCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemContainer,
            TextView teacherName,
            TextView lessonTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.teacherName = teacherName;
        this.lessonTime = lessonTime;
    }
}
