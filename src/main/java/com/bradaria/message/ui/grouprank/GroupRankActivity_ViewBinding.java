/*
 * Binding for GroupRankActivity: the constructor finds the list and the empty-state views by id
 * and assigns them to the activity's fields, failing if either is missing or of another type;
 * unbind clears both fields.
 */
package com.bradaria.message.ui.grouprank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.message.R;

public class GroupRankActivity_ViewBinding implements Unbinder {
    private GroupRankActivity target;

    @UiThread
    public GroupRankActivity_ViewBinding(GroupRankActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoNetwork = Utils.findRequiredViewAsType(source, R.id.view_no_network, "field 'viewNoNetwork'", SunlandNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.mRecyclerView = null;
        target.viewNoNetwork = null;
    }
}
