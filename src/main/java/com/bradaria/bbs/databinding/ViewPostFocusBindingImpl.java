/*
 * Binds the follow button of a post to a FollowController and a PostDetailEntity. setVariable
 * routes BR ids to the two setters, which store the value, OR in their dirty bit and queue a
 * rebind. onFieldChange marks the binding dirty when the observed following flag changes.
 * executeBindings then re-registers that flag as local field 0, shows tvPostFocus only while the
 * flag is true, and installs a click listener that calls toggleFollow with the post read in that
 * pass.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

/**
 * Maps the views of view_post_focus.xml by id into slots 1 to 1; slot 0 is the root.
 * The controller's following flag shows the follow button, whose click toggles the follow.
 */
public class ViewPostFocusBindingImpl extends ViewPostFocusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_post_focus, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPostFocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPostFocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings fills with the controller's
        // following flag.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stays true unless the id matches neither variable; an unrelated id stores nothing and
        // returns false.
        boolean variableSet = true;
        if (BR.focusViewModel == variableId) {
            setFocusViewModel((com.bradaria.bbs.post.FollowController) variable);
        }
        else if (BR.postDetail == variableId) {
            setPostDetail((com.bradaria.core.greendao.entity.PostDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFocusViewModel(@Nullable com.bradaria.bbs.post.FollowController focusViewModel) {
        this.mFocusViewModel = focusViewModel;
        synchronized(this) {
            // OR keeps any bit the other setter set before the pass runs; listeners hear of the
            // change before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.focusViewModel);
        super.requestRebind();
    }

    public void setPostDetail(@Nullable com.bradaria.core.greendao.entity.PostDetailEntity postDetail) {
        this.mPostDetail = postDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableBoolean.set() reports BR._all, so a change to the registered flag sets its bit
        // and returns true, which asks for a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the values are read, so a setter called during the pass
            // sets a bit again and queues another pass.
            mDirtyFlags = 0;
        }
        // The values are read into finals so the listener keeps this pass's controller and post;
        // post may be null if setPostDetail was never called.
        final com.bradaria.bbs.post.FollowController controller = mFocusViewModel;
        final com.bradaria.core.greendao.entity.PostDetailEntity post = mPostDetail;
        androidx.databinding.ObservableBoolean following = controller != null ? controller.following : null;
        // The button shows only while the controller says the author can be followed.
        updateRegistration(0, following);
        // A missing controller or flag counts as false and hides the button with GONE, so it takes
        // no space.
        boolean shown = following != null && following.get();
        this.tvPostFocus.setVisibility(shown ? View.VISIBLE : View.GONE);
        // A null controller removes the listener; otherwise each pass installs a new one.
        this.tvPostFocus.setOnClickListener(controller == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.toggleFollow(post);
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
