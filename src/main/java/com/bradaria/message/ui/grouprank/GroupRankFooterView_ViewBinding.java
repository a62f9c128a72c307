/*
 * Binding for GroupRankFooterView: the constructor finds the tip text by id in the inflated footer
 * layout and stores it in tvTips; unbind nulls it and throws if called a second time.
 */
package com.bradaria.message.ui.grouprank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class GroupRankFooterView_ViewBinding implements Unbinder {
    private GroupRankFooterView target;

    @UiThread
    public GroupRankFooterView_ViewBinding(GroupRankFooterView target, View source) {
        this.target = target;

        // Fails when the id is missing, so setFooterView can rely on tvTips being set.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_footerview_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRankFooterView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTips = null;
    }
}
