/*
 * Binds AnswerCommentViewModel to the answer-floor reply bar. Observable changes and setViewModel
 * set dirty bits under a lock and request a rebind. executeBindings then takes and clears the
 * bits, re-reads only the affected model fields, re-registers for their changes, and updates just
 * the views whose groups are dirty. Text typed in the edit box flows back into replyContent
 * through an inverse listener, and four cached click listeners forward taps to the model's
 * methods.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.ask.AnswerCommentViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.binding.VisibilityUtils;
import com.bradaria.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.bradaria.core.utils.UserUtils;

/**
 * Dirty bits: 0x1 replyHint, 0x2 userId, 0x4 replyPanelOpen, 0x8
 * replyContent, 0x10 viewModel, 0x20 full invalidate. 0x40/0x80 and 0x100/0x200 record which
 * branch was taken for cameraOpen and for an empty hint.
 */
public class ActivityAnswerfloorDetailBindingImpl extends ActivityAnswerfloorDetailBinding  {

    /**
     * There are no included layouts, so mapBindings needs only the ID table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource ID go into slots 8 to 12 of the bindings array; slots 0 to 7 are
        // the views the layout tags for binding expressions, which gives an array of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 8);
        sViewsWithIds.put(R.id.layout_tool, 9);
        sViewsWithIds.put(R.id.layout_bottom, 10);
        sViewsWithIds.put(R.id.pagerEmoji, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    /**
     * Shown only when the model's userId matches the signed-in user; its taps go to onReplyClick.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Page indicator that is attached to emojiPager once, on a full invalidate.
     */
    @NonNull
    private final CirclePageIndicator mboundView7;
    // variables
    private EmojiPagerClickListener mImageListenerCache;
    /**
     * The four listener caches are created lazily on the first bind with a model and reused
     * afterwards; setValue just points them at the current model.
     */
    private KeyboardToggleListener mKeyboardListenerCache;
    private SendClickListener mSendListenerCache;
    private EmojiToggleListener mEmojiListenerCache;
    // listeners
    private androidx.databinding.InverseBindingListener editviewTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.replyContent.get()
            //         is viewModel.replyContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            AnswerCommentViewModel viewModel = ActivityAnswerfloorDetailBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.replyContent
            ObservableField<java.lang.String> viewModelReplyContent = null;
            // viewModel.replyContent != null
            boolean viewModelReplyContentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReplyContent = viewModel.replyContent;

                viewModelReplyContentJavaLangObjectNull = (viewModelReplyContent) != (null);
                if (viewModelReplyContentJavaLangObjectNull) {




                    // Setting the field marks bit 0x8 through onStringFieldChanged, so
                    // executeBindings writes the same text back to the edit box.
                    viewModelReplyContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces it with the
     * full-invalidate bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAnswerfloorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerfloorDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the updateRegistration IDs 0 to 3 used in
        // executeBindings.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (KeyBoardEdittext) bindings[5]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[8]
            , (EditLayout) bindings[0]
            , (KeyboardEmojiPager) bindings[11]
            , (PostRecyclerView) bindings[12]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.sendButton.setTag(null);
        this.editText.setTag(null);
        this.emojiToggle.setTag(null);
        this.emojiSwitchLayout.setTag(null);
        this.editLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (CirclePageIndicator) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view reflects the model until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: the full bit alone passes every group mask in
                // executeBindings, since each mask includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable ID, so the caller learns that it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((AnswerCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerCommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every model-dependent group mask, so a new model makes each group re-read
            // its field and re-register.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 nickname, 1 userId, 2
        // replyPanelOpen, 3 replyContent.
        switch (localFieldId) {
            case 0 :
                return onTitleFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onIntChanged((ObservableInt) object, fieldId);
            case 2 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleFieldChanged(ObservableField<java.lang.String> Title, int fieldId) {
        // Only BR._all marks the hint dirty; a notification naming a specific property ID is
        // ignored and reported as unhandled, and the same rule holds in the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntChanged(ObservableInt Int, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldChanged(ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change arriving while views update
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AnswerCommentViewModel viewModel = this.viewModel;
        java.lang.String hint;
        boolean hintEmpty;
        EmojiPagerClickListener emojiPagerListener;
        KeyboardToggleListener keyboardListener;
        SendClickListener sendListener;
        EmojiToggleListener emojiListener;
        boolean isPoster;
        boolean cameraOpen;
        Drawable emojiToggleDrawable;
        java.lang.String replyContent;
        boolean hasReplyContent;
        // 0x3f covers the six input bits; with none of them set, every value falls to its default
        // in the else branch.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Hint group: replyHint, a model swap or a full invalidate.
            long hintFlags = dirtyFlags & 0x31L;
            if (hintFlags != 0L) {
                ObservableField<java.lang.String> viewModelCommentedUserNickname;
                if (viewModel != null) {
                    viewModelCommentedUserNickname = viewModel.replyHint;
                } else {
                    viewModelCommentedUserNickname = null;
                }
                // Re-registering slot 0 moves the change listener to the current model's field, or
                // drops it when there is no field.
                updateRegistration(0, viewModelCommentedUserNickname);
                if (viewModelCommentedUserNickname != null) {
                    hint = viewModelCommentedUserNickname.get();
                } else {
                    hint = null;
                }
                // Both null and empty text count as empty, which later selects the string-resource
                // fallback.
                hintEmpty = TextUtils.isEmpty(hint);
                if (hintFlags != 0L) {
                    dirtyFlags |= hintEmpty ? 0x200L : 0x100L;
                }
            } else {
                hint = null;
                hintEmpty = false;
            }
            // Listeners are rebuilt only when the model changes or on a full bind; with no model
            // they stay null, which clears the views' click listeners.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                if (mImageListenerCache == null) {
                    mImageListenerCache = new EmojiPagerClickListener();
                }
                emojiPagerListener = mImageListenerCache.setValue(viewModel);
                if (mKeyboardListenerCache == null) {
                    mKeyboardListenerCache = new KeyboardToggleListener();
                }
                keyboardListener = mKeyboardListenerCache.setValue(viewModel);
                if (mSendListenerCache == null) {
                    mSendListenerCache = new SendClickListener();
                }
                sendListener = mSendListenerCache.setValue(viewModel);
                if (mEmojiListenerCache == null) {
                    mEmojiListenerCache = new EmojiToggleListener();
                }
                emojiListener = mEmojiListenerCache.setValue(viewModel);
            } else {
                emojiPagerListener = null;
                keyboardListener = null;
                emojiListener = null;
                sendListener = null;
            }
            // Poster group: userId, a model swap or a full invalidate.
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableInt viewModelPosterPostExtraId;
                if (viewModel != null) {
                    viewModelPosterPostExtraId = viewModel.userId;
                } else {
                    viewModelPosterPostExtraId = null;
                }
                // Registers slot 1 for userId changes; without a model the id is taken as 0 before
                // the comparison with the signed-in user's integer id, so a userId of 42 shows
                // mboundView2 only for user 42.
                updateRegistration(1, viewModelPosterPostExtraId);
                // only the poster sees this view
                isPoster = (viewModelPosterPostExtraId != null ? viewModelPosterPostExtraId.get() : 0)
                        == UserUtils.getIntUserId(getRoot().getContext());
            } else {
                isPoster = false;
            }
            // Panel group: replyPanelOpen, a model swap or a full invalidate.
            long cameraFlags = dirtyFlags & 0x34L;
            if (cameraFlags != 0L) {
                ObservableBoolean viewModelCameraOpenBoolean;
                if (viewModel != null) {
                    viewModelCameraOpenBoolean = viewModel.replyPanelOpen;
                } else {
                    viewModelCameraOpenBoolean = null;
                }
                updateRegistration(2, viewModelCameraOpenBoolean);
                if (viewModelCameraOpenBoolean != null) {
                    cameraOpen = viewModelCameraOpenBoolean.get();
                } else {
                    cameraOpen = false;
                }
                if (cameraFlags != 0L) {
                    dirtyFlags |= cameraOpen ? 0x80L : 0x40L;
                }
                // An open panel shows the keyboard icon on the toggle and a closed one shows the
                // emoji icon; a missing model counts as closed.
                emojiToggleDrawable = ViewDataBinding.getDrawableFromResource(emojiToggle,
                        cameraOpen ? R.drawable.fragment_section_post_detail_drawable_keyboard
                        : R.drawable.fragment_section_post_detail_drawable_emoji1);
            } else {
                cameraOpen = false;
                emojiToggleDrawable = null;
            }
            // Reply group: replyContent, a model swap or a full invalidate.
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<java.lang.String> viewModelReplyContent;
                if (viewModel != null) {
                    viewModelReplyContent = viewModel.replyContent;
                } else {
                    viewModelReplyContent = null;
                }
                updateRegistration(3, viewModelReplyContent);
                if (viewModelReplyContent != null) {
                    replyContent = viewModelReplyContent.get();
                } else {
                    replyContent = null;
                }
                // Send is enabled only for non-empty text; both "" and null disable it.
                hasReplyContent = !TextUtils.isEmpty(replyContent);
            } else {
                replyContent = null;
                hasReplyContent = false;
            }
        } else {
            replyContent = null;
            emojiPagerListener = null;
            keyboardListener = null;
            cameraOpen = false;
            emojiToggleDrawable = null;
            isPoster = false;
            hasReplyContent = false;
            emojiListener = null;
            sendListener = null;
            hint = null;
            hintEmpty = false;
        }
        long hintDirty = dirtyFlags & 0x31L;
        if (hintDirty != 0L) {
            if (hintEmpty) {
                // An empty or missing hint falls back to a string resource; when the hint group is
                // not dirty, setHint is skipped below so the current hint stays.
                hint = this.editText.getResources().getString(R.string.youhegaojian);
            }
        } else {
            hint = null;
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.sendButton.setEnabled(hasReplyContent);
            // The text adapter leaves the view alone when its text already matches, so the
            // write-back from editviewTextAttrChanged does not loop.
            TextViewBindingAdapter.setText(this.editText, replyContent);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // When the model is gone, the null listeners passed here remove the earlier ones.
            this.sendButton.setOnClickListener(sendListener);
            this.emojiToggle.setOnClickListener(emojiListener);
            this.mboundView1.setOnClickListener(emojiPagerListener);
            this.mboundView2.setOnClickListener(keyboardListener);
        }
        if (hintDirty != 0L) {
            this.editText.setHint(hint);
        }
        // The text watcher and the indicator do not depend on model values, so they are wired only
        // on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editviewTextAttrChanged);
            VisibilityUtils.bindIndicator(this.mboundView7, this.emojiPager);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.emojiToggle, emojiToggleDrawable);
            // The emoji switch layout's visibility follows the same replyPanelOpen value as the
            // toggle icon.
            this.emojiSwitchLayout.setVisibility(VisibilityUtils.toVisibility(cameraOpen));
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(isPoster));
        }
    }
    // Listener Stub Implementations
    public static class EmojiPagerClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards taps on mboundView1 to onMoreClick of the model it was last given.
         */
        private AnswerCommentViewModel value;
        /**
         * Returns null for a null model, so the view's listener is cleared instead of holding one
         * with no model.
         */
        public EmojiPagerClickListener setValue(AnswerCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreClick(arg0); 
        }
    }
    /**
     * Forwards taps on mboundView2 to onReplyClick.
     */
    public static class KeyboardToggleListener implements android.view.View.OnClickListener{
        private AnswerCommentViewModel value;
        public KeyboardToggleListener setValue(AnswerCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReplyClick(arg0); 
        }
    }
    /**
     * Forwards send-button taps to onSendClick; the button is enabled only while the reply text is
     * non-empty.
     */
    public static class SendClickListener implements android.view.View.OnClickListener{
        private AnswerCommentViewModel value;
        public SendClickListener setValue(AnswerCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendClick(arg0); 
        }
    }
    /**
     * Forwards emoji-toggle taps to onToggleReply.
     */
    public static class EmojiToggleListener implements android.view.View.OnClickListener{
        private AnswerCommentViewModel value;
        public EmojiToggleListener setValue(AnswerCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleReply(arg0); 
        }
    }
}
