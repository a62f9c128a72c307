/*
 * Shows a user's avatar image and a level badge. avatarUrl loads into avatar, sunlandVip chooses
 * the badge drawable, and levelIcon is visible when sunlandVip or vip is true. Each setter stores
 * its value, sets one dirty bit and requests a rebind; executeBindings then takes and clears the
 * bits, applies only the branches they reach, and records intermediate choices as extra bits.
 * Clicking the avatar calls Navigator.openLevel with level depending on teacher, and both are read
 * at click time.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.binding2.ImageBindingAdapters;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.core.Navigator;
import com.bradaria.core.utils.VisibilityUtils;

/**
 * Its single listener calls back into onItemClick for every avatar click.
 */
public class LayoutUserAvatarBindingImpl extends LayoutUserAvatarBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No id lookup is needed: all three views are found through their binding tags.
        viewIdMap = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView levelIcon;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public LayoutUserAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, slot 1 the avatar and slot 2 the level icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutUserAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no value is observed, so onFieldChange always returns
        // false and only the setters trigger rebinds.
        super(bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelIcon = (android.widget.ImageView) bindings[2];
        this.levelIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 reaches every branch: it is in masks 0x31, 0x30, 0x24 and 0x20, and through
            // 0x31 it can also lead to the derived bit 0x100.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSunlandVip(@Nullable Boolean sunlandVip) {
        this.sunlandVip = sunlandVip;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sunlandVip);
        super.requestRebind();
    }

    @Override
    public void setTeacher(@Nullable Boolean teacher) {
        this.teacher = teacher;
        synchronized (this) {
            // No mask in executeBindings tests 0x2, so a teacher change redraws nothing; teacher
            // matters only at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teacher);
        super.requestRebind();
    }

    @Override
    public void setVip(@Nullable Boolean vip) {
        this.vip = vip;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vip);
        super.requestRebind();
    }

    @Override
    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    public void setLevel(@Nullable Integer level) {
        this.level = level;
        synchronized (this) {
            // Like teacher, level (0x8) is read only by onItemClick.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.sunlandVip == variableId) {
            setSunlandVip((Boolean) variable);
        } else if (BR.teacher == variableId) {
            setTeacher((Boolean) variable);
        } else if (BR.vip == variableId) {
            setVip((Boolean) variable);
        } else if (BR.avatarUrl == variableId) {
            setAvatarUrl((String) variable);
        } else if (BR.level == variableId) {
            setLevel((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean vip = this.vip;
        java.lang.String avatarUrl = this.avatarUrl;
        java.lang.Boolean sunlandVip = this.sunlandVip;
        boolean vipVipSunlandVip = false;
        boolean sunlandVipValue = false;
        boolean vipValue = false;
        android.graphics.drawable.Drawable sunlandVipJavaLangObjectNullTeacherViewGetDrawableTeacherView = null;

        // safeUnbox turns a null sunlandVip into false, so an unset value shows the teacher
        // drawable and falls back to vip for visibility.
        if ((dirtyFlags & 0x31L) != 0) {
            // read sunlandVip.booleanValue()
            sunlandVipValue = androidx.databinding.ViewDataBinding.safeUnbox(sunlandVip);
            if ((dirtyFlags & 0x30L) != 0) {
                if (sunlandVipValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0x100 is set when sunlandVip is false, which tells the next step to read vip. 0x200
            // marks the true case, where vip is not needed.
            if ((dirtyFlags & 0x31L) != 0) {
                if (sunlandVipValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            if ((dirtyFlags & 0x30L) != 0) {
                // read sunlandVip.booleanValue() ? @drawable/sunland_vip : @drawable/teacher
                sunlandVipJavaLangObjectNullTeacherViewGetDrawableTeacherView = androidx.databinding.ViewDataBinding.getDrawableFromResource(levelIcon, ((sunlandVipValue) ? (R.drawable.sunland_vip) : (R.drawable.teacher)));
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // read vip.booleanValue()
            vipValue = androidx.databinding.ViewDataBinding.safeUnbox(vip);
        }
        // Example: sunlandVip null and vip true give false, then 0x100, then vipValue true, so
        // levelIcon is shown with the teacher drawable. sunlandVip true shows it with sunland_vip
        // whatever vip holds. Both null give false.
        if ((dirtyFlags & 0x31L) != 0) {
            // read sunlandVip.booleanValue() ? true : vip.booleanValue()
            vipVipSunlandVip = ((sunlandVipValue) ? (true) : (vipValue));
        }

        if ((dirtyFlags & 0x31L) != 0) {

            this.levelIcon.setVisibility(VisibilityUtils.getVisibility(vipVipSunlandVip));
        }
        // Only a full refresh reaches this block, so the listener and corner radius are applied
        // once after construction or invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.avatar.setOnClickListener(clickListener);
            VisibilityUtils.setCornerRadius(this.avatar, 4.0F);
        }
        // Runs on a url change or a full refresh, passing the url, the dimen35 size twice and the
        // avatar_square drawable.
        if ((dirtyFlags & 0x24L) != 0) {

            ImageBindingAdapters.setImageUrl(this.avatar, avatarUrl, this.avatar.getResources().getDimension(R.dimen.dimen35), this.avatar.getResources().getDimension(R.dimen.dimen35), androidx.databinding.ViewDataBinding.getDrawableFromResource(this.avatar, R.drawable.avatar_square));
        }
        // Uses the drawable chosen under 0x30, so a vip change alone leaves the icon image as it
        // was.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.levelIcon, sunlandVipJavaLangObjectNullTeacherViewGetDrawableTeacherView);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // level
        java.lang.Integer level = this.level;
        // teacher == null
        boolean teacherNull = false;
        // teacher
        java.lang.Boolean teacher = this.teacher;


        // an unset teacher flag is treated like true
        teacherNull = (teacher) == (null);
        if (teacherNull) {
            // safeUnbox sends 0 when level is unset.
            Navigator.openLevel(androidx.databinding.ViewDataBinding.safeUnbox(level));
        } else {
            // A false teacher skips the call entirely.
            if (teacher) {
                Navigator.openLevel(androidx.databinding.ViewDataBinding.safeUnbox(level));
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): vip
        flag 1 (0x2L): teacher
        flag 2 (0x4L): avatarUrl
        flag 3 (0x8L): level
        flag 4 (0x10L): sunlandVip
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): sunlandVip.booleanValue() ? @drawable/sunland_vip : @drawable/teacher
        flag 7 (0x80L): sunlandVip.booleanValue() ? @drawable/sunland_vip : @drawable/teacher
        flag 8 (0x100L): sunlandVip.booleanValue() ? true : vip.booleanValue()
        flag 9 (0x200L): sunlandVip.booleanValue() ? true : vip.booleanValue()
    flag mapping end*/
}
