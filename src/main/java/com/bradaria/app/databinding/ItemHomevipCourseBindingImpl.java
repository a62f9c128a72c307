/*
 * Implements the course card binding: it finds eight views and keeps the card background, package
 * name, two label images, days left, lesson progress and question count in step with eight
 * observables of CourseCardViewModel. The setter and onFieldChange record changes as bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, renews each
 * observable's registration and sets only the views whose bits are set. Replacing the view model
 * or invalidating everything also reapplies the card's left margin and its click listener, which
 * opens the study report.
 */
package com.bradaria.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaria.app.BR;
import com.bradaria.app.ui.main.CourseCardViewModel;

public class ItemHomevipCourseBindingImpl extends ItemHomevipCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every view reaches the bindings array through its binding tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOpenStudyReportAndroidViewViewOnClickListener;

    public ItemHomevipCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root LinearLayout and 1 to 7 are the views passed to the base
        // constructor, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemHomevipCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one per observable; onFieldChange and the bit masks below rely on
        // this count.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardLayout.setTag(null);
        this.tvPackageName.setTag(null);
        this.ivExamLabel.setTag(null);
        this.tvDaysLeft.setTag(null);
        this.ivProgressLabel.setTag(null);
        this.tvLessonCount.setTag(null);
        this.tvQuestionCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 sets all in executeBindings, so every view and the click listener are
                // rebound.
                mDirtyFlags = 0x200L;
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
        if (BR.viewModel == variableId) {
            setViewModel((CourseCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourseCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 also lies inside 0x300, so a new view model rebinds everything, including the
            // registrations on its observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 7: backgroundDrawable, packageName, examLabelDrawable, daysLeftForExam,
        // progressLabelDrawable, attendTeachUnitCount, teachUnitCount, doQuestionCount.
        if (localFieldId >= 0 && localFieldId < 8 && fieldId == BR._all) {
            // Example: a change to teachUnitCount arrives as local field 6 and sets 0x40.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseCardViewModel viewModel = mViewModel;
        // When all is true every branch below runs, re-registering each observable of the current
        // view model, or unregistering them all when it is null.
        boolean all = (dirtyFlags & 0x300L) != 0;
        ObservableField<Drawable> background = viewModel == null ? null : viewModel.backgroundDrawable;
        ObservableField<String> packageName = viewModel == null ? null : viewModel.packageName;
        ObservableField<Drawable> examLabel = viewModel == null ? null : viewModel.examLabelDrawable;
        ObservableInt daysLeft = viewModel == null ? null : viewModel.daysLeftForExam;
        ObservableField<Drawable> progressLabel = viewModel == null ? null : viewModel.progressLabelDrawable;
        ObservableInt attended = viewModel == null ? null : viewModel.attendTeachUnitCount;
        ObservableInt total = viewModel == null ? null : viewModel.teachUnitCount;
        ObservableInt questions = viewModel == null ? null : viewModel.doQuestionCount;
        if (all || (dirtyFlags & 0x1L) != 0) {
            updateRegistration(0, background);
            ViewBindingAdapter.setBackground(this.cardLayout, background == null ? null : background.get());
        }
        if (all || (dirtyFlags & 0x2L) != 0) {
            updateRegistration(1, packageName);
            TextViewBindingAdapter.setText(this.tvPackageName, packageName == null ? null : packageName.get());
        }
        if (all || (dirtyFlags & 0x4L) != 0) {
            updateRegistration(2, examLabel);
            ImageViewBindingAdapter.setImageDrawable(this.ivExamLabel, examLabel == null ? null : examLabel.get());
        }
        if (all || (dirtyFlags & 0x8L) != 0) {
            updateRegistration(3, daysLeft);
            // Example: 30 becomes the text "30"; a null view model clears the text.
            TextViewBindingAdapter.setText(this.tvDaysLeft, daysLeft == null ? null : String.valueOf(daysLeft.get()));
        }
        if (all || (dirtyFlags & 0x10L) != 0) {
            updateRegistration(4, progressLabel);
            ImageViewBindingAdapter.setImageDrawable(this.ivProgressLabel, progressLabel == null ? null : progressLabel.get());
        }
        // 0x60 covers both counts, so a change to either rebuilds the pair. Example: 3 attended of
        // 12 gives "3/12"; if either observable is missing, the text is cleared.
        if (all || (dirtyFlags & 0x60L) != 0) {
            updateRegistration(5, attended);
            updateRegistration(6, total);
            TextViewBindingAdapter.setText(this.tvLessonCount, attended == null || total == null ? null
                    : attended.get() + "/" + total.get());
        }
        if (all || (dirtyFlags & 0x80L) != 0) {
            updateRegistration(7, questions);
            TextViewBindingAdapter.setText(this.tvQuestionCount, questions == null ? null : String.valueOf(questions.get()));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if (viewModel != null) {
                // The margin value is read once and not registered, so it is applied only when the
                // view model is set or everything is invalidated; a null view model leaves the
                // current margin as it was.
                CourseCardViewModel.setLeftMargin(this.cardLayout, viewModel.getLeftMargin().get());
            }
            // The single listener object is reused; setValue returns null for a null view model,
            // which clears the listener so onClick never runs without one.
            this.cardLayout.setOnClickListener(viewModel == null ? null
                    : ((mViewModelOpenStudyReportAndroidViewViewOnClickListener == null)
                    ? (mViewModelOpenStudyReportAndroidViewViewOnClickListener = new OnClickListenerImpl())
                    : mViewModelOpenStudyReportAndroidViewViewOnClickListener).setValue(viewModel));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CourseCardViewModel value;
        public OnClickListenerImpl setValue(CourseCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openStudyReport();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0-7: viewModel's observable fields, in the order of onFieldChange
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
