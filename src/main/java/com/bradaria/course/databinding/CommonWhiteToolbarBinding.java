/*
 * Declares the toolbar binding's view references and two bindable variables: a BasePresenter used
 * as the toolbar model and a TranscriptClickHandler used as the presenter. Turning those variables
 * into view updates is left to a subclass.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BasePresenter;

public abstract class CommonWhiteToolbarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleTxtView;
    @NonNull
    public final android.widget.ImageView leftButton;
    @NonNull
    public final android.widget.FrameLayout rightContainer;
    @Bindable
    protected BasePresenter mToolbarModel;
    @Bindable
    protected com.bradaria.course.ui.transcript.TranscriptClickHandler mPresenter;

    /**
     * Receives the views mapped by the subclass; the local field count passes to ViewDataBinding
     * unchanged.
     */
    protected CommonWhiteToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView commonRightButton
        , android.widget.TextView titleTxtView
        , android.widget.ImageView leftButton
        , android.widget.FrameLayout rightContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTxtView = titleTxtView;
        this.leftButton = leftButton;
        this.rightContainer = rightContainer;
    }
    /**
     * Both setters accept null.
     */
    public abstract void setPresenter(@Nullable com.bradaria.course.ui.transcript.TranscriptClickHandler Presenter);
    public abstract void setToolbarModel(@Nullable BasePresenter toolbarModel);

}
