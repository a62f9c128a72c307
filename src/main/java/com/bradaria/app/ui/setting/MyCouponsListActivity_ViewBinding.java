/*
 * Binds MyCouponsListActivity's views. The constructor finds the list, the empty layout and the
 * no-network layout by id and assigns them to the activity's fields, throwing if any id is missing
 * or of another type. unbind nulls them and refuses to run twice.
 */
package com.bradaria.app.ui.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.ucapp.R;

public class MyCouponsListActivity_ViewBinding implements Unbinder {
    private MyCouponsListActivity target;

    @UiThread
    public MyCouponsListActivity_ViewBinding(MyCouponsListActivity target, View source) {
        this.target = target;

        target.mListCoupons = Utils.findRequiredViewAsType(source, R.id.my_coupons_list, "field 'mListCoupons'", PullToRefreshListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_my_coupons_empty, "field 'mEmptyView'", LinearLayout.class);
        target.viewNoNetwrok = Utils.findRequiredViewAsType(source, R.id.view_no_network, "field 'viewNoNetwrok'", SunlandNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails at the check above rather than
        // touching the activity again.
        this.target = null;

        target.mListCoupons = null;
        target.mEmptyView = null;
        target.viewNoNetwrok = null;
    }
}
