/*
 * Binds an ExamQuestionViewModel to the fill-in-the-blank exam layout. Eight observable fields of
 * the model are registered under local ids 0 to 7, each with its own dirty bit 0x1 to 0x80, while
 * a new model sets 0x100 and invalidateAll sets 0x200; every read mask in executeBindings includes
 * 0x300, so either of those refreshes everything. executeBindings takes the bits under the lock,
 * re-reads and re-registers only the observables whose bits are set, then updates just the views
 * that depend on them. The analysis view is shown only when the question is answered and the model
 * has no children.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionViewModel;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public class NewFragmentExamFillblankBindingImpl extends NewFragmentExamFillblankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null: every view in the bindings array is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept privately because only the bindings use them: mboundView2 follows the no-children flag,
     * mboundView3 follows hasChildren and carries the title text.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public NewFragmentExamFillblankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewFragmentExamFillblankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 reserves local field ids 0 to 7 for the observables registered in executeBindings;
        // slot 0 is the root RelativeLayout, kept as mboundView0.
        super(bindingComponent, root, 8
            , (com.bradaria.course.newExamlibrary.NewExamAnalysisView) bindings[5]
            , (com.bradaria.course.newExamlibrary.NewExamQuestionView) bindings[4]
            , (com.bradaria.course.exam.question.QuestionTitleView) bindings[1]
            );
        // The binding tags only served to locate the views; clearing them leaves each view's tag
        // free for other code.
        this.analysisView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.questionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through bit 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 lies in every mask of executeBindings, so all observables are re-read and
                // re-registered and all views rewritten.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a rebind is due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; other ids return false. A null model is allowed and
        // leaves every value at its default: false, 0, 0.0 or null.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.bradaria.course.exam.ExamQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.course.exam.ExamQuestionViewModel ViewModel) {
        // The field is written before bit 0x100 so the next pass reads the new model and registers
        // on its observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 hasChildren, 1 score,
        // 2 questionField, 3 questionType, 4 title, 5 answered, 6 questionNo, 7 answerIndex; each
        // handler sets bit 1 << id, and each cast relies on that order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasChildren((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelScore((androidx.databinding.ObservableDouble) object, fieldId);
            case 2 :
                return onChangeViewModelQuestionField((androidx.databinding.ObservableField<com.bradaria.course.exam.ExamQuestionEntity>) object, fieldId);
            case 3 :
                return onChangeViewModelAnswer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAnswered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCnt((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelMaxCnt((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasChildren(androidx.databinding.ObservableBoolean ViewModelHasChildren, int fieldId) {
        // Only a whole-field change (_all) counts; other field ids return false and schedule
        // nothing. The seven handlers below follow the same pattern with their own bit.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScore(androidx.databinding.ObservableDouble ViewModelScore, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestionField(androidx.databinding.ObservableField<com.bradaria.course.exam.ExamQuestionEntity> ViewModelQuestionField, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswer(androidx.databinding.ObservableField<java.lang.String> ViewModelAnswer, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswered(androidx.databinding.ObservableBoolean ViewModelAnswered, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCnt(androidx.databinding.ObservableInt ViewModelCnt, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxCnt(androidx.databinding.ObservableInt ViewModelMaxCnt, int fieldId) {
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
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamQuestionViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelHasChildren = null;
        boolean viewModelHasChildrenGet = false;
        boolean viewModelHasNoChildren = false;
        ObservableDouble viewModelScore = null;
        double viewModelScoreGet = 0.0;
        ObservableField<ExamQuestionEntity> viewModelQuestionField = null;
        ExamQuestionEntity viewModelQuestionFieldGet = null;
        ObservableField<String> viewModelQuestionType = null;
        String viewModelQuestionTypeGet = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableBoolean viewModelAnswered = null;
        boolean viewModelAnsweredGet = false;
        ObservableInt viewModelQuestionNo = null;
        int viewModelQuestionNoGet = 0;
        ObservableInt viewModelAnswerIndex = null;
        int viewModelAnswerIndexGet = 0;
        boolean analysisVisible;

        // 0x3ff covers the eight field bits plus 0x100 and 0x200; with none set, no observable is
        // read and no view is written.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    viewModelHasChildren = viewModel.hasChildren;
                }
                // Registering on each read moves the observer to the current model's field; with a
                // null model, null is passed and the earlier registration is dropped.
                updateRegistration(0, viewModelHasChildren);
                if (viewModelHasChildren != null) {
                    viewModelHasChildrenGet = viewModelHasChildren.get();
                }
                viewModelHasNoChildren = !viewModelHasChildrenGet;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelScore = viewModel.score;
                }
                updateRegistration(1, viewModelScore);
                if (viewModelScore != null) {
                    viewModelScoreGet = viewModelScore.get();
                }
            }
            // The question is re-read when it changes (0x4) or answered changes (0x20), since the
            // question view is bound with both values.
            if ((dirtyFlags & 0x324L) != 0) {
                if (viewModel != null) {
                    viewModelQuestionField = viewModel.getQuestionField();
                }
                updateRegistration(2, viewModelQuestionField);
                if (viewModelQuestionField != null) {
                    viewModelQuestionFieldGet = viewModelQuestionField.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    viewModelQuestionType = viewModel.questionType;
                }
                updateRegistration(3, viewModelQuestionType);
                if (viewModelQuestionType != null) {
                    viewModelQuestionTypeGet = viewModelQuestionType.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // answered is re-read when hasChildren (0x1), the question (0x4) or answered (0x20)
            // changes, because the analysis visibility and both question bindings below use its
            // current value.
            if ((dirtyFlags & 0x325L) != 0) {
                if (viewModel != null) {
                    viewModelAnswered = viewModel.answered;
                }
                updateRegistration(5, viewModelAnswered);
                if (viewModelAnswered != null) {
                    viewModelAnsweredGet = viewModelAnswered.get();
                }
                // Records the branch in the local copy: 0x800 when answered, 0x400 when not; only
                // 0x800 is tested below.
                if((dirtyFlags & 0x321L) != 0) {
                    if(viewModelAnsweredGet) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    viewModelQuestionNo = viewModel.questionNo;
                }
                updateRegistration(6, viewModelQuestionNo);
                if (viewModelQuestionNo != null) {
                    viewModelQuestionNoGet = viewModelQuestionNo.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    viewModelAnswerIndex = viewModel.answerIndex;
                }
                updateRegistration(7, viewModelAnswerIndex);
                if (viewModelAnswerIndex != null) {
                    viewModelAnswerIndexGet = viewModelAnswerIndex.get();
                }
            }
        }
        // when answered, hasChildren is read again to decide the analysis visibility
        if ((dirtyFlags & 0x800L) != 0) {
            // Needed when only answered changed: the 0x301 block then did not run, so the
            // no-children flag would keep its initial false and the analysis would stay hidden
            // even for a question without children.
            if (viewModel != null) {
                viewModelHasChildren = viewModel.hasChildren;
            }
            // Starts hidden; only the answered check below can turn it on.
            analysisVisible = false;
            updateRegistration(0, viewModelHasChildren);
            if (viewModelHasChildren != null) {
                viewModelHasChildrenGet = viewModelHasChildren.get();
            }
            viewModelHasNoChildren = !viewModelHasChildrenGet;
        } else {
            analysisVisible = false;
        }
        long answeredDirty = dirtyFlags & 0x321L;
        // Example: answered true with hasChildren false makes the analysis visible; answered true
        // with hasChildren true, or answered false, keeps it hidden.
        if (answeredDirty != 0 && viewModelAnsweredGet) {
            analysisVisible = viewModelHasNoChildren;
        }
        // The visibility is written only when hasChildren, the question or answered changed
        // (0x321), or the model was replaced or invalidated.
        if (answeredDirty != 0) {
            this.analysisView.setVisibility(VisibilityUtils.toVisibility(analysisVisible));
        }
        // The analysis content is bound only for an answered question; an unanswered one skips
        // this call.
        if ((dirtyFlags & 0x324L) != 0 && viewModelAnsweredGet) {
            NewExamAnalysisView.bindAnalysis(this.analysisView, viewModelQuestionFieldGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // mboundView2 and titleView get the no-children flag and mboundView3 gets hasChildren,
            // so the two groups always receive opposite flags.
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(viewModelHasNoChildren));
            this.mboundView3.setVisibility(VisibilityUtils.toVisibility(viewModelHasChildrenGet));
            this.titleView.setVisibility(VisibilityUtils.toVisibility(viewModelHasNoChildren));
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // mboundView3 shows the model's title; a null title or null model passes null text.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x324L) != 0) {
            // The answered flag goes along with the question so the question view is bound with
            // the current answered state as well.
            NewExamQuestionView.bindQuestionWithAnalysis(this.questionView, viewModelQuestionFieldGet, viewModelAnsweredGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Each title-view setter runs only for its own field's bit or a model change, so for
            // example a score change (0x2) leaves question number, answer index and type
            // untouched.
            QuestionTitleView.setQuestionNo(this.titleView, viewModelQuestionNoGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            QuestionTitleView.setScore(this.titleView, viewModelScoreGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            QuestionTitleView.setAnswerIndex(this.titleView, viewModelAnswerIndexGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            QuestionTitleView.setQuestionType(this.titleView, viewModelQuestionTypeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
