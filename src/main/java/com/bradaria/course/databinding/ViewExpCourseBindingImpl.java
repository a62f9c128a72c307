/*
 * Binds a free course row from a course entity and a presenter model, observing nested values so
 * the row updates when they change. Four observer slots are kept: 0 for the course, 1 for the
 * presenter's remindable flag, 2 for its countdown text and 3 for the course's teacher. setCourse
 * registers slot 0 at once, and executeBindings re-registers slots 1 to 3 whenever it re-reads
 * them. Each setter or change callback ORs a bit into dirtyFlags, and executeBindings copies and
 * clears the flags, computes only the values whose bits are set and writes each view under its own
 * mask. Clicks on the remind and enroll buttons go through onItemClick to the presenter.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.entity.FreeCourseEntity;
import com.bradaria.course.entity.FreeTeacherEntity;
import com.bradaria.course.listener.PositionClickListener;
import com.bradaria.course.home.ExpCourseView;

public class ViewExpCourseBindingImpl extends ViewExpCourseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView remindButton;
    @NonNull
    private final TextView teacherView;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 course, 0x2 remindable, 0x4 countdownText, 0x8 teacher, 0x10 presenter, 0x20
     * course name, 0x40 course status, 0x80 teacher avatarUrl, 0x100 teacher name, 0x200 full
     * rebind; higher bits only mark branches inside executeBindings.
     */
    private long dirtyFlags = -1L;
    public ViewExpCourseBindingImpl (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewExpCourseBindingImpl (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives the four observer slots; of the eight mapped view slots,
        // 0, 5 and 6 are kept here and the rest go to the base class.
        super(bindingComponent, root, 4
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.cover.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remindButton = (TextView) bindings[5];
        this.remindButton.setTag(null);
        this.teacherView = (TextView) bindings[6];
        this.teacherView.setTag(null);
        this.title.setTag(null);
        this.enrollButton.setTag(null);
        this.teacherText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so a full rebind recomputes and
                // writes every view.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.presenter == variableId) {
            setPresenter((ExpCourseView.CourseViewModel) variable);
        }
        else if (BindingVariables.course == variableId) {
            setCourse((FreeCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExpCourseView.CourseViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Sets only 0x10; because masks 0x212 and 0x214 include 0x10, the new presenter's
            // remindable and countdown fields are fetched and observed again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable FreeCourseEntity course) {
        // Registers the new course in slot 0 before storing it, so property changes on the new
        // course reach onChangeCourse.
        updateRegistration(0, course);
        this.course = course;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each observer slot to its handler; a true result means the change marked a bit and
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCourse((FreeCourseEntity) object, fieldId);
            case 1 :
                return onChangePresenterRemindable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterCountdownText((ObservableField) object, fieldId);
            case 3 :
                return onChangeCourseTeacher((FreeTeacherEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourse(FreeCourseEntity course, int fieldId) {
        // _all marks the whole course, while a single property marks only the bit for the views
        // that depend on it.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.teacher) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.name) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.status) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterRemindable(ObservableBoolean remindable, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCountdownText(ObservableField<String> countdownText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Here name refers to the teacher, so it sets 0x100 for the teacher label rather than 0x20 for
     * the title.
     */
    private boolean onChangeCourseTeacher(FreeTeacherEntity courseTeacher, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.avatarUrl) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.name) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FreeCourseEntity course = this.course;
        ExpCourseView.CourseViewModel presenter = this.presenter;
        boolean remindButtonVisible = false;
        String courseName;
        String teacherAvatarUrl;
        String teacherLabel;
        boolean enrollButtonVisible;
        boolean courseStarted;

        // 0x3fb covers every bit except 0x4, since none of the course values depend on the
        // countdown text.
        if ((dirtyFlags & 0x3fbL) != 0) {
            courseName = (dirtyFlags & 0x221L) != 0 && course != null ? course.getName() : null;
            if ((dirtyFlags & 0x389L) != 0) {
                FreeTeacherEntity courseTeacher;
                if (course != null) {
                    courseTeacher = course.getTeacher();
                }
                else {
                    courseTeacher = null;
                }
                // Registering slot 3 on each teacher read keeps the observer on the current
                // teacher when the course or its teacher changes.
                updateRegistration(3, courseTeacher);
                if ((dirtyFlags & 0x309L) != 0) {
                    String teacherName = courseTeacher != null ? courseTeacher.getName() : null;
                    // The label is the exp_teacher string followed by the teacher name.
                    teacherLabel = teacherText.getResources().getString(R.string.exp_teacher) + teacherName;
                }
                else {
                    teacherLabel = null;
                }
                if ((dirtyFlags & 0x289L) != 0 && courseTeacher != null) {
                    teacherAvatarUrl = courseTeacher.getAvatarUrl();
                }
                else {
                    teacherAvatarUrl = null;
                }
            }
            else {
                teacherLabel = null;
                teacherAvatarUrl = null;
            }
            // Status is read when the course, presenter, remindable, status or full bit is set,
            // because the reminder visibility below depends on both the status and the remindable
            // flag.
            long courseStatusDirty = dirtyFlags & 0x253L;
            if (courseStatusDirty != 0) {
                int courseStatus;
                if (course != null) {
                    courseStatus = course.getStatus();
                }
                else {
                    courseStatus = 0;
                }
                // Status 1 counts as started and gives enrollButtonVisible false and courseStarted
                // true; any other value, including the 0 used for a null course, gives the
                // reverse.
                enrollButtonVisible = (dirtyFlags & 0x241L) != 0 ? courseStatus != 1 : false;
                courseStarted = courseStatus == 1;
                if (courseStatusDirty != 0) {
                    if (courseStarted) {
                            // 0x2000 and 0x8000 mark the started branch and trigger the remindable
                            // read further down; 0x1000 and 0x4000 mark not started and lead to no
                            // extra work.
                            dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
            }
            else {
                courseStarted = false;
                enrollButtonVisible = false;
            }
        }
        else {
            courseStarted = false;
            courseName = null;
            teacherLabel = null;
            teacherAvatarUrl = null;
            enrollButtonVisible = false;
        }
        ObservableBoolean presenterRemindable;
        boolean remindable;
        String remindButtonText;
        String presenterCountdownText;
        if ((dirtyFlags & 0x216L) != 0) {
            // remindable is read and observed when the presenter, remindable or full bit is set;
            // without a presenter it is false.
            long remindableDirty = dirtyFlags & 0x212L;
            if (remindableDirty != 0) {
                if (presenter != null) {
                    presenterRemindable = presenter.getRemindable();
                }
                else {
                    presenterRemindable = null;
                }
                updateRegistration(1, presenterRemindable);
                if (presenterRemindable != null) {
                    remindable = presenterRemindable.get();
                }
                else {
                    remindable = false;
                }
                if (remindableDirty != 0) {
                    if (remindable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A true flag shows the remind_me text and false shows already_remind.
                remindButtonText = remindButton.getResources().getString(remindable ? R.string.remind_me : R.string.already_remind);
            }
            else {
                presenterRemindable = null;
                remindable = false;
                remindButtonText = null;
            }
            if ((dirtyFlags & 0x214L) != 0) {
                ObservableField<String> countdownText;
                if (presenter != null) {
                    countdownText = presenter.getCountdownText();
                }
                else {
                    countdownText = null;
                }
                // Observing the countdown field in slot 2 means a new value sets 0x4 and rewrites
                // only statusText.
                updateRegistration(2, countdownText);
                if (countdownText != null) {
                    presenterCountdownText = countdownText.get();
                }
                else {
                    presenterCountdownText = null;
                }
            }
            else {
                presenterCountdownText = null;
            }
        }
        else {
            presenterRemindable = null;
            remindable = false;
            remindButtonText = null;
            presenterCountdownText = null;
        }
        boolean notRemindable;
        // Runs only when the course has started and re-reads remindable, because a status-only
        // change skips the block above and would leave remindable false. Example: the status turns
        // to 1 with only 0x40 set, so 0x216 misses, 0x2000 and 0x8000 get set above, and the
        // current flag is fetched here.
        if ((dirtyFlags & 0xa000L) != 0) {
            if (presenter != null) {
                presenterRemindable = presenter.getRemindable();
            }
            updateRegistration(1, presenterRemindable);
            if (presenterRemindable != null) {
                remindable = presenterRemindable.get();
            }
            if ((dirtyFlags & 0x212L) != 0) {
                if (remindable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // notRemindable is computed only in the started branch.
            if ((dirtyFlags & 0x8000L) != 0) {
                notRemindable = !remindable;
            }
            else {
                notRemindable = false;
            }
        }
        else {
            notRemindable = false;
        }
        long visibilityDirty = dirtyFlags & 0x253L;
        boolean teacherViewVisible;
        // both views are only shown once the course has started
        if (visibilityDirty != 0) {
            if (!courseStarted) {
                remindable = false;
            }
            if (courseStarted) {
                remindButtonVisible = notRemindable;
            }
            // When the course has started, teacherView gets notRemindable and remindButton gets
            // remindable, so exactly one of them is true; when it has not started, both stay
            // false. Example: started with remindable true gives remindButton true and teacherView
            // false.
            teacherViewVisible = remindButtonVisible;
            remindButtonVisible = remindable;
        }
        else {
            teacherViewVisible = false;
        }
        if ((dirtyFlags & 0x289L) != 0) {
            // The cover gets the teacher's avatar URL along with the exp_course_teacher drawable,
            // and it is redrawn when the course, the teacher or the avatar changes.
            VisibilityUtils.setBindingImageUrl(this.cover, teacherAvatarUrl, 0.0f, 0.0f,
                    ViewDataBinding.getDrawableFromResource(this.cover, R.drawable.exp_course_teacher));
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full rebind; they read presenter and course at
            // click time, so later setter calls need no reattachment.
            this.remindButton.setOnClickListener(mCallback2);
            this.enrollButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            TextViewBindingAdapter.setText(this.remindButton, remindButtonText);
        }
        if (visibilityDirty != 0) {
            this.remindButton.setVisibility(VisibilityUtils.toVisibility(remindButtonVisible));
            this.teacherView.setVisibility(VisibilityUtils.toVisibility(teacherViewVisible));
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.title, courseName);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.enrollButton.setVisibility(VisibilityUtils.toVisibility(enrollButtonVisible));
            // statusText visibility follows courseStarted, while its text comes from the countdown
            // under mask 0x214.
            this.statusText.setVisibility(VisibilityUtils.toVisibility(courseStarted));
        }
        if ((dirtyFlags & 0x309L) != 0) {
            TextViewBindingAdapter.setText(this.teacherText, teacherLabel);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, presenterCountdownText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Case 1 comes from remindButton and case 2 from enrollButton; without a presenter the
        // click does nothing, and a null course is still passed on.
        switch(position) {
            case 1: {
                // localize variables for thread safety
                ExpCourseView.CourseViewModel presenter = this.presenter;
                FreeCourseEntity course = this.course;
                if (presenter != null) {
                    presenter.onRemindClick(course);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ExpCourseView.CourseViewModel presenter = this.presenter;
                FreeCourseEntity course = this.course;
                if (presenter != null) {
                    presenter.onCourseClick(course);
                }
                break;
            }
        }
    }
}
