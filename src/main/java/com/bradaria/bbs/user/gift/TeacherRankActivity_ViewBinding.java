/*
 * Binds TeacherRankActivity's list, bottom note and header views from the given root view by
 * resource id. unbind clears those references again.
 */
package com.bradaria.bbs.user.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class TeacherRankActivity_ViewBinding implements Unbinder {

    private TeacherRankActivity target;

    @UiThread
    public TeacherRankActivity_ViewBinding(TeacherRankActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, so each of these ids must exist in activity_gift_rank.
        target.list = Utils.findRequiredViewAsType(view, R.id.gift_rank_list, "field 'list'", RecyclerView.class);

        target.bottomText = Utils.findRequiredViewAsType(view, R.id.gift_rank_bottombar, "field 'bottomText'", TextView.class);
        // headerLayout is looked up as a plain View with no cast, so any view type works for this
        // id.
        target.headerLayout = Utils.findRequiredView(view, R.id.rank_header_viewgroup, "field 'headerLayout'");
        target.headerName = Utils.findRequiredViewAsType(view, R.id.rank_header_name, "field 'headerName'", TextView.class);
        target.headerIdentity = Utils.findRequiredViewAsType(view, R.id.rank_header_identity, "field 'headerIdentity'", TextView.class);
        target.sexImage = Utils.findRequiredViewAsType(view, R.id.rank_header_sex, "field 'sexImage'", ImageView.class);
        target.headerPortrait = Utils.findRequiredViewAsType(view, R.id.rank_header_image, "field 'headerPortrait'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeacherRankActivity target = this.target;
        // A binding can be unbound only once. The stored target is cleared first, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.bottomText = null;
        target.headerLayout = null;
        target.headerName = null;
        target.headerIdentity = null;
        target.sexImage = null;
        target.headerPortrait = null;
    }
}
