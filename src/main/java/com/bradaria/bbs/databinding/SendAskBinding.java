/*
 * Declares the views of the question-posting screen that callers use directly, plus the bindable
 * QuestionPublishViewModel that subclasses bind to them. The constructor receives every mapped
 * view and stores five of them in public final fields.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.ask.QuestionPublishViewModel;
import com.bradaria.bbs.ask.SendBottomLayout;
import com.bradaria.bbs.send.SectionSendPostImageLayout;

public abstract class SendAskBinding extends ViewDataBinding {

    @NonNull
    public final KeyBoardEdittext contentEdit;

    @NonNull
    public final SendBottomLayout bottomLayout;

    @NonNull
    public final EditLayout editLayout;

    @NonNull
    public final SectionSendPostImageLayout imageLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Subclasses read this when binding; the setter stores into it and raises a property-change
     * notification for it.
     */
    @Bindable
    protected QuestionPublishViewModel viewModel;

    /**
     * contentLayout is filled from the fragmentSectionSendRlContent argument. layoutToolbar and
     * toolbarHomepageTvTitle are accepted but not kept.
     */
    protected SendAskBinding(Object _bindingComponent, View _root, int _localFieldCount, KeyBoardEdittext contentEdit, RelativeLayout fragmentSectionSendRlContent, SendBottomLayout bottomLayout, EditLayout editLayout, SectionSendPostImageLayout imageLayout, RelativeLayout layoutToolbar, TextView toolbarHomepageTvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
        this.bottomLayout = bottomLayout;
        this.editLayout = editLayout;
        this.imageLayout = imageLayout;
        this.contentLayout = fragmentSectionSendRlContent;
    }

    /**
     * The implementation stores the model, sets its dirty bit and schedules a rebind. null is
     * accepted and leaves the text null, the counts 0 and both buttons without click listeners.
     */
    public abstract void setAskViewModel(@Nullable QuestionPublishViewModel viewModel);
}
