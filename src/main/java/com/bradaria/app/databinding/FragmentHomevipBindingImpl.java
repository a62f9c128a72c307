/*
 * Implements the home fragment binding: it finds eight views and marks one of the two tab labels
 * as selected, based on the tab view model's selectedTab value. It also installs click listeners
 * that call back into both view models. The setters and onFieldChange record changes as bits in
 * mDirtyFlags; executeBindings clears them under the lock and touches only the views whose bits
 * are set. selectedTab is the only observable watched, under local field 0.
 */
package com.bradaria.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bradaria.app.BR;
import com.bradaria.app.ui.main.StudyDashboardViewModel;
import com.bradaria.app.ui.main.StudyHomeViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.ucapp.R;

public class FragmentHomevipBindingImpl extends FragmentHomevipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.actionbar, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHomevipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 is the root, 1 to 4 are found by binding tags and 5 to 7 by the
        // ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomevipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for selectedTab only; the view models themselves are plain variables
        // set through the setters.
        super(bindingComponent, root, 1
            , (View) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (PostRecyclerView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTimetable.setTag(null);
        this.tvTodayTask.setTag(null);
        this.tvReview.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is part of every mask in executeBindings, so it alone rebinds everything.
                mDirtyFlags = 0x8L;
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
        if (BR.tabViewModel == variableId) {
            setTabViewModel((StudyHomeViewModel) variable);
        }
        else if (BR.learnViewModel == variableId) {
            setLearnViewModel((StudyDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabViewModel(@Nullable StudyHomeViewModel TabViewModel) {
        this.mTabViewModel = TabViewModel;
        synchronized(this) {
            // Bit 1 feeds both the selection mask 0xb and the tab listener mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tabViewModel);
        super.requestRebind();
    }

    @Override
    public void setLearnViewModel(@Nullable StudyDashboardViewModel LearnViewModel) {
        this.mLearnViewModel = LearnViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.learnViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0: tabViewModel.selectedTab.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudyHomeViewModel tabViewModel = mTabViewModel;
        StudyDashboardViewModel learnViewModel = mLearnViewModel;
        // 0xb covers a full rebind, a replaced tabViewModel or a changed selectedTab; renewing the
        // registration on a replaced view model stops the old selectedTab from reporting here.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableInt selectedTab = tabViewModel == null ? null : tabViewModel.selectedTab;
            updateRegistration(0, selectedTab);
            // A missing view model counts as tab 0. Example: selectedTab 1 selects tvReview and
            // deselects tvTodayTask; any value other than 0 or 1 leaves both unselected.
            int tab = selectedTab == null ? 0 : selectedTab.get();
            this.tvTodayTask.setSelected(tab == 0);
            this.tvReview.setSelected(tab == 1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The lambdas capture the view model read at the start of this pass, so they are
            // rebuilt only when it is replaced (0xa), not when selectedTab changes.
            this.tvTodayTask.setOnClickListener(tabViewModel == null ? null : v -> tabViewModel.selectTodayTaskTab());
            this.tvReview.setOnClickListener(tabViewModel == null ? null : v -> tabViewModel.selectReviewTab());
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The method reference binds learnViewModel at this point; a null view model clears
            // the listener.
            this.tvTimetable.setOnClickListener(learnViewModel == null ? null : learnViewModel::onTimetableClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabViewModel.selectedTab
        flag 1 (0x2L): tabViewModel
        flag 2 (0x4L): learnViewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
