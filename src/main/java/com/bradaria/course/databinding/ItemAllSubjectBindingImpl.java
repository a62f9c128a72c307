/*
 * Concrete binding for the term row: it shows the term's packageName as the title and shows or
 * hides the divider and hint together based on its checked flag. setTerm and the entity's property
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings takes and clears the bits
 * and writes only the views whose masks match.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.entity.AfterAllTermEntity;

public class ItemAllSubjectBindingImpl extends ItemAllSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_term_list is found by id into slot 4; slots 1 to 3 are the tagged title, divider and
        // hint views.
        sViewsWithIds.put(R.id.rv_term_list, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // bit set of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public ItemAllSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAllSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass's parameter order: divider from slot 2, list from slot 4,
        // hint from slot 3 and title from slot 1.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.dividerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, present in both view masks.
                dirtyFlags = 0x8L;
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
        if (BindingVariables.term == variableId) {
            setTerm((AfterAllTermEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerm(@Nullable AfterAllTermEntity Term) {
        // Observes the new term as local field 0, so checked and packageName changes come back
        // through onTermChanged.
        updateRegistration(0, Term);
        this.mTerm = Term;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.term);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTermChanged((AfterAllTermEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps _all to 0x1, packageName to 0x2 and checked to 0x4; any other id sets nothing and
     * returns false.
     */
    private boolean onTermChanged(AfterAllTermEntity Term, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.packageName) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.checked) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
            // Taking the bits and zeroing them under one lock keeps any changes that land during
            // this pass for the next one.
            this.dirtyFlags = 0;
        }
        boolean termChecked = false;
        java.lang.String termPackageName = null;
        int termCheckedViewVISIBLEViewGONE = 0;
        AfterAllTermEntity term = mTerm;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8.
            if((dirtyFlags & 0xdL) != 0) {
                // read term.checked
                termChecked = term != null ? term.isChecked() : false;
                if(termChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // For example, checked true makes both views VISIBLE; false or a null term gives
                // GONE, which also removes them from the layout.
                termCheckedViewVISIBLEViewGONE = termChecked ? View.VISIBLE : View.GONE;
            }
            // 0xb is 0x1, 0x2 and 0x8; with a null term the title is set to null.
            if((dirtyFlags & 0xbL) != 0) {
                    if (term != null) {
                        // read term.packageName
                        termPackageName = term.getPackageName();
                    }
            }
        }
        // The divider and hint always share one visibility value.
        if ((dirtyFlags & 0xdL) != 0) {
            this.dividerView.setVisibility(termCheckedViewVISIBLEViewGONE);
            this.hintView.setVisibility(termCheckedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, termPackageName);
        }
    }
}
