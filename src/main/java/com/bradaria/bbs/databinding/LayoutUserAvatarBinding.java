package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Inputs are boxed so null can be passed. The implementation unboxes a null sunlandVip or vip as
 * false, and treats a null teacher like true on click.
 */
public abstract class LayoutUserAvatarBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    @Bindable
    protected Boolean sunlandVip;
    @Bindable
    protected Boolean teacher;
    @Bindable
    protected Boolean vip;
    @Bindable
    protected String avatarUrl;
    @Bindable
    protected Integer level;

    protected LayoutUserAvatarBinding(Object bindingComponent, View root, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }


    public abstract void setSunlandVip(@Nullable Boolean sunlandVip);


    public abstract void setTeacher(@Nullable Boolean teacher);


    public abstract void setVip(@Nullable Boolean vip);


    public abstract void setAvatarUrl(@Nullable String avatarUrl);


    public abstract void setLevel(@Nullable Integer level);

    /**
     * The vip mark, as the feed rows set it.
     */
    public void setIsVip(boolean isVip) {
        setVip(isVip);
    }

    /**
     * The certified (teacher) mark, as the feed rows set it.
     */
    public void setIsCertified(boolean isCertified) {
        setTeacher(isCertified);
    }

    /**
     * The user's name, as the post header sets it: read out for the avatar.
     */
    public void setUserName(String userName) {
        avatar.setContentDescription(userName);
    }

    /**
     * Whether the user is the post's owner, as the post header sets it.
     */
    public void setOwner(Boolean owner) {
        avatar.setSelected(Boolean.TRUE.equals(owner));
    }

    /**
     * The user whose avatar is shown, as the post header sets it.
     */
    public void setUserId(int userId) {
        setAvatarUrl(com.bradaria.core.utils.UserUtils.getAvatarUrl(userId));
    }
}
