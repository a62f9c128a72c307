/*
 * Binds a FeedAdViewModel to the ad item: the ad image gets the view model's contentPicUrl and a
 * click listener that forwards to onAdClick, and the included divider gets the view model's
 * position. Setters and observable-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and refreshes only the views whose
 * inputs changed. The registrations on contentPicUrl and position are renewed on each pass, so
 * replacing the view model moves the change listeners to the new observables.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;
import com.bradaria.bbs.feed.FeedAdViewModel;
import com.bradaria.core.util.VisibilityUtils;

public class ItemFeedAdBindingImpl extends ItemFeedAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at index 0, the ad image at 1, and the included
        // layout_feed_divider at index 2 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"layout_feed_divider"},
                new int[] {2},
                new int[] { R.layout.layout_feed_divider});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    // listeners
    private AdClickListener mAdClickListenerAndroidViewViewOnClickListener;

    public ItemFeedAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array indexed by binding slot, which the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.bradaria.bbs.databinding.LayoutFeedDividerBinding) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, which every mask in executeBindings includes, so
                // the next pass reruns every block.
                mDirtyFlags = 0x10L;
        }
        feedDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending divider update also counts, since executeBindings runs the divider's bindings
        // as part of this pass.
        if (feedDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FeedAdViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedAdViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 3 makes the listener, image URL and divider blocks run; the view model itself
            // is not observed, only its fields are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included divider observes with the same lifecycle owner.
        feedDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for contentPicUrl and 2 for
        // position.
        switch (localFieldId) {
            case 0 :
                return onContentPicUrlChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onFeedDividerChange((com.bradaria.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 2 :
                return onIndexChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onContentPicUrlChange(ObservableField<String> viewModelContentPicUrl, int fieldId) {
        // ObservableField and ObservableInt report a new value with BR._all, so only that id marks
        // the image URL dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFeedDividerChange(com.bradaria.bbs.databinding.LayoutFeedDividerBinding FeedDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIndexChange(ObservableInt viewModelPosition, int fieldId) {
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
            // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentPicUrl = null;
        ObservableField<java.lang.String> viewModelContentPicUrlViewModelContentPicUrlJavaLangObjectNull = null;
        com.bradaria.bbs.feed.FeedAdViewModel viewModel = this.viewModel;
        AdClickListener viewModelOnAdClickAndroidViewViewOnClickListener = null;
        ObservableInt viewModelPosition = null;
        int indexGetValue = 0;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Mask 0x19 is contentPicUrl, viewModel or invalidate-all; with no view model the URL
            // stays null and registration slot 0 is released.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentPicUrl
                    viewModelContentPicUrlViewModelContentPicUrlJavaLangObjectNull = viewModel.contentPicUrl;
                }
                updateRegistration(0, viewModelContentPicUrlViewModelContentPicUrlJavaLangObjectNull);

                if (viewModelContentPicUrlViewModelContentPicUrlJavaLangObjectNull != null) {
                    // read viewModel.contentPicUrl.get()
                    viewModelContentPicUrl = viewModelContentPicUrlViewModelContentPicUrlJavaLangObjectNull.get();
                }
            }
            // The listener object is created once and reused; setValue returns null for a null
            // view model, which clears the image's click listener below.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onAdClick
                        viewModelOnAdClickAndroidViewViewOnClickListener = (((mAdClickListenerAndroidViewViewOnClickListener == null) ? (mAdClickListenerAndroidViewViewOnClickListener = new AdClickListener()) : mAdClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Mask 0x1c adds the position bit, so a change in viewModel.position alone refreshes
            // the divider without touching the image.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                    }
                    updateRegistration(2, viewModelPosition);

                    if (viewModelPosition != null) {
                        // read viewModel.position.get()
                        indexGetValue = viewModelPosition.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.feedDivider.setShowDivider(indexGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnAdClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            VisibilityUtils.setImageUri(this.mboundView1, viewModelContentPicUrl);
        }
        // Runs the divider's own pending bindings, including the setShowDivider value set just
        // above.
        executeBindingsOn(feedDivider);
    }
    // Listener Stub Implementations
    public static class AdClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model the click is forwarded to; it is replaced on each rebind that
         * touches the listener.
         */
        private FeedAdViewModel value;
        public AdClickListener setValue(FeedAdViewModel value) {
            this.value = value;
            // Returning null instead of this lets the caller pass the result straight to
            // setOnClickListener, so a missing view model leaves no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAdClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentPicUrl
        flag 1 (0x2L): feedDivider
        flag 2 (0x4L): viewModel.position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
