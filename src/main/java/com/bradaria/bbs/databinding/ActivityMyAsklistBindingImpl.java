/*
 * Binds the my-questions screen to a MyAskListViewModel and keeps one text view's visibility in
 * step with the model's emptyFlag. Three dirty bits drive it: bit 0 when the observed flag
 * changes, bit 1 when a new model is set and bit 2 from invalidateAll. setViewModel stores the
 * model and requests a rebind; executeBindings then reads the flag, registers it as local field 0
 * so later changes reach onFieldChange, and sets the text view's visibility. Flags change only
 * under the binding's lock.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

/**
 * Binds the my-questions screen: the list is set up from code, and the empty text shows while
 * the view model's emptyFlag is set.
 */
public class ActivityMyAsklistBindingImpl extends ActivityMyAsklistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id here; slot 1, the text view, is mapped without an entry in this
        // table.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMyAsklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMyAsklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one slot for the observed emptyFlag.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate bit; it falls inside the 0x7 mask that executeBindings checks,
            // so everything is read again.
            mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.askteacher.MyAskListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.askteacher.MyAskListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed in so bits already pending survive until the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the emptyFlag registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyFlag(androidx.databinding.ObservableBoolean ViewModelEmptyFlag, int fieldId) {
        // Only a whole-object change marks bit 0; other field ids return false and leave the
        // binding clean.
        if (fieldId == BR._all) {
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
            // Flags are copied and cleared in one locked step, so changes that arrive while
            // binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.askteacher.MyAskListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelEmptyFlag = null;
        boolean viewModelEmptyFlagGet = false;
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmptyFlag()
                    viewModelEmptyFlag = viewModel.getEmptyFlag();
                }
                // Runs even when the flag is null, which drops the watch on the previous model's
                // flag.
                updateRegistration(0, viewModelEmptyFlag);
                if (viewModelEmptyFlag != null) {
                    // read viewModel.getEmptyFlag().get()
                    viewModelEmptyFlagGet = viewModelEmptyFlag.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a model whose flag is true gives VISIBLE; a null model or flag leaves
            // viewModelEmptyFlagGet false and gives GONE. Setting the flag to false later sets bit
            // 0, and the next pass hides the text.
            this.mboundView1.setVisibility(viewModelEmptyFlagGet ? View.VISIBLE : View.GONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getEmptyFlag()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
