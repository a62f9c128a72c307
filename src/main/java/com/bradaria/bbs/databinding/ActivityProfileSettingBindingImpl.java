/*
 * Binds a ProfileViewModel to the profile settings screen. Eleven observable fields of the model
 * fill eight included item_profile_setting rows, an avatar image, a public switch and two views
 * that are shown or hidden by the visibility flag. A long bitmask, mDirtyFlags, records what
 * changed: onFieldChange and setUser set bits in it, and invalidateAll sets the full-rebind bit.
 * executeBindings takes and clears that mask, re-reads and re-registers only the dirty
 * observables, then pushes their values into the views and the included bindings. Clicks on six
 * row containers go through PositionClickListener into onItemClick, which calls the matching
 * ProfileViewModel click method on whichever model is set at that moment.
 */
package com.bradaria.bbs.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.binding2.ImageBindingAdapters;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.bbs.user.ProfileViewModel;
import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;

/**
 * Implements ClickCallback so that each PositionClickListener built in the constructor reports
 * back to onItemClick with its sourceId. mUser and userIsPublicSwitch are inherited from the
 * superclass, since neither is declared here.
 */
public class ActivityProfileSettingBindingImpl extends ActivityProfileSettingBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 20 binding slots, the same count that is given to mapBindings. Each
        // setIncludes call names a parent slot and the slots its included item_profile_setting
        // layouts fill. For example, slot 0, the root LinearLayout, directly holds the includes in
        // slots 13, 17 and 18, while slot 3 holds only slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[] {"item_profile_setting", "item_profile_setting", "item_profile_setting"},
                new int[] {13, 17, 18},
                new int[] {R.layout.item_profile_setting, R.layout.item_profile_setting, R.layout.item_profile_setting});
        sIncludes.setIncludes(3,
                new String[] {"item_profile_setting"},
                new int[] {12},
                new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(4,
                new String[] {"item_profile_setting"},
                new int[] {14},
                new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(5,
                new String[] {"item_profile_setting"},
                new int[] {15},
                new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(6,
                new String[] {"item_profile_setting"},
                new int[] {16},
                new int[] {R.layout.item_profile_setting});
        sIncludes.setIncludes(10,
                new String[] {"item_profile_setting"},
                new int[] {19},
                new int[] {R.layout.item_profile_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 is the only view found by id rather than by tag, and it is the toolbar view
        // handed to the superclass.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The included bindings are annotated nullable, but invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings call all eight of them without null checks, so every
     * include slot must exist in the inflated layout.
     */
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView13;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView17;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView19;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @Nullable
    private final com.bradaria.bbs.databinding.ItemProfileSettingBinding mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.view.View mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated root and fills a 20-slot array, using sIncludes for the
     * included rows and sViewsWithIds for the toolbar. The private constructor then casts that
     * array slot by slot.
     */
    public ActivityProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable local fields, which matches cases 0 to 10 in
        // onFieldChange. Slot 8 becomes the public switch field and slot 11 the toolbar.
        super(bindingComponent, root, 11
            , (SwitchButton) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on each bound view removes the marker that mapBindings used to locate
        // it.
        this.mboundView0.setTag(null);
        this.mboundView13 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[13];
        // setContainedBinding links the include to this binding so that its rebind requests are
        // routed through this one. The same is done for each of the eight includes.
        setContainedBinding(this.mboundView13);
        this.mboundView17 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[18];
        setContainedBinding(this.mboundView18);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView19 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView12 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView14 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView15 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView16 = (com.bradaria.bbs.databinding.ItemProfileSettingBinding) bindings[16];
        setContainedBinding(this.mboundView16);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.userIsPublicSwitch.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback21 = new PositionClickListener(this, 5);
        // The number given to each PositionClickListener is the sourceId that
        // onItemClick switches on, not the number in the field name. For example,
        // mCallback16 carries 1, which selects clickAvatar.
        mCallback16 = new PositionClickListener(this, 1);
        // In executeBindings these listeners are attached as follows: 16 on slot 1 (avatar), 18 on
        // slot 3 (nickname row), 19 on slot 4 (gender row), 15 on slot 5 (age row), 21 on slot 6
        // (address row) and 20 on slot 10 (signature row).
        mCallback15 = new PositionClickListener(this, 4);
        mCallback19 = new PositionClickListener(this, 3);
        mCallback20 = new PositionClickListener(this, 6);
        mCallback18 = new PositionClickListener(this, 2);
        // Schedules the first full bind, so the views are filled even if no model is ever set.
        // With mUser null, the text rows get null, booleans get false, the age row shows "0" and
        // the gender row shows the man label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x1000 is the full-rebind bit, and every mask
                // tested in executeBindings includes it, so this one bit makes every section run;
                // any partial bits it replaces are covered anyway.
                mDirtyFlags = 0x1000L;
        }
        // Each include keeps its own dirty state apart from this one's, so each is invalidated as
        // well to make all of its rows rebind.
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are read under the same lock the writers use. After that,
            // each include is asked in turn, and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted, and it is stored through setUser. Any other id
            // returns false so the caller knows the variable does not belong to this layout. A
            // value that is not a ProfileViewModel fails the cast with a ClassCastException.
            if (BR.viewModel == variableId) {
                setUser((com.bradaria.bbs.user.ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to all eight includes so their rows observe under the same
        // lifecycle as this binding.
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUser(@Nullable com.bradaria.bbs.user.ProfileViewModel User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x800 marks the model itself as replaced. Every field mask includes it, so a new
            // model re-reads and re-registers all eleven observables on the next pass. For
            // example, the mask for age, 0x1900, is 0x1000 | 0x800 | 0x100.
            mDirtyFlags |= 0x800L;
        }
        // Listeners are told about the change under BR.viewModel, the same id that setVariable
        // accepts, before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so case n
        // here must match registration n there: 0 isPublic, 1 realName, 2 address, 3 avatar, 4
        // school, 5 signature, 6 nickname, 7 idAuthentication, 8 age, 9 gender, 10 visibility.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserIsPublic((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeUserRealName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUserAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeUserSchool((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeUserSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeUserNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeUserIdAuthentication((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeUserAge((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeUserGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeUserVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown index is reported as no change, so no rebind follows.
        return false;
    }
    private boolean onChangeUserIsPublic(androidx.databinding.ObservableBoolean UserIsPublic, int fieldId) {
        // Only a change reported with BR._all marks the field dirty. Any other property id
        // is ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler sets the single bit 1 << localFieldId, here 0x2 for field 1. A realName change
     * therefore passes only the 0x1802 masks, so it re-reads realName and rewrites just the text
     * of the row in slot 13.
     */
    private boolean onChangeUserRealName(androidx.databinding.ObservableField<java.lang.String> UserRealName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for field 2 refreshes only the address text in slot 16, through mask 0x1804.
     */
    private boolean onChangeUserAddress(androidx.databinding.ObservableField<java.lang.String> UserAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for field 3 reaches only the avatar image load, through mask 0x1808.
     */
    private boolean onChangeUserAvatar(androidx.databinding.ObservableField<java.lang.String> UserAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for field 4 refreshes only the school text in slot 18, through mask 0x1810.
     */
    private boolean onChangeUserSchool(androidx.databinding.ObservableField<java.lang.String> UserSchool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for field 5 refreshes only the signature text in slot 19, through mask 0x1820.
     */
    private boolean onChangeUserSignature(androidx.databinding.ObservableField<java.lang.String> UserSignature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for field 6 refreshes only the nickname text in slot 12, through mask 0x1840.
     */
    private boolean onChangeUserNickname(androidx.databinding.ObservableField<java.lang.String> UserNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 for field 7 refreshes only the text in slot 17, through mask 0x1880.
     */
    private boolean onChangeUserIdAuthentication(androidx.databinding.ObservableField<java.lang.String> UserIdAuthentication, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for field 8 refreshes only the age text in slot 15, through mask 0x1900.
     */
    private boolean onChangeUserAge(androidx.databinding.ObservableInt UserAge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 for field 9 recomputes the gender label for slot 14, through mask 0x1a00.
     */
    private boolean onChangeUserGender(androidx.databinding.ObservableField<java.lang.String> UserGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 for field 10 drives seven view updates at once through mask 0x1c00, because
     * several toggles and two visibilities all depend on this one boolean.
     */
    private boolean onChangeUserVisibility(androidx.databinding.ObservableBoolean UserVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change reported while this pass
            // runs then sets fresh bits and schedules another pass, instead of being wiped out by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mUser is read once, so every section of this pass uses the same model.
        ProfileViewModel user = mUser;
        // These defaults are what the views receive when the model or one of its fields is
        // missing: null text and false booleans.
        java.lang.String userRealNameValue = null;
        java.lang.String userAddressValue = null;
        java.lang.String userAvatarValue = null;
        java.lang.String userSchoolValue = null;
        java.lang.String userSignatureValue = null;
        java.lang.String userNicknameValue = null;
        java.lang.String userIdAuthenticationValue = null;
        java.lang.String userAgeValue = null;
        java.lang.String userGenderText = null;
        boolean userVisibilityValue = false;
        boolean userNotVisible = false;
        boolean userIsPublicValue = false;

        // 0x1fff covers bits 0x1 through 0x1000, meaning the eleven field bits, the model bit
        // 0x800 and the full-rebind bit. Any pending change therefore enters the read phase.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each section's mask is its field bit plus 0x800 and 0x1000. A section runs when its
            // observable fired, when the model changed, or when everything was invalidated. For
            // isPublic that is 0x1 | 0x800 | 0x1000 = 0x1801.
            if ((dirtyFlags & 0x1801L) != 0) {
                    ObservableBoolean userIsPublic = null;
                    if (user != null) {
                        // read user.isPublic
                        userIsPublic = user.isPublic;
                    }
                    // updateRegistration is called even with null. When the model is swapped, this
                    // moves the listener from the old observable to the new one, so the old
                    // model's changes stop triggering rebinds here.
                    updateRegistration(0, userIsPublic);

                    if (userIsPublic != null) {
                        // read user.isPublic.get()
                        userIsPublicValue = userIsPublic.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    ObservableField<String> userRealName = null;
                    if (user != null) {
                        // read user.realName
                        userRealName = user.realName;
                    }
                    updateRegistration(1, userRealName);

                    if (userRealName != null) {
                        // read user.realName.get()
                        userRealNameValue = userRealName.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                    ObservableField<String> userAddress = null;
                    if (user != null) {
                        // read user.address
                        userAddress = user.address;
                    }
                    updateRegistration(2, userAddress);

                    if (userAddress != null) {
                        // read user.address.get()
                        userAddressValue = userAddress.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    ObservableField<String> userAvatar = null;
                    if (user != null) {
                        // read user.avatar
                        userAvatar = user.avatarUrl;
                    }
                    updateRegistration(3, userAvatar);

                    if (userAvatar != null) {
                        // read user.avatar.get()
                        userAvatarValue = userAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    ObservableField<String> userSchool = null;
                    if (user != null) {
                        // read user.school
                        userSchool = user.school;
                    }
                    updateRegistration(4, userSchool);

                    if (userSchool != null) {
                        // read user.school.get()
                        userSchoolValue = userSchool.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    ObservableField<String> userSignature = null;
                    if (user != null) {
                        // read user.signature
                        userSignature = user.signature;
                    }
                    updateRegistration(5, userSignature);

                    if (userSignature != null) {
                        // read user.signature.get()
                        userSignatureValue = userSignature.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    ObservableField<String> userNickname = null;
                    if (user != null) {
                        // read user.nickname
                        userNickname = user.nickname;
                    }
                    updateRegistration(6, userNickname);

                    if (userNickname != null) {
                        // read user.nickname.get()
                        userNicknameValue = userNickname.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    ObservableField<String> userIdAuthentication = null;
                    if (user != null) {
                        // read user.idAuthentication
                        userIdAuthentication = user.idAuthentication;
                    }
                    updateRegistration(7, userIdAuthentication);

                    if (userIdAuthentication != null) {
                        // read user.idAuthentication.get()
                        userIdAuthenticationValue = userIdAuthentication.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    ObservableInt userAge = null;
                    if (user != null) {
                        // read user.age
                        userAge = user.age;
                    }
                    // Age is registered under index 8 before it is read, like the other fields.
                    updateRegistration(8, userAge);

                    // read String.valueOf(user.age.get())
                    userAgeValue = java.lang.String.valueOf(userAge != null ? userAge.get() : 0);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    ObservableField<String> userGender = null;
                    if (user != null) {
                        // read user.gender
                        userGender = user.gender;
                    }
                    updateRegistration(9, userGender);

                    // read TextUtils.equals(user.gender.get(), "FEMALE")
                    boolean userGenderFemale = TextUtils.equals(userGender != null ? userGender.get() : null, "FEMALE");
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(userGenderFemale) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // The label is looked up from the root view's resources at bind time.
                    userGenderText = userGenderFemale
                            ? getRoot().getResources().getString(R.string.option_menu_woman_text)
                            : getRoot().getResources().getString(R.string.option_menu_man_text);
            }
            // Visibility produces both a value and its negation. When true, the third toggles of
            // slots 17 and 18 are turned on and slot 7 gets the visible flag. When false, the
            // first toggle of slot 14 and the third toggles of slots 15 and 16 are turned on and
            // slot 9 gets the flag.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    ObservableBoolean userVisibility = null;
                    if (user != null) {
                        // read user.visibility
                        userVisibility = user.visibility;
                    }
                    updateRegistration(10, userVisibility);

                    if (userVisibility != null) {
                        // read user.visibility.get()
                        userVisibilityValue = userVisibility.get();
                    }

                    // read !user.visibility.get()
                    userNotVisible = !userVisibilityValue;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1802L) != 0) {
            // The write phase tests the same masks as the read phase, so a view is touched only
            // when its source was read in this pass.
            this.mboundView13.setPrimaryText(userRealNameValue);
        }
        // This fixed content is applied only on a full rebind (0x1000): the label texts, the
        // constant toggles, the corner radius and the six click listeners. A model change alone
        // (0x800) does not redo it, because none of it depends on the model.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView13.setFirstToggle(Boolean.valueOf(false));
            this.mboundView13.setSecondToggle(Boolean.valueOf(false));
            this.mboundView13.setSecondaryText(getRoot().getResources().getString(R.string.realName));
            this.mboundView13.setThirdToggle(true);
            this.mboundView17.setFirstToggle(Boolean.valueOf(false));
            this.mboundView17.setSecondToggle(Boolean.valueOf(true));
            this.mboundView17.setSecondaryText(getRoot().getResources().getString(R.string.ID_authenticate));
            this.mboundView18.setFirstToggle(Boolean.valueOf(false));
            this.mboundView18.setSecondToggle(Boolean.valueOf(true));
            this.mboundView18.setSecondaryText(getRoot().getResources().getString(R.string.graduate_school));
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView10.setOnClickListener(mCallback20);
            this.mboundView19.setFirstToggle(Boolean.valueOf(true));
            this.mboundView19.setSecondToggle(Boolean.valueOf(false));
            this.mboundView19.setSecondaryText(getRoot().getResources().getString(R.string.personal_signature));
            this.mboundView19.setThirdToggle(true);
            VisibilityUtils.setCornerRadius(this.mboundView2, 4.0F);
            this.mboundView3.setOnClickListener(mCallback18);
            this.mboundView12.setFirstToggle(Boolean.valueOf(true));
            this.mboundView12.setSecondToggle(Boolean.valueOf(true));
            this.mboundView12.setSecondaryText(getRoot().getResources().getString(R.string.nickname));
            this.mboundView12.setThirdToggle(true);
            this.mboundView4.setOnClickListener(mCallback19);
            this.mboundView14.setSecondToggle(Boolean.valueOf(true));
            this.mboundView14.setSecondaryText(getRoot().getResources().getString(R.string.gender));
            this.mboundView14.setThirdToggle(true);
            this.mboundView5.setOnClickListener(mCallback15);
            this.mboundView15.setFirstToggle(Boolean.valueOf(true));
            this.mboundView15.setSecondToggle(Boolean.valueOf(true));
            this.mboundView15.setSecondaryText(getRoot().getResources().getString(R.string.age));
            this.mboundView6.setOnClickListener(mCallback21);
            this.mboundView16.setFirstToggle(Boolean.valueOf(true));
            this.mboundView16.setSecondToggle(Boolean.valueOf(false));
            this.mboundView16.setSecondaryText(getRoot().getResources().getString(R.string.distric));
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.mboundView17.setPrimaryText(userIdAuthenticationValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.mboundView17.setThirdToggle(userVisibilityValue);
            this.mboundView18.setThirdToggle(userVisibilityValue);
            this.mboundView14.setFirstToggle(Boolean.valueOf(userNotVisible));
            this.mboundView15.setThirdToggle(userNotVisible);
            this.mboundView16.setThirdToggle(userNotVisible);
            // Slots 7 and 9 receive opposite flags, so each visibility state selects a different
            // one of the two views.
            this.mboundView7.setVisibility(VisibilityUtils.toVisibility(userVisibilityValue));
            this.mboundView9.setVisibility(VisibilityUtils.toVisibility(userNotVisible));
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.mboundView18.setPrimaryText(userSchoolValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.mboundView19.setPrimaryText(userSignatureValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The loader receives the avatar URL, a width and a height both taken from dimen35,
            // and the avatar_square drawable. The URL is null when there is no model or no avatar
            // field.
            ImageBindingAdapters.setImageUrl(this.mboundView2, userAvatarValue,
                    this.mboundView2.getResources().getDimension(R.dimen.dimen35),
                    this.mboundView2.getResources().getDimension(R.dimen.dimen35),
                    ViewDataBinding.getDrawableFromResource(this.mboundView2, R.drawable.avatar_square));
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.mboundView12.setPrimaryText(userNicknameValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.mboundView14.setPrimaryText(userGenderText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.mboundView15.setPrimaryText(userAgeValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.mboundView16.setPrimaryText(userAddressValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The switch is set through the static ProfileViewModel.setSwitchChecked. It receives
            // false when the model or its isPublic field is missing.
            ProfileViewModel.setSwitchChecked(this.userIsPublicSwitch, userIsPublicValue);
        }
        // Each include runs after all of its setters above, so the text and toggles pushed in this
        // pass reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(mboundView12);
        ViewDataBinding.executeBindingsOn(mboundView13);
        ViewDataBinding.executeBindingsOn(mboundView14);
        ViewDataBinding.executeBindingsOn(mboundView15);
        ViewDataBinding.executeBindingsOn(mboundView16);
        ViewDataBinding.executeBindingsOn(mboundView17);
        ViewDataBinding.executeBindingsOn(mboundView18);
        ViewDataBinding.executeBindingsOn(mboundView19);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from whichever PositionClickListener fired. mUser is read at click time,
        // so the current model gets the call, and with no model the click does nothing. An id
        // outside 1 to 6 matches no case and is ignored.
        switch(sourceId) {
            // Id 3 comes from the listener on slot 4, the gender row.
            case 3: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user1 = mUser;
                // user != null
                boolean userJavaLangObjectNull = (user1) != (null);
                if (userJavaLangObjectNull) {
                    user1.clickGender();
                }
                break;
            }
            // Id 5 comes from the listener on slot 6, the address row.
            case 5: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user2 = mUser;
                // user != null
                boolean userUserJavaLangObjectNull = (user2) != (null);
                if (userUserJavaLangObjectNull) {
                    user2.clickAddress();
                }
                break;
            }
            // Id 6 comes from the listener on slot 10, the signature row.
            case 6: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user3 = mUser;
                // user != null
                boolean userJavaLangObjectNull3 = (user3) != (null);
                if (userJavaLangObjectNull3) {
                    user3.clickSignature();
                }
                break;
            }
            case 1: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user4 = mUser;
                // user != null
                boolean userJavaLangObjectNull5 = (user4) != (null);
                if (userJavaLangObjectNull5) {
                    user4.clickAvatar();
                }
                break;
            }
            // Id 4 comes from the listener on slot 5, the age row.
            case 4: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user6 = mUser;
                // user != null
                boolean userUserJavaLangObjectNull2 = (user6) != (null);
                if (userUserJavaLangObjectNull2) {
                    user6.clickAge();
                }
                break;
            }
            // Id 2 comes from the listener on slot 3, the nickname row.
            case 2: {
                // user
                com.bradaria.bbs.user.ProfileViewModel user5 = mUser;
                // user != null
                boolean userUserJavaLangObjectNull3 = (user5) != (null);
                if (userUserJavaLangObjectNull3) {
                    user5.clickNickname();
                }
                break;
            }
        }
    }

}
