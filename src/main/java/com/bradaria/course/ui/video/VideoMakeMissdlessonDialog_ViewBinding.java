/*
 * Connects the dialog's view fields to views found under a given root view and clears them again.
 * The constructor looks up each id and assigns the view to the matching field of the target; the
 * Utils lookups fail when a required view is missing, and the quoted field name is used in that
 * failure message. unbind nulls every field and its own target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.bradaria.course.ui.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class VideoMakeMissdlessonDialog_ViewBinding implements Unbinder {
    private VideoMakeMissdlessonDialog target;

    @UiThread
    public VideoMakeMissdlessonDialog_ViewBinding(VideoMakeMissdlessonDialog target, View source) {
        this.target = target;

        target.itemVideoPointLearingHightMarksTitle = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_hight_marks_title, "field 'itemVideoPointLearingHightMarksTitle'", TextView.class);
        target.itemVideoPointLearingHightMarksModeLayout = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_hight_marks_mode_layout, "field 'itemVideoPointLearingHightMarksModeLayout'", RelativeLayout.class);
        target.itemVideoPointLearingMakeUpAMissedTitle = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_make_up_a_missed_title, "field 'itemVideoPointLearingMakeUpAMissedTitle'", TextView.class);
        target.itemVideoPointLearingMakeUpAMissedModeLayout = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_make_up_a_missed_mode_layout, "field 'itemVideoPointLearingMakeUpAMissedModeLayout'", RelativeLayout.class);
        // The cancel view is fetched as a plain View with no type check, since only click handling
        // is needed.
        target.cancelBtn = Utils.findRequiredView(source, R.id.item_video_point_learing_make_up_a_missed_mode_cancel, "field 'cancelBtn'");
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoMakeMissdlessonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemVideoPointLearingHightMarksTitle = null;
        target.itemVideoPointLearingHightMarksModeLayout = null;
        target.itemVideoPointLearingMakeUpAMissedTitle = null;
        target.itemVideoPointLearingMakeUpAMissedModeLayout = null;
        target.cancelBtn = null;
    }
}
