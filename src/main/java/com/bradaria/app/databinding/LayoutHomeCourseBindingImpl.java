/*
 * Keeps the home course views in step with a StudyHomeViewModel. The model's background,
 * selectedTab and translationY observables are registered as local fields 0 to 2; a change in one
 * of them, or a new model, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits and updates only the views they cover, while a new model or
 * invalidateAll redoes every view and moves the observers to the current model's fields.
 */
package com.bradaria.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.BR;
import com.bradaria.app.ui.main.StudyHomeViewModel;
import com.bradaria.ucapp.R;

public class LayoutHomeCourseBindingImpl extends LayoutHomeCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is placed through an id entry; the tab row and its two labels fill slots 1
        // to 3 without one.
        sViewsWithIds.put(R.id.rv_courses, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutHomeCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHomeCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabs.setTag(null);
        this.tvTodayTask.setTag(null);
        this.tvReview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the everything bit; executeBindings treats it, like the model bit, as
                // a reason to redo every view.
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
        if (BR.viewModel == variableId) {
            setViewModel((StudyHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StudyHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit forces a full rebind, which moves the observer registrations from the
            // old model's fields to the new one's.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 background, 1 selectedTab, 2 translationY.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudyHomeViewModel viewModel = mViewModel;
        boolean all = (dirtyFlags & 0x18L) != 0;
        // With no model each observable is null, which drops its registration and falls back to no
        // background, tab 0 and no offset.
        ObservableField<Drawable> background = viewModel == null ? null : viewModel.background;
        ObservableInt selectedTab = viewModel == null ? null : viewModel.selectedTab;
        ObservableFloat translationY = viewModel == null ? null : viewModel.translationY;
        if (all || (dirtyFlags & 0x1L) != 0) {
            updateRegistration(0, background);
            ViewBindingAdapter.setBackground(this.mboundView0, background == null ? null : background.get());
        }
        if (all || (dirtyFlags & 0x2L) != 0) {
            updateRegistration(1, selectedTab);
            // Example: tab 1 selects the review label and deselects today's; a null field gives 0,
            // so today's label shows as selected.
            int tab = selectedTab == null ? 0 : selectedTab.get();
            this.tvTodayTask.setSelected(tab == 0);
            this.tvReview.setSelected(tab == 1);
        }
        if (all || (dirtyFlags & 0x4L) != 0) {
            updateRegistration(2, translationY);
            this.tabs.setTranslationY(translationY == null ? 0f : translationY.get());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The listeners depend only on which model is set, so they are rebuilt just on the
            // model or everything bit.
            this.tvTodayTask.setOnClickListener(viewModel == null ? null : v -> viewModel.selectTodayTaskTab());
            this.tvReview.setOnClickListener(viewModel == null ? null : v -> viewModel.selectReviewTab());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.background
        flag 1 (0x2L): viewModel.selectedTab
        flag 2 (0x4L): viewModel.translationY
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
