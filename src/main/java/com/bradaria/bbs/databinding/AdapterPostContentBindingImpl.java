/*
 * Binds a post's content card to a PostDetailEntity. The subject, sticky and star flags, style
 * type and body text drive the title, the cover title, the visibility of two alternative layouts
 * and the body's line limit. Static PostAdapterViewModel helpers fill the image grid, cover image
 * and body text. Setters and entity property notifications set bits in mDirtyFlags and request a
 * rebind; executeBindings clears them and updates only the matching views. The view model affects
 * no view: it is read only when the title or cover title is tapped, and either tap opens the
 * comments.
 */
package com.bradaria.bbs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.bbs.PostFeedbackView;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.bbs.PostTextView;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.util.VisibilityUtils;

public class AdapterPostContentBindingImpl extends AdapterPostContentBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression get fixed slots: the whole-text view at 8 and the
     * feedback view at 9, after the tagged views at 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_wholetext, 8);
        sViewsWithIds.put(R.id.feedbackView, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView5;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback4;
    // OnClickListener
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Bits: 0x1 entity, 0x2 view model, 0x4 style, 0x8 title, 0x10 top, 0x20 essence, 0x40
     * content, 0x80 full refresh. Bits 0x100 and 0x200 only record, inside executeBindings,
     * whether the title was empty.
     */
    private long mDirtyFlags = -1L;

    public AdapterPostContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterPostContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 8 and 9 come from sViewsWithIds. Only one local field, the entity, is watched.
        super(bindingComponent, root, 1
            , (PostFeedbackView) bindings[9]
            , (SectionInfoPostImageLayout) bindings[4]
            , (TextView) bindings[2]
            , (SimpleDraweeView) bindings[6]
            , (PostTextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.imageLayout.setTag(null);
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.contentTextView.setTag(null);
        this.coverTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 2);
        // Id 1 serves the title and id 2 the cover title; both reach openComments in onItemClick.
        mCallback4 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setDetailEntity(@Nullable PostDetailEntity detailEntity) {
        updateRegistration(0, detailEntity);
        this.detailEntity = detailEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailEntity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PostAdapterViewModel viewModel) {
        // Bit 0x2 lies outside every mask in executeBindings, so a new view model redraws nothing;
        // clicks pick it up by reading the field.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PostDetailEntity detailEntity = this.detailEntity;
        String missingContent = null;
        boolean defaultFalse = false;
        boolean titleVisible;
        boolean styleTwo;
        int contentMaxLines;
        boolean notStyleTwo;
        String title;
        boolean top;
        boolean essence;
        boolean contentVisible;

        // 0xfd is every input bit except the view model's.
        if ((dirtyFlags & 0xfdL) != 0L) {
            long titleFlags = dirtyFlags & 0x89L;
            if (titleFlags != 0L) {
                if (detailEntity != null) {
                    title = detailEntity.getPostSubject();
                } else {
                    title = null;
                }
                // An empty or null subject hides titleText and allows 5 body lines. A subject such
                // as "Hello" shows the title and limits the body to 3 lines. The cover title gets
                // the subject either way.
                boolean titleEmpty = TextUtils.isEmpty(title);
                if (titleFlags != 0L) {
                    dirtyFlags |= titleEmpty ? 512L : 256L;
                }
                titleVisible = !titleEmpty;
                // without a title the content may take more lines
                if (titleEmpty) {
                    contentMaxLines = 5;
                } else {
                    contentMaxLines = 3;
                }
            } else {
                title = null;
                titleVisible = false;
                contentMaxLines = 0;
            }
            // Sticky (isPostGlobal) and star (isPostStar) default to false when there is no
            // entity. Each has its own mask, so a single property change reapplies only its own
            // style.
            if ((dirtyFlags & 0x91L) != 0L && detailEntity != null) {
                top = detailEntity.isPostGlobal();
            } else {
                top = false;
            }
            if ((dirtyFlags & 0xa1L) != 0L && detailEntity != null) {
                essence = detailEntity.isPostStar();
            } else {
                essence = false;
            }
            // With no entity the content is null, so TextUtils.isEmpty is true and the body is
            // hidden.
            contentVisible = (dirtyFlags & 0xc1L) != 0L
                    ? !TextUtils.isEmpty(detailEntity != null ? detailEntity.getContent() : missingContent) : false;
            if ((dirtyFlags & 0x85L) != 0L) {
                int style;
                if (detailEntity != null) {
                    style = detailEntity.getPostStyleType();
                } else {
                    style = 0;
                }
                // Exactly one of the two flags is true: style 2 sets styleTwo for mboundView5, and
                // any other style, including 0 for no entity, sets notStyleTwo for mboundView1.
                styleTwo = style == 2;
                notStyleTwo = style != 2 ? true : defaultFalse;
            } else {
                notStyleTwo = false;
                styleTwo = false;
            }
        } else {
            title = null;
            titleVisible = false;
            essence = false;
            notStyleTwo = false;
            contentMaxLines = 0;
            top = false;
            contentVisible = false;
            styleTwo = false;
        }
        // Images, cover and body text are rebuilt only on a whole-entity change or a full refresh,
        // not on single property notifications such as BR.content.
        if ((dirtyFlags & 0x81L) != 0L) {
            PostAdapterViewModel.bindPostImages(this.imageLayout, detailEntity);
            PostAdapterViewModel.bindPostCover(this.avatarView, detailEntity);
            PostAdapterViewModel.bindPostText(this.contentTextView, detailEntity, this.wholeText);
        }
        // Listeners are attached once per full refresh, which the constructor's invalidateAll
        // guarantees.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.titleText.setOnClickListener(mCallback4);
            this.coverTitleText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            this.titleText.setVisibility(VisibilityUtils.toVisibility(titleVisible));
            com.bradaria.core.util.VisibilityUtils.bindText(this.titleText, title);
            this.contentTextView.setMaxLines(contentMaxLines);
            TextViewBindingAdapter.setText(this.coverTitleText, title);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            PostAdapterViewModel.setPostGlobal(this.titleText, top);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            PostAdapterViewModel.applySpecialStyle(this.titleText, essence);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(notStyleTwo));
            this.mboundView5.setVisibility(VisibilityUtils.toVisibility(styleTwo));
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.contentTextView.setVisibility(VisibilityUtils.toVisibility(contentVisible));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, such as the 0x80 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // the highest dirty bit marks every binding for refresh
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailEntity((PostDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailEntity(PostDetailEntity DetailEntity, int fieldId) {
        // Property ids map one-to-one to bits 0x4 through 0x40. Unlisted ids return false and
        // trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.style) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.top) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.essence) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the two ids to their setters; any other id returns false.
        if (BR.detailEntity == variableId) {
            setDetailEntity((PostDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PostAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int detailId0, View detailId) {
        // Both ids open the comments. The tap is ignored while no view model is set.
        switch(detailId0) {
            case 1: {
                boolean argCommentIsNull = false;

                PostAdapterViewModel argComment = this.viewModel;

                argCommentIsNull = (argComment) != (null);
                if (argCommentIsNull) {
                    argComment.openComments();
                }
                break;
            }
            case 2: {
                boolean argCommentIsNull = false;

                PostAdapterViewModel argComment = this.viewModel;

                argCommentIsNull = (argComment) != (null);
                if (argCommentIsNull) {
                    argComment.openComments();
                }
                break;
            }
        }
    }
}
