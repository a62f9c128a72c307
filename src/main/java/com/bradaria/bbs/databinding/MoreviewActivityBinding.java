/*
 * Abstract binding for the activity more view layout, holding the more-view object as its bindable
 * variable. Its inflaters take no parent: the layout is always inflated detached, with a null
 * root.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView;

public abstract class MoreviewActivityBinding extends ViewDataBinding {
    @Bindable protected HomeBBSActivityMoreView activityMoreView;

    protected MoreviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setActivityMoreView(@Nullable HomeBBSActivityMoreView activityMoreView);

    @NonNull
    public static MoreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attach false gives a view with no parent, so a caller must add it to a
        // parent itself.
        return (MoreviewActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.moreview_activity, null, false, bindingComponent);
    }
}
