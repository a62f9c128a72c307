/*
 * Binds an AskListViewModel to the question list. The no-network view follows the model's
 * showContent flag, and the ask button forwards clicks to onAskClick. Three dirty bits record why
 * a pass is due: 0x1 when the observed flag changes, 0x2 when a new model is set and 0x4 on
 * invalidateAll. executeBindings copies and clears the bits under the lock and re-registers the
 * flag. It sets visibility on every pass, but replaces the click listener only when 0x2 or 0x4 is
 * set.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.ask.AskListViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * The list and the no-network view are found by id, the ask button by its binding tag. The
 * no-network view shows while showContent is false; the button calls onAskClick.
 */
public class AskListBindingImpl extends AskListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.noNetworkLayout, 3);
    }

    @NonNull
    private final View askButton;
    private long mDirtyFlags = -1L;

    public AskListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, ask button 1 found by its tag, list 2 and no-network view 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AskListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for showContent.
        super(bindingComponent, root, 1, (PostRecyclerView) bindings[2], (SunlandNoNetworkLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.askButton = (View) bindings[1];
        this.askButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4; visibility is applied on every pass anyway, and 0x4 alone passes the
            // listener check.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AskListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AskListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is showContent. An ObservableBoolean reports its change with BR._all, so a
        // flipped flag sets 0x1, and returning true lets the base schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AskListViewModel model = this.viewModel;
        ObservableBoolean showContent = model == null ? null : model.showContent;
        // Registering on each pass moves the observer to the current model's flag; passing null
        // drops the old registration when there is no model.
        updateRegistration(0, showContent);
        // A missing model or flag counts as content and hides the no-network view. For example,
        // showContent false gives content false, which makes the view VISIBLE.
        boolean content = showContent == null || showContent.get();
        noNetworkLayout.setVisibility(content ? View.GONE : View.VISIBLE);
        // The mask 0x6 covers a new model (0x2) and invalidateAll (0x4), so a pass caused only by
        // the flag (0x1 & 0x6 = 0) keeps the current listener; a null model removes it.
        if ((dirtyFlags & 0x6L) != 0) {
            askButton.setOnClickListener(model == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onAskClick(v);
                }
            });
        }
    }
}
