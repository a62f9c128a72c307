/*
 * Holds final references to the seventeen views of a lesson row. A subclass constructor passes
 * them in and they are stored as given. No variables, setters or binding logic are declared here.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row of one lesson in the subject page: teacher, time, attendance, summary and the courseware, homework and action buttons.
 */
public abstract class ItemVipCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lessonItem;

    /**
     * Typed as SimpleDraweeView, so code reading this field gets that view's API rather than
     * ImageView's.
     */
    @NonNull
    public final SimpleDraweeView teacherAvatar;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final TextView lessonTime;

    @NonNull
    public final TextView attendanceTag;

    @NonNull
    public final TextView lessonSummary;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final LinearLayout courseware;

    /**
     * A plain View, like the dividers and actionPlaceholder, so only View methods such as
     * setVisibility apply without a cast.
     */
    @NonNull
    public final View coursewarePlaceholder;

    @NonNull
    public final View homeworkDivider;

    @NonNull
    public final LinearLayout homework;

    @NonNull
    public final ImageView homeworkIcon;

    @NonNull
    public final TextView homeworkText;

    @NonNull
    public final LinearLayout actionButton;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View actionPlaceholder;

    /**
     * Arguments follow the field order exactly. Swapping two views of the same type, such as two
     * TextViews, would compile and bind the wrong view.
     */
    protected ItemVipCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout lessonItem,
            SimpleDraweeView teacherAvatar,
            TextView teacherName,
            TextView lessonTime,
            TextView attendanceTag,
            TextView lessonSummary,
            View actionDivider,
            LinearLayout actionBar,
            LinearLayout courseware,
            View coursewarePlaceholder,
            View homeworkDivider,
            LinearLayout homework,
            ImageView homeworkIcon,
            TextView homeworkText,
            LinearLayout actionButton,
            TextView actionText,
            View actionPlaceholder) {
        // Views are assigned after super returns; every field is final, so this constructor is the
        // only place they are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.lessonItem = lessonItem;
        this.teacherAvatar = teacherAvatar;
        this.teacherName = teacherName;
        this.lessonTime = lessonTime;
        this.attendanceTag = attendanceTag;
        this.lessonSummary = lessonSummary;
        this.actionDivider = actionDivider;
        this.actionBar = actionBar;
        this.courseware = courseware;
        this.coursewarePlaceholder = coursewarePlaceholder;
        this.homeworkDivider = homeworkDivider;
        this.homework = homework;
        this.homeworkIcon = homeworkIcon;
        this.homeworkText = homeworkText;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.actionPlaceholder = actionPlaceholder;
    }
}
