/*
 * Binds one ask feed item to a FeedAskViewModel by copying the model's observable fields into the
 * item's views. setViewModel and changes in any registered observable set bits in the shared
 * mDirtyFlags word, and requestRebind later runs executeBindings, which takes and clears that
 * word, re-reads only the observables whose bits are set, then writes the matching views. Each
 * observable is tied to a numbered slot through updateRegistration, and onFieldChange maps that
 * slot number back to its bit. The avatar and divider bindings are invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package com.bradaria.app;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.feed.FeedAskViewModel;
import com.bradaria.bbs.feed.FeedBadgeView;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.util.VisibilityUtils;

import org.json.JSONArray;

public class FeedAdapterAskBindingImpl extends FeedAdapterAskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen bound objects come out of the layout; at the root (index 0) the two included
        // layouts occupy indices 12 and 13, which the constructor casts to the divider and avatar
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_feed_divider", "layout_user_avatar"},
            new int[] {12, 13},
            new int[] {R.layout.layout_feed_divider, R.layout.layout_user_avatar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views get no public field and are driven only from executeBindings, e.g. mboundView5
     * shows the grade name and colour and mboundView11 is shown when there is no answer.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private AskClickListener questionClickListener;
    private ReplyClickListener userClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FeedAdapterAskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 14 bound objects in index order; the
        // private constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FeedAdapterAskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 19 reserves observer slots 0 to 18, one for each case in onFieldChange. The
        // index to field mapping below follows the layout, for example index 8 becomes statusView
        // and index 3 becomes badgeView.
        super(bindingComponent, root, 19
            , (com.bradaria.bbs.databinding.LayoutUserAvatarBinding) bindings[13]
            , (com.bradaria.bbs.databinding.LayoutFeedDividerBinding) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.bradaria.bbs.feed.FeedBadgeView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared after mapping, so the views start with no tag of their own.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.answerCountView.setTag(null);
        this.badgeView.setTag(null);
        this.contentView.setTag(null);
        this.nameView.setTag(null);
        this.replyCountView.setTag(null);
        this.rewardView.setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        // setRootTag links the root view back to this binding, the way DataBindingUtil.getBinding
        // finds it; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100000 is part of every field mask in executeBindings, e.g. 0x180001 for
                // gradeColor, so setting this one bit makes every view be rewritten.
                mDirtyFlags = 0x100000L;
        }
        // The nested bindings keep their own flags, so they are invalidated separately;
        // executeBindings runs them at its end.
        dividerLayout.invalidateAll();
        avatarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; the nested layouts are asked next, so
            // pending work in either of them also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dividerLayout.hasPendingBindings()) {
            return true;
        }
        if (avatarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // binding has no such variable. An object of the wrong type fails at the cast.
        if (com.bradaria.bbs.BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.feed.FeedAskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.feed.FeedAskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80000, like the full-rebind bit, is in every field mask, so a new model, even
            // null or the same one, re-reads every observable and re-registers each slot against
            // that model's fields.
            mDirtyFlags |= 0x80000L;
        }
        // Observers of this binding's viewModel property are told of the change first;
        // requestRebind then schedules executeBindings instead of binding at once.
        notifyPropertyChanged(com.bradaria.bbs.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to both included bindings so lifecycle-aware observation inside
        // them uses the same owner as this item.
        dividerLayout.setLifecycleOwner(lifecycleOwner);
        avatarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer slot to its handler; the numbers match the first argument of
        // updateRegistration in executeBindings, for example slot 12 for viewModel.position and
        // slot 18 for viewModel.userId. An unknown slot returns false, meaning nothing needs
        // rebinding.
        switch (localFieldId) {
            case 0 :
                return onLabelColorChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onBadgesChanged((androidx.databinding.ObservableField<org.json.JSONArray>) object, fieldId);
            case 6 :
                return onContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onReplyCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onDividerChanged((com.bradaria.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 9 :
                return onStatusChanged((androidx.databinding.ObservableField<com.bradaria.core.greendao.entity.AnswerEntity>) object, fieldId);
            case 10 :
                return onAskTypeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onAvatarChanged((com.bradaria.bbs.databinding.LayoutUserAvatarBinding) object, fieldId);
            case 12 :
                return onViewCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onAnswerCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onHasAnswerChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onSpannedChanged((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 16 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onBackgroundChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 18 :
                return onRewardChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onLabelColorChanged(androidx.databinding.ObservableInt ViewModelGradeColor, int fieldId) {
        // Only a whole-value change (com.bradaria.bbs.BR._all) marks the slot dirty; any other field id is
        // ignored and returns false. The other handlers follow the same rule.
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGradeText, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelFavorited, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGradeName, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onBadgesChanged(androidx.databinding.ObservableField<org.json.JSONArray> ViewModelMedals, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onReplyCountChanged(androidx.databinding.ObservableInt ViewModelDiscussCount, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 8 and 11 stand for the divider and avatar bindings; their bits 0x100 and 0x800 lie
     * outside the 0x1ff6ff read mask in executeBindings and no view write tests them, while
     * executeBindingsOn refreshes those layouts on every pass.
     */
    private boolean onDividerChanged(com.bradaria.bbs.databinding.LayoutFeedDividerBinding input_divider, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableField<com.bradaria.core.greendao.entity.AnswerEntity> ViewModelAnswer, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onAskTypeChanged(androidx.databinding.ObservableInt ViewModelStatus, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(com.bradaria.bbs.databinding.LayoutUserAvatarBinding user_avatar, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 carries viewModel.position; its bit 0x1000 makes the next pass hand the new value to
     * the divider's setShowDivider.
     */
    private boolean onViewCountChanged(androidx.databinding.ObservableInt ViewModelPosition, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAnswerCountChanged(androidx.databinding.ObservableInt ViewModelCommentCount, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 carries viewModel.viewCount; its bit 0x4000 drives the text and visibility of
     * rewardView.
     */
    private boolean onHasAnswerChanged(androidx.databinding.ObservableInt ViewModelViewCount, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpannedChanged(androidx.databinding.ObservableField<android.text.Spanned> ViewModelTitleText, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean ViewModelHighlighted, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBackgroundChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelGradeBackground, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 carries viewModel.userId; its bit 0x40000 makes the next pass pass that value to
     * avatarLayout.setLevel.
     */
    private boolean onRewardChanged(androidx.databinding.ObservableInt ViewModelUserId, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single model. When it is null,
        // every value below keeps its default of 0, false or null.
        FeedAskViewModel viewModel = this.viewModel;
        int ViewModelGradeColor = 0;
        java.lang.String ViewModelGradeText = null;
        boolean ViewModelFavorited = false;
        Drawable rewardDrawable = null;
        int rewardTextColor = 0;
        java.lang.String ViewModelContent = null;
        java.lang.String ViewModelGradeName = null;
        JSONArray ViewModelMedals = null;
        java.lang.String ViewModelTitle = null;
        java.lang.String discussCountText = null;
        android.view.View.OnClickListener viewModelUserClickAndroidViewViewOnClickListenerBindViewModelViewModel = null;
        android.view.View.OnClickListener viewModelQuestionClickAndroidViewViewOnClickListenerBindViewModelViewModel = null;
        boolean hasAnswer = false;
        boolean answerIsNull = false;
        boolean ViewModelIsCertified = false;
        boolean ViewModelIsVip = false;
        int ViewModelPosition = 0;
        java.lang.String commentCountText = null;
        boolean hasViewCount = false;
        java.lang.String viewCountText = null;
        Spanned ViewModelTitleText = null;
        boolean ViewModelHighlighted = false;
        Drawable ViewModelGradeBackground = null;
        int ViewModelUserId = 0;

        // 0x1ff6ff covers every slot bit plus the new-model and full-rebind bits, leaving out only
        // the divider (0x100) and avatar (0x800) bits; a change inside a nested layout alone skips
        // all reads here.
        if ((dirtyFlags & 0x1ff6ffL) != 0) {


            // Each block runs when its own slot bit or one of the two shared bits (0x80000 new
            // model, 0x100000 full rebind) is set; e.g. a gradeColor change alone gives 0x1 &
            // 0x180001, which is non-zero.
            if ((dirtyFlags & 0x180001L) != 0) {
                    ObservableInt gradeColor = null;

                    if (viewModel != null) {
                        // read viewModel.gradeColor
                        gradeColor = viewModel.gradeColor;
                    }
                    // Registration runs even when gradeColor is null, so the slot is re-pointed at
                    // the current model's field and an observable from an earlier model no longer
                    // marks this slot.
                    updateRegistration(0, gradeColor);


                    if (gradeColor != null) {
                        // read viewModel.gradeColor.get()
                        ViewModelGradeColor = gradeColor.get();
                    }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                    ObservableField<String> gradeText = null;

                    if (viewModel != null) {
                        // read viewModel.gradeText
                        gradeText = viewModel.gradeText;
                    }
                    updateRegistration(1, gradeText);


                    if (gradeText != null) {
                        // read viewModel.gradeText.get()
                        ViewModelGradeText = gradeText.get();
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                    ObservableBoolean favorited = null;

                    if (viewModel != null) {
                        // read viewModel.favorited
                        favorited = viewModel.favorited;
                    }
                    updateRegistration(2, favorited);


                    if (favorited != null) {
                        // read viewModel.favorited.get()
                        ViewModelFavorited = favorited.get();
                    }
                if((dirtyFlags & 0x180004L) != 0) {
                    if(ViewModelFavorited) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // A favorited model gives rewardView the money_end drawable and the
                    // R.color.color_value_c0c0c0 colour; otherwise it gets the money drawable and
                    // R.color.color_value_fcbc34.
                    rewardDrawable = getDrawableFromResource(rewardView, ViewModelFavorited ? R.drawable.item_feed_ask_drawable_money_end : R.drawable.item_feed_ask_drawable_money);
                    rewardTextColor = getColorFromResource(rewardView, ViewModelFavorited ? R.color.color_value_c0c0c0 : R.color.color_value_fcbc34);
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                    ObservableField<String> content = null;

                    if (viewModel != null) {
                        // read viewModel.content
                        content = viewModel.content;
                    }
                    updateRegistration(3, content);


                    if (content != null) {
                        // read viewModel.content.get()
                        ViewModelContent = content.get();
                    }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                    ObservableField<String> gradeName = null;

                    if (viewModel != null) {
                        // read viewModel.gradeName
                        gradeName = viewModel.gradeName;
                    }
                    updateRegistration(4, gradeName);


                    if (gradeName != null) {
                        // read viewModel.gradeName.get()
                        ViewModelGradeName = gradeName.get();
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    ObservableField<JSONArray> medals = null;

                    if (viewModel != null) {
                        // read viewModel.medals
                        medals = viewModel.medals;
                    }
                    updateRegistration(5, medals);


                    if (medals != null) {
                        // read viewModel.medals.get()
                        ViewModelMedals = medals.get();
                    }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                    ObservableField<String> title = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.title;
                    }
                    updateRegistration(6, title);


                    if (title != null) {
                        // read viewModel.title.get()
                        ViewModelTitle = title.get();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    ObservableInt discussCount = null;
                    int ViewModelDiscussCount = 0;

                    if (viewModel != null) {
                        // read viewModel.discussCount
                        discussCount = viewModel.discussCount;
                    }
                    updateRegistration(7, discussCount);


                    if (discussCount != null) {
                        // read viewModel.discussCount.get()
                        ViewModelDiscussCount = discussCount.get();
                    }


                    // The count is placed in front of the discussnum string, so 3 yields "3"
                    // followed by that resource's text; a null model or field yields 0.
                    discussCountText = ViewModelDiscussCount + replyCountView.getResources().getString(R.string.discussnum);
            }
            // Listeners depend only on the model, so they are refreshed on a new model or a full
            // rebind, not on any field change.
            if ((dirtyFlags & 0x180000L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::onUserClick)
                        viewModelUserClickAndroidViewViewOnClickListenerBindViewModelViewModel = (((userClickListener == null) ? (userClickListener = new ReplyClickListener()) : userClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read (viewModel::onQuestionClick)
                        viewModelQuestionClickAndroidViewViewOnClickListenerBindViewModelViewModel = (((questionClickListener == null) ? (questionClickListener = new AskClickListener()) : questionClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                    ObservableField<AnswerEntity> answer = null;
                    AnswerEntity viewModelAnswerGet = null;

                    if (viewModel != null) {
                        // read viewModel.answer
                        answer = viewModel.answer;
                    }
                    updateRegistration(9, answer);


                    if (answer != null) {
                        // read viewModel.answer.get()
                        viewModelAnswerGet = answer.get();
                    }


                    // Both flags come from the same answer value: a null model, null field or null
                    // answer gives hasAnswer false and answerIsNull true.
                    hasAnswer = viewModelAnswerGet != null;
                    answerIsNull = viewModelAnswerGet == null;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                    ObservableInt status = null;
                    int ViewModelStatus = 0;

                    if (viewModel != null) {
                        // read viewModel.status
                        status = viewModel.status;
                    }
                    updateRegistration(10, status);


                    if (status != null) {
                        // read viewModel.status.get()
                        ViewModelStatus = status.get();
                    }


                    // Status 1 marks the avatar certified and 2 marks it VIP; any other value,
                    // including the default 0 for a null model, clears both.
                    ViewModelIsCertified = ViewModelStatus == 1;
                    ViewModelIsVip = ViewModelStatus == 2;
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                    ObservableInt position = null;

                    if (viewModel != null) {
                        // read viewModel.position
                        position = viewModel.position;
                    }
                    updateRegistration(12, position);


                    if (position != null) {
                        // read viewModel.position.get()
                        ViewModelPosition = position.get();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                    ObservableInt commentCount = null;
                    int ViewModelCommentCount = 0;

                    if (viewModel != null) {
                        // read viewModel.commentCount
                        commentCount = viewModel.commentCount;
                    }
                    updateRegistration(13, commentCount);


                    if (commentCount != null) {
                        // read viewModel.commentCount.get()
                        ViewModelCommentCount = commentCount.get();
                    }


                    // Same pattern as the discuss count: 12 yields "12" followed by the answernum
                    // string, shown in answerCountView.
                    commentCountText = ViewModelCommentCount + answerCountView.getResources().getString(R.string.answernum);
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                    ObservableInt viewCount = null;
                    int ViewModelViewCount = 0;

                    if (viewModel != null) {
                        // read viewModel.viewCount
                        viewCount = viewModel.viewCount;
                    }
                    updateRegistration(14, viewCount);


                    if (viewCount != null) {
                        // read viewModel.viewCount.get()
                        ViewModelViewCount = viewCount.get();
                    }


                    // A zero count still produces the text "0", but hasViewCount is then false, so
                    // rewardView is hidden further down.
                    hasViewCount = ViewModelViewCount != 0;
                    viewCountText = "" + ViewModelViewCount;
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                    ObservableField<Spanned> titleText = null;

                    if (viewModel != null) {
                        // read viewModel.getTitleText()
                        titleText = viewModel.getTitleText();
                    }
                    // The spanned title is obtained through getTitleText() and is registered on
                    // slot 15 like the plain fields.
                    updateRegistration(15, titleText);


                    if (titleText != null) {
                        // read viewModel.getTitleText().get()
                        ViewModelTitleText = titleText.get();
                    }
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                    ObservableBoolean flag = null;

                    if (viewModel != null) {
                        // read viewModel.highlighted
                        flag = viewModel.highlighted;
                    }
                    updateRegistration(16, flag);


                    if (flag != null) {
                        // read viewModel.highlighted.get()
                        ViewModelHighlighted = flag.get();
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    ObservableField<Drawable> gradeBackground = null;

                    if (viewModel != null) {
                        // read viewModel.gradeBackground
                        gradeBackground = viewModel.gradeBackground;
                    }
                    updateRegistration(17, gradeBackground);


                    if (gradeBackground != null) {
                        // read viewModel.gradeBackground.get()
                        ViewModelGradeBackground = gradeBackground.get();
                    }
            }
            // The userId observable is watched on slot 18; 0x1c0000 is that slot's bit 0x40000
            // plus the two shared bits.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    ObservableInt reward = null;

                    if (viewModel != null) {
                        // read viewModel.userId
                        reward = viewModel.userId;
                    }
                    updateRegistration(18, reward);


                    if (reward != null) {
                        // read viewModel.userId.get()
                        ViewModelUserId = reward.get();
                    }
            }
        }
        // Writes start only after all reads, and each uses the same mask as the read that produced
        // its value, so a value that was not re-read in this pass is never written.
        if ((dirtyFlags & 0x180400L) != 0) {
            this.avatarLayout.setIsVip(ViewModelIsVip);
            this.avatarLayout.setIsCertified(ViewModelIsCertified);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            // userId is boxed and passed to the avatar as its level.
            this.avatarLayout.setLevel(Integer.valueOf(ViewModelUserId));
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            // The divider binding receives the raw position value.
            this.dividerLayout.setShowDivider(ViewModelPosition);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            this.mboundView0.setOnClickListener(viewModelQuestionClickAndroidViewViewOnClickListenerBindViewModelViewModel);
            this.mboundView1.setOnClickListener(viewModelUserClickAndroidViewViewOnClickListenerBindViewModelViewModel);
            this.nameView.setOnClickListener(viewModelUserClickAndroidViewViewOnClickListenerBindViewModelViewModel);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            // The two flags are always opposite, so mboundView11 on one side and statusView,
            // answerCountView and replyCountView on the other are shown in opposite cases, as
            // mapped by VisibilityUtils.toVisibility.
            this.mboundView11.setVisibility(VisibilityUtils.toVisibility(answerIsNull));
            this.statusView.setVisibility(VisibilityUtils.toVisibility(hasAnswer));
            this.answerCountView.setVisibility(VisibilityUtils.toVisibility(hasAnswer));
            this.replyCountView.setVisibility(VisibilityUtils.toVisibility(hasAnswer));
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, ViewModelGradeName);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            this.mboundView5.setTextColor(ViewModelGradeColor);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            // highlighted drives both the grade name label mboundView5 and badgeView, so a single
            // flag shows or hides the two together.
            this.mboundView5.setVisibility(VisibilityUtils.toVisibility(ViewModelHighlighted));
            this.badgeView.setVisibility(VisibilityUtils.toVisibility(ViewModelHighlighted));
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            // statusView gets the spanned title through VisibilityUtils.setSpannedText rather than
            // a plain setText.
            VisibilityUtils.setSpannedText(this.statusView, ViewModelTitleText);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            TextViewBindingAdapter.setText(this.answerCountView, commentCountText);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            // The title string is passed to FeedAskViewModel.bindContent, which places it into
            // contentView.
            FeedAskViewModel.bindContent(this.contentView, ViewModelTitle);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // titleView gets its background from gradeBackground and its text from gradeText in
            // separate blocks, so each updates on its own bit.
            ViewBindingAdapter.setBackground(this.titleView, ViewModelGradeBackground);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ViewModelGradeText);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountView, discussCountText);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            // rewardView has two independent sources: favorited picks its right drawable and text
            // colour, while viewCount sets its text and visibility, so changing one leaves the
            // other's last values in place.
            TextViewBindingAdapter.setDrawableRight(this.rewardView, rewardDrawable);
            this.rewardView.setTextColor(rewardTextColor);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            TextViewBindingAdapter.setText(this.rewardView, viewCountText);
            this.rewardView.setVisibility(VisibilityUtils.toVisibility(hasViewCount));
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, ViewModelContent);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            // The medals array is null when the model or field is null, and FeedBadgeView.bindData
            // receives it as it is.
            FeedBadgeView.bindData(this.badgeView, ViewModelMedals);
        }
        // The nested layouts run last, after their variables (VIP, certified, level, divider) were
        // set above, so they bind the new values in this same pass.
        executeBindingsOn(dividerLayout);
        executeBindingsOn(avatarLayout);
    }
    // Listener Stub Implementations

    public static class AskClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to; it is overwritten on each rebind, so one
         * instance follows whichever model is current.
         */
        private com.bradaria.bbs.feed.FeedAskViewModel value;
        public AskClickListener setValue(com.bradaria.bbs.feed.FeedAskViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller assign the result straight to the
            // view, so the view ends up with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onQuestionClick; this listener is set on
            // the root layout mboundView0.
            this.value.onQuestionClick(arg0); 
        }
    }
    public static class ReplyClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.feed.FeedAskViewModel value;
        public ReplyClickListener setValue(com.bradaria.bbs.feed.FeedAskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onUserClick; this one instance is shared by mboundView1
            // and nameView.
            this.value.onUserClick(arg0); 
        }
    }

}
