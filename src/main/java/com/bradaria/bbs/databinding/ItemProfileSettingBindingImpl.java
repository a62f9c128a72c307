/*
 * Each of the five setters stores its value, raises its own dirty bit, notifies observers and
 * requests a rebind. executeBindings then takes and clears the bits under the object's lock and
 * touches only the views whose variable bit, or the full refresh bit, is set. The two strings go
 * straight to text views, while the three Boolean toggles pass through
 * VisibilityUtils.toVisibility after null is unboxed to false.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.core.util.VisibilityUtils;

/**
 * Binds one profile settings row. Dirty bits 0x1 to 0x10 are the five variables in declaration
 * order, 0x20 a full refresh. The first toggle shows the arrow, the second the divider, the third
 * the whole row.
 */
public class ItemProfileSettingBindingImpl extends ItemProfileSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root RelativeLayout, 1 to 4 the label, value,
        // arrow and divider views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.arrow.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass, since every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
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
        // Ids are matched in turn; an unmatched id returns false, and a value of the wrong type
        // fails at its cast with ClassCastException.
        if (BR.primaryText == variableId) {
            setPrimaryText((java.lang.String) variable);
        }
        else if (BR.secondaryText == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else if (BR.firstToggle == variableId) {
            setFirstToggle((java.lang.Boolean) variable);
        }
        else if (BR.secondToggle == variableId) {
            setSecondToggle((java.lang.Boolean) variable);
        }
        else if (BR.thirdToggle == variableId) {
            setThirdToggle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrimaryText(@Nullable java.lang.String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }
    public void setSecondaryText(@Nullable java.lang.String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }
    public void setFirstToggle(@Nullable java.lang.Boolean FirstToggle) {
        this.mFirstToggle = FirstToggle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.firstToggle);
        super.requestRebind();
    }
    public void setSecondToggle(@Nullable java.lang.Boolean SecondToggle) {
        this.mSecondToggle = SecondToggle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.secondToggle);
        super.requestRebind();
    }
    public void setThirdToggle(@Nullable java.lang.Boolean ThirdToggle) {
        this.mThirdToggle = ThirdToggle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.thirdToggle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during the update leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        // Each mask is 0x20 plus one variable bit. Example: after setFirstToggle(true) alone the
        // bits are 0x4, only 0x24 matches, so just the arrow's visibility is recomputed and both
        // texts are left as they are.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, mPrimaryText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, mSecondaryText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset toggle gives the same
            // visibility as false instead of throwing.
            this.arrow.setVisibility(VisibilityUtils.toVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mFirstToggle)));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.divider.setVisibility(VisibilityUtils.toVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mSecondToggle)));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // This toggle acts on the root view itself, so it governs the whole row, text views,
            // arrow and divider included.
            this.mboundView0.setVisibility(VisibilityUtils.toVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mThirdToggle)));
        }
    }
}
