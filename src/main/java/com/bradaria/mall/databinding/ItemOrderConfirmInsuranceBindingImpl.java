/*
 * Draws one insurance option and keeps its check icon in step with the view model's selection map.
 * Setting vmodel or insurance sets a dirty bit and requests a rebind. executeBindings registers on
 * the current selection map, so adding or removing entries calls onFieldChange and triggers
 * another pass. Each pass recomputes the icon, the title and the price; the two click listeners
 * are rebuilt only when a variable changed.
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
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.BR;
import com.bradaria.mall.entity.InsuranceShowInfo;
import com.bradaria.mall.order.OrderConfirmViewModel;
import com.bradaria.ucapp.R;

public class ItemOrderConfirmInsuranceBindingImpl extends ItemOrderConfirmInsuranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insurance_check_icon, 1);
        sViewsWithIds.put(R.id.insurance_title, 2);
        sViewsWithIds.put(R.id.insurance_price, 3);
        // Slots 1 to 4 feed the four view arguments of the private constructor, in this order.
        sViewsWithIds.put(R.id.insurance_protocol, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemOrderConfirmInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOrderConfirmInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the selection map, registered as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for vmodel and 0x2 for insurance; 0x4 is the selection map and is set
                // only by onFieldChange.
                mDirtyFlags = 0x3L;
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
            setVmodel((OrderConfirmViewModel) variable);
        }
        else if (BR.insurance == variableId) {
            setInsurance((InsuranceShowInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable OrderConfirmViewModel vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    public void setInsurance(@Nullable InsuranceShowInfo insurance) {
        this.mInsurance = insurance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.insurance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // Field id 0, the only one, gives bit 0x4.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OrderConfirmViewModel vmodel = mVmodel;
        final InsuranceShowInfo insurance = mInsurance;
        boolean selected = false;
        if (vmodel != null) {
            ObservableArrayMap<String, InsuranceShowInfo> selection = vmodel.getSelectInsur();
            // Registering on each pass follows whatever map the view model currently returns, and
            // edits to that map then reach onFieldChange.
            updateRegistration(0, selection);
            // Membership is checked by insurer name. For example, if the map holds a key equal to
            // this row's insurer name, selected is true and the selected icon is drawn.
            selected = insurance != null && selection != null && selection.containsKey(insurance.getInsurerName());
        }
        // Without a view model or an insurance, the unselected icon is shown.
        this.checkIcon.setImageResource(selected ? R.drawable.payment_selected_icon : R.drawable.payment_unselected_icon);
        this.insuranceTitle.setText(insurance != null ? insurance.getShortTitle() : null);
        // The price text comes from getBenefitWithUnit applied to the premium; it is null, which
        // clears the view, when either variable is missing.
        this.insurancePrice.setText(insurance != null && vmodel != null ? vmodel.getBenefitWithUnit(insurance.getPremium()) : null);
        // A pass caused only by a selection change (bit 0x4) keeps the existing listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(vmodel == null || insurance == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row hands the insurance to isInsuranceSeleted; any change this
                    // makes to the selection map comes back through onFieldChange and redraws the
                    // icon.
                    vmodel.isInsuranceSeleted(insurance);
                }
            });
            this.protocolLink.setOnClickListener(vmodel == null || insurance == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the link has its own listener, a tap on it is handled by the link
                    // and not by the row.
                    vmodel.openProtocol(insurance);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
