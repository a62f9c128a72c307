/*
 * Binds and releases the view fields of SearchResultChildTeacherAdapter.ViewHolder. The
 * constructor looks up each view by id in the item layout and stores it in the holder. unbind
 * clears the same fields, so the holder no longer references the views.
 */
package com.bradaria.bbs.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class SearchResultChildTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchResultChildTeacherAdapter.ViewHolder target;

    @UiThread
    public SearchResultChildTeacherAdapter$ViewHolder_ViewBinding(SearchResultChildTeacherAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.sdvUserActSearchResult = Utils.findRequiredViewAsType(source, R.id.sdv_user_act_search_result, "field 'sdvUserActSearchResult'", SimpleDraweeView.class);
        target.tvNameUserActSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_name_user_act_search_result, "field 'tvNameUserActSearchResult'", TextView.class);
        target.tvRealNameUserActSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_real_name_user_act_search_result, "field 'tvRealNameUserActSearchResult'", TextView.class);
        target.tvFocusUserActSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_focus_user_act_search_result, "field 'tvFocusUserActSearchResult'", TextView.class);
        target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultChildTeacherAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sdvUserActSearchResult = null;
        target.tvNameUserActSearchResult = null;
        target.tvRealNameUserActSearchResult = null;
        target.tvFocusUserActSearchResult = null;
        target.identity = null;
    }
}
