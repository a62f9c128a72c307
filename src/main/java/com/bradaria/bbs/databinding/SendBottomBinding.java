/*
 * Declares the send-bottom layout's binding: the bottom RelativeLayout, a FrameLayout, a
 * ViewStubProxy, and a bindable AskInputViewModel. Two static factories inflate
 * R.layout.layout_send_bottom into this type.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bradaria.bbs.R;
import com.bradaria.bbs.ask.AskInputViewModel;

public abstract class SendBottomBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final FrameLayout stubFrame;

    @NonNull
    public final ViewStubProxy stubProxy;

    @Bindable
    protected AskInputViewModel viewModel;

    /**
     * Stores layoutSendBottomLl as bottomLayout and stubView as stubProxy; the LinearLayout and
     * TextView arguments are not stored.
     */
    protected SendBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSendBottomContent, RelativeLayout layoutSendBottomLl, FrameLayout stubFrame, ViewStubProxy stubView, TextView viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = layoutSendBottomLl;
        this.stubFrame = stubFrame;
        this.stubProxy = stubView;
    }

    @NonNull
    public static SendBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, using DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SendBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy.
        return ViewDataBinding.<SendBottomBinding>inflateInternal(inflater, R.layout.layout_send_bottom, null, false, component);
    }

    /**
     * Subclasses supply the setter; null is accepted.
     */
    public abstract void setViewModel(@Nullable AskInputViewModel viewModel);
}
