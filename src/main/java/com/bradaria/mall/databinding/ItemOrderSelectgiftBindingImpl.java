/*
 * Binds one selectable gift row. The GiftEntity fills the image, the name and the check mark,
 * isFirst sets the row's left inset, and a click passes the gift to the view model's toggleGift.
 * Each setter stores its value, sets its own dirty bit under the instance lock (vmodel 0x1, gift
 * 0x2, isFirst 0x4) and asks for a rebind. executeBindings then takes and clears all bits at once.
 * It also registers the gift as observed field 0, so a change inside the gift sets bit 0x8 through
 * onFieldChange and redraws the row without any setter call.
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
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.BR;
import com.bradaria.mall.entity.activity.GiftEntity;
import com.bradaria.mall.order.OrderSelectGiftViewModel;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.Boolean;

public class ItemOrderSelectgiftBindingImpl extends ItemOrderSelectgiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_gift_image, 1);
        sViewsWithIds.put(R.id.select_gift_name, 2);
        sViewsWithIds.put(R.id.select_gift_check, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemOrderSelectgiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three id views at 1 to 3, in the order listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderSelectgiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which the gift registration in executeBindings uses.
        super(bindingComponent, root, 1
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every variable dirty so the first pass runs even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 covers the three variable bits. The field-change bit 0x8 is not needed here
                // because gift content is redrawn on any pass.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since sIncludes is null and there is nothing
            // included to ask.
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
        else if (BR.gift == variableId) {
            setGift((GiftEntity) variable);
        }
        else if (BR.isFirst == variableId) {
            setIsFirst((Boolean) variable);
        }
        else {
            // An unknown id is refused with false rather than thrown. A known id with the wrong
            // type still fails the cast.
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
    public void setGift(@Nullable GiftEntity gift) {
        this.mGift = gift;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    @Override
    public void setIsFirst(@Nullable Boolean isFirst) {
        this.mIsFirst = isFirst;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // There is only one observed slot, so localFieldId is 0 and the bit is 0x8, just above
            // the three variable bits.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OrderSelectGiftViewModel vmodel = mVmodel;
        final GiftEntity gift = mGift;
        // The gift is observed, so toggling it redraws the check mark.
        updateRegistration(0, gift);
        // These three views are set on every pass while a gift is present, whatever bit is dirty.
        // A null gift leaves them as the last pass drew them.
        if (gift != null) {
            this.giftImage.setImageURI(gift.getImageUrl());
            this.giftName.setText(gift.getName());
            this.giftCheck.setImageResource(gift.getSelected() ? R.drawable.payment_selected_icon : R.drawable.payment_unselected_icon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Rows alternate between the two columns; the first column keeps the wider left inset.
            float density = this.mboundView0.getResources().getDisplayMetrics().density;
            // At density 2.0, isFirst true gives 22 px, and false or null gives 11 px. The cast
            // truncates, so 5.5 at density 1.5 gives 8 px. The other three paddings are kept.
            int left = (int) ((Boolean.TRUE.equals(mIsFirst) ? 11f : 5.5f) * density);
            this.mboundView0.setPadding(left, this.mboundView0.getPaddingTop(),
                    this.mboundView0.getPaddingRight(), this.mboundView0.getPaddingBottom());
        }
        // The listener is rebuilt only when the view model or the gift object itself changed. A
        // change inside the gift (bit 0x8) keeps the old listener, which already holds that same
        // gift.
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing view model or gift removes the handler. Otherwise the handler keeps the
            // two values read at the top of this pass.
            this.mboundView0.setOnClickListener(vmodel == null || gift == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vmodel.toggleGift(gift);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
