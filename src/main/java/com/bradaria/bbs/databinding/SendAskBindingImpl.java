/*
 * Binds the question-posting screen to a QuestionPublishViewModel in both directions. Going
 * forward, executeBindings reads the model's content, scores and mediaCount observables and its
 * click handlers. It pushes them into the edit text, the bottom score bar, the image strip and the
 * two toolbar buttons, and enables the right button only when the content is longer than five
 * characters. Going backward, three inverse listeners installed on a full refresh copy the edit
 * text, the chosen score and the picture count back into the model. Each source of change sets its
 * own bit in mDirtyFlags, and executeBindings updates only the views whose mask matches those
 * bits.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.ask.QuestionPublishViewModel;
import com.bradaria.bbs.ask.SendBottomLayout;
import com.bradaria.bbs.send.SectionSendPostImageLayout;

public class SendAskBindingImpl extends SendAskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three views are found by resource id and put into slots 6, 7 and 8; the other six slots, 0
     * to 5, are filled without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_homepage_tv_title, 7);
        sViewsWithIds.put(R.id.fragment_section_send_rl_content, 8);
    }

    // views
    @NonNull
    private final TextView leftButton;

    /**
     * Enabled only when content is longer than five characters; its click calls onPublishClick.
     */
    @NonNull
    private final TextView rightButton;

    /**
     * Built on the first pass that has a model and reused afterwards; bind re-points it whenever
     * the model changes.
     */
    private PrimaryClickListener primaryListener;

    private SecondaryClickListener secondaryListener;

    /**
     * Bit layout: 0x1 mediaCount, 0x2 scores, 0x4 content, 0x8 view model, 0x10 full refresh. It
     * stays all ones until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;

    public SendAskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 for the tagged views and 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SendAskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observables registered in executeBindings; slot 8
        // becomes contentLayout, and slots 6 and 7 are handed to the base constructor.
        super(bindingComponent, root, 3, (KeyBoardEdittext) bindings[3], (RelativeLayout) bindings[8], (SendBottomLayout) bindings[5], (EditLayout) bindings[0], (SectionSendPostImageLayout) bindings[4], (RelativeLayout) bindings[6], (TextView) bindings[7]);

        contentEdit.setTag(null);

        bottomLayout.setTag(null);

        editLayout.setTag(null);

        imageLayout.setTag(null);

        this.leftButton = (TextView) bindings[1];
        this.leftButton.setTag(null);

        this.rightButton = (TextView) bindings[2];
        this.rightButton.setTag(null);

        setRootTag(root);

        // This first full refresh is what installs the three inverse listeners, so two-way binding
        // only starts working after it has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask tested in executeBindings, so this pass sets every view,
            // including the inverse listeners that are guarded by 0x10 alone.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.askViewModel is accepted; any other id returns false.
        if (BR.askViewModel == variableId) {
            setAskViewModel((QuestionPublishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAskViewModel(@Nullable QuestionPublishViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 0x8 falls in masks 0x19, 0x18, 0x1a and 0x1c. A new model therefore re-reads all
            // three observables and rebuilds both click listeners, but does not reinstall the
            // inverse listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.askViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are mediaCount, scores and content, in the order executeBindings
        // registers them; each is routed to a handler that sets its own bit.
        switch (localFieldId) {
            case 0:
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onSelectionChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the change; bit 0x1 later refreshes the image strip's count through mask
     * 0x19.
     */
    private boolean onCountChanged(androidx.databinding.ObservableInt mediaCount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 falls only in mask 0x1a, so only the bottom layout's scores are rebound.
     */
    private boolean onSelectionChanged(androidx.databinding.ObservableInt scores, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 falls in mask 0x1c, so the edit text and the right button's enabled state are
     * recomputed.
     */
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> content, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taken and cleared under the lock, so changes made during this pass set bits for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMediaCount = 0;
        int viewModelScores = 0;
        QuestionPublishViewModel viewModel = this.viewModel;
        String viewModelContentGet = null;
        androidx.databinding.ObservableInt viewModelMediaCount2 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelScores = 0;
        android.view.View.OnClickListener viewModelOnPublishClickListener = null;
        android.view.View.OnClickListener viewModelOnPublishClickListener2 = null;
        androidx.databinding.ObservableInt viewModelScores2 = null;
        boolean viewModelContentGetLength5 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;

        // 0x1f is any of the five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mediaCount
                    viewModelMediaCount2 = viewModel.mediaCount;
                }
                // Registers mediaCount as local field 0; a null model or field leaves the count at
                // 0.
                updateRegistration(0, viewModelMediaCount2);


                if (viewModelMediaCount2 != null) {
                    // read viewModel.mediaCount.get()
                    viewModelMediaCount = viewModelMediaCount2.get();
                }
            }
            // The listeners change only with the model itself or a full refresh; with a null model
            // both stay null and the buttons lose their click handlers.
            if ((dirtyFlags & 0x18L) != 0) {

                if ((viewModel) != null) {
                    if (primaryListener == null) {
                        primaryListener = new PrimaryClickListener();
                    }
                    viewModelOnPublishClickListener = primaryListener.bind(viewModel);

                    if (secondaryListener == null) {
                        secondaryListener = new SecondaryClickListener();
                    }
                    viewModelOnPublishClickListener2 = secondaryListener.bind(viewModel);
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.scores
                    viewModelScores2 = viewModel.scores;
                }
                updateRegistration(1, viewModelScores2);


                if (viewModelScores2 != null) {
                    // read viewModel.scores.get()
                    viewModelScores = viewModelScores2.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(2, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }


                // Example: "hello!" has length 6, and 6 > 5, so the right button is enabled.
                // "hello" (5) or a null string (length left at 0) keeps it disabled.
                if (viewModelContentGet != null) {
                    // read viewModel.content.get().length()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelScores = viewModelContentGet.length();
                }


                // read viewModel.content.get().length() > 5
                viewModelContentGetLength5 = (androidxDatabindingViewDataBindingSafeUnboxViewModelScores) > (5);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGet);
            this.rightButton.setEnabled(viewModelContentGetLength5);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change callback is given, so every edit in contentEdit runs
            // textInverseListener and writes the text back into viewModel.content.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, textInverseListener);
            // Installed once per full refresh; each listener reads this.viewModel when it fires,
            // so a model set later still receives the edits.
            com.bradaria.bbs.ask.SendBottomLayout.bindScoresChangeListener(this.bottomLayout, bottomInverseListener);
            com.bradaria.bbs.send.SectionSendPostImageLayout.setPicsNumChangedListener(this.imageLayout, imageInverseListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.bradaria.bbs.ask.SendBottomLayout.setScores(this.bottomLayout, viewModelScores);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.bradaria.bbs.send.SectionSendPostImageLayout.setPicsNum(this.imageLayout, viewModelMediaCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.leftButton.setOnClickListener(viewModelOnPublishClickListener);
            this.rightButton.setOnClickListener(viewModelOnPublishClickListener2);
        }
    }

    /**
     * Writes the edit text into viewModel.content, and drops it when the model or its content
     * field is null. A changed value notifies content's observers, which sets bit 0x4 and triggers
     * a rebind that recomputes the right button's enabled state.
     */
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            java.lang.String contentEdittextGetTextToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            QuestionPublishViewModel viewModel = SendAskBindingImpl.this.viewModel;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.content != null
                boolean viewModelContentJavaLangObjectNull = false;

                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {








                    viewModelContent.set(((java.lang.String) (contentEdittextGetTextToString)));
                }
            }
        }
    };


    /**
     * Copies the score chosen in the bottom layout into viewModel.scores, and does nothing when
     * the model or that field is null.
     */
    private androidx.databinding.InverseBindingListener bottomInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of SendBottomLayout.getScores(bottomLayout)
            int bottomLayoutScores = SendBottomLayout.getScores(bottomLayout);
            // viewModel.scores
            androidx.databinding.ObservableInt viewModelScores = null;
            // viewModel
            QuestionPublishViewModel viewModel = SendAskBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.scores != null
                boolean viewModelScoresJavaLangObjectNull = false;

                viewModelScores = viewModel.scores;

                viewModelScoresJavaLangObjectNull = (viewModelScores) != (null);
                if (viewModelScoresJavaLangObjectNull) {








                    viewModelScores.set(((int) (bottomLayoutScores)));
                }
            }
        }
    };


    /**
     * Copies the picture count from the image layout into viewModel.mediaCount, and does nothing
     * when the model or that field is null.
     */
    private androidx.databinding.InverseBindingListener imageInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of SectionSendPostImageLayout.getPicsNum(imageLayout)
            int imagePicsNum = SectionSendPostImageLayout.getPicsNum(imageLayout);
            // viewModel
            QuestionPublishViewModel viewModel = SendAskBindingImpl.this.viewModel;
            // viewModel.mediaCount
            androidx.databinding.ObservableInt viewModelMediaCount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.mediaCount != null
                boolean viewModelMediaCountJavaLangObjectNull = false;

                viewModelMediaCount = viewModel.mediaCount;

                viewModelMediaCountJavaLangObjectNull = (viewModelMediaCount) != (null);
                if (viewModelMediaCountJavaLangObjectNull) {









                    viewModelMediaCount.set(((int) (imagePicsNum)));
                }
            }
        }
    };

    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        private QuestionPublishViewModel value;

        /**
         * Returns this, or null for a null model, so the button then gets no listener rather than
         * one whose click would dereference null.
         */
        public PrimaryClickListener bind(QuestionPublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Set on leftButton, so a left-button click calls onCancelClick on the bound model.
            this.value.onCancelClick(arg0);
        }
    }

    public static class SecondaryClickListener implements android.view.View.OnClickListener {
        private QuestionPublishViewModel value;

        public SecondaryClickListener bind(QuestionPublishViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Set on rightButton, so a right-button click calls onPublishClick on the bound model.
            this.value.onPublishClick(arg0);
        }
    }
}
