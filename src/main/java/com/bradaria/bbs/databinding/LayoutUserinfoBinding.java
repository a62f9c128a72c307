/*
 * Declares the views and bindable values of a layout that nests an avatar binding beside nameText
 * and descriptionText. A subclass implements the setters for postDetail, owner and userName and
 * applies those values to the views.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.greendao.entity.PostDetailEntity;

public abstract class LayoutUserinfoBinding extends ViewDataBinding {
    @Bindable
    protected PostDetailEntity postDetail;
    @NonNull
    public final LayoutUserAvatarBinding userAvatar;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected Boolean owner;
    @Bindable
    protected String userName;
    @NonNull
    public final TextView descriptionText;

    protected LayoutUserinfoBinding(Object bindingComponent, View root, int localFieldCount
        , LayoutUserAvatarBinding userAvatar
        , android.widget.TextView nameText
        , android.widget.TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.userAvatar = userAvatar;
        // Registering the nested avatar binding as contained ties its rebinds to this binding, so
        // it is executed along with the parent.
        setContainedBinding(this.userAvatar);
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }


    public abstract void setPostDetail(@Nullable PostDetailEntity postDetail);

    public abstract void setOwner(@Nullable Boolean owner);


    public abstract void setUserName(@Nullable String userName);
}
