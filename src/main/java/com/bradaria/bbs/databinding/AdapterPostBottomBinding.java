/*
 * Declares the bottom bar binding for a post: the comment and share TextViews it exposes and its
 * two bindable inputs, a PostAdapterViewModel and a PostDetailEntity. A concrete binding
 * implements the setters for both inputs.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.core.greendao.entity.PostDetailEntity;

public abstract class AdapterPostBottomBinding extends ViewDataBinding {

    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView shareText;

    @Bindable
    protected PostAdapterViewModel viewModel;
    @Bindable
    protected PostDetailEntity detailEntity;

    /**
     * The two TextViews arrive already located by the subclass from its bindings array.
     */
    protected AdapterPostBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentText, TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.shareText = shareText;
    }

    public abstract void setViewModel(@Nullable PostAdapterViewModel viewModel);

    public abstract void setDetailEntity(@Nullable PostDetailEntity detailEntity);

}
