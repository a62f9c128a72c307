/*
 * Declares the data-binding class for a rich post in the feed. It holds two bindable variables, a
 * PostAdapterViewModel and a PostDetailEntity, plus the text views and two included bindings that
 * a concrete subclass fills in.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.core.greendao.entity.PostDetailEntity;

public abstract class ItemFeedRichpostBinding extends ViewDataBinding {

    @NonNull
    public final LayoutFeedDividerBinding feedDivider;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView shareView;
    @NonNull
    public final LayoutUserinfoBinding userInfo;
    @NonNull
    public final TextView titleView;

    /**
     * Supplies the click actions and the showMore, showFocus and position observables.
     */
    @Bindable
    protected PostAdapterViewModel viewModel;
    /**
     * The post whose subject, counts and praise state are shown.
     */
    @Bindable
    protected PostDetailEntity postDetail;

    protected ItemFeedRichpostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutFeedDividerBinding feedDivider, TextView commentView, TextView shareView,
        SimpleDraweeView iv_cover, LayoutUserinfoBinding userInfo, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedDivider = feedDivider;
        setContainedBinding(this.feedDivider);
        this.commentView = commentView;
        this.shareView = shareView;
        this.userInfo = userInfo;
        // Both included bindings are registered as contained, so their rebind requests route
        // through this binding.
        setContainedBinding(this.userInfo);
        this.titleView = titleView;
    }
}
