/*
 * Binds the exam analysis layout to a QuestionAnalysisViewModel. The constructor maps the inflated
 * views and calls invalidateAll. After that, setAnalysisViewModel or a change in any observed
 * field sets bits in mDirtyFlags and requests a rebind. executeBindings then reads and clears
 * those bits, re-registers the observed fields, works out texts, colours, drawables and
 * visibilities, and writes only the views whose bits were set. Bits 0x1 to 0x10000 belong to
 * observable slots 0 to 16, 0x20000 to the view model variable and 0x40000 to a full invalidation.
 * So a mask such as 0x60001 fires on its own field, on a new view model, or on invalidateAll.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamQuestionView;
import com.bradaria.course.exam.QuestionAnalysisViewModel;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

/**
 * 答题解析布局的数据绑定实现，所有点击事件统一转交给 {@link QuestionAnalysisViewModel}。
 */
public class LayoutExamAnalysisBindingImpl extends LayoutExamAnalysisBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have an id but no binding expression, each mapped to its index in the array from
    // mapBindings. Indices 0 to 18 are taken by the bound views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_score_node, 19);
    sViewsWithIds.put(R.id.rv_answer_detail, 20);
    sViewsWithIds.put(R.id.layout_average, 21);
    sViewsWithIds.put(R.id.tv_analyse_title, 22);
    sViewsWithIds.put(R.id.tv_import_title, 23);
    sViewsWithIds.put(R.id.tv_from_title, 24);
    sViewsWithIds.put(R.id.view_line_label, 25);
    sViewsWithIds.put(R.id.tv_analysis_label, 26);
  }

  /**
   * Bound views that the base class does not expose as fields; only executeBindings writes to
   * them.
   */
  @NonNull
  private final RelativeLayout mRootLayout;
  @NonNull
  private final View mDividerView;
  @NonNull
  private final TextView mFirstLabel;
  @NonNull
  private final TextView mSecondLabel;
  @NonNull
  private final TextView mThirdLabel;
  @NonNull
  private final TextView mFourthLabel;
  @NonNull
  private final TextView mFifthLabel;
  // 事件回调监听封装实例（用于将 View 事件转交给 ViewModel 处理）
  private AnalysisClickListener mClickListener;
  // 待刷新的脏标记位
  private long mDirtyFlags = -1L;

  /**
   * Creates an instance of the binding.
   *
   * @param component The binding component responsible for handling binding lifecycle.
   * @param view      The root view of the inflated binding layout. Cannot be {@code null}.
   */
  public LayoutExamAnalysisBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // 27 is the total number of mapped views, indices 0 to 26, matching the highest id index 26
    // above.
    this(component, view, ViewDataBinding.mapBindings(component, view, 27, sIncludes, sViewsWithIds));
  }

  private LayoutExamAnalysisBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // 17 is the number of observable slots, 0 to 16, that executeBindings passes to
    // updateRegistration. Each cast must match the type of the view found at that index in the
    // layout.
    super(component, view, 17
        , (View) bindings[6]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[19]
        , (RecyclerView) bindings[20]
        , (TextView) bindings[22]
        , (TextView) bindings[26]
        , (ExamQuestionView) bindings[3]
        , (ExamQuestionView) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[24]
        , (TextView) bindings[15]
        , (TextView) bindings[23]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (View) bindings[25]
        , (NewExamQuestionView) bindings[14]
    );
    // The layout tags were only needed by mapBindings to place each view in the array, so they are
    // cleared once the views are stored.
    panelView.setTag(null);
    usefulLabel.setTag(null);
    uselessLabel.setTag(null);
    essayAnswerLayout.setTag(null);
    mRootLayout = (RelativeLayout) bindings[0];
    mRootLayout.setTag(null);
    mDividerView = (View) bindings[1];
    mDividerView.setTag(null);
    mFirstLabel = (TextView) bindings[10];
    mFirstLabel.setTag(null);
    mSecondLabel = (TextView) bindings[11];
    mSecondLabel.setTag(null);
    mThirdLabel = (TextView) bindings[12];
    mThirdLabel.setTag(null);
    mFourthLabel = (TextView) bindings[8];
    mFourthLabel.setTag(null);
    mFifthLabel = (TextView) bindings[9];
    mFifthLabel.setTag(null);
    answerQuestionView.setTag(null);
    essayQuestionView.setTag(null);
    knowledgePointText.setTag(null);
    tagsTextView.setTag(null);
    scoreLabel.setTag(null);
    panelLabel.setTag(null);
    scoreTextView.setTag(null);
    explanationView.setTag(null);
    // Attaches this binding to the root view so the binding can be looked up from the view.
    setRootTag(view);
    // Sets the full-invalidation bit, which every group mask contains, so the first
    // executeBindings pass fills every view.
    invalidateAll();
  }

  /**
   * 设置答题分析视图的数据模型。
   *
   * @param vm 答题分析视图模型，负责提供按钮行为和状态。
   */
  @Override
  public void setAnalysisViewModel(@Nullable QuestionAnalysisViewModel vm) {
    // Stored before the flag is raised so the next pass reads this view model and not the previous
    // one.
    this.mAnalysisViewModel = vm;
    // 标记视图模型已发生改变
    synchronized (this) {
      // 0x20000 is part of every group mask. Any new view model, including null, therefore
      // re-reads all 17 fields, rebinds the click listener and rewrites every view.
      mDirtyFlags |= 0x20000L;
    }
    // Lets listeners on this binding know the analysisViewModel variable changed.
    notifyPropertyChanged(BindingVariables.analysisViewModel);
    // 请求重新绑定
    super.requestRebind();
  }

  /**
   * Evaluates the binding field expressions and updates the UI
   * when the observable fields used inside the binding class change.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock. A bit set by another thread while views are
    // being written survives for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // When vm is null, every value below keeps its default (null text, false, 0), and each slot is
    // re-registered with null, so the old model's fields are no longer observed.
    QuestionAnalysisViewModel vm = this.mAnalysisViewModel;
    String correctRate = null;
    String averageTime = null;
    boolean uselessState = false;
    Drawable uselessBackgroundDrawable = null;
    int uselessTextColor = 0;

    boolean analyseAnswerVisible = false;
    boolean analyseAnswerHidden = false;

    String answerTime = null;
    String tagsText = null;

    boolean tagEmojiVisible = false;
    String explanation = null;
    boolean usefulState = false;
    Drawable usefulBackgroundDrawable = null;
    int usefulTextColor = 0;

    String answerText = null;
    String averageScore = null;

    boolean analysisLinkVisible = false;
    boolean analysisLinkHidden = false;

    String commonWrongAnswer = null;
    String knowledgePoint = null;

    AnalysisClickListener analysisClickListener = null;
    String score = null;
    String scoreText = null;

    boolean panelVisible = false;
    int scoreColor = 0;
    int parsedScore = 0;

    // 判断是否携带了数据变化的参数
    if ((dirtyFlags & 0x7ffffL) != 0) {
      // 正确率
      if ((dirtyFlags & 0x60001L) != 0) {
        ObservableField<String> correctRateField = null;
        if (vm != null) {
          correctRateField = vm.correctRate;
        }
        // Points slot 0 at the current field, so a later change on it reaches onFieldChange with
        // index 0 and sets bit 0x1.
        updateRegistration(0, correctRateField);
        if (correctRateField != null) {
          correctRate = correctRateField.get();
        }
      }

      // 平均用时
      if ((dirtyFlags & 0x60002L) != 0) {
        ObservableField<String> averageTimeField = null;
        if (vm != null) {
          averageTimeField = vm.averageTime;
        }
        updateRegistration(1, averageTimeField);
        if (averageTimeField != null) {
          averageTime = averageTimeField.get();
        }
      }

      // 无用标签的选中样式与未选中样式
      if ((dirtyFlags & 0x60004L) != 0) {
        ObservableBoolean uselessStateField = null;
        if (vm != null) {
          uselessStateField = vm.markedUseless;
        }
        updateRegistration(2, uselessStateField);
        if (uselessStateField != null) {
          uselessState = uselessStateField.get();
        }
        if ((dirtyFlags & 0x60004L) != 0) {
          if (uselessState) {
            dirtyFlags |= 0x400000L;
            dirtyFlags |= 0x1000000L;
          } else {
            dirtyFlags |= 0x200000L;
            dirtyFlags |= 0x800000L;
          }
        }

        // A true markedUseless selects the chosen colour and drawable; false selects the unchosen
        // pair. The useful label below uses the same two pairs driven by markedUseful.
        uselessTextColor = ViewDataBinding.getColorFromResource(
            uselessLabel,
            uselessState ? R.color.color_value_ce0000 : R.color.color_value_323232
        );

        uselessBackgroundDrawable = ViewDataBinding.getDrawableFromResource(
            uselessLabel,
            uselessState ? R.drawable.btn_analysis_label_chosen : R.drawable.btn_analysis_label_unchosen
        );
      }

      // 是否展示主观题答案
      if ((dirtyFlags & 0x60008L) != 0) {
        ObservableBoolean analysisVisibleField = null;
        if (vm != null) {
          analysisVisibleField = vm.showEssayAnswer;
        }
        updateRegistration(3, analysisVisibleField);
        boolean isVisible = false;
        if (analysisVisibleField != null) {
          isVisible = analysisVisibleField.get();
        }
        // The flag and its complement drive two groups of views that swap with each other when the
        // essay answer is shown.
        analyseAnswerVisible = isVisible;
        analyseAnswerHidden = !analyseAnswerVisible;
      }

      // 答题用时
      if ((dirtyFlags & 0x60010L) != 0) {
        ObservableField<String> answerTimeField = null;
        if (vm != null) {
          answerTimeField = vm.answerTime;
        }
        updateRegistration(4, answerTimeField);
        if (answerTimeField != null) {
          answerTime = answerTimeField.get();
        }
      }

      // 标签信息
      if ((dirtyFlags & 0x60020L) != 0) {
        ObservableField<String> tagsField = null;
        if (vm != null) {
          tagsField = vm.tagsText;
        }
        updateRegistration(5, tagsField);
        if (tagsField != null) {
          tagsText = tagsField.get();
        }
      }

      // 是否展示整个解析区域
      if ((dirtyFlags & 0x60040L) != 0) {
        ObservableBoolean resultVisibleField = null;
        if (vm != null) {
          resultVisibleField = vm.showResult;
        }
        updateRegistration(6, resultVisibleField);
        if (resultVisibleField != null) {
          // Read from showResult and later applied to the visibility of the whole root layout.
          tagEmojiVisible = resultVisibleField.get();
        }
      }

      // 解析内容
      if ((dirtyFlags & 0x60080L) != 0) {
        ObservableField<String> explanationField = null;
        if (vm != null) {
          explanationField = vm.explanation;
        }
        updateRegistration(7, explanationField);
        if (explanationField != null) {
          explanation = explanationField.get();
        }
      }

      // 有用标签的选中样式与未选中样式
      if ((dirtyFlags & 0x60100L) != 0) {
        ObservableBoolean usefulStateField = null;
        if (vm != null) {
          usefulStateField = vm.markedUseful;
        }
        updateRegistration(8, usefulStateField);
        if (usefulStateField != null) {
          usefulState = usefulStateField.get();
        }

        if ((dirtyFlags & 0x60100L) != 0) {
          if (usefulState) {
            dirtyFlags |= 0x4000000L;
            dirtyFlags |= 0x10000000L;
          } else {
            dirtyFlags |= 0x2000000L;
            dirtyFlags |= 0x8000000L;
          }
        }

        usefulBackgroundDrawable = ViewDataBinding.getDrawableFromResource(
            usefulLabel,
            usefulState ? R.drawable.btn_analysis_label_chosen : R.drawable.btn_analysis_label_unchosen
        );

        usefulTextColor = ViewDataBinding.getColorFromResource(
            usefulLabel,
            usefulState ? R.color.color_value_ce0000 : R.color.color_value_323232
        );
      }

      // 答案
      if ((dirtyFlags & 0x60200L) != 0) {
        ObservableField<String> answerTextField = null;
        if (vm != null) {
          answerTextField = vm.answerText;
        }
        updateRegistration(9, answerTextField);
        if (answerTextField != null) {
          answerText = answerTextField.get();
        }
      }

      // 平均分
      if ((dirtyFlags & 0x60400L) != 0) {
        ObservableField<String> averageScoreField = null;
        if (vm != null) {
          averageScoreField = vm.averageScore;
        }
        updateRegistration(10, averageScoreField);
        if (averageScoreField != null) {
          averageScore = averageScoreField.get();
        }
      }

      // Bit 0x800, from slot 11 showAnalysisLink. It decides whether the first label or the second
      // and third labels are shown.
      if ((dirtyFlags & 0x60800L) != 0) {
        ObservableBoolean analysisIndicatorVisibleField = null;
        if (vm != null) {
          analysisIndicatorVisibleField = vm.showAnalysisLink;
        }
        updateRegistration(11, analysisIndicatorVisibleField);
        boolean isVisible = false;
        if (analysisIndicatorVisibleField != null) {
          isVisible = analysisIndicatorVisibleField.get();
        }
        // Complement used for mFirstLabel, so it always gets the opposite visibility value from
        // mSecondLabel and mThirdLabel.
        analysisLinkVisible = isVisible;
        analysisLinkHidden = !analysisLinkVisible;
      }

      // 易错答案
      if ((dirtyFlags & 0x61000L) != 0) {
        ObservableField<String> wrongAnswerField = null;
        if (vm != null) {
          wrongAnswerField = vm.commonWrongAnswer;
        }
        updateRegistration(12, wrongAnswerField);
        if (wrongAnswerField != null) {
          commonWrongAnswer = wrongAnswerField.get();
        }
      }

      // 知识点
      if ((dirtyFlags & 0x62000L) != 0) {
        ObservableField<String> knowledgePointField = null;
        if (vm != null) {
          knowledgePointField = vm.knowledgePoint;
        }
        updateRegistration(13, knowledgePointField);
        if (knowledgePointField != null) {
          knowledgePoint = knowledgePointField.get();
        }
      }

      // 点击事件
      if ((dirtyFlags & 0x60000L) != 0) {
        // The listener is created once and re-pointed at each new view model. With vm null the
        // local stays null, and both labels get a null listener, which removes their click
        // handling.
        if (vm != null) {
          if (mClickListener == null) {
            mClickListener = new AnalysisClickListener();
          }
          // bind returns the same instance here, since vm was just checked to be non-null.
          analysisClickListener = mClickListener.bind(vm);
        }
      }

      // Bit 0x4000 from slot 14. Its text goes through VisibilityUtils.bindText onto scoreLabel.
      if ((dirtyFlags & 0x64000L) != 0) {
        ObservableField<String> scoreTextField = null;
        if (vm != null) {
          scoreTextField = vm.scoreText;
        }
        updateRegistration(14, scoreTextField);
        if (scoreTextField != null) {
          scoreText = scoreTextField.get();
        }
      }

      // 是否展示控制面板
      if ((dirtyFlags & 0x68000L) != 0) {
        ObservableBoolean panelField = null;
        if (vm != null) {
          panelField = vm.showPanel;
        }
        updateRegistration(15, panelField);
        if (panelField != null) {
          panelVisible = panelField.get();
        }
      }

      // 得分
      if ((dirtyFlags & 0x70000L) != 0) {
        // With no view model or no field, parsedScore stays 0 and the score is shown as not
        // scored.
        ObservableInt scoreField = null;
        if (vm != null) {
          scoreField = vm.score;
        }
        updateRegistration(16, scoreField);
        if (scoreField != null) {
          parsedScore = scoreField.get();
        }
        // Any non-zero value counts as scored, including a negative one. Example: 5 gives the
        // analysis_score string, then "5", then the analysis_score_node string, in
        // color_value_38cda2. 0 gives the same pattern with "0", in color_value_ce0000.
        boolean isScored = ((0 != parsedScore));
        score = scoreTextView.getResources().getString(R.string.analysis_score) + parsedScore;

        if ((dirtyFlags & 0x70000L) != 0) {
          if (isScored) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }

        score += scoreTextView.getResources().getString(R.string.analysis_score_node);

        scoreColor = ViewDataBinding.getColorFromResource(
            scoreTextView,
            isScored ? R.color.color_value_38cda2 : R.color.color_value_ce0000
        );
      }
    }

    // batch finished
    if ((dirtyFlags & 0x68000L) != 0) {
      // panelView and panelLabel always receive the same visibility, from showPanel.
      panelView.setVisibility(VisibilityUtils.toVisibility(panelVisible));
      panelLabel.setVisibility(VisibilityUtils.toVisibility(panelVisible));
    }

    if ((dirtyFlags & 0x60100L) != 0) {
      usefulLabel.setTextColor(usefulTextColor);
      ViewBindingAdapter.setBackground(usefulLabel, usefulBackgroundDrawable);
    }

    // 按钮绑定事件
    if ((dirtyFlags & 0x60000L) != 0) {
      // Both labels share one listener, and the clicked view is passed through to onHelpClick.
      usefulLabel.setOnClickListener(analysisClickListener);
      uselessLabel.setOnClickListener(analysisClickListener);
    }

    if ((dirtyFlags & 0x60004L) != 0) {
      uselessLabel.setTextColor(uselessTextColor);
      ViewBindingAdapter.setBackground(uselessLabel, uselessBackgroundDrawable);
    }

    if ((dirtyFlags & 0x60008L) != 0) {
      // essayAnswerLayout and essayQuestionView follow showEssayAnswer. mDividerView,
      // answerQuestionView and scoreLabel follow its complement, so the two groups always get
      // opposite values.
      essayAnswerLayout.setVisibility(VisibilityUtils.toVisibility(analyseAnswerVisible));
      mDividerView.setVisibility(VisibilityUtils.toVisibility(analyseAnswerHidden));
      answerQuestionView.setVisibility(VisibilityUtils.toVisibility(analyseAnswerHidden));
      essayQuestionView.setVisibility(VisibilityUtils.toVisibility(analyseAnswerVisible));

      scoreLabel.setVisibility(VisibilityUtils.toVisibility(analyseAnswerHidden));
    }
    if ((0x60040L & dirtyFlags) != 0) {
      // showResult controls the visibility of the entire analysis root layout.
      mRootLayout.setVisibility(VisibilityUtils.toVisibility(tagEmojiVisible));
    }
    if ((0x60400L & dirtyFlags) != 0) {
      // mFirstLabel shows averageScore, mSecondLabel correctRate, mThirdLabel commonWrongAnswer,
      // mFourthLabel answerTime and mFifthLabel averageTime.
      TextViewBindingAdapter.setText(mFirstLabel, averageScore);
    }
    if ((0x60800L & dirtyFlags) != 0) {
      // mFirstLabel takes the complement of showAnalysisLink, while the second and third labels
      // take the flag itself.
      mFirstLabel.setVisibility(VisibilityUtils.toVisibility(analysisLinkHidden));
      mSecondLabel.setVisibility(VisibilityUtils.toVisibility(analysisLinkVisible));
      mThirdLabel.setVisibility(VisibilityUtils.toVisibility(analysisLinkVisible));
    }
    if ((dirtyFlags & 0x60001L) != 0) {
      TextViewBindingAdapter.setText(mSecondLabel, correctRate);
    }
    if ((0x61000L & dirtyFlags) != 0) {
      TextViewBindingAdapter.setText(mThirdLabel, commonWrongAnswer);
    }
    if ((0x60010L & dirtyFlags) != 0) {
      TextViewBindingAdapter.setText(mFourthLabel, answerTime);
    }
    if ((dirtyFlags & 0x60002L) != 0) {
      TextViewBindingAdapter.setText(mFifthLabel, averageTime);
    }
    if ((0x60200L & dirtyFlags) != 0) {
      // Both question views get the same answerText. Which one is visible depends on
      // showEssayAnswer.
      ExamQuestionView.setQuestion(answerQuestionView, answerText);
      ExamQuestionView.setQuestion(essayQuestionView, answerText);
    }
    if ((0x62000L & dirtyFlags) != 0) {
      TextViewBindingAdapter.setText(knowledgePointText, knowledgePoint);
    }
    if ((0x60020L & dirtyFlags) != 0) {
      TextViewBindingAdapter.setText(tagsTextView, tagsText);
    }
    if ((0x64000L & dirtyFlags) != 0) {
      // scoreLabel also gets its visibility from the showEssayAnswer block above, whenever that
      // block runs.
      VisibilityUtils.bindText(scoreLabel, scoreText);
    }
    if ((0x70000L & dirtyFlags) != 0) {
      // Text and colour are written together because both come from the same score value.
      TextViewBindingAdapter.setText(scoreTextView, score);
      scoreTextView.setTextColor(scoreColor);
    }
    if ((dirtyFlags & 0x60080L) != 0) {
      NewExamQuestionView.bindQuestionText(explanationView, explanation);
    }
  }

  /**
   * Check if any bindings have pending, unexecuted updates.
   *
   * @return {@code true} if any Bindable property has been changed but the corresponding field
   * binding has not yet been updated. {@code false} if all bindings are up to date.
   */
  @Override
  public boolean hasPendingBindings() {
    // True from any setter or field change until executeBindings clears the flags, and right after
    // construction because of invalidateAll.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Forces all views within the layout to be re-bound during the
   * next layout pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are replaced instead of ORed, because 0x40000 is in every group mask and so
      // already covers any pending bit.
      mDirtyFlags = 0x40000L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object value, int bindingId) {
    // index is the slot given to updateRegistration in executeBindings. Each case sets that slot's
    // bit. Example: index 9 sets 0x200, which the answerText group reads. An unknown index returns
    // false, and no rebind is requested.
    switch (index) {
      case 0:
        return onScoreTextChanged((ObservableField<String>) value, bindingId);
      case 1:
        return onImportTextChanged((ObservableField<String>) value, bindingId);
      case 2:
        return onChosenStateChanged((ObservableBoolean) value, bindingId);
      case 3:
        return onEmptyStateChanged((ObservableBoolean) value, bindingId);
      case 4:
        return onLabelTextChanged((ObservableField<String>) value, bindingId);
      case 5:
        return onTitleTextChanged((ObservableField<String>) value, bindingId);
      case 6:
        return onAverageStateChanged((ObservableBoolean) value, bindingId);
      case 7:
        return onCountTextChanged((ObservableField<String>) value, bindingId);
      case 8:
        return onHiddenStateChanged((ObservableBoolean) value, bindingId);
      case 9:
        return onAnalyseTextChanged((ObservableField<String>) value, bindingId);
      case 10:
        return onQuestionTextChanged((ObservableField<String>) value, bindingId);
      case 11:
        return onVisibleStateChanged((ObservableBoolean) value, bindingId);
      case 12:
        return onFromTextChanged((ObservableField<String>) value, bindingId);
      case 13:
        return onAnswerTextChanged((ObservableField<String>) value, bindingId);
      case 14:
        return onNoteTextChanged((ObservableField<String>) value, bindingId);
      case 15:
        return onOptionStateChanged((ObservableBoolean) value, bindingId);
      case 16:
        return onScoreChanged((ObservableInt) value, bindingId);
      default:
        return false;
    }
  }

  // 设置答题信息
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only the analysisViewModel id is accepted. Any other id returns false and leaves the binding
    // unchanged; a value of the wrong type fails the cast with ClassCastException.
    boolean result = true;
    if (BindingVariables.analysisViewModel == variableId) {
      setAnalysisViewModel((QuestionAnalysisViewModel) value);
    } else {
      result = false;
    }
    return result;
  }

  // 以下各方法在对应可观察字段变化时置上该字段的脏标记位
  private boolean onScoreTextChanged(ObservableField<String> observable, int fieldId) {
    // Only notifications carrying BindingVariables._all mark the field dirty. Any other property id
    // returns false and triggers no rebind.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1, averageTime, shown on mFifthLabel.
   */
  private boolean onImportTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2, markedUseless, which sets the useless label's colour and background.
   */
  private boolean onChosenStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3, showEssayAnswer, which switches between the essay answer views and the normal answer
   * views.
   */
  private boolean onEmptyStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onLabelTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6, showResult, which sets the root layout's visibility.
   */
  private boolean onAverageStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onCountTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onHiddenStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onVisibleStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 10, averageScore, shown on mFirstLabel.
   */
  private boolean onQuestionTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onFromTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 9, answerText, fed to both question views.
   */
  private boolean onAnalyseTextChanged(ObservableField<String> observble, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }


  private boolean onAnswerTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  private boolean onNoteTextChanged(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  private boolean onOptionStateChanged(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 16, score, which sets the score text and its colour.
   */
  private boolean onScoreChanged(ObservableInt observableInt, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Holds one view model at a time. executeBindings re-points it on each view model change instead
   * of creating a new listener.
   */
  public static class AnalysisClickListener implements android.view.View.OnClickListener {
    private QuestionAnalysisViewModel mViewModel;

    public AnalysisClickListener bind(QuestionAnalysisViewModel viewModel) {
      this.mViewModel = viewModel;
      // Null for a null view model, so a caller can pass the result straight to setOnClickListener
      // and clear the click.
      return (viewModel == null) ? null : this;
    }

    @Override
    public void onClick(View v) {
      // executeBindings only installs this listener after bind with a non-null view model.
      mViewModel.onHelpClick(v);
    }
  }
}
