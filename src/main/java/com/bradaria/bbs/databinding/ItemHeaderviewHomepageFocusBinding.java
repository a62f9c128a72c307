/*
 * Exposes the nine id-carrying views of the homepage focus header item as final fields. They cover
 * an avatar image and its background, a role badge, name and info text, and a follow control with
 * its label and a followed icon. Callers get an instance from inflate, which builds the tree from
 * item_headerview_homepage_focus, or from bind, which wraps a tree already inflated from that
 * layout. Both paths end in the Impl subclass, which finds these views once so code can reach them
 * without findViewById.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.bbs.R;

/**
 * Base type for the item_headerview_homepage_focus layout. It has no variables; the holder sets every view from code.
 */
public abstract class ItemHeaderviewHomepageFocusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarBackground;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    @NonNull
    public final android.widget.LinearLayout cardLayout;
    @NonNull
    public final android.widget.LinearLayout followButton;
    @NonNull
    public final android.widget.TextView followText;
    @NonNull
    public final android.widget.ImageView followedIcon;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView roleBadge;

    /**
     * Parameter order must match the slot order the subclass passes. Swapping two views of the
     * same type, such as the two LinearLayouts, would still compile but would bind the wrong view.
     */
    protected ItemHeaderviewHomepageFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView avatarBackground,
        com.facebook.drawee.view.SimpleDraweeView avatarImage,
        android.widget.LinearLayout cardLayout,
        android.widget.LinearLayout followButton,
        android.widget.TextView followText,
        android.widget.ImageView followedIcon,
        android.widget.TextView infoText,
        android.widget.TextView nameText,
        android.widget.ImageView roleBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarBackground = avatarBackground;
        this.avatarImage = avatarImage;
        this.cardLayout = cardLayout;
        this.followButton = followButton;
        this.followText = followText;
        this.followedIcon = followedIcon;
        this.infoText = infoText;
        this.nameText = nameText;
        this.roleBadge = roleBadge;
    }

    /**
     * Passes on the library's default DataBindingComponent, which stays null unless the app sets
     * one.
     */
    @NonNull
    public static ItemHeaderviewHomepageFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHeaderviewHomepageFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemHeaderviewHomepageFocusBinding>inflateInternal(inflater, R.layout.item_headerview_homepage_focus, root, attachToRoot, component);
    }

    /**
     * Passes on the default component. The view should be the root inflated from this layout,
     * because its layout id selects the binding class.
     */
    public static ItemHeaderviewHomepageFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeaderviewHomepageFocusBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHeaderviewHomepageFocusBinding) bind(component, view, R.layout.item_headerview_homepage_focus);
    }
}
