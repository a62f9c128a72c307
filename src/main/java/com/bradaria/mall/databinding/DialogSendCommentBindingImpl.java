/*
 * Binds the send-comment dialog to a QuestionDetailViewModel and to the values that describe the
 * reply target. Each setter stores its variable, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then pushes the view model's
 * nickname and draft text into the edit box. Text typed into the box flows back into the view
 * model's sendContent through a TextWatcher, so the draft is shared both ways. The send button
 * forwards the stored question, comment, index, position and nickname to replyTo.
 */
package com.bradaria.mall.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.mall.entity.CommentEntity;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;
import java.lang.Integer;
import java.lang.String;

/**
 * Dirty bits 0x1 to 0x20 stand for vmodel, question, comment, position, toNickname and index, in
 * that order. Bits 0x40 and 0x80 are the view model's toNickname and sendContent fields, which are
 * observed as local fields 0 and 1.
 */
public class DialogSendCommentBindingImpl extends DialogSendCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the array that mapBindings fills, which is why the private
        // constructor casts bindings[1] to the edit box and bindings[2] to the button.
        sViewsWithIds.put(R.id.send_comment_edit, 1);
        sViewsWithIds.put(R.id.send_comment_button, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSendCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSendCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding watches, matching the two registration
        // ids used in executeBindings.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, so the binding can be found again from
        // the view.
        setRootTag(root);
        // Two-way binding of the text with vmodel.sendContent.
        this.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read once, so the null checks and the write below use the same view
                // model.
                QuestionDetailViewModel vmodel = mVmodel;
                if (vmodel != null && vmodel.getSendContent() != null) {
                    // Nothing is written while no view model or no sendContent field is set, so
                    // typing before setVmodel changes only the edit box.
                    vmodel.getSendContent().set(s.toString());
                }
            }
        });
        // Marks every variable dirty so the first pass fills both views and sets the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f covers the six variable bits 0x1 to 0x20; the two field bits are set only
                // by onFieldChange.
                mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for a variable or a field, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare; a value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.vmodel == variableId) {
            setVmodel((QuestionDetailViewModel) variable);
        }
        else if (BR.question == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else if (BR.comment == variableId) {
            setComment((CommentEntity) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.toNickname == variableId) {
            setToNickname((String) variable);
        }
        else if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable QuestionDetailViewModel vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            // The field registrations are not moved here; the next executeBindings registers on
            // the new model's toNickname and sendContent.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    public void setComment(@Nullable CommentEntity comment) {
        this.mComment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setToNickname(@Nullable String toNickname) {
        this.mToNickname = toNickname;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.toNickname);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // Local field 0 (toNickname) sets 0x40, and field 1 (sendContent) sets 0x80.
            mDirtyFlags |= 0x40L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the bind sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final QuestionDetailViewModel vmodel = mVmodel;
        String hint = null;
        String text = null;
        if (vmodel != null) {
            ObservableField<String> toNickname = vmodel.getToNickname();
            ObservableField<String> sendContent = vmodel.getSendContent();
            // Registering on every pass follows whatever ObservableField objects the view model
            // currently returns, so later edits to them reach onFieldChange.
            updateRegistration(0, toNickname);
            updateRegistration(1, sendContent);
            hint = toNickname != null ? toNickname.get() : null;
            text = sendContent != null ? sendContent.get() : null;
        }
        // Hint and text are written on every pass, whatever bits are set; with no view model, both
        // become null.
        this.etComment.setHint(hint);
        // Skipping equal text stops the watcher's write-back from echoing into setText, which
        // would reset the cursor. For example, typing 'a' stores 'a' in sendContent, and the pass
        // that follows finds 'a' already shown and leaves the box alone.
        if (!TextUtils.equals(text, this.etComment.getText())) {
            this.etComment.setText(text);
        }
        // Any variable bit rebuilds the listener; a pass caused only by bit 0x40 or 0x80 keeps the
        // previous one.
        if ((dirtyFlags & 0x3fL) != 0) {
            final QuestionEntity question = mQuestion;
            final CommentEntity comment = mComment;
            // The dialog's index is the comment's list position and its position the comment id,
            // the order replyTo takes them in.
            final int listPosition = mIndex != null ? mIndex : 0;
            // A missing position or index becomes 0 and a missing nickname becomes an empty
            // string, so replyTo receives no null for these three.
            final int commentId = mPosition != null ? mPosition : 0;
            final String replyName = mToNickname != null ? mToNickname : "";
            // Without a view model or a question the button has no listener, so taps do nothing;
            // the comment may still be null and is passed as it is.
            this.sendButton.setOnClickListener(vmodel == null || question == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values are captured when the listener is built, so changes to the
                    // variables reach the click only after the next rebind builds a new listener.
                    vmodel.replyTo(question, comment, listPosition, commentId, replyName);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
