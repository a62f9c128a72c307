/*
 * Binds a QuestionAnalysisViewModel to the exam-analysis layout, pushing its observable strings,
 * booleans and score into text views, visibility states, button colours and backgrounds, and one
 * shared click listener. Each observable the model exposes is registered in its own local-field
 * slot; when one reports a change, its handler ORs one bit into mDirtyFlags, while setAnalysis and
 * invalidateAll set the two higher bits. The base class then runs executeBindings, which snapshots
 * and clears those bits, re-reads only the affected observables and updates only the views that
 * depend on them. Every access to mDirtyFlags happens inside a synchronized block on this binding,
 * so a change marked while a bind is running is kept for the next pass.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.course.BR;
import com.bradaria.course.R;
import com.bradaria.course.exam.QuestionAnalysisViewModel;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

/**
 * Holds the views the base class does not expose, the cached click listener and the dirty bit
 * mask; the only bindable variable is analysis, and every update is driven by dirty bits rather
 * than by direct view calls.
 */
public class LayoutNewExamAnalysisBindingImpl extends LayoutNewExamAnalysisBinding  {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that are located only by id; they get no
     * bound expressions, so their slots (20 to 27) lie above the tagged views (0 to 19).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put stores the slot the view will occupy in the array built by mapBindings, e.g.
        // rv_answer_detail ends up in bindings[21], which the private constructor passes on as the
        // RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_score_node, 20);
        sViewsWithIds.put(R.id.rv_answer_detail, 21);
        sViewsWithIds.put(R.id.layout_average, 22);
        sViewsWithIds.put(R.id.tv_analyse_title, 23);
        sViewsWithIds.put(R.id.tv_import_title, 24);
        sViewsWithIds.put(R.id.tv_from_title, 25);
        sViewsWithIds.put(R.id.view_line_label, 26);
        sViewsWithIds.put(R.id.tv_analysis_label, 27);
    }
    // views
    @NonNull
    private final android.widget.TextView tvLabelOne;
    /**
     * The five label text views live in this class rather than the base; tvLabelOne to tvLabelFour
     * come from slots 10 to 13 and tvLabelFive from slot 9.
     */
    @NonNull
    private final android.widget.TextView tvLabelTwo;
    @NonNull
    private final android.widget.TextView tvLabelThree;
    @NonNull
    private final android.widget.TextView tvLabelFour;
    @NonNull
    private final android.widget.TextView tvLabelFive;
    /**
     * Created lazily on the first bind that has a model, then reused by later binds through
     * setValue, so a rebind does not allocate a new listener.
     */
    private ClickHandler mAnalysisOnHelpClickAndroidViewViewOnClickListener;

    /**
     * Builds a 28-entry array (slots 0 to 27) from the root's tagged views plus the id map, then
     * hands it to the private constructor.
     */
    public LayoutNewExamAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutNewExamAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 18 is the number of observable slots, matching the 18 cases in onFieldChange
        // and the registration ids 0 to 17 used in executeBindings; the array entries are cast to
        // the view types the base class declares, in its parameter order.
        super(bindingComponent, root, 18
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (com.bradaria.course.newExamlibrary.NewExamQuestionView) bindings[4]
            , (com.bradaria.course.newExamlibrary.NewExamQuestionView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[26]
            , (com.bradaria.course.newExamlibrary.NewExamQuestionView) bindings[15]
            );
        // Clears each tagged view's tag so the layout tags used to locate views during mapping no
        // longer sit on the views.
        this.viewHighlight.setTag(null);
        this.btnUseful.setTag(null);
        this.btnUseless.setTag(null);
        this.layoutEssay.setTag(null);
        this.layoutIndividual.setTag(null);
        // Each label is pulled from its slot, then its tag is cleared like the base-class views.
        this.tvLabelOne = (android.widget.TextView) bindings[10];
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo = (android.widget.TextView) bindings[11];
        this.tvLabelTwo.setTag(null);
        this.tvLabelThree = (android.widget.TextView) bindings[12];
        this.tvLabelThree.setTag(null);
        this.tvLabelFour = (android.widget.TextView) bindings[13];
        this.tvLabelFour.setTag(null);
        this.tvLabelFive = (android.widget.TextView) bindings[9];
        this.tvLabelFive.setTag(null);
        this.layoutRoot.setTag(null);
        this.answerView.setTag(null);
        this.essayAnswerView.setTag(null);
        this.tvKnowledgePoint.setTag(null);
        this.tvTags.setTag(null);
        this.tvAnswerText.setTag(null);
        this.tvHighlight.setTag(null);
        this.tvScore.setTag(null);
        this.viewAnswerLine.setTag(null);
        this.explanationView.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Called last, once every view field is assigned, because it schedules a bind that touches
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 19 (0x80000) rather than ORing, because bit 19 is part of every mask
        // tested in executeBindings and so already forces every block to run.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Asks the base class to schedule executeBindings; the flags set above decide what that
        // pass updates.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the all-ones starting value, counts as pending; the lock
        // keeps the read consistent with writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and flips to false for any id other than BR.analysis, so the caller learns
        // whether this layout accepts that variable.
        boolean variableSet = true;
        if (BR.analysis == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under the
            // analysis id.
            setAnalysis((com.bradaria.course.exam.QuestionAnalysisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnalysis(@Nullable com.bradaria.course.exam.QuestionAnalysisViewModel Analysis) {
        // The model reference is stored before the flag is set so the following bind reads the new
        // model.
        this.mAnalysis = Analysis;
        synchronized(this) {
            // Bit 18 (0x40000) appears in every block mask in executeBindings, so a new model, or
            // null, re-reads and re-registers every observable and re-attaches the click listener.
            mDirtyFlags |= 0x40000L;
        }
        // Lets observers of this binding know the analysis variable changed.
        notifyPropertyChanged(BR.analysis);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; slot n sets bit
        // 1 << n, e.g. slot 17, the score, sets 0x20000.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onVisibleFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onCaptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSummaryChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onOptionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onTagChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onHintTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onDetailChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onFooterChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onNoteChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onAnswerChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onCorrectChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onHighlightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onScoreChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot marks nothing dirty and returning false means no rebind is requested for
        // it.
        return false;
    }
    /**
     * Each handler below reacts only when fieldId is BR.all, the id a plain Observable field
     * reports for a value change; returning true tells the base class a rebind is needed.
     */
    private boolean onHeaderChanged(androidx.databinding.ObservableField<java.lang.String> Header, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    // Slot 0 is the correct-rate field registered in executeBindings, so this bit
                    // drives tvLabelThree's text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 tracks the useless-chosen flag; its bit recolours btnUseless and swaps its
     * background.
     */
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 tracks the essay flag, whose bit switches between the essay and regular answer views.
     */
    private boolean onVisibleFlagChanged(androidx.databinding.ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(androidx.databinding.ObservableField<java.lang.String> Caption, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryChanged(androidx.databinding.ObservableField<java.lang.String> Summary, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 tracks showResult, which controls layoutRoot's visibility.
     */
    private boolean onOptionChanged(androidx.databinding.ObservableBoolean Option, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTagChanged(androidx.databinding.ObservableField<java.lang.String> Tag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 tracks the useful-chosen flag, the btnUseful counterpart of slot 2.
     */
    private boolean onActiveChanged(androidx.databinding.ObservableBoolean Active, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintTextChanged(androidx.databinding.ObservableField<java.lang.String> HintText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(androidx.databinding.ObservableField<java.lang.String> Detail, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 tracks expand, which swaps tvLabelTwo against tvLabelThree and tvLabelFour.
     */
    private boolean onExpandedChanged(androidx.databinding.ObservableBoolean Expanded, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterChanged(androidx.databinding.ObservableField<java.lang.String> Footer, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoteChanged(androidx.databinding.ObservableField<java.lang.String> Note, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAnswerChanged(androidx.databinding.ObservableField<java.lang.String> Answer, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onCorrectChanged(androidx.databinding.ObservableBoolean Correct, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 tracks highlight; its bit 0x10000 is why the highlight mask is 0xd0000 (bits 19, 18
     * and 16).
     */
    private boolean onHighlightChanged(androidx.databinding.ObservableBoolean Highlight, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 tracks the integer score; its bit 0x20000 gives the score mask 0xe0000 (bits 19, 18
     * and 17).
     */
    private boolean onScoreChanged(androidx.databinding.ObservableInt Score, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change flagged during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single model even if setAnalysis
        // runs concurrently.
        QuestionAnalysisViewModel analysis = mAnalysis;
        // Every value starts at a default (null, false or 0), so a null model or null field leaves
        // strings null, flags false and the score 0.
        ObservableField<String> analysisCorrectRate = null;
        ObservableField<String> analysisAverageTime = null;
        ObservableBoolean analysisUselessChosen = null;
        ObservableBoolean analysisEssay = null;
        ObservableField<String> analysisAnswerTime = null;
        ObservableField<String> analysisTags = null;
        ObservableBoolean analysisShowResult = null;
        ObservableField<String> analysisExplanation = null;
        ObservableBoolean analysisUsefulChosen = null;
        ObservableField<String> analysisAnswerContent = null;
        ObservableField<String> analysisAverageScore = null;
        ObservableBoolean analysisExpand = null;
        ObservableField<String> analysisCommonWrongAnswer = null;
        ObservableField<String> analysisKnowledgePoint = null;
        ObservableField<String> analysisAnswerText = null;
        ObservableBoolean analysisIndividual = null;
        ObservableBoolean analysisHighlight = null;
        ObservableInt analysisScore = null;
        String correctRateText = null;
        String averageTimeText = null;
        boolean uselessChosenBoolean = false;
        int uselessTextColor = 0;
        Drawable uselessBackground = null;
        boolean essayBoolean = false;
        boolean notEssay = false;
        String answerTimeText = null;
        String tagsText = null;
        boolean showResultBoolean = false;
        String explanationText = null;
        boolean usefulChosenBoolean = false;
        int usefulTextColor = 0;
        Drawable usefulBackground = null;
        String answerContentText = null;
        String averageScoreText = null;
        boolean expandBoolean = false;
        boolean notExpand = false;
        String commonWrongAnswerText = null;
        String knowledgePointText = null;
        ClickHandler analysisOnHelpClick = null;
        String answerTextValue = null;
        boolean individualBoolean = false;
        boolean highlightBoolean = false;
        int scoreValue = 0;
        boolean scoreNotZero = false;
        String scorePrefix = null;
        String scoreText = null;
        int scoreColor = 0;

        // 0xfffff covers bits 0 to 19, every bit this class sets; if none is set, nothing is read
        // and no view is touched.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each mask combines bits 19 and 18 (0xc0000) with the bit of one observable, e.g.
            // 0xc0001 runs this block for invalidateAll, a new model or a correct-rate change.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (analysis != null) {
                        analysisCorrectRate = analysis.correctRate;
                    }
                    // Re-subscribes slot 0 to the model's current field; passing null when the
                    // model is null drops any earlier subscription, so a replaced model stops
                    // triggering rebinds.
                    updateRegistration(0, analysisCorrectRate);


                    if (analysisCorrectRate != null) {
                        correctRateText = analysisCorrectRate.get();
                    }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (analysis != null) {
                        analysisAverageTime = analysis.averageTime;
                    }
                    updateRegistration(1, analysisAverageTime);


                    if (analysisAverageTime != null) {
                        averageTimeText = analysisAverageTime.get();
                    }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (analysis != null) {
                        analysisUselessChosen = analysis.uselessChosen;
                    }
                    updateRegistration(2, analysisUselessChosen);


                    // A null field leaves uselessChosenBoolean false, so the button falls back to
                    // the unchosen colour and background.
                    if (analysisUselessChosen != null) {
                        uselessChosenBoolean = analysisUselessChosen.get();
                    }
                    if((dirtyFlags & 0xc0004L) != 0) {
                        if(uselessChosenBoolean) {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // The chosen state picks color_value_ce0000 and btn_analysis_label_chosen, the
                    // unchosen state color_value_323232 and btn_analysis_label_unchosen; btnUseful
                    // below uses the same pair.
                    uselessTextColor = (uselessChosenBoolean) ? (ViewDataBinding.getColorFromResource(this.btnUseless, R.color.color_value_ce0000)) : (ViewDataBinding.getColorFromResource(this.btnUseless, R.color.color_value_323232));
                    uselessBackground = ViewDataBinding.getDrawableFromResource(this.btnUseless,
                        (uselessChosenBoolean) ? (R.drawable.btn_analysis_label_chosen) : (R.drawable.btn_analysis_label_unchosen));
            }
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (analysis != null) {
                        analysisEssay = analysis.essay;
                    }
                    updateRegistration(3, analysisEssay);


                    if (analysisEssay != null) {
                        essayBoolean = analysisEssay.get();
                    }


                    // Derived inside the same block so the essay and non-essay view sets always
                    // flip together: with essay false, notEssay is true and the regular answer
                    // views are the ones turned on.
                    notEssay = !essayBoolean;
            }
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (analysis != null) {
                        analysisAnswerTime = analysis.answerTime;
                    }
                    updateRegistration(4, analysisAnswerTime);


                    if (analysisAnswerTime != null) {
                        answerTimeText = analysisAnswerTime.get();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (analysis != null) {
                        analysisTags = analysis.tags;
                    }
                    updateRegistration(5, analysisTags);


                    if (analysisTags != null) {
                        tagsText = analysisTags.get();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (analysis != null) {
                        analysisShowResult = analysis.showResult;
                    }
                    updateRegistration(6, analysisShowResult);


                    // A missing showResult field reads as false, which hides the whole result
                    // layout.
                    if (analysisShowResult != null) {
                        showResultBoolean = analysisShowResult.get();
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (analysis != null) {
                        analysisExplanation = analysis.explanation;
                    }
                    updateRegistration(7, analysisExplanation);


                    if (analysisExplanation != null) {
                        explanationText = analysisExplanation.get();
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (analysis != null) {
                        analysisUsefulChosen = analysis.usefulChosen;
                    }
                    updateRegistration(8, analysisUsefulChosen);


                    if (analysisUsefulChosen != null) {
                        usefulChosenBoolean = analysisUsefulChosen.get();
                    }
                    if((dirtyFlags & 0xc0100L) != 0) {
                        if(usefulChosenBoolean) {
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                    // Same rule as btnUseless but keyed on usefulChosen, so each button shows its
                    // own state.
                    usefulBackground = (usefulChosenBoolean) ? (ViewDataBinding.getDrawableFromResource(this.btnUseful, R.drawable.btn_analysis_label_chosen)) : (ViewDataBinding.getDrawableFromResource(this.btnUseful, R.drawable.btn_analysis_label_unchosen));
                    usefulTextColor = ViewDataBinding.getColorFromResource(this.btnUseful,
                        (usefulChosenBoolean) ? (R.color.color_value_ce0000) : (R.color.color_value_323232));
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (analysis != null) {
                        analysisAnswerContent = analysis.answerContent;
                    }
                    updateRegistration(9, analysisAnswerContent);


                    if (analysisAnswerContent != null) {
                        answerContentText = analysisAnswerContent.get();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (analysis != null) {
                        analysisAverageScore = analysis.averageScore;
                    }
                    updateRegistration(10, analysisAverageScore);


                    if (analysisAverageScore != null) {
                        averageScoreText = analysisAverageScore.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (analysis != null) {
                        analysisExpand = analysis.expand;
                    }
                    updateRegistration(11, analysisExpand);


                    if (analysisExpand != null) {
                        expandBoolean = analysisExpand.get();
                    }


                    // Computed with expandBoolean so tvLabelTwo is always driven opposite to
                    // tvLabelThree and tvLabelFour.
                    notExpand = !expandBoolean;
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (analysis != null) {
                        analysisCommonWrongAnswer = analysis.commonWrongAnswer;
                    }
                    updateRegistration(12, analysisCommonWrongAnswer);


                    if (analysisCommonWrongAnswer != null) {
                        commonWrongAnswerText = analysisCommonWrongAnswer.get();
                    }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (analysis != null) {
                        analysisKnowledgePoint = analysis.knowledgePoint;
                    }
                    updateRegistration(13, analysisKnowledgePoint);


                    if (analysisKnowledgePoint != null) {
                        knowledgePointText = analysisKnowledgePoint.get();
                    }
            }
            // This block has no observable bit, because the listener depends only on the model
            // reference; it runs for a new model or invalidateAll.
            if ((dirtyFlags & 0xc0000L) != 0) {

                    if (analysis != null) {
                        // Reuses the cached handler and points it at the current model; with a
                        // null model analysisOnHelpClick stays null, so the buttons lose their
                        // listener.
                        analysisOnHelpClick = (((mAnalysisOnHelpClickAndroidViewViewOnClickListener == null) ? (mAnalysisOnHelpClickAndroidViewViewOnClickListener = new ClickHandler()) : mAnalysisOnHelpClickAndroidViewViewOnClickListener).setValue(analysis));
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (analysis != null) {
                        analysisAnswerText = analysis.answerText;
                    }
                    updateRegistration(14, analysisAnswerText);


                    if (analysisAnswerText != null) {
                        answerTextValue = analysisAnswerText.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (analysis != null) {
                        analysisIndividual = analysis.individual;
                    }
                    updateRegistration(15, analysisIndividual);


                    if (analysisIndividual != null) {
                        individualBoolean = analysisIndividual.get();
                    }
            }
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (analysis != null) {
                        analysisHighlight = analysis.highlight;
                    }
                    updateRegistration(16, analysisHighlight);


                    if (analysisHighlight != null) {
                        highlightBoolean = analysisHighlight.get();
                    }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (analysis != null) {
                        analysisScore = analysis.score;
                    }
                    updateRegistration(17, analysisScore);


                    if (analysisScore != null) {
                        // A null score field leaves scoreValue at 0, so it takes the zero-score
                        // path.
                        scoreValue = analysisScore.get();
                    }


                    scoreNotZero = scoreValue != 0;
                    // String concatenation appends the int as decimal, e.g. score 85 gives the
                    // analysis_score text followed by 85.
                    scorePrefix = this.tvScore.getResources().getString(R.string.analysis_score) + scoreValue;
                    if((dirtyFlags & 0xe0000L) != 0) {
                        if(scoreNotZero) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                    // a non-zero score is shown in green, zero in red
                    scoreColor = ViewDataBinding.getColorFromResource(this.tvScore,
                        (scoreNotZero) ? (R.color.color_value_38cda2) : (R.color.color_value_ce0000));
                    // Appends the analysis_score_node text after the number, so with score 85 the
                    // final text is prefix, 85, then that suffix.
                    scoreText = scorePrefix + this.tvScore.getResources().getString(R.string.analysis_score_node);
            }
        }
        // The view updates reuse the same masks as the reads, so a view is only written when the
        // value it shows was re-read in this pass.
        if ((dirtyFlags & 0xd0000L) != 0) {
            // Both highlight views share one flag, so they are shown or hidden together.
            this.viewHighlight.setVisibility(VisibilityUtils.toVisibility(highlightBoolean));
            this.tvHighlight.setVisibility(VisibilityUtils.toVisibility(highlightBoolean));
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.btnUseful.setTextColor(usefulTextColor);
            ViewBindingAdapter.setBackground(this.btnUseful, usefulBackground);
        }
        // Both buttons get the same handler, so a tap on either calls the model's onHelpClick with
        // the tapped view.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.btnUseful.setOnClickListener(analysisOnHelpClick);
            this.btnUseless.setOnClickListener(analysisOnHelpClick);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.btnUseless.setTextColor(uselessTextColor);
            ViewBindingAdapter.setBackground(this.btnUseless, uselessBackground);
        }
        // essayBoolean drives layoutEssay and essayAnswerView; notEssay drives answerView,
        // tvAnswerText and viewAnswerLine, so exactly one answer set is on.
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.layoutEssay.setVisibility(VisibilityUtils.toVisibility(essayBoolean));
            this.answerView.setVisibility(VisibilityUtils.toVisibility(notEssay));
            this.essayAnswerView.setVisibility(VisibilityUtils.toVisibility(essayBoolean));
            this.tvAnswerText.setVisibility(VisibilityUtils.toVisibility(notEssay));
            this.viewAnswerLine.setVisibility(VisibilityUtils.toVisibility(notEssay));
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            this.layoutIndividual.setVisibility(VisibilityUtils.toVisibility(individualBoolean));
        }
        // tvLabelOne shows the average time, tvLabelTwo the average score, tvLabelThree the
        // correct rate, tvLabelFour the common wrong answer and tvLabelFive the answer time.
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelOne, averageTimeText);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelTwo, averageScoreText);
        }
        // Visibility of tvLabelTwo to tvLabelFour is set here apart from their text, so an expand
        // change does not rewrite the labels.
        if ((dirtyFlags & 0xc0800L) != 0) {
            this.tvLabelTwo.setVisibility(VisibilityUtils.toVisibility(notExpand));
            this.tvLabelThree.setVisibility(VisibilityUtils.toVisibility(expandBoolean));
            this.tvLabelFour.setVisibility(VisibilityUtils.toVisibility(expandBoolean));
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelThree, correctRateText);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelFour, commonWrongAnswerText);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelFive, answerTimeText);
        }
        // layoutRoot is slot 0, the top RelativeLayout, so a false showResult hides everything
        // under it.
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.layoutRoot.setVisibility(VisibilityUtils.toVisibility(showResultBoolean));
        }
        // The same answer content is pushed into both answer views, so whichever one the essay
        // flag shows already holds the text.
        if ((dirtyFlags & 0xc0200L) != 0) {
            NewExamQuestionView.setContent(this.answerView, answerContentText);
            NewExamQuestionView.setContent(this.essayAnswerView, answerContentText);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            TextViewBindingAdapter.setText(this.tvKnowledgePoint, knowledgePointText);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            TextViewBindingAdapter.setText(this.tvTags, tagsText);
        }
        // Uses VisibilityUtils.bindText rather than the plain text adapter used by the other
        // labels.
        if ((dirtyFlags & 0xc4000L) != 0) {
            VisibilityUtils.bindText(this.tvAnswerText, answerTextValue);
        }
        // Text and colour are written together from the same score so they cannot disagree after a
        // change.
        if ((dirtyFlags & 0xe0000L) != 0) {
            TextViewBindingAdapter.setText(this.tvScore, scoreText);
            this.tvScore.setTextColor(scoreColor);
        }
        // The explanation is set through the same static NewExamQuestionView.setContent used for
        // the answer views.
        if ((dirtyFlags & 0xc0080L) != 0) {
            NewExamQuestionView.setContent(this.explanationView, explanationText);
        }
    }

    /**
     * One instance is kept per binding and retargeted on each bind; it forwards clicks to the
     * model it currently points at.
     */
    public static class ClickHandler implements View.OnClickListener {
        private QuestionAnalysisViewModel value;

        /**
         * Returns null for a null model so the caller can assign the result straight to
         * setOnClickListener and clear the listener.
         */
        public ClickHandler setValue(QuestionAnalysisViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on setValue having been given a non-null model, which holds because a null
            // model is never installed as a listener.
            this.value.onHelpClick(view);
        }
    }

    // bits 0-17: observable fields, bit 18: analysis variable, bit 19: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
