/*
 * Binds a presenter and a HotActivity entity onto a five-view list item: a cover image, a title, a
 * status badge and a clickable layout. Each setter stores its value, sets a dirty bit (0x1 for the
 * presenter, 0x2 for the activity) and requests a rebind. The constructor's invalidateAll sets
 * 0x4, which every section below honours. executeBindings later takes and clears the bits under
 * the lock and refreshes only the views whose inputs changed. Clicks on the item layout go to the
 * presenter through one reused ItemClickListener.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.binding2.ImageBindingAdapters;
import com.bradaria.bbs.homecommunity.HomeBBSActivityItemView;
import com.bradaria.core.greendao.entity.HotActivity;

public class ItemviewActivityBindingImpl extends ItemviewActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    private final SimpleDraweeView coverImage;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView statusView;
    private ItemClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout container;
    public ItemviewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots are collected, with no included layouts and no id map; the private
        // constructor reads slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ItemviewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.coverImage = (SimpleDraweeView) bindings[2];
        this.coverImage.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass, so views are filled, or cleared, even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is included in both masks 0x5 and 0x6, so the
                // next pass runs every section.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HomeBBSActivityItemView.ActivityItemPresenter) variable);
        }
        else if (BR.hotActivity == variableId) {
            setHotActivity((HotActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HomeBBSActivityItemView.ActivityItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setHotActivity(@Nullable HotActivity HotActivity) {
        this.mHotActivity = HotActivity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hotActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        HomeBBSActivityItemView.ActivityItemPresenter Presenter = mPresenter;
        HotActivity HotActivity = mHotActivity;
        int hotActivityStatus = 0;
        Drawable hotActivityStatusActivityStatusDoingActivityStatusDoneHotActivityStatusDrawableId = null;
        boolean PresenterHotActivityStatusActivityStatusDoingActivityStatusDone = false;
        String hotActivityStatusDoingHotActivityStatusDone = null;
        String hotActivityImageUrl = null;
        String hotActivityTitle = null;
        ItemClickListener PresenterClickListener = null;

        // Runs when the presenter bit 0x1 or the full bit 0x4 is set. With a null presenter the
        // listener stays null, so the click handler on the layout is removed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Presenter != null) {
                // the click listener instance is reused across rebinds
                if (this.clickListener == null) {
                    this.clickListener = new ItemClickListener();
                }
                PresenterClickListener = this.clickListener.bind(Presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null activity leaves status 0 and a null title and URL, so the title is cleared
            // and the badge falls through to the done text and drawable.
            if (HotActivity != null) {
                // read HotActivity.status
                hotActivityStatus = HotActivity.status;
                // read HotActivity.title
                hotActivityTitle = HotActivity.title;
                // read HotActivity.imageUrl
                hotActivityImageUrl = HotActivity.imageUrl;
            }


            // Only status 2 counts as ongoing. For example, status 2 gives R.string.ondoing with
            // activity_status_doing, while 0, 1 or 3 give R.string.done with activity_status_done.
            PresenterHotActivityStatusActivityStatusDoingActivityStatusDone = (hotActivityStatus) == (2);
            if ((dirtyFlags & 0x6L) != 0) {
                if(PresenterHotActivityStatusActivityStatusDoingActivityStatusDone) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read hotActivity.status == 2 ? @string/ondoing : @string/done
                hotActivityStatusDoingHotActivityStatusDone = this.statusView.getResources().getString(PresenterHotActivityStatusActivityStatusDoingActivityStatusDone ? R.string.ondoing : R.string.done);
                // read hotActivity.status == 2 ? @drawable/activity_status_doing : @drawable/activity_status_done
                hotActivityStatusActivityStatusDoingActivityStatusDoneHotActivityStatusDrawableId = getDrawableFromResource(this.statusView, PresenterHotActivityStatusActivityStatusDoingActivityStatusDone ?R.drawable.activity_status_doing:R.drawable.activity_status_done);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemLayout.setOnClickListener(PresenterClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The URL is passed even when null, so a rebind with a null activity still resets the
            // cover image.
            ImageBindingAdapters.setImageUrl(this.coverImage, hotActivityImageUrl, 0.0F, 0.0F, null);
            TextViewBindingAdapter.setText(this.titleView, hotActivityTitle);
            ViewBindingAdapter.setBackground(this.statusView, hotActivityStatusActivityStatusDoingActivityStatusDoneHotActivityStatusDrawableId);
            TextViewBindingAdapter.setText(this.statusView, hotActivityStatusDoingHotActivityStatusDone);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener{
        private HomeBBSActivityItemView.ActivityItemPresenter item;
        public ItemClickListener bind(HomeBBSActivityItemView.ActivityItemPresenter item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on bind having stored a non-null presenter; executeBindings only installs
            // this listener after such a bind.
            this.item.onItemClick(arg0);
        }
    }
}
