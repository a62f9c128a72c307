/*
 * Binds a placeholder row to a FeedPlaceholderViewModel: its observable message fills the TextView
 * and its observable drawable fills the ImageView. Setting the model, a full invalidation, or a
 * change notification from either observable field sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. The message and drawable fields are watched as local fields 0 and 1, and
 * each refresh re-registers them against the current model.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.feed.FeedPlaceholderViewModel;

public class AdapterEmptyBindingImpl extends AdapterEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 0x1 is the message field, 0x2 the drawable field, 0x4 the model and 0x8 a full refresh.
     * The constructor's invalidateAll replaces the starting all-ones value with exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public AdapterEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are tracked, matching registration slots 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFeedItem(@Nullable FeedPlaceholderViewModel feedItem) {
        // Nothing is registered here: the new model's fields are registered on the next
        // executeBindings, because bit 0x4 is inside both the text mask and the image mask.
        this.mFeedItem = feedItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change flagged while the views are
        // being updated lands in a fresh set and is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedPlaceholderViewModel feedItem = this.mFeedItem;
        Drawable feedItemDrawableGet = null;
        String feedItemMessageGet;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd covers the message bit, the model bit and the full-refresh bit. For example, a
            // message change alone (0x1) passes this test but fails the 0xe test below, so only
            // the text is rewritten.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<String> feedItemMessage;
                if (feedItem != null) {
                    feedItemMessage = feedItem.message;
                } else {
                    feedItemMessage = null;
                }
                // With no model this passes null, which drops the listener on any message field
                // watched before.
                updateRegistration(0, feedItemMessage);
                if (feedItemMessage != null) {
                    feedItemMessageGet = feedItemMessage.get();
                } else {
                    feedItemMessageGet = null;
                }
            } else {
                feedItemMessageGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<Drawable> feedItemDrawable;
                if (feedItem != null) {
                    feedItemDrawable = feedItem.drawable;
                } else {
                    feedItemDrawable = null;
                }
                updateRegistration(1, feedItemDrawable);
                if (feedItemDrawable != null) {
                    feedItemDrawableGet = feedItemDrawable.get();
                }
            }
        } else {
            feedItemMessageGet = null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, feedItemDrawableGet);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, feedItemMessageGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the full-refresh bit that invalidateAll leaves before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // the highest dirty bit marks every binding for refresh
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFeedItemMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onFeedItemDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onFeedItemMessage(ObservableField<String> FeedItemMessage, int fieldId) {
        // Only a whole-value notification (BR._all) marks the text dirty; any other property id
        // returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFeedItemDrawable(ObservableField<Drawable> FeedItemDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and it is routed to setFeedItem; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setFeedItem((FeedPlaceholderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
