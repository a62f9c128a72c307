/*
 * Keeps a feed post row's views in step with its view model and entity, using a bit set of dirty
 * flags. Setters and observable callbacks only set bits and request a rebind. executeBindings
 * later takes the bits under a lock and touches just the views whose inputs changed. The row's own
 * click listener is set once and forwards taps to the view model. Bit 0x1 tracks showBottomBar,
 * 0x2 the view model, 0x4 the entity, and 0x8 marks a full refresh.
 */
package com.bradaria.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * Binds a post row of the feed: author, time, subject, text and the praise and reply counts from
 * the entity; the bottom bar shows while the view model's showBottomBar is set. A tap on the row
 * opens the post.
 */
public class PostAdapterBindingImpl extends PostAdapterBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PostAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its seven tagged children into an array of eight
        // views, which the private constructor casts in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PostAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one is viewModel.showBottomBar,
        // registered as field 0.
        super(bindingComponent, root, 1
            );
        // Each mapped view's tag is cleared after it is captured, so the layout tags do not linger
        // on the views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The listener must be assigned before invalidateAll, because the first executeBindings
        // installs it on the root view.
        mCallback1 = this;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so after construction only the full-refresh bit 0x8 is
            // pending. Its masks cover both text and visibility updates and also set the click
            // listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters. Unknown ids return false, so callers
        // know the variable does not belong to this layout.
        if (com.bradaria.bbs.BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.PostAdapterViewModel) variable);
        }
        else if (com.bradaria.bbs.BR.entity == variableId) {
            setEntity((com.bradaria.core.greendao.entity.PostDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.PostAdapterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks only the view model as dirty. This bit falls in mask 0xb, so the next pass
            // re-reads showBottomBar and its visibility but leaves the texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.bradaria.bbs.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setEntity(@Nullable com.bradaria.core.greendao.entity.PostDetailEntity entity) {
        this.entity = entity;
        synchronized(this) {
            // Marks only the entity as dirty. 0x4 is in mask 0xc, so all six text views are
            // rewritten while the bottom bar's visibility is untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.bradaria.bbs.BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableBoolean registered in executeBindings, and no other local
        // field exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowBottomBar((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowBottomBar(androidx.databinding.ObservableBoolean ViewModelShowBottomBar, int fieldId) {
        // ObservableBoolean reports changes under the _all id. Only that id sets 0x1, which
        // triggers the visibility update on the next pass.
        if (fieldId == com.bradaria.bbs.BR._all) {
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
        // Flags are copied and reset under the lock, so a change arriving during binding sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
        com.bradaria.core.greendao.entity.PostDetailEntity entity = this.entity;
        java.lang.String entityUserNicknameGet = null;
        // Mask 0xc is entity or full refresh. When the entity is null, the texts become null and
        // both counts stay 0.
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getUserNickname()
                    entityUserNicknameGet = entity.getUserNickname();
                }
        }
        java.lang.String entityCreateTimeGet = null;
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getCreateTime()
                    entityCreateTimeGet = entity.getCreateTime();
                }
        }
        java.lang.String entityPostSubjectGet = null;
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getPostSubject()
                    entityPostSubjectGet = entity.getPostSubject();
                }
        }
        java.lang.String entityContentGet = null;
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getContent()
                    entityContentGet = entity.getContent();
                }
        }
        int entityPraiseCountGet = 0;
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getPraiseCount()
                    entityPraiseCountGet = entity.getPraiseCount();
                }
        }
        int entityReplyCountGet = 0;
        if ((dirtyFlags & 0xcL) != 0) {
                if (entity != null) {
                    // read entity.getReplyCount()
                    entityReplyCountGet = entity.getReplyCount();
                }
        }
        androidx.databinding.ObservableBoolean viewModelShowBottomBar = null;
        boolean viewModelShowBottomBarGet = false;
        // Mask 0xb is showBottomBar, viewModel or full refresh. A null view model leaves the flag
        // false, which hides the bar.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showBottomBar
                    viewModelShowBottomBar = viewModel.showBottomBar;
                }
                // Moves the change listener to the current observable. Passing null drops any
                // earlier registration, so a replaced view model's flag no longer triggers
                // rebinds.
                updateRegistration(0, viewModelShowBottomBar);
                if (viewModelShowBottomBar != null) {
                    // read viewModel.showBottomBar.get()
                    viewModelShowBottomBarGet = viewModelShowBottomBar.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-refresh bit installs the click listener, because the listener object
            // never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityUserNicknameGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityCreateTimeGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityPostSubjectGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityContentGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Joins the localized praise label, a space and the count. A count of 12 gives the
            // label followed by " 12", and a null entity shows 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, this.mboundView5.getResources().getString(R.string.praise) + " " + entityPraiseCountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, this.mboundView6.getResources().getString(R.string.reply) + " " + entityReplyCountGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // GONE rather than INVISIBLE, so a hidden bottom bar takes no space in the row.
            this.mboundView7.setVisibility(viewModelShowBottomBarGet ? View.VISIBLE : View.GONE);
        }
    }

    // @{() -> viewModel.openComments()}
    private final View.OnClickListener mCallback1;

    @Override
    public void onClick(View callbackArg_0) {
        // Uses the view model current at tap time. With none set, the tap does nothing.
        com.bradaria.bbs.PostAdapterViewModel viewModel = this.viewModel;
        com.bradaria.core.greendao.entity.PostDetailEntity entity = this.entity;
        if (viewModel != null) {
            viewModel.openComments();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showBottomBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): entity
        flag 3 (0x8L): null
    flag mapping end*/
}
