/*
 * Concrete binding for view_exp_onlive. It shows the model's title in courseName and the
 * exp_teacher string plus the subtitle in teacherName, and routes enterButton clicks to
 * onLiveClick. Setting data sets bit 0x4, and changes to the title and subtitle observables set
 * 0x1 and 0x2 through onFieldChange. executeBindings snapshots and clears these bits, re-reads
 * only the affected observables and updates just those views; the listener is attached on the
 * full-invalidation bit 0x8.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.home.ExpOnliveView;

public class ViewExpOnliveBindingImpl extends ViewExpOnliveBinding implements PositionClickListener.PositionClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivTeacher has no binding expression, so it is located by its id and placed in slot 4,
        // after the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTeacher, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ViewExpOnliveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots hold root in 0, courseName in 1, teacherName in 2, enterButton in 3 and ivTeacher
        // in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private  ViewExpOnliveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables are tracked: title at id 0 and subtitle at id 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.courseName.setTag(null);
        this.enterButton.setTag(null);
        this.teacherName.setTag(null);

        setRootTag(root);
        // listeners
        mCallback0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass.
        com.bradaria.course.home.ExpOnliveView.OnliveViewModel dataObj = data;
        androidx.databinding.ObservableField<java.lang.String> dataTitleGet = null;
        java.lang.String titleLayoutTeacherNameResourcesGetStringExpTeacherDataSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataSubtitleGet = null;
        java.lang.String dataTitleGet_1 = null;

        // 0xf is every tracked bit; when none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is title, data and full invalidation. A subtitle-only change (0x2) skips this
            // read.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read data.title
                    if (dataObj != null) {
                        dataTitleGet = dataObj.getTitle();
                    }
                    // Moves the change listener with id 0 onto the current title field, which is
                    // null when there is no model.
                    updateRegistration(0, dataTitleGet);


                    if (dataTitleGet != null) {
                        dataTitleGet_1 = dataTitleGet.get();
                    }
            }
            // 0xe is subtitle, data and full invalidation. It registers listener id 1 on the
            // current subtitle field.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read data.subtitle
                    if (dataObj != null) {
                        dataSubtitleGet = dataObj.getSubtitle();
                    }
                    updateRegistration(1, dataSubtitleGet);

                    java.lang.String subtitleGet = null;
                    if (dataSubtitleGet != null) {
                        subtitleGet = dataSubtitleGet.get();
                    }

                    // String concatenation renders a null subtitle as the literal text null after
                    // the exp_teacher prefix.
                    titleLayoutTeacherNameResourcesGetStringExpTeacherDataSubtitleGet = teacherName.getResources().getString(R.string.exp_teacher) + subtitleGet;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation, since the listener reads data at click time.
            this.enterButton.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when the model or the title field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseName, dataTitleGet_1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, titleLayoutTeacherNameResourcesGetStringExpTeacherDataSubtitleGet);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        boolean dataJavaLangObjectNull = false;
        // The copy keeps a concurrent setData from nulling the model between the check and the
        // call.
        ExpOnliveView.OnliveViewModel dataObj = data;

        dataJavaLangObjectNull = (dataObj) != (null);
        if (dataJavaLangObjectNull) {

            dataObj.onLiveClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): data.title
        flag 1 (0x2L): data.subtitle
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the listener bit only; title and subtitle refresh once data is set or
                // an observable fires.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setData((com.bradaria.course.home.ExpOnliveView.OnliveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.bradaria.course.home.ExpOnliveView.OnliveViewModel Data) {

        this.data = Data;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new model refreshes both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is title and id 1 is subtitle, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataTitle(androidx.databinding.ObservableField<java.lang.String> DataTitle, int fieldId) {
        // Only a whole-object change (_all) sets the title bit 0x1; any other field id returns
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSubtitle(androidx.databinding.ObservableField<java.lang.String> DataSubtitle, int fieldId) {
        // Same rule for subtitle, setting bit 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
