/*
 * Binds the gift-selection screen. Each of the three setters stores its variable, sets its own
 * dirty bit (0x1 view model, 0x2 payGift, 0x4 threshold) and requests a rebind. executeBindings
 * later takes a snapshot of the bits and clears them, then writes the threshold title and a
 * "chosen/quantity" counter. The view model's gift count is observed in slot 0, so a change to it
 * arrives through onFieldChange and schedules another pass. The dirty bits are read and written
 * only under synchronized(this), which keeps the setters and the binding pass consistent.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.BR;
import com.bradaria.mall.entity.activity.PayGiftActivityEntity;
import com.bradaria.mall.entity.activity.ThresholdEntity;
import com.bradaria.mall.order.OrderSelectGiftViewModel;
import com.bradaria.ucapp.R;

public class ActivityOrderSelectgiftBindingImpl extends ActivityOrderSelectgiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the private constructor: slot 1 is the back
        // button, 2 the description, 3 the threshold title, 4 the count text and 5 the gift
        // container. mapBindings fills an array of 6 with the root in slot 0.
        sViewsWithIds.put(R.id.select_gift_back, 1);
        sViewsWithIds.put(R.id.select_gift_desc, 2);
        sViewsWithIds.put(R.id.select_gift_threshold, 3);
        sViewsWithIds.put(R.id.select_gift_count, 4);
        sViewsWithIds.put(R.id.select_gift_container, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOrderSelectgiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityOrderSelectgiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that executeBindings uses through
        // updateRegistration(0, giftCount).
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag then tags the root with this
        // binding so the framework can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every variable dirty, so the first pass writes each view even if no setter is ever
        // called. With all variables null, both texts end up cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 is 0x1 | 0x2 | 0x4, one bit per variable. The observed gift-count bit, 0x8,
                // is not part of it.
                mDirtyFlags = 0x7L;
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
        if (BR.vmodel == variableId) {
            setVmodel((OrderSelectGiftViewModel) variable);
        }
        else if (BR.payGift == variableId) {
            setPayGift((PayGiftActivityEntity) variable);
        }
        else if (BR.threshold == variableId) {
            setThreshold((ThresholdEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable OrderSelectGiftViewModel vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    public void setPayGift(@Nullable PayGiftActivityEntity payGift) {
        this.mPayGift = payGift;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payGift);
        super.requestRebind();
    }

    @Override
    public void setThreshold(@Nullable ThresholdEntity threshold) {
        this.mThreshold = threshold;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.threshold);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // Slot 0 maps to bit 0x8 (0x8 << 0), just above the three variable bits. Returning
            // true tells the framework to schedule a rebind.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the same lock the setters use. A setter that
            // runs during this pass therefore sets a fresh bit for the next pass instead of having
            // it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSelectGiftViewModel vmodel = mVmodel;
        PayGiftActivityEntity payGift = mPayGift;
        ThresholdEntity threshold = mThreshold;
        // Stays 0 when there is no view model or when getGiftCount returns null.
        int count = 0;
        if (vmodel != null) {
            ObservableInt giftCount = vmodel.getGiftCount();
            // Registering on every pass keeps the observer on whichever ObservableInt the view
            // model currently returns.
            updateRegistration(0, giftCount);
            count = giftCount != null ? giftCount.get() : 0;
        }
        this.thresholdTitle.setText(threshold != null ? threshold.getTitle() : null);
        // For example, a count of 2 and getQuantity() of 3 show "2/3". Without a payGift the
        // counter is cleared even when count is nonzero. dirtyFlags is not consulted, so both
        // texts are rewritten on every pass.
        this.giftCountText.setText(payGift != null ? count + "/" + payGift.getQuantity() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
