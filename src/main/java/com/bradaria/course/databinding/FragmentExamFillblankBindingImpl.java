/*
 * Renders an ExamQuestionViewModel into the fill-in-the-blank question screen. The view model
 * exposes eight observable fields, and each is registered under its own local id with its own
 * dirty bit. A change to one field sets only that bit, and executeBindings re-reads and re-applies
 * just the values whose masks include it, along with the view-model bit and the invalidate-all
 * bit. The answered flag and hasChildren together decide whether the analysis view shows, while
 * hasChildren alone switches between the plain title text and the numbered question title view.
 * Bits are set under a lock on the binding and consumed in one snapshot per pass.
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
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.core.binding.VisibilityConverter;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionViewModel;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public class FragmentExamFillblankBindingImpl extends FragmentExamFillblankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * rootLayout, dividerView and titleText are bound here but not exposed by the base class, so
     * they stay private.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View dividerView;
    @NonNull
    private final TextView titleText;

    public FragmentExamFillblankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots from the tagged views: 0 is the root, 1 the question title,
        // 2 the divider, 3 the title text, 4 the question view and 5 the analysis view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentExamFillblankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 local fields match the eight updateRegistration ids, 0 to 7, used in
        // executeBindings.
        super(bindingComponent, root, 8
            , (ExamAnalysisView) bindings[5]
            , (NewExamQuestionView) bindings[4]
            , (QuestionTitleView) bindings[1]
            );
        this.examAnalysisView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.newExamQuestionView.setTag(null);
        this.questionTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone is enough because every mask tested in executeBindings includes it.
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
        // Only the viewModel id is accepted, and other ids return false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ExamQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExamQuestionViewModel ViewModel) {
        // A null view model is allowed, and every field then reads as its default: false, 0 or
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the index passed to updateRegistration, and each handler below sets its
        // own bit, from 0x1 for hasChildren up to 0x80 for answerIndex.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasChildren((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelScore((ObservableDouble) object, fieldId);
            case 2 :
                return onChangeViewModelQuestionField((ObservableField<ExamQuestionEntity>) object, fieldId);
            case 3 :
                return onChangeViewModelQuestionType((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAnswered((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelQuestionNo((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelAnswerIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasChildren(ObservableBoolean ViewModelHasChildren, int fieldId) {
        // Only the all-properties notification counts; other field ids are ignored and return
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScore(ObservableDouble ViewModelScore, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestionField(ObservableField<ExamQuestionEntity> ViewModelQuestionField, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestionType(ObservableField<String> ViewModelQuestionType, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswered(ObservableBoolean ViewModelAnswered, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestionNo(ObservableInt ViewModelQuestionNo, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerIndex(ObservableInt ViewModelAnswerIndex, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change during this pass schedules a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelHasChildren = null;
        boolean viewModelHasChildrenGet = false;
        boolean viewModelHasNoChildren = false;
        double viewModelScoreGet = 0;
        ExamQuestionViewModel viewModel = mViewModel;
        boolean viewModelAnswered = false;
        int viewModelQuestionNoGet = 0;
        ExamQuestionEntity viewModelQuestionFieldGet = null;
        String viewModelTitleGet = null;
        String viewModelQuestionType = null;
        int viewModelAnswerIndexGet = 0;

        // 0x3ff covers every input bit from 0x1 through 0x200; the derived bits 0x400 and 0x800
        // are not set yet at this point.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is hasChildren (0x1), the view model (0x100) and invalidate-all (0x200); the
            // same pattern gives 0x302 for score, 0x308 for questionType and so on.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelHasChildren = viewModel.hasChildren;
                }
                // Registering again moves the listener to the current view model's field and drops
                // any old one, while null just unregisters.
                updateRegistration(0, viewModelHasChildren);


                if (viewModelHasChildren != null) {
                    viewModelHasChildrenGet = viewModelHasChildren.get();
                }


                viewModelHasNoChildren = !viewModelHasChildrenGet;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableDouble viewModelScore = null;
                if (viewModel != null) {
                    viewModelScore = viewModel.score;
                }
                updateRegistration(1, viewModelScore);


                if (viewModelScore != null) {
                    viewModelScoreGet = viewModelScore.get();
                }
            }
            // 0x324 also contains answered (0x20) because the question views are rebound with the
            // answered value, so answering a question refreshes them.
            if ((dirtyFlags & 0x324L) != 0) {
                ObservableField<ExamQuestionEntity> viewModelQuestionField = null;
                if (viewModel != null) {
                    viewModelQuestionField = viewModel.getQuestionField();
                }
                updateRegistration(2, viewModelQuestionField);


                if (viewModelQuestionField != null) {
                    viewModelQuestionFieldGet = viewModelQuestionField.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelQuestionType1 = null;
                if (viewModel != null) {
                    viewModelQuestionType1 = viewModel.questionType;
                }
                updateRegistration(3, viewModelQuestionType1);


                if (viewModelQuestionType1 != null) {
                    viewModelQuestionType = viewModelQuestionType1.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // answered is read under 0x325, which adds hasChildren (0x1) and the question (0x4) to
            // its own bit, because the analysis visibility and the question bindings below need
            // its current value whenever those change.
            if ((dirtyFlags & 0x325L) != 0) {
                ObservableBoolean viewModelAnswered1 = null;
                if (viewModel != null) {
                    viewModelAnswered1 = viewModel.answered;
                }
                updateRegistration(5, viewModelAnswered1);


                if (viewModelAnswered1 != null) {
                    viewModelAnswered = viewModelAnswered1.get();
                }
            // The inner 0x321 test records answered in the local snapshot only, as bit 0x800 for
            // true or 0x400 for false; the 0x800 bit triggers the hasChildren read below.
            if((dirtyFlags & 0x321L) != 0) {
                if(viewModelAnswered) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableInt viewModelQuestionNo = null;
                if (viewModel != null) {
                    viewModelQuestionNo = viewModel.questionNo;
                }
                updateRegistration(6, viewModelQuestionNo);


                if (viewModelQuestionNo != null) {
                    viewModelQuestionNoGet = viewModelQuestionNo.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableInt viewModelAnswerIndex = null;
                if (viewModel != null) {
                    viewModelAnswerIndex = viewModel.answerIndex;
                }
                updateRegistration(7, viewModelAnswerIndex);


                if (viewModelAnswerIndex != null) {
                    viewModelAnswerIndexGet = viewModelAnswerIndex.get();
                }
            }
        }

        // the analysis is shown only for an answered question without children
        boolean analysisVisible = false;
        // Reads hasChildren again when answered is true, so viewModelHasNoChildren is current even
        // in a pass where only the answered bit 0x20 was set and the 0x301 block was skipped.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    viewModelHasChildren = viewModel.hasChildren;
                }
                updateRegistration(0, viewModelHasChildren);


                if (viewModelHasChildren != null) {
                    viewModelHasChildrenGet = viewModelHasChildren.get();
                }


                viewModelHasNoChildren = !viewModelHasChildrenGet;
        }

        // Example: answered true and hasChildren false give analysisVisible true, while answered
        // false leaves it false whatever hasChildren is.
        long dirtyFlagsAndAnalysis = dirtyFlags & 0x321L;
        if (dirtyFlagsAndAnalysis != 0 && viewModelAnswered) {
            analysisVisible = viewModelHasNoChildren;
        }
        if (dirtyFlagsAndAnalysis != 0) {

            this.examAnalysisView.setVisibility(VisibilityConverter.toVisibility(analysisVisible));
        }
        // The analysis view is bound to the question only while answered is true; with answered
        // false it keeps its old content, and the step above passes false to its visibility.
        if ((dirtyFlags & 0x324L) != 0 && viewModelAnswered) {

            ExamAnalysisView.bindQuestion(this.examAnalysisView, viewModelQuestionFieldGet);
        }
        // titleText gets hasChildren while the divider and questionTitleView get its negation, so
        // the plain title and the numbered title are driven by opposite values.
        if ((dirtyFlags & 0x301L) != 0) {

            this.dividerView.setVisibility(VisibilityConverter.toVisibility(viewModelHasNoChildren));
            this.titleText.setVisibility(VisibilityConverter.toVisibility(viewModelHasChildrenGet));
            this.questionTitleView.setVisibility(VisibilityConverter.toVisibility(viewModelHasNoChildren));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Passes the answered value along with the question so the question view can show or hide
        // its analysis, and a null question is passed on as it is.
        if ((dirtyFlags & 0x324L) != 0) {

            NewExamQuestionView.bindQuestionWithAnalysis(this.newExamQuestionView, viewModelQuestionFieldGet, viewModelAnswered);
        }
        // Each of these setters runs only on its own bit; for example, a score change (0x2)
        // updates only the progress.
        if ((dirtyFlags & 0x340L) != 0) {

            QuestionTitleView.setNumber(this.questionTitleView, viewModelQuestionNoGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            QuestionTitleView.setProgress(this.questionTitleView, viewModelScoreGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            QuestionTitleView.setAnswerIndex(this.questionTitleView, viewModelAnswerIndexGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            QuestionTitleView.setTitle(this.questionTitleView, viewModelQuestionType);
        }
    }
    // dirty flag bits 0x1-0x80: observable fields of the view model, 0x100: view model, 0x200: invalidate all,
    // 0x400/0x800: answered false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
