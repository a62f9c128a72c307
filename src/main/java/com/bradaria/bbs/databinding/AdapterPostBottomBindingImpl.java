/*
 * Binds a post's bottom bar to a PostDetailEntity and a PostAdapterViewModel. The share and
 * comment counts become labels, the praise state picks the thumb-up icon and color, the praise
 * count fills the thumb-up text, and the view model's showBottomBar flag shows or hides the share
 * area. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears those bits and recomputes just the affected values. Taps on the
 * share and praise areas come back through onItemClick, which forwards them to whatever view model
 * is set at that moment.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.greendao.entity.PostDetailEntity;

public class AdapterPostBottomBindingImpl extends AdapterPostBottomBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView thumbUpText;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback2;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 entity, 0x2 showBottomBar field, 0x4 view model, 0x8 share count, 0x10 comment
     * count, 0x20 praise state, 0x40 praise count, 0x80 full refresh. Bits from 0x100 up are set
     * only inside executeBindings, to record which branch a value took, and are cleared with the
     * rest at the start of the next pass.
     */
    private long mDirtyFlags = -1L;

    public AdapterPostBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterPostBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the comment text and index 2 is the share text. Two local fields are watched:
        // the entity and showBottomBar.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.commentText.setTag(null);
        this.shareText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.thumbUpText = (TextView) bindings[5];
        this.thumbUpText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // The ids are the cases onItemClick switches on: mCallback2 (id 1) serves share and
        // mCallback3 (id 2) serves praise.
        mCallback3 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setDetailEntity(@Nullable PostDetailEntity detailEntity) {
        // Registering the entity as local field 0 lets its property notifications reach
        // onChangeDetailEntity. Bit 0x1 on its own then refreshes every value derived from the
        // entity.
        updateRegistration(0, detailEntity);
        this.detailEntity = detailEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailEntity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PostAdapterViewModel viewModel) {
        // Bit 0x4 affects only the showBottomBar lookup. Clicks read the field directly, so they
        // see a new model at once.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PostDetailEntity detailEntity = this.detailEntity;
        PostAdapterViewModel viewModel = this.viewModel;
        int visibleState = 0;
        int shareCountIsZero;
        int commentCount;
        int commentCountNotZero;
        int thumbUpColor;
        String praiseCountText;
        Drawable thumbUpDrawable;
        int shareCount;

        if ((dirtyFlags & 0xf9L) != 0L) {
            long shareFlags = dirtyFlags & 0x89L;
            if (shareFlags != 0L) {
                if (detailEntity != null) {
                    shareCount = detailEntity.getShareCount();
                } else {
                    shareCount = 0;
                }
                // A count of 0 sets bit 0x8000, and the R.string.share text is shown later. Any
                // other count sets 0x4000 and shows the number, so 5 becomes "5". A null entity
                // counts as 0.
                if (shareCount == 0) {
                    shareCountIsZero = 1;
                } else {
                    shareCountIsZero = 0;
                }
                if (shareFlags != 0L) {
                    if (shareCountIsZero != 0) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                shareCount = 0;
                shareCountIsZero = 0;
            }
            if ((dirtyFlags & 0xc1L) != 0L) {
                // With no entity the text is "0". Mask 0xc1 covers the entity, praise-count and
                // full-refresh bits.
                praiseCountText = "" + (detailEntity != null ? detailEntity.getPraiseCount() : 0);
            } else {
                praiseCountText = null;
            }
            long commentFlags = dirtyFlags & 0x91L;
            if (commentFlags != 0L) {
                if (detailEntity != null) {
                    commentCount = detailEntity.getCommentCount();
                } else {
                    commentCount = 0;
                }
                // Same scheme as share with the test inverted: a nonzero count such as 12 sets
                // 0x2000 and shows "12", while zero sets 0x1000 and shows the R.string.comment
                // text.
                if (commentCount != 0) {
                    commentCountNotZero = 1;
                } else {
                    commentCountNotZero = 0;
                }
                if (commentFlags != 0L) {
                    if (commentCountNotZero != 0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                commentCount = 0;
                commentCountNotZero = 0;
            }
            long praiseFlags = dirtyFlags & 0xa1L;
            if (praiseFlags != 0L) {
                int praised;
                // Only a praise state of exactly 1 counts as praised. Any other value, or no
                // entity, gives the unclicked icon and the R.color.color_value_666 color.
                if ((detailEntity != null ? detailEntity.getPraiseState() : 0) == 1) {
                    praised = 1;
                } else {
                    praised = 0;
                }
                if (praiseFlags != 0L) {
                    long colorFlags;
                    long drawableFlag;
                    if (praised != 0) {
                        colorFlags = dirtyFlags | 0x200L;
                        drawableFlag = 2048L;
                    } else {
                        colorFlags = dirtyFlags | 0x100L;
                        drawableFlag = 1024L;
                    }
                    dirtyFlags = colorFlags | drawableFlag;
                }
                // Color and icon are both resolved through thumbUpText's resources and are applied
                // together under mask 0xa1.
                thumbUpColor = ViewDataBinding.getColorFromResource(this.thumbUpText,
                        praised != 0 ? R.color.color_value_ce0000 : R.color.color_value_666);
                TextView drawableTarget;
                int drawableId;
                if (praised != 0) {
                    drawableTarget = this.thumbUpText;
                    drawableId = R.drawable.post_more_thumb_up_clicking;
                } else {
                    drawableTarget = this.thumbUpText;
                    drawableId = R.drawable.post_more_thumb_up_unclick;
                }
                thumbUpDrawable = ViewDataBinding.getDrawableFromResource(drawableTarget, drawableId);
            } else {
                thumbUpDrawable = null;
                thumbUpColor = 0;
            }
        } else {
            shareCount = 0;
            thumbUpDrawable = null;
            commentCount = 0;
            thumbUpColor = 0;
            praiseCountText = null;
            shareCountIsZero = 0;
            commentCountNotZero = 0;
        }
        // 0x86 covers showBottomBar, the view model and a full refresh. Either a new view model or
        // a flag change re-reads the flag and re-registers it as local field 1.
        long showFlags = dirtyFlags & 0x86L;
        int shareVisibility;
        if (showFlags != 0L) {
            ObservableBoolean showBottomBar;
            if (viewModel != null) {
                showBottomBar = viewModel.showBottomBar;
            } else {
                showBottomBar = null;
            }
            updateRegistration(1, showBottomBar);
            boolean showBottomBarGet;
            if (showBottomBar != null) {
                showBottomBarGet = showBottomBar.get();
            } else {
                showBottomBarGet = false;
            }
            if (showFlags != 0L) {
                dirtyFlags |= showBottomBarGet ? 131072L : 65536L;
            }
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. When the flag is false, or no view model
            // is set, the share area is hidden but keeps its space.
            shareVisibility = !showBottomBarGet ? 4 : visibleState;
        } else {
            shareVisibility = 0;
        }
        // These labels depend on the branch bits set above, so they are read only after all
        // branches have run. When their mask bits are clear the label stays null and the view is
        // left alone.
        String commentLabel = (dirtyFlags & 0x2000L) != 0L ? "" + commentCount : null;
        String shareLabel = (dirtyFlags & 0x4000L) != 0L ? "" + shareCount : null;
        long commentTextFlags = dirtyFlags & 0x91L;
        if (commentTextFlags != 0L) {
            if (commentCountNotZero == 0) {
                commentLabel = this.commentText.getResources().getString(R.string.comment);
            }
        } else {
            commentLabel = null;
        }
        long shareTextFlags = dirtyFlags & 0x89L;
        if (shareTextFlags != 0L) {
            if (shareCountIsZero != 0) {
                shareLabel = this.shareText.getResources().getString(R.string.share);
            }
        } else {
            shareLabel = null;
        }
        if (commentTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.commentText, commentLabel);
        }
        if (shareTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.shareText, shareLabel);
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x86L) != 0L) {
            this.mboundView1.setVisibility(shareVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            TextViewBindingAdapter.setDrawableLeft(this.thumbUpText, thumbUpDrawable);
            this.thumbUpText.setTextColor(thumbUpColor);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.thumbUpText, praiseCountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the 0x80 left by invalidateAll before
            // the first pass.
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
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailEntity((PostDetailEntity) object, fieldId);
            case 1 :
                return onChangeViewModelShowBottomBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each entity property id maps to its own bit, so a change such as BR.praiseCount (0x40)
     * refreshes only the thumb-up text. Ids not listed return false and cause no rebind.
     */
    private boolean onChangeDetailEntity(PostDetailEntity DetailEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shareCount) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.praiseState) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.praiseCount) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBottomBar(ObservableBoolean ViewModelShowBottomBar, int fieldId) {
        // Only a whole-value notification on showBottomBar marks bit 0x2.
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
        // Routes the two variable ids to their setters; any other id returns false.
        if (BR.detailEntity == variableId) {
            setDetailEntity((PostDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PostAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int detailId0, View detailId) {
        // Id 1 calls onShareClick and id 2 calls onPraiseClick with the tapped view. If no view
        // model is set, the tap is dropped.
        switch(detailId0) {
            case 1: {
                boolean argCommentIsNull1 = false;

                PostAdapterViewModel argComment = this.viewModel;

                argCommentIsNull1 = (argComment) != (null);
                if (argCommentIsNull1) {
                    argComment.onShareClick();
                }
                break;
            }
            case 2: {
                boolean argCommentIsNull1 = false;

                PostAdapterViewModel argComment = this.viewModel;

                argCommentIsNull1 = (argComment) != (null);
                if (argCommentIsNull1) {
                    argComment.onPraiseClick(detailId);
                }
                break;
            }
        }
    }
}
