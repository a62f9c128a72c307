/*
 * Looks up six views by id under the inflated header and assigns them to RobSofaHeaderView's
 * package-private fields, and unbind nulls the same six. Each lookup is required and typed, so a
 * missing id or a view of the wrong type fails binding. The fields are read only by
 * RobSofaHeaderView code, so one failed lookup stops the whole header from being built.
 */
package com.bradaria.bbs.rob;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class RobSofaHeaderView_ViewBinding implements Unbinder {
    private RobSofaHeaderView target;

    @UiThread
    public RobSofaHeaderView_ViewBinding(RobSofaHeaderView target, View source) {
        this.target = target;

        // rob_sofa_header_view must contain all six ids with exactly these widget types. For
        // example, activity_robo_sofa_layout must be a RelativeLayout, or binding throws.
        target.activityRoboSofaImageLeft = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_image_left, "field 'activityRoboSofaImageLeft'", ImageView.class);
        target.activityRoboSofaTextLeft = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_text_left, "field 'activityRoboSofaTextLeft'", TextView.class);
        target.activityRoboSofaNum = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_num, "field 'activityRoboSofaNum'", TextView.class);
        target.activityRoboSofaTextRight = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_text_right, "field 'activityRoboSofaTextRight'", TextView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.activityRoboSofaLayout = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_layout, "field 'activityRoboSofaLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // the binding can be released only once; a repeat call throws instead of silently doing
        // nothing.
        RobSofaHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityRoboSofaImageLeft = null;
        target.activityRoboSofaTextLeft = null;
        // Once this is null, setPostNum's guard skips updates instead of writing to a detached
        // label.
        target.activityRoboSofaNum = null;
        target.activityRoboSofaTextRight = null;
        target.imageView2 = null;
        target.activityRoboSofaLayout = null;
    }
}
