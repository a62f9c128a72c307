/*
 * Abstract binding for the answer-floor header that exposes the praise icon and the bindable view
 * model. Its static factories either inflate the layout or wrap a view already inflated from it.
 * Every factory funnels into the library's inflateInternal or bind with
 * R.layout.headerview_answerfloor and casts the result to this type, while the subclass's
 * setViewModel writes the view model.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.bbs.R;

/**
 * Base type for the headerview_answerfloor layout.
 */
public abstract class HeaderviewAnswerfloorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView praiseIcon;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was last set.
     */
    @Bindable
    protected com.bradaria.bbs.ask.AnswerCommentViewModel viewModel;

    protected HeaderviewAnswerfloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView praiseIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.praiseIcon = praiseIcon;
    }

    public abstract void setViewModel(@Nullable com.bradaria.bbs.ask.AnswerCommentViewModel viewModel);

    @Nullable
    public com.bradaria.bbs.ask.AnswerCommentViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The parent supplies layout parameters; the view is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static HeaderviewAnswerfloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderviewAnswerfloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<HeaderviewAnswerfloorBinding>inflateInternal(inflater, R.layout.headerview_answerfloor, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment; the caller adds the root view itself.
     */
    @NonNull
    public static HeaderviewAnswerfloorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderviewAnswerfloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderviewAnswerfloorBinding>inflateInternal(inflater, R.layout.headerview_answerfloor, null, false, component);
    }

    /**
     * For a view already inflated from headerview_answerfloor, using the default component.
     */
    public static HeaderviewAnswerfloorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderviewAnswerfloorBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderviewAnswerfloorBinding) bind(component, view, R.layout.headerview_answerfloor);
    }
}
