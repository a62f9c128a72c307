/*
 * Finds the switch and the report view in a layout root, stores them on the activity, and routes
 * report clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * click listener. A second call to unbind throws IllegalStateException.
 */
package com.bradaria.message.ui.chat.singlechat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.core.ui.customView.switchbutton.SwitchButton;
import com.bradaria.message.R;

public class SingleDetailActivity_ViewBinding implements Unbinder {
    private SingleDetailActivity target;

    private View reportView;

    @UiThread
    public SingleDetailActivity_ViewBinding(final SingleDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view is of
        // another type.
        target.mBlacklistSb = Utils.findRequiredViewAsType(source, R.id.m_blacklist_sb, "field 'mBlacklistSb'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.m_report_tv, "field 'mReportTv' and method 'onViewClicked'");
        target.mReportTv = Utils.castView(view, R.id.m_report_tv, "field 'mReportTv'", TextView.class);
        // Kept so that unbind can remove the click listener.
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the check above.
        this.target = null;

        target.mBlacklistSb = null;
        target.mReportTv = null;

        reportView.setOnClickListener(null);
        reportView = null;
    }
}
