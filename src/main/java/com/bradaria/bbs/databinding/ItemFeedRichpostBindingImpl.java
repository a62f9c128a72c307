/*
 * Binds a PostDetailEntity and a PostAdapterViewModel to a feed row. The row shows the post title,
 * the reply, share and praise counts, a focus view and a more icon, plus the included divider and
 * user-info layouts. Setters and change callbacks only OR bits into mDirtyFlags; executeBindings
 * snapshots them, computes values only for groups whose mask matches, and writes only the matching
 * views. The post entity is observed property by property, so a change in one count refreshes just
 * that view. Clicks from five views go through PositionClickListener into onItemClick, which
 * dispatches on the source id to the view model read at click time.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.bbs.binding2.TextBindingAdapters;
import com.bradaria.bbs.post.PostFocusView;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.util.VisibilityUtils;

public class ItemFeedRichpostBindingImpl extends ItemFeedRichpostBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots; the root at 0 includes layout_feed_divider at slot 9 and
        // layout_userinfo at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"layout_feed_divider", "layout_userinfo"},
                new int[] {9, 10},
                new int[] { R.layout.layout_feed_divider, R.layout.layout_userinfo});
        sViewsWithIds = new SparseIntArray();
        // iv_cover is located by its resource id and stored in slot 11.
        sViewsWithIds.put(R.id.iv_cover, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Focus view for the post; its visibility depends on both showFocus and showMore.
     */
    @NonNull
    private final PostFocusView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Like the other four callbacks, this one is built once in the constructor; only its source id
     * differs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ItemFeedRichpostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemFeedRichpostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots used by updateRegistration and onFieldChange,
        // separate from the 12 view slots.
        super(bindingComponent, root, 6
            , (com.bradaria.bbs.databinding.LayoutFeedDividerBinding) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (com.bradaria.bbs.databinding.LayoutUserinfoBinding) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared after mapping.
        this.commentView.setTag(null);
        this.shareView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PostFocusView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new PositionClickListener(this, 1);
        mCallback22 = new PositionClickListener(this, 4);
        mCallback20 = new PositionClickListener(this, 2);
        mCallback23 = new PositionClickListener(this, 5);
        mCallback21 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the invalidate-all bit; every mask in executeBindings includes it, and
                // the click listeners are attached only under it.
                mDirtyFlags = 0x1000L;
        }
        feedDivider.invalidateAll();
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (feedDivider.hasPendingBindings()) {
            return true;
        }
        // Pending work in either included binding counts, as both are run at the end of
        // executeBindings.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable is not part of this
        // layout.
        if (BR.postDetail == variableId) {
            setPostDetail((PostDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PostAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting a new entity dirties every view derived from postDetail through flag 3, whatever
     * property changed.
     */
    public void setPostDetail(@Nullable PostDetailEntity postDetail) {
        // Slot 3 observes the entity itself, so its property notifications reach
        // onPostDetailChange; passing null drops the old registration.
        updateRegistration(3, postDetail);
        this.postDetail = postDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.postDetail);
        super.requestRebind();
    }
    /**
     * Setting the view model reruns the view-model group and re-registers its observables, but
     * does not touch the text derived from the post.
     */
    public void setViewModel(@Nullable PostAdapterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The view model is not observed directly; flag 6 makes executeBindings re-read and
            // re-register its showMore, position and showFocus observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        feedDivider.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 4 and 5 are the view model's observables and slot 3 is the post entity, as
        // registered in setPostDetail and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onUserInfoChange((com.bradaria.bbs.databinding.LayoutUserinfoBinding) object, fieldId);
            case 1 :
                return onShowMoreChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onFeedDividerChange((com.bradaria.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 3 :
                return onPostDetailChange((com.bradaria.core.greendao.entity.PostDetailEntity) object, fieldId);
            case 4 :
                return onPositionChange((ObservableInt) object, fieldId);
            case 5 :
                return onFocusVisibleChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onUserInfoChange(LayoutUserinfoBinding UserInfo, int fieldId) {
        // For the observable slots only BR._all marks the slot dirty; ObservableBoolean and
        // ObservableInt report a new value with that id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowMoreChange(ObservableBoolean viewModelShowMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFeedDividerChange(com.bradaria.bbs.databinding.LayoutFeedDividerBinding FeedDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPostDetailChange(com.bradaria.core.greendao.entity.PostDetailEntity postDetail, int fieldId) {
        // A whole-object change dirties every postDetail block; a single property id sets only its
        // own bit, so for example a shareCount notification (0x100) refreshes just the share text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.postSubject) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.shareCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.replyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.praiseFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.praiseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onPositionChange(ObservableInt viewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFocusVisibleChange(ObservableBoolean viewModelShowFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes arriving during the pass set new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.core.greendao.entity.PostDetailEntity postDetail = this.postDetail;
        com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
        boolean shareCountIsZero;
        int commentCount;
        boolean commentCountNotZero;
        int praiseTextColor;
        Drawable praiseDrawable;
        java.lang.String viewModelPostSubject;
        java.lang.String praiseCountText;
        int shareCount;

        // 0x1f88 covers invalidate-all, postDetail and its five property bits; with none set, all
        // values derived from the post keep their defaults.
        if ((dirtyFlags & 0x1f88L) != 0) {
            if ((dirtyFlags & 0x1108L) != 0) {
                // With no entity every count falls back to 0, so a null post shows the share label
                // rather than a number.
                if (postDetail != null) {
                    // read postDetail.shareCount
                    shareCount = postDetail.getShareCount();
                } else {
                    shareCount = 0;
                }
                // The 0x40000/0x20000 bits record which way the test went, so the share text can
                // be picked below.
                shareCountIsZero = shareCount == 0;
                if (shareCountIsZero) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                // When this group is clean the defaults are never used, since every view write
                // below is gated by the same mask.
                shareCount = 0;
                shareCountIsZero = false;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read ("") + (postDetail.praiseCount)
                praiseCountText = "" + (postDetail != null ? postDetail.getPraiseCount() : 0);
            } else {
                praiseCountText = null;
            }
            if ((dirtyFlags & 0x1208L) != 0) {
                if (postDetail != null) {
                    // read postDetail.replyCount
                    commentCount = postDetail.getReplyCount();
                } else {
                    commentCount = 0;
                }
                // Same pattern for replies: 0x4000 means nonzero and 0x2000 means zero.
                commentCountNotZero = commentCount != 0;
                if (commentCountNotZero) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                commentCount = 0;
                commentCountNotZero = false;
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                // read postDetail.praiseFlag == 1
                boolean praised = (postDetail != null ? postDetail.getPraiseFlag() : 0) == 1;
                if (praised) {
                    dirtyFlags |= 0x10000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x200000L;
                }
                // Resources are resolved against mboundView8, the praise count view these values
                // are applied to.
                praiseTextColor = praised ? ViewDataBinding.getColorFromResource(this.mboundView8, R.color.color_value_ce0000)
                        : ViewDataBinding.getColorFromResource(this.mboundView8, R.color.color_value_666);
                praiseDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView8,
                        praised ? R.drawable.post_more_thumb_up_clicking : R.drawable.post_more_thumb_up_unclick);
            } else {
                praiseDrawable = null;
                praiseTextColor = 0;
            }
            // A null entity leaves the title null, so setEmojiText receives null.
            if ((dirtyFlags & 0x1088L) != 0 && postDetail != null) {
                // read postDetail.postSubject
                viewModelPostSubject = postDetail.getPostSubject();
            } else {
                viewModelPostSubject = null;
            }
        } else {
            shareCount = 0;
            commentCount = 0;
            praiseDrawable = null;
            praiseTextColor = 0;
            praiseCountText = null;
            shareCountIsZero = false;
            commentCountNotZero = false;
            viewModelPostSubject = null;
        }

        // Declared outside the blocks because the focus computation below reuses it.
        ObservableBoolean viewModelShowMore;
        boolean showMore;
        int viewModelPositionValue;
        boolean viewModelShowFocus;
        // 0x1072 covers invalidate-all, viewModel, showMore, position and showFocus.
        if ((dirtyFlags & 0x1072L) != 0) {
            if ((dirtyFlags & 0x1042L) != 0) {
                if (viewModel != null) {
                    viewModelShowMore = viewModel.showMore;
                } else {
                    viewModelShowMore = null;
                }
                // Re-registering slot 1 moves the listener to the current view model's showMore,
                // or releases it when there is no view model.
                updateRegistration(1, viewModelShowMore);
                if (viewModelShowMore != null) {
                    showMore = viewModelShowMore.get();
                } else {
                    showMore = false;
                }
            } else {
                viewModelShowMore = null;
                showMore = false;
            }
            // 0x1050 is invalidate-all, viewModel or position.
            if ((dirtyFlags & 0x1050L) != 0) {
                ObservableInt viewModelPosition;
                if (viewModel != null) {
                    viewModelPosition = viewModel.position;
                } else {
                    viewModelPosition = null;
                }
                // Slot 4 tracks position, whose value is handed to the divider.
                updateRegistration(4, viewModelPosition);
                if (viewModelPosition != null) {
                    viewModelPositionValue = viewModelPosition.get();
                } else {
                    viewModelPositionValue = 0;
                }
            } else {
                viewModelPositionValue = 0;
            }
            // 0x1062 also includes showMore, so a showMore change re-evaluates the focus view's
            // visibility too.
            if ((dirtyFlags & 0x1062L) != 0) {
                ObservableBoolean viewModelShowFocusField;
                if (viewModel != null) {
                    viewModelShowFocusField = viewModel.showFocus;
                } else {
                    viewModelShowFocusField = null;
                }
                updateRegistration(5, viewModelShowFocusField);
                if (viewModelShowFocusField != null) {
                    viewModelShowFocus = viewModelShowFocusField.get();
                } else {
                    viewModelShowFocus = false;
                }
                // 0x100000 records showFocus true and gates the showMore re-read below.
                if (viewModelShowFocus) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                viewModelShowFocus = false;
            }
        } else {
            // Clean view-model group: these defaults go unused, since the view writes are gated by
            // the same masks.
            viewModelShowFocus = false;
            viewModelPositionValue = 0;
            viewModelShowMore = null;
            showMore = false;
        }

        // the focus view is shown only while showFocus is set and showMore is not
        boolean focusVisible;
        // showMore is read again here because the 0x1042 block may not have run when only
        // showFocus changed. Example: showFocus true and showMore false give a visible focus view;
        // showMore true hides it.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelShowMore = viewModel.showMore;
            }
            updateRegistration(1, viewModelShowMore);
            if (viewModelShowMore != null) {
                showMore = viewModelShowMore.get();
            }
            focusVisible = !showMore;
        } else {
            focusVisible = false;
        }

        // Nonzero counts become their digits, for example replyCount 12 gives "12"; zero counts
        // are filled from string resources just below.
        java.lang.String commentText = (dirtyFlags & 0x4000L) != 0 ? "" + commentCount : null;
        java.lang.String shareText = (dirtyFlags & 0x20000L) != 0 ? "" + shareCount : null;
        long commentDirty = dirtyFlags & 0x1208L;
        if (commentDirty != 0) {
            if (!commentCountNotZero) {
                // A zero reply count shows the R.string.comment label instead of "0".
                commentText = this.commentView.getResources().getString(R.string.comment);
            }
        } else {
            // Not used when the block is clean, since setText is skipped then.
            commentText = null;
        }
        long shareDirty = dirtyFlags & 0x1108L;
        if (shareDirty != 0) {
            if (shareCountIsZero) {
                shareText = this.shareView.getResources().getString(R.string.share);
            }
        } else {
            shareText = null;
        }
        long focusDirty = dirtyFlags & 0x1062L;
        // When showFocus is false or its group is clean, focusVisible is forced false; in the
        // clean case the visibility write below is skipped anyway.
        if (focusDirty == 0 || !viewModelShowFocus) {
            focusVisible = false;
        }

        if ((dirtyFlags & 0x1050L) != 0) {
            // The divider receives the list position each time position or the view model changes.
            this.feedDivider.setShowDivider(viewModelPositionValue);
        }
        if (commentDirty != 0) {
            TextViewBindingAdapter.setText(this.commentView, commentText);
        }
        if (shareDirty != 0) {
            TextViewBindingAdapter.setText(this.shareView, shareText);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            // Only a postDetail or invalidate-all change re-pushes the entity to the user-info
            // binding and the focus view; a single count change does not.
            this.userInfo.setPostDetail(postDetail);
            PostFocusView.bindPostFocus(this.mboundView1, postDetail, false);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The five listeners are final, so they are attached once, on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView4.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback23);
            this.titleView.setOnClickListener(mCallback21);
        }
        if (focusDirty != 0) {
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(focusVisible));
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            // The more icon is shown exactly while showMore is true.
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(showMore));
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // Drawable and colour change together with praiseFlag; the count text is set
            // separately under the praiseCount mask.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView8, praiseDrawable);
            this.mboundView8.setTextColor(praiseTextColor);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // praiseCountText is the count as text, for example 7 gives "7", or "0" for a null
            // entity.
            TextViewBindingAdapter.setText(this.mboundView8, praiseCountText);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            TextBindingAdapters.setEmojiText(this.titleView, viewModelPostSubject);
        }
        // The included bindings run in the same pass, after their variables were set above.
        executeBindingsOn(feedDivider);
        executeBindingsOn(userInfo);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current fields at click time, so a view model set after binding is
        // used, and a null view model makes the click a no-op.
        switch(sourceId) {
            case 1: {
                com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Clicking the whole row (id 1) or the title (id 3) opens the comments in both
                    // cases.
                    viewModel.openComments();
                }
                break;
            }
            case 2: {
                com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
                com.bradaria.core.greendao.entity.PostDetailEntity postDetail = this.postDetail;
                if (viewModel != null) {
                    // The more icon (id 2) passes the bound post entity, which may be null.
                    viewModel.bindEntity(postDetail);
                }
                break;
            }
            case 3: {
                com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openComments();
                }
                break;
            }
            case 4: {
                com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The view at mboundView4 (id 4) only notifies the view model and passes no
                    // arguments.
                    viewModel.notifyEntityChanged();
                }
                break;
            }
            case 5: {
                com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The praise row (id 5) forwards the clicked view.
                    viewModel.onPraiseClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): viewModel.showMore
        flag 2 (0x4L): feedDivider
        flag 3 (0x8L): postDetail
        flag 4 (0x10L): viewModel.position
        flag 5 (0x20L): viewModel.showFocus
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): postDetail.postSubject
        flag 8 (0x100L): postDetail.shareCount
        flag 9 (0x200L): postDetail.replyCount
        flag 10 (0x400L): postDetail.praiseFlag
        flag 11 (0x800L): postDetail.praiseCount
        flag 12 (0x1000L): invalidate all
        0x2000L / 0x4000L: replyCount == 0 / != 0
        0x8000L, 0x200000L / 0x10000L, 0x400000L: praiseFlag != 1 / == 1
        0x20000L / 0x40000L: shareCount != 0 / == 0
        0x80000L / 0x100000L: viewModel.showFocus false / true
    flag mapping end*/
}
