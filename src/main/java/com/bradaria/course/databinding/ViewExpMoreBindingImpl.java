/*
 * Concrete binding for view_exp_more that routes a click on the action layout to the model's
 * openAllLessons. The constructor caches both layouts, builds a PositionClickListener with id 1
 * that calls back into onItemClick, and calls invalidateAll. executeBindings then attaches that
 * listener once bit 0x2 is set. setData only records the model and sets bit 0x1, which changes no
 * view because the click reads data when it happens.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.home.ExpMoreView;

public class ViewExpMoreBindingImpl extends ViewExpMoreBinding implements PositionClickListener.PositionClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout actionLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ViewExpMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root looking for 2 bound views. With no includes and no id table,
        // the tagged root and the action layout fill slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private  ViewExpMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag drops the marker the layout used to locate this view.
        this.rootLayout.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[1];
        this.actionLayout.setTag(null);

        // Stores this binding as the root's tag, so the root view can be mapped back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Leaves only bit 0x2 set and schedules the first pass, which attaches the click listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Bits set during the pass, such as by
        // setData on another thread, then stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 leads to a view change. A pass caused solely by setData (0x1) touches no
        // view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        boolean dataJavaLangObjectNull = false;
        // Copying to a local means a concurrent setData cannot null the model between the null
        // check and the call.
        ExpMoreView.MoreViewModel dataObj = data;

        dataJavaLangObjectNull = (dataObj) != (null);
        if (dataJavaLangObjectNull) {

            dataObj.openAllLessons();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, so the data bit is dropped;
                // executeBindings never reads that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, counts as pending.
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
        // Only the viewModel id is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast with ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setData((com.bradaria.course.home.ExpMoreView.MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.bradaria.course.home.ExpMoreView.MoreViewModel Data) {

        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for viewModel are notified before the rebind is requested.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no change
        // to handle.
        return false;
    }
}
