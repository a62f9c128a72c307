/*
 * Concrete binding for the subject cell: it paints the background from the subject's firstPosition
 * flag, shows subjectName in the title and forwards cell clicks to
 * ExtraWorkActivity.onSubjectClick. Setters and property callbacks set bits in dirtyFlags and
 * request a rebind; executeBindings takes and clears the bits and writes only the views whose
 * masks they hit. The click path is separate: one listener is attached on the first pass, and
 * onItemClick reads the current variables when a click happens, so later variable changes need no
 * view update.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.entity.AfterClassTermEntity;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;

public class ItemAfterSubjectCellBindingImpl extends ItemAfterSubjectCellBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_goto has no binding tag and is found by id into slot 3.
        sViewsWithIds.put(R.id.iv_goto, 3);
    }

    // bit set of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public ItemAfterSubjectCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAfterSubjectCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
        );
        this.backgroundView.setTag(null);
        this.cellLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The listener wraps this binding as its PositionClickCallback; it must exist before the
        // first executeBindings attaches it.
        cellClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit: it is in both view masks and is the only bit that
                // attaches the click listener.
                dirtyFlags = 0x10L;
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
        if (BindingVariables.currentSubject == variableId) {
            setCurrentSubject((AfterClassTermEntity.CurrentSubjectEntity) variable);
        }
        else if (BindingVariables.extraWorkActivity == variableId) {
            setExtraWorkActivity((ExtraWorkActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentSubject(@Nullable AfterClassTermEntity.CurrentSubjectEntity CurrentSubject) {
        // Only currentSubject is registered as an observable, in slot 0; the activity set below is
        // not registered, because it is read only at click time.
        updateRegistration(0, CurrentSubject);
        this.mCurrentSubject = CurrentSubject;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.currentSubject);
        super.requestRebind();
    }
    public void setExtraWorkActivity(@Nullable ExtraWorkActivity ExtraWorkActivity) {
        this.mExtraWorkActivity = ExtraWorkActivity;
        synchronized(this) {
            // Bit 0x2 is in none of the view masks, so a new activity triggers a pass that writes
            // no view; clicks pick up the new value directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.extraWorkActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCurrentSubjectChanged((AfterClassTermEntity.CurrentSubjectEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps _all to 0x1, firstPosition to 0x4 and subjectName to 0x8; any other id sets nothing and
     * returns false.
     */
    private boolean onCurrentSubjectChanged(AfterClassTermEntity.CurrentSubjectEntity CurrentSubject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.firstPosition) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.subjectName) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean currentSubjectFirstPosition = false;
        java.lang.String currentSubjectSubjectName = null;
        AfterClassTermEntity.CurrentSubjectEntity currentSubject = mCurrentSubject;
        int colorValueColorE5E5E5CurrentSubjectFirstPositionColorValueColorD9D9D9 = 0;

        // 0x1d covers 0x1, 0x4, 0x8 and 0x10: every bit that needs the subject's values.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x15 (0x1, 0x4 and 0x10) selects the background colour.
            if ((dirtyFlags & 0x15L) != 0) {
                if (currentSubject != null) {
                    // read currentSubject.firstPosition
                    currentSubjectFirstPosition = currentSubject.isFirstPosition();
                }
                if(currentSubjectFirstPosition) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // firstPosition true picks color_value_d9d9d9; false or a null subject picks
                // color_value_e5e5e5. The local's name lists the colours the other way round.
                colorValueColorE5E5E5CurrentSubjectFirstPositionColorValueColorD9D9D9 = ViewDataBinding.getColorFromResource(backgroundView, currentSubjectFirstPosition ? R.color.color_value_d9d9d9 : R.color.color_value_e5e5e5);
            }
            // 0x19 (0x1, 0x8 and 0x10) selects the title; with a null subject the name stays null.
            if((dirtyFlags & 0x19L) != 0) {
                    if (currentSubject != null) {
                        // read currentSubject.subjectName
                        currentSubjectSubjectName = currentSubject.getSubjectName();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The colour int is converted to a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(colorValueColorE5E5E5CurrentSubjectFirstPositionColorValueColorD9D9D9));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached once, on the full-refresh pass, because the same listener serves every
            // later state.
            this.cellLayout.setOnClickListener(cellClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, currentSubjectSubjectName);
        }
    }

    /**
     * Callback for cell clicks: if no activity is set, the click is dropped; otherwise the current
     * subject is passed as it is, even when it is null.
     */
    @Override
    public final void onItemClick(int position, View view) {
        AfterClassTermEntity.CurrentSubjectEntity currentSubject = mCurrentSubject;
        ExtraWorkActivity extraWorkActivity = mExtraWorkActivity;
        boolean extraWorkActivityJavaLangObjectNull = false;

        extraWorkActivityJavaLangObjectNull = (extraWorkActivity) != (null);
        if (extraWorkActivityJavaLangObjectNull) {
            extraWorkActivity.onSubjectClick(view, currentSubject);
        }
    }

    /**
     * Created in the constructor and never replaced.
     */
    @Nullable
    private final View.OnClickListener cellClickListener;
}
