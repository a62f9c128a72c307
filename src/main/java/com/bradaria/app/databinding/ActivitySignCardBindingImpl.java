/*
 * Implements the sign-card binding: it finds fourteen views in the inflated tree, keeps seven text
 * views in step with seven string observables of the presenter, and wires the sign button to it.
 * setVmodel, onFieldChange and invalidateAll record changes as bits in mDirtyFlags. requestRebind
 * schedules executeBindings, which takes and clears the bits under the lock and reapplies only the
 * affected views. updateRegistration ties each observable to a local field number, so a later
 * set() on it comes back through onFieldChange.
 */
package com.bradaria.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.BR;
import com.bradaria.app.ui.signin.CountUpTextView;
import com.bradaria.app.ui.signin.SignCardPresenter;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivitySignCardBindingImpl extends ActivitySignCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The bound views (tags binding_1 to binding_7) take slots 1 to 7; the views that are only
        // looked up by id follow.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the private constructor reads from the
        // bindings array; moving one would put a view of the wrong type under a field and fail the
        // cast.
        sViewsWithIds.put(R.id.sign_background, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.banner_view, 10);
        sViewsWithIds.put(R.id.upgrade_view, 11);
        sViewsWithIds.put(R.id.day_list, 12);
        sViewsWithIds.put(R.id.no_network_layout, 13);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mVmodelOnSignButtonClickedAndroidViewViewOnClickListener;

    public ActivitySignCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 14 slots: slot 0 is the root, 1 to 7
        // are tagged views and 8 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySignCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields, one per observable text, and must stay equal to the
        // range that onFieldChange accepts.
        super(bindingComponent, root, 7
            , (SimpleDraweeView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ViewPager) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (CountUpTextView) bindings[6]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[7]
            , (SunlandNoNetworkLayout) bindings[13]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dayCountView.setTag(null);
        this.monthView.setTag(null);
        this.signDayLabelView.setTag(null);
        this.coinCountView.setTag(null);
        this.signedDaysView.setTag(null);
        this.upgradeCountView.setTag(null);
        this.signButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing is enough, because bit 8 alone lies inside 0x180 and
                // so forces every view to rebind.
                mDirtyFlags = 0x100L;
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
            setVmodel((SignCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable SignCardPresenter Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // Bit 7 makes every text and the click listener rebind, since the registered
            // observables belong to the previous presenter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 6 are the presenter's observable texts, one dirty bit each.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == BR._all) {
            // Only whole-object notices (BR._all) count. Example: a set() on monthText arrives as
            // local field 1 and sets bit 0x2; returning true makes the base class request a
            // rebind.
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignCardPresenter vmodel = mVmodel;
        ObservableField<String>[] fields = null;
        OnClickListenerImpl clickListener = null;
        if (vmodel != null) {
            // The array order matches the views array below and bit numbers 0 to 6; with no
            // presenter it stays null and every view gets null text.
            fields = new ObservableField[] {vmodel.dayCount, vmodel.monthText, vmodel.signDayLabel,
                    vmodel.coinCount, vmodel.signedDays, vmodel.upgradeDaysLeft, vmodel.signButtonText};
            if ((dirtyFlags & 0x180L) != 0) {
                clickListener = (((mVmodelOnSignButtonClickedAndroidViewViewOnClickListener == null)
                        ? (mVmodelOnSignButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mVmodelOnSignButtonClickedAndroidViewViewOnClickListener).setValue(vmodel));
            }
        }
        TextView[] views = {this.dayCountView, this.monthView, this.signDayLabelView, this.coinCountView,
                this.signedDaysView, this.upgradeCountView, this.signButton};
        for (int i = 0; i < views.length; i++) {
            ObservableField<String> field = fields == null ? null : fields[i];
            // Example: after a monthText change only bit 0x2 is set, so only i = 1 passes and only
            // monthView is rebound; any bit of 0x180 makes all seven pass.
            if ((dirtyFlags & (0x180L | (1L << i))) != 0) {
                // Re-registering under slot i drops the listener on the old observable, so a
                // replaced presenter no longer triggers updates here.
                updateRegistration(i, field);
                TextViewBindingAdapter.setText(views[i], field == null ? null : field.get());
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.signButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SignCardPresenter value;
        public OnClickListenerImpl setValue(SignCardPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the click listener, so
            // onClick only runs with a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0-6: vmodel's dayCount, monthText, signDayLabel, coinCount, signedDays, upgradeDaysLeft, signButtonText
        flag 7 (0x80L): vmodel
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
