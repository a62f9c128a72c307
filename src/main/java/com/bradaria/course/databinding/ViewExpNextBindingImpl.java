/*
 * Concrete binding for view_exp_next that shows a countdown title and a remind control; the
 * control's background and label follow the model's canRemind flag. Bits in mDirtyFlags record
 * what changed: setPreCourse and setCourse set their own bits, observable callbacks set the
 * countdownText and canRemind bits, and executeBindings reads and clears them, re-reading only the
 * affected values. Clicks on the container go through a PositionClickListener back to onItemClick,
 * which passes the current course to the model's onRemindClick.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.listener.PositionClickListener;

public class ViewExpNextBindingImpl extends ViewExpNextBinding implements PositionClickListener.PositionClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView remindText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewExpNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root in slot 0, nextOnlive in 1, title in 2, container in 3 and
        // remindText in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private  ViewExpNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observables are tracked: countdownText at id 0, course at id 1 and canRemind
        // at id 2. These ids match the onFieldChange switch.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[3];
        this.container.setTag(null);
        this.remindText = (android.widget.TextView) bindings[4];
        this.remindText.setTag(null);
        this.nextOnlive.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // Leaves only bit 0x10 set. The first pass therefore sets the listener and the fixed
        // label, while countdown and remind state wait for setPreCourse or an observable change.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy makes the whole pass use one model even if setPreCourse runs meanwhile.
        com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel preCourseViewModelObj = preCourse;
        androidx.databinding.ObservableBoolean preCourseCanRemindGet = null;
        android.graphics.drawable.Drawable bgRemindViewComponentRemindRemindDrawableExpNextRemindmeExpNextAlready = null;
        java.lang.String preCourseCountdownTextGet = null;
        java.lang.String titleLayoutNextOnliveResourcesGetStringNextOnliveRemindRemindMeAlreadyRemind = null;
        boolean preCourseCanRemindGet_1 = false;

        // 0x1d covers countdownText, canRemind, preCourse and the full-invalidation bit. A
        // course-only change (0x2) re-reads nothing.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 is countdownText, preCourse and full invalidation. For example, setPreCourse
            // sets 0x8, which passes this test and the canRemind test below.
            if ((dirtyFlags & 0x19L) != 0) {
                // read preCourse.countdownText
                androidx.databinding.ObservableField<java.lang.String> preCourseCountdownText = null;
                if (preCourseViewModelObj != null) {
                    preCourseCountdownText = preCourseViewModelObj.getCountdownText();
                }
                // Moves the change listener with id 0 onto the field now in use, which is null
                // when there is no model.
                updateRegistration(0, preCourseCountdownText);

                if (preCourseCountdownText != null) {
                    preCourseCountdownTextGet = preCourseCountdownText.get();
                }
            }
            // 0x1c is canRemind, preCourse and full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read preCourse.canRemind
                if (preCourseViewModelObj != null) {
                    preCourseCanRemindGet = preCourseViewModelObj.getCanRemind();
                }
                // Moves the change listener with id 2 onto the current canRemind observable.
                updateRegistration(2, preCourseCanRemindGet);

                if (preCourseCanRemindGet != null) {
                    // When the model or the field is null, the flag stays false and the view shows
                    // the already-reminded state.
                    preCourseCanRemindGet_1 = preCourseCanRemindGet.get();
                }
                // record which branch of canRemind was taken
                if (preCourseCanRemindGet_1) {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x80L;
                }

                // preCourse.canRemind.get() ? drawable_exp_next_remindme : drawable_exp_next_already
                bgRemindViewComponentRemindRemindDrawableExpNextRemindmeExpNextAlready = getDrawableFromResource(container, preCourseCanRemindGet_1 ? R.drawable.exp_next_remindme : R.drawable.exp_next_already);
                // preCourse.canRemind.get() ? string_remind_me : string_already_remind
                titleLayoutNextOnliveResourcesGetStringNextOnliveRemindRemindMeAlreadyRemind = remindText.getResources().getString(preCourseCanRemindGet_1 ? R.string.remind_me : R.string.already_remind);
            }
        }
        // Background and label are applied together. When canRemind is true, the container gets
        // exp_next_remindme and remindText shows remind_me; otherwise they get exp_next_already
        // and already_remind.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, bgRemindViewComponentRemindRemindDrawableExpNextRemindmeExpNextAlready);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remindText, titleLayoutNextOnliveResourcesGetStringNextOnliveRemindRemindMeAlreadyRemind);
        }
        // The click listener and the fixed nextOnlive string depend on no variable, so they are
        // set only on full invalidation (0x10).
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextOnlive, nextOnlive.getResources().getString(R.string.nextOnlive));
        }
        // The title shows countdownText.get(). It receives null when the model or the field is
        // null.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, preCourseCountdownTextGet);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        boolean preCourseJavaLangObjectNull = false;
        // Both variables are copied so a concurrent setter cannot change them mid-call. course may
        // be null and is passed on as it is.
        com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel preCourseViewModelObj = preCourse;
        com.bradaria.course.entity.FreeCourseEntity courseViewCourse = course;

        preCourseJavaLangObjectNull = (preCourseViewModelObj) != (null);
        // With no model, the click is ignored.
        if (preCourseJavaLangObjectNull) {

            preCourseViewModelObj.onRemindClick(courseViewCourse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): preCourse.countdownText
        flag 1 (0x2L): course
        flag 2 (0x4L): preCourse.canRemind
        flag 3 (0x8L): preCourse
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the static-content bit only. Pending variable bits are discarded until
                // a variable is set or an observable fires.
                mDirtyFlags = 0x10L;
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
        // The viewModel id maps to preCourse and the course id maps to course. Any other id
        // returns false.
        if (BindingVariables.viewModel == variableId) {
            setPreCourse((com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel) variable);
        }
        else if (BindingVariables.course == variableId) {
            setCourse((com.bradaria.course.entity.FreeCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreCourse(@Nullable com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel PreCourse) {
        this.preCourse = PreCourse;
        synchronized(this) {
            // 0x8 falls inside both 0x19 and 0x1c, so a new model refreshes the title, the
            // background and the label.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable com.bradaria.course.entity.FreeCourseEntity Course) {
        // Watches course as local observable 1, whose change sets bit 0x2. No view update in
        // executeBindings depends on that bit.
        updateRegistration(1, Course);
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local observable id given to updateRegistration to its handler. Each handler
        // returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePreCourseCountdownText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCourse((com.bradaria.course.entity.FreeCourseEntity) object, fieldId);
            case 2 :
                return onChangePreCourseCanRemind((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreCourseCountdownText(androidx.databinding.ObservableField<java.lang.String> PreCourseCountdownText, int fieldId) {
        // Only a whole-object change (_all) sets the bit; any other field id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourse(com.bradaria.course.entity.FreeCourseEntity Course, int fieldId) {
        // Same rule as the countdown handler, setting the course bit 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreCourseCanRemind(androidx.databinding.ObservableBoolean PreCourseCanRemind, int fieldId) {
        // Same rule again, setting bit 0x4, which leads to the drawable and label being
        // recomputed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
