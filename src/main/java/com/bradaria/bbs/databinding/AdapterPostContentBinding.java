/*
 * Declares the post content binding: the views a concrete binding exposes (image grid, title,
 * avatar or cover image, body text, cover title and whole-text view) and its two bindable inputs,
 * a PostAdapterViewModel and a PostDetailEntity, which are set through abstract setters.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.bbs.PostFeedbackView;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.bbs.PostTextView;
import com.bradaria.core.greendao.entity.PostDetailEntity;

public abstract class AdapterPostContentBinding extends ViewDataBinding {

    @NonNull
    public final SectionInfoPostImageLayout imageLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final PostTextView contentTextView;
    @NonNull
    public final TextView coverTitleText;
    @NonNull
    public final TextView wholeText;

    @Bindable
    protected PostAdapterViewModel viewModel;
    @Bindable
    protected PostDetailEntity detailEntity;

    /**
     * Stores the view references the subclass pulls from its bindings array, in the order the
     * subclass passes them.
     */
    protected AdapterPostContentBinding(Object _bindingComponent, View _root, int _localFieldCount, PostFeedbackView feedbackView, SectionInfoPostImageLayout imageLayout, TextView titleText, SimpleDraweeView avatarView, PostTextView contentTextView, TextView coverTitleText, TextView wholeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLayout = imageLayout;
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.contentTextView = contentTextView;
        this.coverTitleText = coverTitleText;
        this.wholeText = wholeText;
    }

    public abstract void setViewModel(@Nullable PostAdapterViewModel viewModel);

    public abstract void setDetailEntity(@Nullable PostDetailEntity detailEntity);

}
