/*
 * Connects HomeRobSofaActivity's list, empty-image and count fields to views found by id under a
 * source view. Each lookup is required and typed, so it fails if an id is missing or the view has
 * another type. unbind nulls the same three fields.
 */
package com.bradaria.bbs.rob;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradaria.bbs.R;

public class HomeRobSofaActivity_ViewBinding implements Unbinder {
    private HomeRobSofaActivity target;

    @UiThread
    public HomeRobSofaActivity_ViewBinding(HomeRobSofaActivity target, View source) {
        this.target = target;

        target.fragmentHomepageListView = Utils.findRequiredViewAsType(source, R.id.fragment_rob_sofa_list_view, "field 'fragmentHomepageListView'", PullToRefreshListView.class);
        target.activityRobSofaNullData = Utils.findRequiredViewAsType(source, R.id.activity_rob_sofa_null_data, "field 'activityRobSofaNullData'", ImageView.class);
        target.activityRoboSofaNum = Utils.findRequiredViewAsType(source, R.id.activity_robo_sofa_num, "field 'activityRoboSofaNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind
        // reaches the IllegalStateException.
        HomeRobSofaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, finishRefresh's null check skips the refresh-complete call.
        target.fragmentHomepageListView = null;
        target.activityRobSofaNullData = null;
        target.activityRoboSofaNum = null;
    }
}
