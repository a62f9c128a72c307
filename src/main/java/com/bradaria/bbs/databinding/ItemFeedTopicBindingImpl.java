/*
 * Keeps a feed topic card's three text views in step with a FeedTopicViewModel and forwards taps
 * on the card to it. Setting the model, or a change to one of its three observable string fields,
 * raises a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose bits are set. Observers are reattached
 * there through updateRegistration, so onFieldChange only hears about fields of the model bound at
 * the last rebind. The card's click listener is the binding itself, which looks up the model when
 * the tap arrives.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.BR;

/**
 * Binds a topic card of the feed to its FeedTopicViewModel: title, brief and the number of
 * people taking part. A tap on the card opens the topic.
 */
public class ItemFeedTopicBindingImpl extends ItemFeedTopicBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFeedTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: the root layout at index 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeedTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2, one for each string field watched in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings located this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The binding serves as its own click listener; executeBindings attaches it to the root.
        mCallback1 = this;
        // Leaves only bit 0x10 set, so the first rebind fills every text view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 is part of every mask tested in executeBindings, so
            // this single bit redraws everything.
            mDirtyFlags = 0x10L;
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
        // Only the viewModel variable is known; any other id leaves the binding untouched and
        // returns false. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.feed.FeedTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.feed.FeedTopicViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes all three text views reread from the new model. The click listener is
            // not reattached, because onClick reads the field at the moment of the tap.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear of the new model, and requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration: 0 is the title, 1
        // the brief and 2 the discuss text. Returning true asks for a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopicTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTopicBrief((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDiscussText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopicTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTopicTitle, int fieldId) {
        // Only fieldId BR._all marks bit 0x1. Any other field id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopicBrief(androidx.databinding.ObservableField<java.lang.String> ViewModelTopicBrief, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscussText(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscussText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. Changes that arrive while the views
            // are updated therefore land in a fresh set and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.feed.FeedTopicViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTopicTitle = null;
        java.lang.String viewModelTopicTitleGet = null;
        // 0x19 combines the title bit (0x1), the model bit (0x8) and the full-invalidate bit
        // (0x10). For example, a title change sets only 0x1. Then 0x1 & 0x19 is nonzero, while 0x1
        // & 0x1a and 0x1 & 0x1c are zero, so only the title view is redone.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topicTitle
                    viewModelTopicTitle = viewModel.topicTitle;
                }
                // Moves the slot 0 listener to the current model's field. With a null model or
                // field it drops the old listener, so a replaced model no longer triggers rebinds.
                updateRegistration(0, viewModelTopicTitle);
                if (viewModelTopicTitle != null) {
                    // read viewModel.topicTitle.get()
                    viewModelTopicTitleGet = viewModelTopicTitle.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTopicBrief = null;
        java.lang.String viewModelTopicBriefGet = null;
        // The brief follows the same scheme: 0x1a is the brief bit (0x2) plus the model and
        // full-invalidate bits.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.topicBrief
                    viewModelTopicBrief = viewModel.topicBrief;
                }
                updateRegistration(1, viewModelTopicBrief);
                if (viewModelTopicBrief != null) {
                    // read viewModel.topicBrief.get()
                    viewModelTopicBriefGet = viewModelTopicBrief.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelDiscussText = null;
        java.lang.String viewModelDiscussTextGet = null;
        // The discuss text is read through a getter, not a field. 0x1c is its bit 0x4 plus the
        // model and full-invalidate bits.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDiscussText()
                    viewModelDiscussText = viewModel.getDiscussText();
                }
                updateRegistration(2, viewModelDiscussText);
                if (viewModelDiscussText != null) {
                    // read viewModel.getDiscussText().get()
                    viewModelDiscussTextGet = viewModelDiscussText.get();
                }
        }
        // The listener is set only on a full invalidate, since it does not depend on which model
        // is bound.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no model, or with an unset field, this passes null, and the view shows no
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTopicTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTopicBriefGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDiscussTextGet);
        }
    }

    // @{viewModel::onTopicClick}
    private final View.OnClickListener mCallback1;

    @Override
    public void onClick(View callbackArg_0) {
        com.bradaria.bbs.feed.FeedTopicViewModel viewModel = this.viewModel;
        // Taps before a model is set, or after it is set to null, do nothing.
        if (viewModel != null) {
            viewModel.onTopicClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topicTitle
        flag 1 (0x2L): viewModel.topicBrief
        flag 2 (0x4L): viewModel.getDiscussText()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
