/*
 * Holds final references to the header's nine views, which a subclass constructor passes in. It
 * declares no variables or binding logic.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header of the subject page: the package name, the score card and the study report entry.
 */
public abstract class HeadviewVipCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowVipCourseDetail;

    @NonNull
    public final ImageView ivBacGoodVipCourseDetail;

    @NonNull
    public final TextView tvCoursePackageName;

    @NonNull
    public final TextView tvHintVipCourseDetail;

    @NonNull
    public final TextView tvScoreGetVipCourseDetail;

    @NonNull
    public final TextView tvScoreVipCourseDetail;

    /**
     * A separate field from tvScoreVipCourseDetail; the two names differ only in the case of one
     * letter, so check which view a change targets.
     */
    @NonNull
    public final TextView tvScoreVipcourseDetail;

    @NonNull
    public final View vDividerVipCourseDetail;

    @NonNull
    public final View vStudyReport;

    /**
     * Arguments come in field order, and each is stored exactly as given.
     */
    protected HeadviewVipCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowVipCourseDetail, ImageView ivBacGoodVipCourseDetail, TextView tvCoursePackageName,
            TextView tvHintVipCourseDetail, TextView tvScoreGetVipCourseDetail, TextView tvScoreVipCourseDetail,
            TextView tvScoreVipcourseDetail, View vDividerVipCourseDetail, View vStudyReport) {
        // _localFieldCount tells the base how many observable slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowVipCourseDetail = arrowVipCourseDetail;
        this.ivBacGoodVipCourseDetail = ivBacGoodVipCourseDetail;
        this.tvCoursePackageName = tvCoursePackageName;
        this.tvHintVipCourseDetail = tvHintVipCourseDetail;
        this.tvScoreGetVipCourseDetail = tvScoreGetVipCourseDetail;
        this.tvScoreVipCourseDetail = tvScoreVipCourseDetail;
        this.tvScoreVipcourseDetail = tvScoreVipcourseDetail;
        this.vDividerVipCourseDetail = vDividerVipCourseDetail;
        this.vStudyReport = vStudyReport;
    }
}
