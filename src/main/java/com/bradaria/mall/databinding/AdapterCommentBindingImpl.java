/*
 * Binds one comment row. The four setters set bits 0x1 (view model), 0x2 (question), 0x4 (comment)
 * and 0x8 (position), and each requests a rebind. The comment itself is observed in slot 0, which
 * maps to bit 0x10. Each executeBindings pass copies the comment's avatar, nickname, text, time,
 * like count and liked state into the views. When any variable bit is set, it also rebuilds the
 * like and content click listeners, which call likeComment and openReplyDialog on the view model.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.mall.entity.CommentEntity;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.Integer;

public class AdapterCommentBindingImpl extends AdapterCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // The indices must match the casts in the private constructor, from slot 1 (avatar) to
        // slot 6 (replies). Slot 0 is the LinearLayout root, which makes 7 slots.
        sViewsWithIds.put(R.id.comment_avatar, 1);
        sViewsWithIds.put(R.id.comment_nickname, 2);
        sViewsWithIds.put(R.id.comment_like, 3);
        sViewsWithIds.put(R.id.comment_content, 4);
        sViewsWithIds.put(R.id.comment_time, 5);
        sViewsWithIds.put(R.id.comment_replies, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdapterCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot that updateRegistration(0, comment) uses.
        super(bindingComponent, root, 1
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four variable bits, 0x1 to 0x8.
                mDirtyFlags = 0xfL;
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
        if (BR.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // Slot 0 sets bit 0x10, the first bit above the four variable bits.
            mDirtyFlags |= 0x10L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a bit set by a concurrent setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final QuestionDetailViewModel viewModel = mViewModel;
        final QuestionEntity question = mQuestion;
        final CommentEntity comment = mComment;
        // A null position becomes 0 here, and the reply listener uses that value.
        final int position = mPosition != null ? mPosition : 0;
        // The comment is observed, so a like redraws its count and state.
        updateRegistration(0, comment);
        // With a null comment the text views keep whatever they showed before, because nothing is
        // written.
        if (comment != null) {
            this.avatar.setImageURI(comment.getUserAvatar());
            this.nickname.setText(comment.getNickname());
            this.content.setText(comment.getContent());
            this.time.setText(comment.getCreateTime());
            // score carries the like count of a comment (likeComment writes the new count there).
            this.likeText.setText(String.valueOf(comment.getScore()));
            // The selected state mirrors getLiked, so a selector drawable on the like text can
            // show whether the comment is liked.
            this.likeText.setSelected(comment.getLiked());
        }
        // 0xf covers the four variable bits but not 0x10. A change reported by the observed
        // comment alone redraws the texts but keeps the existing listeners.
        if ((dirtyFlags & 0xfL) != 0) {
            // Needs the view model, question and comment; if any of them is null, like taps are
            // cleared. The listener uses the final locals captured in this pass.
            this.likeText.setOnClickListener(viewModel == null || question == null || comment == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.likeComment(question, comment);
                }
            });
            // likeCount carries the comment's id, the same value likeComment sends as commentAnswerId.
            this.content.setOnClickListener(viewModel == null || comment == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.openReplyDialog(comment, position, comment.getLikeCount(), comment.getNickname());
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
