/*
 * Binds the teacher profile screen's views to LiveData values exposed by the view model of a
 * TeacherProfileActivity, and sends two view clicks back to that activity. setActivity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads each
 * dirty LiveData, registers it under a local field id from 0 to 8, and pushes the values into
 * views. Later changes of those LiveData arrive in onFieldChange, which sets the bit for that
 * field id, so the next pass touches only the affected views. Every read or write of mDirtyFlags
 * happens inside synchronized(this), while view updates run outside the lock on a snapshot of the
 * bits.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

/**
 * Implements ClickCallback so that the two listeners built in the constructor can report clicks
 * back to onItemClick in this same object.
 */
public class ActivityTeacherProfileBindingImpl extends ActivityTeacherProfileBinding implements com.bradaria.bbs.v.a.PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views that are found by id the fixed slots 17 to 25 in the array built by
        // mapBindings. The constructor also reads slots 0 to 16, which mapBindings fills from the
        // tags on the layout's bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ko_detail_appbarLayout, 17);
        sViewsWithIds.put(R.id.ko_detail_collaps, 18);
        sViewsWithIds.put(R.id.ko_detail_top_title, 19);
        sViewsWithIds.put(R.id.ko_detail_player_warn, 20);
        sViewsWithIds.put(R.id.ko_detail_play_continue, 21);
        sViewsWithIds.put(R.id.ko_detail_player, 22);
        sViewsWithIds.put(R.id.teacher_profile_tab_layout, 23);
        sViewsWithIds.put(R.id.teacher_profile_viewPager, 24);
        sViewsWithIds.put(R.id.lottie_anim, 25);
    }
    /**
     * Bits 0x1 through 0x100 mark LiveData fields 0 through 8: content visible, first text
     * visible, avatar URL, teacher info, avatar visible, info texts, header visible, warn visible
     * and title. Bit 0x200 marks the activity variable and 0x400 a full rebind. Bits 0x800 to
     * 0x4000 appear only in the local copy inside executeBindings. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView firstTextView;
    @NonNull
    private final android.widget.TextView secondTextView;
    @NonNull
    private final android.widget.RelativeLayout contentLayout2;
    @NonNull
    private final android.widget.ImageView avatarView2;
    @NonNull
    private final android.widget.RelativeLayout warnLayout;
    @NonNull
    private final android.widget.TextView infoText1;
    @NonNull
    private final android.widget.TextView infoText2;
    @NonNull
    private final android.widget.TextView infoText3;
    @NonNull
    private final android.widget.TextView infoText4;
    @Nullable
    private final android.view.View.OnClickListener finishListener;
    @Nullable
    private final android.view.View.OnClickListener openListener;

    public ActivityTeacherProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the slot array, one more than the highest index, 25, that
        // sViewsWithIds and the constructor use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, matching ids 0 to 8 in onFieldChange and in
        // the updateLiveDataRegistration calls. Each cast must match the type of the slot it
        // reads, or construction throws ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (cn.jzvd.JzvdStd) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (com.bradaria.core.ui.SimpleTabLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (com.bradaria.core.ui.customView.ViewPagerDynamicHeight) bindings[24]
            );
        // Clearing each tag removes the marker that mapBindings used to find that view, once the
        // view has been stored in a field.
        this.backgroundImage.setTag(null);
        this.nameText.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.firstTextView = (android.widget.TextView) bindings[10];
        this.firstTextView.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[11];
        this.secondTextView.setTag(null);
        this.contentLayout2 = (android.widget.RelativeLayout) bindings[13];
        this.contentLayout2.setTag(null);
        this.avatarView2 = (android.widget.ImageView) bindings[14];
        this.avatarView2.setTag(null);
        this.warnLayout = (android.widget.RelativeLayout) bindings[15];
        this.warnLayout.setTag(null);
        this.infoText1 = (android.widget.TextView) bindings[5];
        this.infoText1.setTag(null);
        this.infoText2 = (android.widget.TextView) bindings[6];
        this.infoText2.setTag(null);
        this.infoText3 = (android.widget.TextView) bindings[7];
        this.infoText3.setTag(null);
        this.infoText4 = (android.widget.TextView) bindings[8];
        this.infoText4.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root view with this binding so that a binding lookup from the root returns this
        // instance.
        setRootTag(root);
        // The numbers 2 and 1 pair with the case labels in onItemClick: 2 leads to onFinish and 1
        // to playContinue.
        finishListener = new com.bradaria.bbs.v.a.PositionClickListener(this, 2);
        openListener = new com.bradaria.bbs.v.a.PositionClickListener(this, 1);
        // Because 0x400 is part of every mask tested in executeBindings, the first pass sets
        // listeners, fonts, texts, the image and every visibility, even before an activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: every mask in executeBindings includes 0x400,
                // so any bits already set would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a LiveData change, setActivity or invalidateAll has set bits that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity id is accepted. Any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails at the cast with ClassCastException.
        if (BR.activity == variableId) {
            setActivity((com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x200 is in every mask, so a new activity makes the next pass read every LiveData
            // again from its view model and register each one again under the same field id.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration, so
        // each case casts to the LiveData type registered under that id. An unknown id returns
        // false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onObservable0Changed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onObservable1Changed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onObservable2Changed((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onObservable3Changed((androidx.lifecycle.MutableLiveData<com.bradaria.bbs.entity.teacher.TeacherInfo>) object, fieldId);
            case 4 :
                return onObservable4Changed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onObservable5Changed((androidx.lifecycle.MutableLiveData<java.lang.String[]>) object, fieldId);
            case 6 :
                return onObservable6Changed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onObservable7Changed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onObservable8Changed((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id used when a whole LiveData value changes, marks field 0 dirty and
     * returns true to ask for a rebind. Handlers 1 to 8 follow the same pattern with bits 0x2
     * through 0x100.
     */
    private boolean onObservable0Changed(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable1Changed(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable2Changed(androidx.lifecycle.MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable3Changed(androidx.lifecycle.MutableLiveData<com.bradaria.bbs.entity.teacher.TeacherInfo> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable4Changed(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable5Changed(androidx.lifecycle.MutableLiveData<java.lang.String[]> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable6Changed(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable7Changed(androidx.lifecycle.MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable8Changed(androidx.lifecycle.MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // views are being updated sets a new bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null activity leaves activityVModel null. Every LiveData below is then registered as
        // null, and every value falls back to null, or to false after safeUnbox.
        com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity activity = mActivity;
        com.bradaria.bbs.user.profile.teacher.vmodel.TPFileActivityVModel activityVModel = null;
        androidx.lifecycle.LiveData<Boolean> activityVModelContentVisible = null;
        java.lang.Boolean activityVModelContentVisibleValue = null;
        boolean activityVModelContentVisibleGet = false;
        androidx.lifecycle.LiveData<Boolean> activityVModelFirstTextVisible = null;
        java.lang.Boolean activityVModelFirstTextVisibleValue = null;
        boolean activityVModelFirstTextVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String> activityVModelAvatarUrl = null;
        java.lang.String activityVModelAvatarUrlValue = null;
        androidx.lifecycle.LiveData<com.bradaria.bbs.entity.teacher.TeacherInfo> activityVModelHeadInfo = null;
        com.bradaria.bbs.entity.teacher.TeacherInfo activityVModelHeadInfoValue = null;
        java.lang.String activityVModelHeadInfoValueType = null;
        java.lang.String activityVModelHeadInfoValueTeacherName = null;
        java.lang.String activityVModelHeadInfoValueIntroduction = null;
        androidx.lifecycle.LiveData<Boolean> activityVModelAvatarVisible = null;
        java.lang.Boolean activityVModelAvatarVisibleValue = null;
        boolean activityVModelAvatarVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String[]> activityVModelInfoTexts = null;
        java.lang.String[] activityVModelInfoTextsValue = null;
        java.lang.String activityVModelInfoTextsValueIndex0 = null;
        java.lang.String activityVModelInfoTextsValueIndex1 = null;
        java.lang.String activityVModelInfoTextsValueIndex2 = null;
        boolean activityVModelInfoTextsValueIndex0NotNull = false;
        boolean activityVModelInfoTextsValueIndex1NotNull = false;
        boolean activityVModelInfoTextsValueIndex2NotNull = false;
        androidx.lifecycle.LiveData<Boolean> activityVModelHeaderVisible = null;
        java.lang.Boolean activityVModelHeaderVisibleValue = null;
        boolean activityVModelHeaderVisibleGet = false;
        androidx.lifecycle.LiveData<Boolean> activityVModelWarnVisible = null;
        java.lang.Boolean activityVModelWarnVisibleValue = null;
        boolean activityVModelWarnVisibleGet = false;
        boolean activityVModelWarnVisibleInverse = false;
        boolean activityVModelCoordinatorVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String> activityVModelTitle = null;
        java.lang.String activityVModelTitleValue = null;

        // 0x7ff covers every bit that can be stored in mDirtyFlags, from 0x1 to 0x400. The view
        // model is fetched only when at least one of them is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


                if (activity != null) {
                    activityVModel = activity.getVModel();
                }

                // 0x681 is full rebind, activity, warn or content. The warn bit is included
                // because the content layout's visibility depends on both the content value and
                // the warn value.
                if ((dirtyFlags & 0x681L) != 0) {

                        if (activityVModel != null) {
                            activityVModelContentVisible = activityVModel.getContentVisible();
                        }
                        // Observes this LiveData as field 0; passing null drops the earlier
                        // registration. LiveData updates reach onFieldChange only when a lifecycle
                        // owner has been set on the binding.
                        updateLiveDataRegistration(0, activityVModelContentVisible);


                        if (activityVModelContentVisible != null) {
                            activityVModelContentVisibleValue = activityVModelContentVisible.getValue();
                        }
                        // safeUnbox turns a null Boolean into false, so a LiveData that holds no
                        // value counts as false.
                        activityVModelContentVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelContentVisibleValue);

                    // the warn flag is only needed while the content is visible
                    if((dirtyFlags & 0x681L) != 0) {
                        // Example: with only 0x1 dirty and content true, 0x4000 is added, so the
                        // warn value is still fetched below even though the 0x680 block is
                        // skipped. With content false, 0x2000 is added instead and warn is not
                        // read.
                        if(activityVModelContentVisibleGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }

                // 0x602 is full rebind, activity or first-text visibility, which only
                // firstTextView uses.
                if ((dirtyFlags & 0x602L) != 0) {

                        if (activityVModel != null) {
                            activityVModelFirstTextVisible = activityVModel.getFirstTextVisible();
                        }
                        updateLiveDataRegistration(1, activityVModelFirstTextVisible);


                        if (activityVModelFirstTextVisible != null) {
                            activityVModelFirstTextVisibleValue = activityVModelFirstTextVisible.getValue();
                        }
                        activityVModelFirstTextVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelFirstTextVisibleValue);
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (activityVModel != null) {
                            activityVModelAvatarUrl = activityVModel.getAvatarUrl();
                        }
                        updateLiveDataRegistration(2, activityVModelAvatarUrl);


                        if (activityVModelAvatarUrl != null) {
                            activityVModelAvatarUrlValue = activityVModelAvatarUrl.getValue();
                        }
                }
                // If the teacher info value is null, the name, type and introduction stay null, so
                // the three texts are set to null rather than keeping their old contents.
                if ((dirtyFlags & 0x608L) != 0) {

                        if (activityVModel != null) {
                            activityVModelHeadInfo = activityVModel.getTeacherInfo();
                        }
                        updateLiveDataRegistration(3, activityVModelHeadInfo);


                        if (activityVModelHeadInfo != null) {
                            activityVModelHeadInfoValue = activityVModelHeadInfo.getValue();
                        }


                        if (activityVModelHeadInfoValue != null) {
                            activityVModelHeadInfoValueType = activityVModelHeadInfoValue.getType();
                            activityVModelHeadInfoValueTeacherName = activityVModelHeadInfoValue.getTeacherName();
                            activityVModelHeadInfoValueIntroduction = activityVModelHeadInfoValue.getIntroduction();
                        }
                }
                // 0x650 includes the header bit 0x40 as well as the avatar bit 0x10, because the
                // toolbar combines both values. A change to the header alone therefore reads
                // avatar visibility again here.
                if ((dirtyFlags & 0x650L) != 0) {

                        if (activityVModel != null) {
                            activityVModelAvatarVisible = activityVModel.getAvatarVisible();
                        }
                        updateLiveDataRegistration(4, activityVModelAvatarVisible);


                        if (activityVModelAvatarVisible != null) {
                            activityVModelAvatarVisibleValue = activityVModelAvatarVisible.getValue();
                        }
                        activityVModelAvatarVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelAvatarVisibleValue);

                    // the header flag is only needed while the avatar is hidden
                    if((dirtyFlags & 0x650L) != 0) {
                        // Example: with avatar false, 0x800 is added, and the block after this
                        // section fetches header visibility even if only 0x10 was dirty. With
                        // avatar true, the header value is not needed for the toolbar.
                        if(activityVModelAvatarVisibleGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (activityVModel != null) {
                            activityVModelInfoTexts = activityVModel.getInfoTexts();
                        }
                        updateLiveDataRegistration(5, activityVModelInfoTexts);


                        if (activityVModelInfoTexts != null) {
                            activityVModelInfoTextsValue = activityVModelInfoTexts.getValue();
                        }


                        // getFromArray returns null for an index past the end of the array. For
                        // example, an array of two strings fills indexes 0 and 1 and leaves index
                        // 2 null.
                        if (activityVModelInfoTextsValue != null) {
                            activityVModelInfoTextsValueIndex1 = androidx.databinding.ViewDataBinding.getFromArray(activityVModelInfoTextsValue, 1);
                            activityVModelInfoTextsValueIndex0 = androidx.databinding.ViewDataBinding.getFromArray(activityVModelInfoTextsValue, 0);
                            activityVModelInfoTextsValueIndex2 = androidx.databinding.ViewDataBinding.getFromArray(activityVModelInfoTextsValue, 2);
                        }


                    // Each view's visibility flag is true only when its entry is not null. A null
                    // array, a missing LiveData or a short array therefore gives false for the
                    // missing entries.
                    activityVModelInfoTextsValueIndex1NotNull = activityVModelInfoTextsValueIndex1 != null;
                    activityVModelInfoTextsValueIndex0NotNull = activityVModelInfoTextsValueIndex0 != null;
                    activityVModelInfoTextsValueIndex2NotNull = activityVModelInfoTextsValueIndex2 != null;
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (activityVModel != null) {
                            activityVModelHeaderVisible = activityVModel.getHeaderVisible();
                        }
                        updateLiveDataRegistration(6, activityVModelHeaderVisible);


                        if (activityVModelHeaderVisible != null) {
                            activityVModelHeaderVisibleValue = activityVModelHeaderVisible.getValue();
                        }
                        activityVModelHeaderVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelHeaderVisibleValue);
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (activityVModel != null) {
                            activityVModelWarnVisible = activityVModel.getWarnVisible();
                        }
                        updateLiveDataRegistration(7, activityVModelWarnVisible);


                        if (activityVModelWarnVisible != null) {
                            activityVModelWarnVisibleValue = activityVModelWarnVisible.getValue();
                        }
                        activityVModelWarnVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelWarnVisibleValue);
                        // Coordinator visibility is the opposite of warn. For example, warn true
                        // gives false, and a null warn value (false after safeUnbox) gives true.
                        activityVModelWarnVisibleInverse = !(activityVModelWarnVisibleGet);
                        activityVModelCoordinatorVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(activityVModelWarnVisibleInverse);
                }
                if ((dirtyFlags & 0x700L) != 0) {

                        if (activityVModel != null) {
                            activityVModelTitle = activityVModel.getTitle();
                        }
                        updateLiveDataRegistration(8, activityVModelTitle);


                        if (activityVModelTitle != null) {
                            activityVModelTitleValue = activityVModelTitle.getValue();
                        }
                }
        }

        // Runs when the avatar is hidden (0x800), even if 0x40 is not dirty. It fetches the header
        // LiveData again and registers it again as field 6, so the toolbar expression gets a real
        // header value. When activityVModel is null, the ternaries keep the local values, which
        // are already null.
        if ((dirtyFlags & 0x800L) != 0) {

                activityVModelHeaderVisible = ((activityVModel != null) ? (activityVModel.getHeaderVisible()) : (activityVModelHeaderVisible));
                updateLiveDataRegistration(6, activityVModelHeaderVisible);

                activityVModelHeaderVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(((activityVModelHeaderVisible != null) ? (activityVModelHeaderVisible.getValue()) : (activityVModelHeaderVisibleValue)));
        }
        // Runs when content is visible (0x4000). It fetches warn as field 7 and computes its
        // inverse, so the content expression below works even when only 0x1 was dirty.
        if ((dirtyFlags & 0x4000L) != 0) {

                activityVModelWarnVisible = ((activityVModel != null) ? (activityVModel.getWarnVisible()) : (activityVModelWarnVisible));
                updateLiveDataRegistration(7, activityVModelWarnVisible);

                activityVModelWarnVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(((activityVModelWarnVisible != null) ? (activityVModelWarnVisible.getValue()) : (activityVModelWarnVisibleValue)));
                activityVModelWarnVisibleInverse = !(activityVModelWarnVisibleGet);
        }

        // toolbar shows when the avatar or the header is visible
        boolean activityVModelAvatarVisibleOrHeaderVisible = ((dirtyFlags & 0x650L) != 0) ? ((activityVModelAvatarVisibleGet) ? (true) : (activityVModelHeaderVisibleGet)) : (false);
        // content shows when it is enabled and no warning is shown
        boolean activityVModelContentVisibleAndNoWarn = ((dirtyFlags & 0x681L) != 0) ? androidx.databinding.ViewDataBinding.safeUnbox(((activityVModelContentVisibleGet) ? (activityVModelWarnVisibleInverse) : (false))) : (false);

        // Listeners and fonts depend on no data, so only a full rebind (0x400) applies them.
        // setActivity alone (0x200) does not redo them.
        if((dirtyFlags & 0x400L) != 0) {

            // A tap on backgroundImage goes to finishListener, which ends in onFinish. A tap on
            // avatarView2 goes to openListener, which ends in playContinue.
            this.backgroundImage.setOnClickListener(finishListener);
            // secondTextView, infoText4 and titleText all receive the same fixed font file.
            com.bradaria.bbs.binding2.TextBindingAdapters.setFont(this.secondTextView, "Helvetica LT Condensed Black.ttf");
            this.avatarView2.setOnClickListener(openListener);
            com.bradaria.bbs.binding2.TextBindingAdapters.setFont(this.infoText4, "Helvetica LT Condensed Black.ttf");
            com.bradaria.bbs.binding2.TextBindingAdapters.setFont(this.titleText, "Helvetica LT Condensed Black.ttf");
        }
        // All three texts come from the same teacher info value: name to nameText, type to
        // secondTextView, introduction to infoText4.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, activityVModelHeadInfoValueTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, activityVModelHeadInfoValueType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText4, activityVModelHeadInfoValueIntroduction);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.headerLayout.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelHeaderVisibleGet));
        }
        // avatarView follows avatar visibility only (mask 0x610), so a header change does not
        // touch it, unlike the toolbar.
        if ((dirtyFlags & 0x610L) != 0) {

            this.avatarView.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelAvatarVisibleGet));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.bradaria.bbs.binding2.ImageBindingAdapters.setImageUrl(this.avatarView, activityVModelAvatarUrlValue, 0f, 0f, null);
        }
        // Both layouts depend on the same warn value with opposite flags, so showing the warn
        // layout goes together with hiding the coordinator.
        if ((dirtyFlags & 0x680L) != 0) {

            this.coordinatorLayout.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelCoordinatorVisibleGet));
            this.warnLayout.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelWarnVisibleGet));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.firstTextView.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelFirstTextVisibleGet));
        }
        if ((dirtyFlags & 0x681L) != 0) {

            // Mask 0x681 re-evaluates the combined flag whenever either content or warn changes.
            this.contentLayout2.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelContentVisibleAndNoWarn));
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Each info text is updated together with its visibility, so a null entry clears the
            // text and makes its view's flag false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText1, activityVModelInfoTextsValueIndex0);
            this.infoText1.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelInfoTextsValueIndex0NotNull));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText2, activityVModelInfoTextsValueIndex1);
            this.infoText2.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelInfoTextsValueIndex1NotNull));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText3, activityVModelInfoTextsValueIndex2);
            this.infoText3.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelInfoTextsValueIndex2NotNull));
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityVModelTitleValue);
        }
        if ((dirtyFlags & 0x650L) != 0) {

            // Uses the combined avatar-or-header flag computed after the LiveData reads.
            this.toolbar.setVisibility(com.bradaria.core.binding.VisibilityUtils.toVisibility(activityVModelAvatarVisibleOrHeaderVisible));
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view0) {
        // Position 1 is the number given to openListener and calls playContinue. Position 2 is the
        // number given to finishListener and calls onFinish. A null activity, or any other
        // position, makes the click do nothing.
        switch(position) {
            case 1: {
                com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity activity = mActivity;
                boolean activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.playContinue();
                }
                break;
            }
            case 2: {
                com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity activity = mActivity;
                boolean activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.onFinish();
                }
                break;
            }
            default:
                break;
        }
    }
}
