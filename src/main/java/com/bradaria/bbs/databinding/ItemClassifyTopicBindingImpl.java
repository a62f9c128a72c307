/*
 * Binds one topic row to an ItemClassifyTopicViewModel. setViewModel stores the model, marks flag
 * 0 and requests a rebind. executeBindings clears the flags, then, when a model is present, writes
 * the title, description and participant texts and attaches a join listener. The pass does not
 * check which bits were set, so each pass rewrites all four views. Nothing is registered for
 * observation, so the texts change only through setViewModel or invalidateAll.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

/**
 * Maps the views of item_classify_topic.xml by id into slots 1 to 4; slot 0 is the root.
 * The view model fills the title, description and participant texts and takes the join click.
 */
public class ItemClassifyTopicBindingImpl extends ItemClassifyTopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_topic_title, 1);
        sViewsWithIds.put(R.id.tv_topic_description, 2);
        sViewsWithIds.put(R.id.tv_topic_participants, 3);
        sViewsWithIds.put(R.id.tv_topic_join, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemClassifyTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemClassifyTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks the first pass, though executeBindings does not test it.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted; any other id returns false and stores nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.topic.ItemClassifyTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bradaria.bbs.topic.ItemClassifyTopicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Any set bit leads to a full pass, since the bits are not tested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no observable change reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read; every pass behaves the same.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final com.bradaria.bbs.topic.ItemClassifyTopicViewModel viewModel = mViewModel;
        // With a null model the views are left as they were: a reused row keeps the old texts, and
        // its join listener still calls the old model.
        if (viewModel == null) {
            return;
        }
        // The texts are read once per bind; the holder rebinds a new view model for each row.
        this.tvTopicTitle.setText(viewModel.titleTag().get());
        this.tvTopicDescription.setText(viewModel.description.get());
        this.tvTopicParticipants.setText(viewModel.participantText().get());
        // A new listener is built on each pass and captures that pass's model.
        this.tvTopicJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onJoinClick(v);
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
