/*
 * Abstract binding for the activities layout: it exposes the item container and the horizontal
 * scroll view as fields and holds the layout object set as its bindable variable. The inflate
 * methods inflate the layout resource through the binding runtime, which returns the concrete
 * binding for it.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout;

public abstract class LayoutWonderfulActivitiesBinding extends ViewDataBinding {
    @NonNull public final LinearLayout container;
    @NonNull public final HorizontalScrollView scrollView;
    /**
     * Stored by the subclass's setter; the subclass binds a click handler from it.
     */
    @Bindable protected HomeBBSWonderFulActivitiesLayout activitiesLayout;

    protected LayoutWonderfulActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , HorizontalScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
    }
    public abstract void setActivitiesLayout(@Nullable HomeBBSWonderFulActivitiesLayout activitiesLayout);

    /**
     * Delegates using the default binding component registered with DataBindingUtil.
     */
    @NonNull
    public static LayoutWonderfulActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutWonderfulActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the runtime maps this layout resource to a subclass of this
        // type.
        return (LayoutWonderfulActivitiesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_wonderful_activities, root, attachToRoot, bindingComponent);
    }
}
