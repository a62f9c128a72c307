/*
 * Abstract binding for the homepage focus header that exposes its container, list and close icon
 * to code. The only inflate overload takes a parent and an attach flag, so a caller wanting a
 * detached view passes null and false. The bind methods wrap a view already inflated from the
 * layout. Each factory resolves through the library with R.layout.headerview_homepage_focus and
 * casts the result to this type.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;

/**
 * Base type for the headerview_homepage_focus layout. It has no variables; the header view sets
 * everything from code.
 */
public abstract class HeaderviewHomepageFocusBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout focusContainer;
    @NonNull
    public final RecyclerView focusRecyclerView;
    @NonNull
    public final ImageView ivCloseHeadviewHomepageFocus;

    /**
     * The subclass passes the views from slots 1, 2 and 3 in this order.
     */
    protected HeaderviewHomepageFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout focusContainer, RecyclerView focusRecyclerView, ImageView ivCloseHeadviewHomepageFocus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focusContainer = focusContainer;
        this.focusRecyclerView = focusRecyclerView;
        this.ivCloseHeadviewHomepageFocus = ivCloseHeadviewHomepageFocus;
    }

    /**
     * Uses the default component; the view joins the parent only when attachToRoot is true.
     */
    @NonNull
    public static HeaderviewHomepageFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderviewHomepageFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<HeaderviewHomepageFocusBinding>inflateInternal(inflater, R.layout.headerview_homepage_focus, root, attachToRoot, component);
    }

    public static HeaderviewHomepageFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding the library returns for this layout id.
     */
    @Deprecated
    public static HeaderviewHomepageFocusBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderviewHomepageFocusBinding) bind(component, view, R.layout.headerview_homepage_focus);
    }
}
