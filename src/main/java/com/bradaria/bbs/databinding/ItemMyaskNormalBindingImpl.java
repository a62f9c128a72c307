/*
 * Keeps one my-questions row in step with two variables: each setter stores its value, raises a
 * dirty bit, notifies observers and requests a rebind, and executeBindings later snapshots and
 * clears the bits under the object's lock and rewrites only the views those bits reach. The three
 * text views take the entry's subject, title and teacher name, and the root layout receives this
 * object as its click listener on each full refresh. onClick reads both fields at tap time, so
 * swapping the entry or view model needs no new listener.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.BR;

/**
 * Binds one question of the my-questions list: subject, question text and the teacher. A tap
 * opens the question through the list's view model.
 */
public class ItemMyaskNormalBindingImpl extends ItemMyaskNormalBinding implements View.OnClickListener {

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
    private final android.widget.LinearLayout mboundView0;

    public ItemMyaskNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, 0 for the root LinearLayout and 1 to 3 for the text views,
        // matching the casts in the private constructor; no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyaskNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The listener is this object; it is not attached here but in the first executeBindings,
        // which invalidateAll schedules with the full refresh bit 0x4.
        mCallback1 = this;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone reaches every view update, since each check in
            // executeBindings masks with 0x4 or 0x5.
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
        // An unknown id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.askEntry == variableId) {
            setAskEntry((com.bradaria.core.greendao.entity.AskTeacherEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.askteacher.MyAskListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAskEntry(@Nullable com.bradaria.core.greendao.entity.AskTeacherEntity askEntry) {
        this.askEntry = askEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.askEntry);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.askteacher.MyAskListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new view model rewrites no view;
            // onClick reads this field when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked block, so a setter running while the views update
            // raises its bit again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.core.greendao.entity.AskTeacherEntity askEntry = this.askEntry;
        com.bradaria.bbs.askteacher.MyAskListViewModel viewModel = this.viewModel;
        java.lang.String askEntrySubjectGet = null;
        // Mask 0x5 is the entry bit plus the full refresh bit. After setAskEntry alone dirtyFlags
        // is 0x1 and 0x1 & 0x5 is nonzero, so all three strings are reread; after setViewModel
        // alone 0x2 & 0x5 is 0 and nothing is.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null entry leaves the three strings null, and the text views are then set to
                // null.
                if (askEntry != null) {
                    // read askEntry.getSubject()
                    askEntrySubjectGet = askEntry.getSubject();
                }
        }
        java.lang.String askEntryTitleGet = null;
        if ((dirtyFlags & 0x5L) != 0) {
                if (askEntry != null) {
                    // read askEntry.getTitle()
                    askEntryTitleGet = askEntry.getTitle();
                }
        }
        java.lang.String askEntryTeacherNameGet = null;
        if ((dirtyFlags & 0x5L) != 0) {
                if (askEntry != null) {
                    // read askEntry.getTeacherName()
                    askEntryTeacherNameGet = askEntry.getTeacherName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText skips the TextView call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, askEntrySubjectGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, askEntryTitleGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, askEntryTeacherNameGet);
        }
    }

    // @{() -> viewModel.openQuestion(askEntry)}
    private final View.OnClickListener mCallback1;

    @Override
    public void onClick(View callbackArg_0) {
        com.bradaria.core.greendao.entity.AskTeacherEntity askEntry = this.askEntry;
        com.bradaria.bbs.askteacher.MyAskListViewModel viewModel = this.viewModel;
        // A tap does nothing unless both the view model and the entry are set at that moment.
        if (viewModel != null) {
            if (askEntry != null) viewModel.openQuestion(askEntry);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): askEntry
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
