/*
 * ButterKnife view binding for UserProfileQuestionFragment. The constructor looks up the recycler
 * view and the no-data layout in the given root view and assigns them to the fragment's fields.
 * unbind clears both fields, and it can run only once, because a second call throws.
 */
package com.bradaria.bbs.user.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public class UserProfileQuestionFragment_ViewBinding implements Unbinder {
    private UserProfileQuestionFragment target;

    @UiThread
    public UserProfileQuestionFragment_ViewBinding(UserProfileQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PostRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserProfileQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewNoData = null;
    }
}
