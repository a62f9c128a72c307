/*
 * Shows an InsuranceViewModel in the insurance layout. Setting the model stores it and requests a
 * rebind; executeBindings then registers on the model's five ObservableFields and writes their
 * text into the five TextViews. A later change on any of those fields reaches onFieldChange, which
 * marks the binding dirty so the next pass reads every field again.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.BR;
import com.bradaria.mall.insurance.InsuranceViewModel;
import com.bradaria.ucapp.R;

public class ActivityInsuranceBindingImpl extends ActivityInsuranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts in the constructor: slots 1 to 5 are the TextViews in
        // field order, and slot 6 is the LinearLayout.
        sViewsWithIds.put(R.id.insurance_total_price, 1);
        sViewsWithIds.put(R.id.insurance_product_name, 2);
        sViewsWithIds.put(R.id.insurance_coverage, 3);
        sViewsWithIds.put(R.id.insurance_premium, 4);
        sViewsWithIds.put(R.id.insurance_subject_count, 5);
        sViewsWithIds.put(R.id.insurance_subject_container, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watched fields, with local field ids 0 to 4, the same indexes that
        // executeBindings registers.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // BR.viewModel is 87; any other id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((InsuranceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InsuranceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // Local field i sets bit 0x2 shifted left by i, so premium, field 3, sets 0x10; bit
            // 0x1 is kept for the view model itself.
            mDirtyFlags |= 0x2L << localFieldId;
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
        InsuranceViewModel viewModel = mViewModel;
        // The entries stay null when there is no model, so each TextView is cleared.
        String[] texts = new String[5];
        if (viewModel != null) {
            // The position in this array is the local field id: 0 total price, 1 product name, 2
            // coverage, 3 premium, 4 subject count.
            ObservableField<?>[] observed = {viewModel.getTotalPrice(), viewModel.getProductName(),
                    viewModel.getCoverage(), viewModel.getPremium(), viewModel.getSubjectCount()};
            for (int i = 0; i < observed.length; i++) {
                // Points slot i at the current field, so swapping the model moves the listener to
                // the new model's fields.
                updateRegistration(i, observed[i]);
                Object value = observed[i] != null ? observed[i].get() : null;
                // A non-null value is shown through toString, for example an Integer 3 as "3"; a
                // null field or value gives null text.
                texts[i] = value != null ? value.toString() : null;
            }
        }
        // dirtyFlags is not checked, so every pass sets all five texts, whatever changed.
        this.totalPrice.setText(texts[0]);
        this.productName.setText(texts[1]);
        this.coverage.setText(texts[2]);
        this.premium.setText(texts[3]);
        this.subjectCount.setText(texts[4]);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
