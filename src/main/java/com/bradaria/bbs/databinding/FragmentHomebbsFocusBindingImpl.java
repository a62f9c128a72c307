/*
 * Binds the focus-feed page so that the no-network layout's visibility follows the controller's
 * loadFinished observable. Setting the controller sets bit 0x2, a change on the registered
 * observable sets 0x1, and invalidateAll sets 0x4; any of these makes executeBindings re-read the
 * flag and redraw.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.homecommunity.HomeBBSFocusFragment;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.binding.VisibilityUtils;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public class FragmentHomebbsFocusBindingImpl extends FragmentHomebbsFocusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDED_LAYOUTS = null;
        sViewsWithIds = new SparseIntArray();
        // The list and the unread toast are found by id into slots 2 and 3; slot 1 is the tagged
        // no-network layout.
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.tv_unread_toast, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Sets bit 0x2 and notifies BR.handler, the same id setVariable accepts.
     */
    @Override
    public void setFragment(@Nullable HomeBBSFocusFragment.FocusFeedController Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * The all-ones start value is overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomebbsFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, sViewsWithIds));
    }

    private FragmentHomebbsFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the loadFinished observable.
        super(bindingComponent, root, 1
                , (PostRecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (SunlandNoNetworkLayout) bindings[1]
        );
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.noNetworkLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler sets the controller; any other id returns false.
        if (BR.handler == variableId) {
            setFragment((HomeBBSFocusFragment.FocusFeedController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
            }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean ObservableBooleanObject, int fieldId) {
        // Only BR._all sets bit 0x1 and requests a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean networkAvailable = null;
        HomeBBSFocusFragment.FocusFeedController fragment = this.fragment;
        long changed = dirtyFlags & 0x7L;
        // Example: loadFinished true becomes false after the flip below, hiding the layout. A
        // false value, or no controller at all, becomes true and shows it.
        boolean showNoNetwork = false;
        if (changed != 0) {
            if (fragment != null) {
                networkAvailable = fragment.loadFinished;
            }
            // Moves slot 0 onto the current controller's observable; passing null unregisters it.
            updateRegistration(0, networkAvailable);
            if (networkAvailable != null) {
                showNoNetwork = networkAvailable.get();
            }
            // the no-network layout shows while the network is unavailable
            showNoNetwork ^= true;
        }

        // Any of the three bits refreshes the visibility; nothing else on this page is bound.
        if (changed != 0) {
            this.noNetworkLayout.setVisibility(VisibilityUtils.toVisibility(showNoNetwork));
        }
    }
}
