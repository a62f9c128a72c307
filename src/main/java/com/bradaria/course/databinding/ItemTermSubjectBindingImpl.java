/*
 * Shows a subject's term title and name and routes row clicks to the activity. The subject is
 * registered as an observable in slot 0, so replacing it, or a change to its term, name or started
 * field, sets bit 0x1. executeBindings reads and clears the flags under the lock, then rewrites
 * both texts and the term's visibility when 0x1 or 0x4 is set. The context is read only when a
 * click arrives.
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

import com.bradaria.course.BindingVariables;
import com.bradaria.course.entity.AfterAllTermEntity;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.newquestionlibrary.extra.ExtraSubjectListActivity;

/**
 * Bits in dirtyFlags: 0x1 subject replaced or its term, name or started flag changed, 0x2 context
 * replaced, 0x4 full refresh.
 */
public class ItemTermSubjectBindingImpl extends ItemTermSubjectBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id map: slots 1 and 2 come from the layout's binding tags, which the constructor then
        // clears.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final View.OnClickListener mCallback1;

    private long dirtyFlags = -1L;

    public ItemTermSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTermSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the subject.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termView.setTag(null);
        this.subjectNameView.setTag(null);
        setRootTag(root);
        // Built once and reused; PositionClickListener receives this binding as its callback, with
        // source id 1.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the click listener, so the first pass wires
                // the root's click.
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
        if (BindingVariables.subject == variableId) {
            setSubject((AfterAllTermEntity.SubjectEntity) variable);
        }
        else if (BindingVariables.context == variableId) {
            setContext((ExtraSubjectListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubject(@Nullable AfterAllTermEntity.SubjectEntity Subject) {
        // Registering before storing moves the change watch from the previous subject to this one;
        // a null subject just drops it.
        updateRegistration(0, Subject);
        this.mSubject = Subject;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.subject);
        super.requestRebind();
    }

    @Override
    public void setContext(@Nullable ExtraSubjectListActivity Context) {
        this.mContext = Context;
        synchronized(this) {
            // No view reads the context, so this bit alone makes executeBindings write nothing:
            // 0x2 meets neither 0x5 nor 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.context);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubjectChanged((AfterAllTermEntity.SubjectEntity) object, fieldId);
        }
        return false;
    }

    private boolean onSubjectChanged(AfterAllTermEntity.SubjectEntity Subject, int fieldId) {
        // Any other field id returns false, so unrelated subject changes cause no rebind.
        if (fieldId == BindingVariables._all || fieldId == BindingVariables.term
                || fieldId == BindingVariables.subjectName || fieldId == BindingVariables.started) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        AfterAllTermEntity.SubjectEntity subject = mSubject;
        String subjectTerm = null;
        String subjectName = null;
        // These defaults apply when subject is null: both texts become null and the term hides.
        int termVisibility = View.GONE;

        if ((dirtyFlags & 0x5L) != 0) {
            if (subject != null) {
                subjectTerm = subject.getTerm();
                subjectName = subject.getSubjectName();
                // Example: started true gives VISIBLE, and started false gives GONE.
                termVisibility = subject.isStarted() ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 never changes, so later passes need not set it again.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.termView, subjectTerm);
            // Visibility is written with the texts, so a row bound to a new subject drops any
            // stale title.
            this.termView.setVisibility(termVisibility);
            TextViewBindingAdapter.setText(this.subjectNameView, subjectName);
        }
    }

    /**
     * A null context or subject ignores the click.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so the latest context and subject set on the binding
        // are used.
        ExtraSubjectListActivity context = mContext;
        AfterAllTermEntity.SubjectEntity subject = mSubject;
        if (context != null && subject != null) {
            context.onSubjectClick(callbackArg_0, subject);
        }
    }
}
