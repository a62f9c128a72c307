/*
 * Binds one course record row by watching a FreeCourseEntity and its teacher for property changes.
 * Each change becomes a bit in mDirtyFlags, and the next executeBindings pass updates only the
 * views whose bits are set. setCourse registers the course as observed field 0, and each binding
 * pass re-registers the current teacher as field 1, so changes to either arrive through
 * onFieldChange. The postCourse model feeds no view; it is read only when the item or action area
 * is clicked, through onItemClick and the mode numbers 1 and 2. Every read and write of the flags
 * happens while holding this binding's monitor.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.listener.PositionClickListener;

public class ViewExpRecordBindingImpl extends ViewExpRecordBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This view is found by its id rather than by a binding tag; mapBindings puts the view
        // with id tvStatus into slot 5 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout actionLayout;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvStatus;
    // variables
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    public ViewExpRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array (indices 0 to 5), which
        // the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewExpRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the course and 1 for its teacher,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cover.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.tvStatus.setTag(null);
        this.actionLayout = (android.widget.FrameLayout) bindings[4];
        this.actionLayout.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new com.bradaria.course.listener.PositionClickListener(this, 2);
        firstClickListener = new com.bradaria.course.listener.PositionClickListener(this, 1);
        // Replaces the all-ones initial flag value with just the 0x20 bit, which is enough for a
        // full first pass because every mask tested in executeBindings includes 0x20.
        invalidateAll();
    }

    /**
     * Sets only flag 5 (0x20), the bit tied to no variable; executeBindings treats it as
     * bind-everything, including the click listeners and cover visibility that no other bit
     * reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set, that is, from a setter or field change until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BindingVariables id and returns false for any other id, so callers can
     * tell the variable does not belong to this layout; a value of the wrong type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.postCourse == variableId) {
            setPostCourse((com.bradaria.course.home.ExpPostCourseView.PostCourseViewModel) variable);
        }
        else if (BindingVariables.course == variableId) {
            setCourse((com.bradaria.course.entity.FreeCourseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, but no mask in executeBindings contains 0x4, so a new postCourse changes no
     * view; it takes effect at the next click, when onItemClick reads the field.
     */
    @Override
    public void setPostCourse(@Nullable com.bradaria.course.home.ExpPostCourseView.PostCourseViewModel PostCourse) {
        this.postCourse = PostCourse;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.postCourse);
        super.requestRebind();
    }
    /**
     * Registers the new course as observed field 0 before storing it, which replaces the
     * registration of any previous course; bit 0x1 lies in both the cover mask (0x29) and the
     * teacher mask (0x33), so both are re-read.
     */
    @Override
    public void setCourse(@Nullable com.bradaria.course.entity.FreeCourseEntity Course) {
        updateRegistration(0, Course);
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.course);
        super.requestRebind();
    }

    /**
     * Returning true makes the runtime schedule a rebind; false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCourseFieldChanged((com.bradaria.course.entity.FreeCourseEntity) object, fieldId);
            case 1 :
                return onTeacherFieldChanged((com.bradaria.course.entity.FreeTeacherEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps course properties to bits. _all sets 0x1, so both masks fire; teacher sets 0x2, caught
     * by 0x33, so the teacher is re-read and re-registered; coverUrl sets 0x8, caught only by
     * 0x29. Example: a coverUrl change gives flags 0x8; 0x8 & 0x29 = 0x8 but 0x8 & 0x33 = 0, so
     * only the image reloads and the status text is left alone.
     */
    private boolean onCourseFieldChanged(com.bradaria.course.entity.FreeCourseEntity object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.teacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.coverUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Teacher changes reach only the text: name sets 0x10 and _all sets 0x2, both inside 0x33 and
     * outside 0x29, so the cover image is not reloaded.
     */
    private boolean onTeacherFieldChanged(com.bradaria.course.entity.FreeTeacherEntity object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock first, so a change arriving while views are being
     * set raises new bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseCoverUrl = null;
        com.bradaria.course.entity.FreeCourseEntity course = this.course;
        com.bradaria.course.entity.FreeTeacherEntity teacher = null;
        java.lang.String teacherName = null;

        // 0x3b is the union of the two read masks (0x29 | 0x33); if neither applies, no entity
        // getter is called and the locals stay null.
        if ((dirtyFlags & 0x3bL) != 0) {



                // 0x29 = course (0x1) | coverUrl (0x8) | full rebind (0x20).
                if ((dirtyFlags & 0x29L) != 0) {
                        if (course != null) {
                            // read course.coverUrl
                            courseCoverUrl = course.getCoverUrl();
                        }
                }
                // 0x33 = course (0x1) | teacher (0x2) | teacher name (0x10) | full rebind (0x20).
                if ((dirtyFlags & 0x33L) != 0) {
                        if (course != null) {
                            // read course.teacher
                            teacher = course.getTeacher();
                        }

                        // Runs even when the course is null: registering a null teacher drops the
                        // old one, so a replaced teacher stops triggering this binding.
                        updateRegistration(1, teacher);


                        // A null course or teacher leaves teacherName null, and that null is what
                        // the status text is set to.
                        if (teacher != null) {
                            // read course.teacher.name
                            teacherName = teacher.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.bradaria.core.util.VisibilityUtils.setBindingImageUrl(this.cover, courseCoverUrl, 0.0f, 0.0f, null);
        }
        // Only a full rebind sets the listeners and cover visibility, since they depend on no
        // variable; that happens after construction and after each invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cover.setVisibility(com.bradaria.core.util.VisibilityUtils.toVisibility(true));
            this.itemLayout.setOnClickListener(firstClickListener);
            this.actionLayout.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, teacherName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int mode, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // postCourse
        com.bradaria.course.home.ExpPostCourseView.PostCourseViewModel postCourse = this.postCourse;
        // course
        com.bradaria.course.entity.FreeCourseEntity course = this.course;
        // postCourse != null
        boolean postCourseJavaLangObjectNull = false;



        // The fields are copied to locals above, so a setter on another thread cannot swap them
        // between the null check and the call; a null postCourse makes both modes do nothing.
        postCourseJavaLangObjectNull = (postCourse) != (null);
        // Mode 1 (itemLayout) passes the current course, which may be null; mode 2 (actionLayout)
        // opens the course list; any other mode is ignored.
        switch(mode) {
            case 1: {
                if (postCourseJavaLangObjectNull) {



                    postCourse.onPointCourseClick(course);
                }
                break;
            }
            case 2: {
                if (postCourseJavaLangObjectNull) {



                    postCourse.openCourseList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): course.teacher
        flag 2 (0x4L): postCourse
        flag 3 (0x8L): course.coverUrl
        flag 4 (0x10L): course.teacher.name
        flag 5 (0x20L): null
    flag mapping end*/
}
