/*
 * Binds MyFollowFragment's views. The constructor finds the preload list, the empty-state layout
 * and its tips text by id and stores them in the fragment, throwing if any is missing or mistyped.
 * unbind clears the fields and throws if called a second time.
 */
package com.bradaria.app.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.customView.preload.PreloadListView;
import com.bradaria.ucapp.R;

public class MyFollowFragment_ViewBinding implements Unbinder {
    private MyFollowFragment target;

    @UiThread
    public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
        this.target = target;

        target.lvFollow = Utils.findRequiredViewAsType(source, R.id.lv_follow, "field 'lvFollow'", PreloadListView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_my_follow_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes the check above catch any repeated unbind.
        this.target = null;

        target.lvFollow = null;
        target.rlEmpty = null;
        target.tvTips = null;
    }
}
