/*
 * Turns a click model and a course into the row's index text, name text and click action. Setters
 * and the index field's change callback only raise bits. executeBindings reads and clears them
 * under the lock, then updates just the views whose mask meets a raised bit. The index comes from
 * an ObservableField on the click model, not from the course, so that field is watched in slot 0.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.entity.FreeCourseEntity;
import com.bradaria.course.home.ExpReviewItemView;

/**
 * Binds the row's index (the listener's index field) and the course name; the root's click
 * opens the course through the listener. Bits: 0x1 index, 0x2 listener, 0x4 course, 0x8 all.
 */
public class ItemExpReviewBindingImpl extends ItemExpReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvIndex and tvName are found by id at slots 1 and 2, and slot 0 is the root, hence the
        // array size of 3.
        sViewsWithIds.put(R.id.tvIndex, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemExpReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExpReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0: the listener's index field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so a full refresh rewrites all three
                // bindings.
                mDirtyFlags = 0x8L;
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
        if (BindingVariables.clickListener == variableId) {
            setClickListener((ExpReviewItemView.ReviewItemViewModel) variable);
        }
        else if (BindingVariables.course == variableId) {
            setCourse((FreeCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable ExpReviewItemView.ReviewItemViewModel ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setCourse(@Nullable FreeCourseEntity Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only _all marks the index dirty. Any other field id returns false and triggers
                // no rebind.
                if (fieldId == BindingVariables._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ExpReviewItemView.ReviewItemViewModel clickListener = mClickListener;
        final FreeCourseEntity course = mCourse;
        String index = null;
        // Example: after setClickListener alone the flags are 0x2. Since 0x2 & 0xb is non-zero,
        // the index is re-read, and 0x2 & 0xe re-sets the click. But 0x2 & 0xc is zero, so the
        // name is left as it is.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.ObservableField<String> indexField = clickListener != null ? clickListener.getIndex() : null;
            // Moves the slot-0 watch to the new listener's index field, or drops it when that is
            // null, so a later set on the field reaches onFieldChange.
            updateRegistration(0, indexField);
            index = indexField != null ? indexField.get() : null;
            // A null listener or field leaves the index empty.
            TextViewBindingAdapter.setText(this.tvIndex, index);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvName, course != null ? course.getName() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The lambda captures this pass's listener and course. A later setter raises 0x2 or
            // 0x4, both in 0xe, so the click is rebuilt; with either value null the root gets no
            // click listener.
            this.rootLayout.setOnClickListener(clickListener == null || course == null ? null
                    : v -> clickListener.openCourse(course));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
