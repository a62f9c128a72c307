/*
 * Keeps the item_homebbs_subject views in step with a note ObservableField and a BBSSubjectEntity.
 * Setting either input, or a change reported by the observed objects, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and writes only the
 * views whose masks they hit. The note fills noteView, the subject name fills titleView, the image
 * URL goes to avatar through ImageBindingAdapters, and titleView2 is handed the whole subject
 * through HomeBBSSubjectAdapter.bindChatNum.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

public class ItemHomebbsSubjectBindingImpl extends ItemHomebbsSubjectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_note, 5);
        sViewsWithIds.put(R.id.space, 6);
    }
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView titleView2;

    public ItemHomebbsSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomebbsSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: slot 0 for note and slot 1 for subject. It
        // matches the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's lookup tag is cleared once the view has been found.
        this.avatar.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[4];
        this.titleView2.setTag(null);
        this.noteView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is the bit kept for full invalidation. Every mask in executeBindings
                // includes it, so this rewrites all four bound views.
                mDirtyFlags = 0x10L;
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
        // Dispatches on the BR id and returns false for any id other than note or subject.
        boolean variableSet = true;
        if (BR.note == variableId) {
            setNote((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.subject == variableId) {
            setSubject((com.bradaria.bbs.entity.BBSSubjectEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable androidx.databinding.ObservableField<java.lang.String> Note) {
        // Registering at slot 0 replaces the listener on any earlier note field, so only the
        // current ObservableField can mark the note dirty.
        updateRegistration(0, Note);
        this.note = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Override
    public void setSubject(@Nullable com.bradaria.bbs.entity.BBSSubjectEntity Subject) {
        updateRegistration(1, Subject);
        this.subject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subject);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubject((com.bradaria.bbs.entity.BBSSubjectEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNote(androidx.databinding.ObservableField<java.lang.String> Note, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change and the hotExpand and religionCount properties mark anything. Any
     * other property change of the subject returns false and causes no rebind.
     */
    private boolean onChangeSubject(com.bradaria.bbs.entity.BBSSubjectEntity Subject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.hotExpand) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.religionCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during the pass sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String NoteGet = null;
        androidx.databinding.ObservableField<java.lang.String> Note = note;
        com.bradaria.bbs.entity.BBSSubjectEntity Subject = subject;
        java.lang.String SubjectGetSubjectName = null;
        java.lang.String SubjectGetSubjectImageUrl = null;

        if ((dirtyFlags & 0x11L) != 0) {
            if (Note != null) {
                // read note.get()
                NoteGet = Note.get();
            }
        }
        // 0x1e covers the subject, hotExpand and religionCount bits plus invalidation. The inner
        // masks split them: 0x1a rereads the name and 0x16 rereads the image URL. For example, a
        // religionCount change alone gives 0x8, which hits 0x1a but neither 0x16 nor 0x12, so only
        // titleView is rewritten.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (Subject != null) {
                            // read subject.getSubjectName()
                            SubjectGetSubjectName = Subject.getSubjectName();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (Subject != null) {
                            // read subject.getSubjectImageUrl()
                            SubjectGetSubjectImageUrl = Subject.getSubjectImageUrl();
                        }
                }
        }
        // A hotExpand change reloads the avatar. With a null subject, the adapter still receives a
        // null URL.
        if ((dirtyFlags & 0x16L) != 0) {
            com.bradaria.bbs.binding2.ImageBindingAdapters.setImageUrl(this.avatar, SubjectGetSubjectImageUrl, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // bindChatNum runs only for a whole-subject change or an invalidation (0x12), not for
            // hotExpand or religionCount changes.
            com.bradaria.bbs.homecommunity.HomeBBSSubjectAdapter.bindChatNum(this.titleView2, Subject);
        }
        // A null note field leaves NoteGet null, so noteView is given null text.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, NoteGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, SubjectGetSubjectName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): subject
        flag 2 (0x4L): hotExpand
        flag 3 (0x8L): religionCount
        flag 4 (0x10L): null
    flag mapping end*/
}
