/*
 * Binds an AnswerViewModel to the send-answer screen in both directions. contentEdit text and
 * contentShopData mirror each other, and so do the image layout's picture count and mediaCount.
 * The close and send buttons forward clicks to onCloseClick and onSendClick. The send button is
 * enabled when the content is non-empty or at least one media item is present. Model setters and
 * observable callbacks set bits in mDirtyFlags: 0x1 for mediaCount, 0x2 for content, 0x4 for the
 * model, 0x8 for a full rebind. executeBindings takes and clears these bits and updates only the
 * views that depend on them.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

public class ActivitySendanswerBindingImpl extends ActivitySendanswerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Views with an id but no binding expression are placed in slots 5 to 8 of the mapped
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_homepage_tv_title, 6);
        sViewsWithIds.put(R.id.fragment_section_send_rl_content, 7);
        sViewsWithIds.put(R.id.layout_bottom, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView closeButton;
    /**
     * The close button (slot 1) and the send button (slot 2) are kept in this class rather than in
     * the base class, because only the binding code uses them.
     */
    @NonNull
    private final android.widget.TextView sendButton;
    // listeners
    private FirstClickListener mViewModelOnCloseClickAndroidViewViewOnClickListener;
    /**
     * Each listener is created once and then reused. Later passes only swap its target model
     * through setValue.
     */
    private SecondClickListener mViewModelOnSendClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener contentEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the edited text into contentShopData. Nothing happens when there is no model or
        // no field. The write triggers onFieldChange slot 1 and a rebind, and
        // TextViewBindingAdapter.setText then skips text that is already equal, which prevents an
        // endless update loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.contentShopData.get()
                java.lang.String contentEditandroidTextAttrChange = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
                // viewModel
                com.bradaria.bbs.ask.AnswerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.contentShopData
                androidx.databinding.ObservableField<java.lang.String> viewModelContentShopData = null;

                // Without a model, the typed text is not stored anywhere.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelContentShopData = viewModel.contentShopData;

                    if (viewModelContentShopData != null) {
                        viewModelContentShopData.set(((java.lang.String) (contentEditandroidTextAttrChange)));
                    }
                }
        }
    };
    /**
     * Copies the picture count reported by the image layout into mediaCount. This in turn marks
     * bit 0x1 and recomputes whether the send button is enabled.
     */
    private androidx.databinding.InverseBindingListener imageLayoutandroidPicsNumAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mediaCount.get()
                int imageLayoutandroidPicsNumAttrChange = com.bradaria.bbs.send.SectionSendPostImageLayout.getPicsNum(imageLayout);
                // viewModel
                com.bradaria.bbs.ask.AnswerViewModel viewModel = mViewModel;
                // viewModel.mediaCount != null
                boolean viewModelMediaCountJavaLangObjectNull1 = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.mediaCount
                androidx.databinding.ObservableInt viewModelMediaCount1 = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelMediaCount1 = viewModel.mediaCount;

                    // Both the model and its mediaCount must be present before the count is
                    // written.
                    viewModelMediaCountJavaLangObjectNull1 = (viewModelMediaCount1) != (null);
                    if (viewModelMediaCountJavaLangObjectNull1) {

                        viewModelMediaCount1.set(((int) (imageLayoutandroidPicsNumAttrChange)));
                    }
                }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySendanswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slots 0 to 4 are the bound views and slots 5 to 8 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySendanswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for mediaCount and 1 for contentShopData. Slot 0 is the
        // root editLayout, slot 3 is contentEdit and slot 4 is imageLayout.
        super(bindingComponent, root, 2
            , (com.bradaria.bbs.KeyBoardEdittext) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.bradaria.bbs.ask.SendBottomLayout) bindings[8]
            , (com.bradaria.bbs.EditLayout) bindings[0]
            , (com.bradaria.bbs.send.SectionSendPostImageLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.contentEdit.setTag(null);
        this.editLayout.setTag(null);
        this.imageLayout.setTag(null);
        this.closeButton = (android.widget.TextView) bindings[1];
        this.closeButton.setTag(null);
        this.sendButton = (android.widget.TextView) bindings[2];
        this.sendButton.setTag(null);
        setRootTag(root);
        // Starts the first full pass. It is also the only path that sets 0x8, the one bit that
        // installs the text watcher and the pics-num listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask tested in executeBindings, so it forces a full recompute,
            // and as the sole bit of mask 0x8 it also attaches the inverse listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No included bindings exist, so only this binding's own flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only viewModel is accepted. Any other id returns false, and a value of the wrong type fails
     * in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.ask.AnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in masks 0xd, 0xc, 0xe and 0xf. A new model therefore re-reads mediaCount and
     * content, rebinds the click listeners, resets the text and recomputes whether sending is
     * enabled.
     */
    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.ask.AnswerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is mediaCount and slot 1 is contentShopData, as registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMediaCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelContentShopData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1, which re-reads the count for the image layout (mask 0xd) and the send button
     * state (mask 0xf).
     */
    private boolean onChangeViewModelMediaCount(androidx.databinding.ObservableInt ViewModelMediaCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which resets the text (mask 0xe) and recomputes whether sending is enabled
     * (mask 0xf).
     */
    private boolean onChangeViewModelContentShopData(androidx.databinding.ObservableField<java.lang.String> ViewModelContentShopData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock, so changes made during the pass set
     * fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentShopDataGet = null;
        android.view.View.OnClickListener viewModelOnCloseClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSendClickAndroidViewViewOnClickListener = null;
        com.bradaria.bbs.ask.AnswerViewModel viewModel = mViewModel;
        int viewModelMediaCountGet = 0;
        boolean sendBtnEnable = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelContentShopData = null;
        boolean androidTextTextUtilsIsEmptyViewModelContentShopDataGet = false;
        boolean viewModelMediaCountGetGreaterThan0 = false;
        androidx.databinding.ObservableInt viewModelMediaCount = null;

        // Enters when any of the four input bits is set, including 0x8 for a full rebind.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means mediaCount changed, the model changed, or a full rebind was requested. A
            // content-only change skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaCount
                        viewModelMediaCount = viewModel.mediaCount;
                    }
                    updateRegistration(0, viewModelMediaCount);

                    if (viewModelMediaCount != null) {
                        // read viewModel.mediaCount.get()
                        viewModelMediaCountGet = viewModelMediaCount.get();
                    }
            }
            // With a null model both listeners stay null, and the buttons later get null
            // listeners, which removes their click handling.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onCloseClick
                viewModelOnCloseClickAndroidViewViewOnClickListener = (((mViewModelOnCloseClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseClickAndroidViewViewOnClickListener = new FirstClickListener()) : mViewModelOnCloseClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onSendClick
                viewModelOnSendClickAndroidViewViewOnClickListener = (((mViewModelOnSendClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSendClickAndroidViewViewOnClickListener = new SecondClickListener()) : mViewModelOnSendClickAndroidViewViewOnClickListener).setValue(viewModel));
            }

                    // Content is read for any input bit, not only 0x2, because the send button
                    // state depends on it even when only mediaCount changed.
                    if (viewModel != null) {
                        // read viewModel.contentShopData
                        viewModelContentShopData = viewModel.contentShopData;
                    }
                    // Re-points slot 1 at the current model's field. When the field is null, the
                    // observer of the old field is dropped.
                    updateRegistration(1, viewModelContentShopData);

                    if (viewModelContentShopData != null) {
                        // read viewModel.contentShopData.get()
                        viewModelContentShopDataGet = viewModelContentShopData.get();
                    }

                    // read android.text.TextUtils.isEmpty(viewModel.contentShopData.get())
                    androidTextTextUtilsIsEmptyViewModelContentShopDataGet = android.text.TextUtils.isEmpty(viewModelContentShopDataGet);
                // Records the empty or non-empty outcome as a local bit. Only the empty case
                // (0x10) needs mediaCount. For example, content "" with mediaCount 2 enables
                // sending, while content "hi" enables it without reading the count.
                if((dirtyFlags & 0xfL) != 0) {
                    if(androidTextTextUtilsIsEmptyViewModelContentShopDataGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the media count is only needed when the content is empty
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mediaCount
                    viewModelMediaCount = viewModel.mediaCount;
                }
                updateRegistration(0, viewModelMediaCount);

                if (viewModelMediaCount != null) {
                    // read viewModel.mediaCount.get()
                    viewModelMediaCountGet = viewModelMediaCount.get();
                }

                // Any count of zero or less counts as no media. With null content and mediaCount
                // 0, sendBtnEnable ends up false.
                viewModelMediaCountGetGreaterThan0 = viewModelMediaCountGet > 0;
        }
        // Non-empty content alone enables sending; otherwise the media check decides.
        if ((dirtyFlags & 0xfL) != 0) {

                // read (!android.text.TextUtils.isEmpty(viewModel.contentShopData.get())) ? (true) : (viewModel.mediaCount.get() > 0)
                sendBtnEnable = ((!androidTextTextUtilsIsEmptyViewModelContentShopDataGet) ? (true) : (viewModelMediaCountGetGreaterThan0));
        }
        // 0xe excludes the mediaCount bit, so a change in the picture count never rewrites the
        // text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContentShopDataGet);
        }
        // Runs only when 0x8 is set, which in practice happens on the full pass started from the
        // constructor.
        if ((dirtyFlags & 0x8L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentEditandroidTextAttrChanged);
                com.bradaria.bbs.send.SectionSendPostImageLayout.setPicsNumChangedListener(this.imageLayout, imageLayoutandroidPicsNumAttrChanged);
        }
        // Passes 0 when there is no model or no mediaCount.
        if ((dirtyFlags & 0xdL) != 0) {

                com.bradaria.bbs.send.SectionSendPostImageLayout.setPicsNum(this.imageLayout, viewModelMediaCountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.closeButton.setOnClickListener(viewModelOnCloseClickAndroidViewViewOnClickListener);
            this.sendButton.setOnClickListener(viewModelOnSendClickAndroidViewViewOnClickListener);
        }
        // Every input can change the outcome, so the enabled state is set for any bit in 0xf.
        if ((dirtyFlags & 0xfL) != 0) {

            this.sendButton.setEnabled(sendBtnEnable);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * The model that receives clicks. setValue replaces it on each rebind.
         */
        private com.bradaria.bbs.ask.AnswerViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener and onClick never runs
         * with a null value.
         */
        public FirstClickListener setValue(com.bradaria.bbs.ask.AnswerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onCloseClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Works like FirstClickListener, but forwards clicks to onSendClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.ask.AnswerViewModel value;
        public SecondClickListener setValue(com.bradaria.bbs.ask.AnswerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendClick(arg0); 
        }
    }
}
