/*
 * Drives the header of a section post detail screen from a PostDetailEntity and a
 * CourseSectionViewModel. Setters and observer callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits, recomputes just the values whose
 * bits are set, writes them to the views, and ends with the included user info binding.
 * Observables read during binding are registered as local fields 0 to 4, so their changes come
 * back through onFieldChange as more bits. Taps on the action button and the two count tabs reach
 * onItemClick, which forwards them to the view model.
 */
package com.bradaria.bbs.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.bbs.binding2.TextBindingAdapters;
import com.bradaria.bbs.homecommunity.HomeBBSFragment;
import com.bradaria.bbs.post.CourseSectionViewModel;
import com.bradaria.bbs.post.PostFocusView;
import com.bradaria.bbs.post.SectionPostDetailHeaderContentView;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.util.VisibilityUtils;

public class HeaderviewSectionPostDetailBindingImpl extends HeaderviewSectionPostDetailBinding implements com.bradaria.bbs.v.a.PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: indexes 0 to 8 are views of this layout, and slot 9 holds the
        // included layout_userinfo placed under the root at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_userinfo"},
            new int[] {9},
            new int[] {R.layout.layout_userinfo});
        // No view is looked up by id; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.bradaria.bbs.post.PostFocusView mboundView2;
    /**
     * The three listeners are created once in the constructor and attached on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback416;
    @Nullable
    private final android.view.View.OnClickListener mCallback415;
    @Nullable
    private final android.view.View.OnClickListener mCallback414;

    public HeaderviewSectionPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HeaderviewSectionPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.bradaria.bbs.post.SectionPostDetailHeaderContentView) bindings[3]
            , (com.bradaria.bbs.databinding.LayoutUserinfoBinding) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.bradaria.bbs.section.SectionInfoPostImageLayout) bindings[5]
            , (com.bradaria.bbs.PostTextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.replyCountText.setTag(null);
        this.praiseCountText.setTag(null);
        this.headerContent.setTag(null);
        this.contentText.setTag(null);
        this.imageLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.bradaria.bbs.post.PostFocusView) bindings[2];
        this.mboundView2.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // The second argument is the source id that onItemClick switches on: 1 for actionButton, 2
        // for replyCountText and 3 for praiseCountText, as attached in executeBindings.
        mCallback416 = new com.bradaria.bbs.v.a.PositionClickListener(this, 1);
        mCallback415 = new com.bradaria.bbs.v.a.PositionClickListener(this, 2);
        mCallback414 = new com.bradaria.bbs.v.a.PositionClickListener(this, 3);
        // Comes last so the first rebind finds every view and listener in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit. Every mask that guards a view write in
                // executeBindings contains it, so the next pass reapplies everything, including
                // the click listeners.
                mDirtyFlags = 0x800L;
        }
        // The included binding is invalidated too, so it rebinds in the same pass.
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding means this header is not up to date either.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from BR; an id not handled here returns false and changes nothing.
        if (BR.postDetail == variableId) {
            setPostDetail((com.bradaria.core.greendao.entity.PostDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.post.CourseSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bradaria.bbs.post.CourseSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks every view-model-derived value dirty, so the next pass re-reads and
            // re-registers all three of its observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setPostDetail(@Nullable com.bradaria.core.greendao.entity.PostDetailEntity PostDetail) {
        // Observes the entity as local field 3, so its bindable property changes arrive in
        // onPostDetailChanged.
        updateRegistration(3, PostDetail);
        this.mPostDetail = PostDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.postDetail);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares this binding's lifecycle owner.
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to its own bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 plus
        // per-property bits, and 4 to 0x10. A true result tells the framework that the binding is
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onCommentCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onUserInfoChanged((com.bradaria.bbs.databinding.LayoutUserinfoBinding) object, fieldId);
            case 3 :
                return onPostDetailChanged((com.bradaria.core.greendao.entity.PostDetailEntity) object, fieldId);
            case 4 :
                return onPraiseChanged((androidx.databinding.ObservableField<com.bradaria.core.greendao.entity.LessonDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onCommentCountChanged(androidx.databinding.ObservableInt ViewModelCommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableInt ViewModelSelectedIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserInfoChanged(com.bradaria.bbs.databinding.LayoutUserinfoBinding UserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each bindable property has its own bit so that only dependent views refresh: praiseCount
     * 0x400, replyCount 0x200, content 0x100, postSubject 0x40 and pcClient 0x80. BR._all sets
     * 0x8, which every postDetail mask contains.
     */
    private boolean onPostDetailChanged(com.bradaria.core.greendao.entity.PostDetailEntity PostDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.praiseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.replyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.postSubject) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.pcClient) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPraiseChanged(androidx.databinding.ObservableField<com.bradaria.core.greendao.entity.LessonDetail> ViewModelLesson, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one consistent pair of
        // variables.
        PostDetailEntity postDetail = mPostDetail;
        CourseSectionViewModel viewModel = mViewModel;
        String praiseWrapPraiseCount = null;
        String replyWrapReplyCount = null;
        String postSubjectGetPostSubject = null;
        boolean postSubjectNotEmpty = false;
        boolean postDetailPcClient = false;
        boolean notPcClient = false;
        int viewModelStatusTextResGet = 0;
        boolean selectedIndexIsReply = false;
        boolean selectedIndexIsPraise = false;
        int replyTextColor = 0;
        int praiseTextColor = 0;
        String replyTypeface = null;
        String praiseTypeface = null;
        boolean hasLesson = false;

        // 0xfc8 covers the full-rebind bit, the postDetail bit and all five property bits. Each
        // inner mask narrows this to what one output needs.
        if ((dirtyFlags & 0xfc8L) != 0) {
                if ((dirtyFlags & 0xc08L) != 0) {
                        int praiseCount = 0;
                        if (postDetail != null) {
                            praiseCount = postDetail.getPraiseCount();
                        }
                        // Builds the R.string.praise label, a space and the count. A praiseCount
                        // of 12 appends " 12"; a null postDetail shows 0.
                        praiseWrapPraiseCount = praiseCountText.getResources().getString(R.string.praise) + " " + praiseCount;
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                        int replyCount = 0;
                        if (postDetail != null) {
                            replyCount = postDetail.getReplyCount();
                        }
                        replyWrapReplyCount = replyCountText.getResources().getString(R.string.reply) + " " + replyCount;
                }
                if ((dirtyFlags & 0x848L) != 0) {
                        if (postDetail != null) {
                            postSubjectGetPostSubject = postDetail.getPostSubject();
                        }
                        // A null entity leaves the subject null, so isEmpty is true and
                        // contentText is hidden.
                        postSubjectNotEmpty = !TextUtils.isEmpty(postSubjectGetPostSubject);
                }
                if ((dirtyFlags & 0x988L) != 0) {
                        if (postDetail != null) {
                            postDetailPcClient = postDetail.isPcClient();
                        }
                        // A null postDetail counts as not a PC client. The 0x2000 or 0x1000 bit
                        // records the branch for this pass only, and 0x2000 gates the content read
                        // below.
                        notPcClient = !postDetailPcClient;
                        if(notPcClient) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
        }

        if ((dirtyFlags & 0x833L) != 0) {
            if ((dirtyFlags & 0x821L) != 0) {
                ObservableInt viewModelStatusTextRes = null;
                if (viewModel != null) {
                    viewModelStatusTextRes = viewModel.statusTextRes;
                }
                // Registering on every pass moves the observer to the current view model's
                // observable, or drops it when that observable is null.
                updateRegistration(0, viewModelStatusTextRes);
                if (viewModelStatusTextRes != null) {
                    viewModelStatusTextResGet = viewModelStatusTextRes.get();
                }
            }
            if ((dirtyFlags & 0x822L) != 0) {
                ObservableInt viewModelSelectedIndex = null;
                if (viewModel != null) {
                    viewModelSelectedIndex = viewModel.selectedIndex;
                }
                updateRegistration(1, viewModelSelectedIndex);
                int selectedIndex = 0;
                if (viewModelSelectedIndex != null) {
                    // A null view model or field leaves selectedIndex at 0, so the reply tab is
                    // highlighted by default.
                    selectedIndex = viewModelSelectedIndex.get();
                }
                // index 0 highlights the reply tab, index 1 the praise tab
                selectedIndexIsPraise = selectedIndex == 1;
                selectedIndexIsReply = selectedIndex == 0;
                // These branch bits go only into the local copy and never reach mDirtyFlags.
                if(selectedIndexIsPraise) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                if(selectedIndexIsReply) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                // The selected tab gets color_value_323232 and bold, the other color_value_888888
                // and normal. With selectedIndex 1, praise is bold and reply normal; with 2, both
                // are normal.
                praiseTextColor = getColorFromResource(praiseCountText, selectedIndexIsPraise ? R.color.color_value_323232 : R.color.color_value_888888);
                praiseTypeface = selectedIndexIsPraise ? "bold" : "normal";
                replyTypeface = selectedIndexIsReply ? "bold" : "normal";
                replyTextColor = getColorFromResource(replyCountText, selectedIndexIsReply ? R.color.color_value_323232 : R.color.color_value_888888);
            }
            if ((dirtyFlags & 0x830L) != 0) {
                ObservableField<LessonDetail> viewModelLesson = null;
                if (viewModel != null) {
                    viewModelLesson = viewModel.lesson;
                }
                updateRegistration(4, viewModelLesson);
                LessonDetail viewModelLessonGet = null;
                if (viewModelLesson != null) {
                    viewModelLessonGet = viewModelLesson.get();
                }
                // The action button is enabled only when the view model holds a lesson.
                hasLesson = viewModelLessonGet != null;
            }
        }

        // the body text is shown only when the post is not a PC client post and has content
        boolean bodyTextVisible = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            String postDetailContent = null;
            if (postDetail != null) {
                postDetailContent = postDetail.getContent();
            }
            bodyTextVisible = !TextUtils.isEmpty(postDetailContent);
        }
        // Forces false when the pcClient or content branch did not run this pass, or when the post
        // is a PC client. For example, pcClient true with content "hi" still hides bodyText.
        if ((dirtyFlags & 0x988L) == 0 || !notPcClient) {
            bodyTextVisible = false;
        }

        if ((dirtyFlags & 0x830L) != 0) {

            this.actionButton.setEnabled(hasLesson);
        }
        // Listeners are attached only on a full rebind, the first one being the rebind the
        // constructor schedules.
        if ((dirtyFlags & 0x800L) != 0) {

            this.actionButton.setOnClickListener(mCallback416);
            this.replyCountText.setOnClickListener(mCallback415);
            this.praiseCountText.setOnClickListener(mCallback414);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // This int overload takes the value as a string resource id.
            this.actionButton.setText(viewModelStatusTextResGet);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            // Both tabs are restyled together, since one index decides both states.
            HomeBBSFragment.setGradientBackground(this.replyCountText, selectedIndexIsReply);
            this.replyCountText.setTextColor(replyTextColor);
            TextBindingAdapters.setTypeface(this.replyCountText, replyTypeface);
            HomeBBSFragment.setGradientBackground(this.praiseCountText, selectedIndexIsPraise);
            this.praiseCountText.setTextColor(praiseTextColor);
            TextBindingAdapters.setTypeface(this.praiseCountText, praiseTypeface);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            TextViewBindingAdapter.setText(this.replyCountText, replyWrapReplyCount);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.praiseCountText, praiseWrapPraiseCount);
        }
        if ((dirtyFlags & 0x888L) != 0) {

            // The two views get opposite flags, pcClient and its negation, so their visibilities
            // always come from complementary values.
            this.headerContent.setVisibility(VisibilityUtils.toVisibility(postDetailPcClient));
            this.imageLayout.setVisibility(VisibilityUtils.toVisibility(notPcClient));
        }
        if ((dirtyFlags & 0x808L) != 0) {

            // Runs when the entity itself is replaced or on a full rebind; changes to a single
            // property do not reach these calls.
            SectionPostDetailHeaderContentView.bindPost(this.headerContent, postDetail);
            // Handing the post to the included binding before executeBindingsOn below lets it bind
            // the new post in this same pass.
            this.userInfo.setPostDetail(postDetail);
            PostAdapterViewModel.bindPostImages(this.imageLayout, postDetail);
            PostFocusView.bindPostFocus(this.mboundView2, postDetail, false);
            PostAdapterViewModel.bindPostText(this.bodyText, postDetail, null);
        }
        if ((dirtyFlags & 0x848L) != 0) {

            // A null or "" subject makes postSubjectNotEmpty false, which hides contentText.
            this.contentText.setVisibility(VisibilityUtils.toVisibility(postSubjectNotEmpty));
            TextBindingAdapters.setEmojiText(this.contentText, postSubjectGetPostSubject);
        }
        if ((dirtyFlags & 0x988L) != 0) {

            this.bodyText.setVisibility(VisibilityUtils.toVisibility(bodyTextVisible));
        }
        // The included binding runs last, after it has received postDetail above.
        executeBindingsOn(userInfo);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Both variables are read at click time, so the current view model and post are
                // used rather than those from the last rebind.
                CourseSectionViewModel viewModel = mViewModel;
                PostDetailEntity postDetail = mPostDetail;
                if ((viewModel != null)) {
                    ObservableField<LessonDetail> viewModelLesson = viewModel.lesson;
                    if ((viewModelLesson != null)) {
                        // No call is made without a view model and its lesson field; a null lesson
                        // value is still passed through.
                        viewModel.onLessonClick(viewModelLesson.get(), postDetail);
                    }
                }
                return;
            }
            case 2: {
                CourseSectionViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    // The reply tab selects index 0 and the praise tab index 1, matching the
                    // highlight rule in executeBindings.
                    viewModel.setSelectedIndex((0));
                }
                return;
            }
            case 3: {
                CourseSectionViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.setSelectedIndex((1));
                }
                return;
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x800.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
