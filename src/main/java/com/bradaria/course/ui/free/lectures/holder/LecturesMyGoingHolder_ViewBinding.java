/*
 * Binds the holder's two text views by id and clears them in unbind. A missing id or a wrong view
 * type throws during construction, and a second unbind throws IllegalStateException.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class LecturesMyGoingHolder_ViewBinding implements Unbinder {
    private LecturesMyGoingHolder target;

    @UiThread
    public LecturesMyGoingHolder_ViewBinding(LecturesMyGoingHolder target, View source) {
        this.target = target;

        target.lecturesBeginTime = Utils.findRequiredViewAsType(source, R.id.lectures_begin_time, "field 'lecturesBeginTime'", TextView.class);
        // Uses the same id as the course row's name view, so this row's layout must contain a
        // TextView with that id.
        target.lecturesCourseName = Utils.findRequiredViewAsType(source, R.id.lectures_course_name, "field 'lecturesCourseName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LecturesMyGoingHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lecturesBeginTime = null;
        target.lecturesCourseName = null;
    }
}
