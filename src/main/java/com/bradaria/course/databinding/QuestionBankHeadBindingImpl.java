/*
 * Binds the question-bank head through a ten-slot array. Slot 0 is the root, slots 1 to 4 are the
 * four entry TextViews reached through their binding tags, and slots 5 to 9 are the views found by
 * id. Setting a QuestionBankHeadView marks bit 0 and schedules a pass, while invalidateAll marks
 * bit 1. executeBindings takes and clears the bits under the lock. When either bit was set, it
 * then gives each entry a click listener that calls the matching handler on the current head view.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.newquestionlibrary.homepage.QuestionBankHeadView;

public class QuestionBankHeadBindingImpl extends QuestionBankHeadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slots 1 to 4 are missing from this table because those views are mapped by their binding
    // tags, not by id, so the numbering here starts at 5.
    VIEW_IDS.put(R.id.question_bank_head_cover, 5);
    VIEW_IDS.put(R.id.question_bank_head_title, 6);
    VIEW_IDS.put(R.id.question_bank_head_subtitle, 7);
    VIEW_IDS.put(R.id.question_bank_head_count, 8);
    VIEW_IDS.put(R.id.question_bank_head_container, 9);
  }

  // The four entries: after-class exercises, all subjects, daily practice, mistake book.
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  private long mDirtyFlags = -1L;

  public QuestionBankHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size is 10 because the highest slot is 9, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
  }

  private QuestionBankHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    // The entry views are kept privately, and each one's binding tag is cleared once it has been
    // mapped. The base receives only the root and the views found by id.
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The constructor's call leaves bit 1 set, so the first pass installs the listeners. If no
      // head view has been set yet, those listeners are null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false and keeps the current head view.
    if (BindingVariables.questionBankHeadView == variableId) {
      setQuestionBankHeadView((QuestionBankHeadView) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setQuestionBankHeadView(@Nullable QuestionBankHeadView questionBankHeadView) {
    // The field is written outside the lock; executeBindings reads it once per pass.
    this.questionBankHeadView = questionBankHeadView;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copies the flags and then clears them while holding the lock. A setter called during the
      // pass therefore sets a fresh bit, and a later pass picks it up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A single read serves all four listeners, so within one pass they all refer to the same head
    // view.
    final QuestionBankHeadView headView = questionBankHeadView;
    // The mask 0x3 covers bit 0 (new head view) and bit 1 (invalidateAll). For example, flags of
    // 0x1 after setQuestionBankHeadView give 0x1 & 0x3 = 1, so the listeners are rebuilt. Flags of
    // 0 skip the whole block.
    if ((dirtyFlags & 0x3L) != 0) {
      // Each entry calls its handler on the bound head view; with no head view the taps do nothing.
      mboundView1.setOnClickListener(headView == null ? null : headView::onExtraWorkClick);
      mboundView2.setOnClickListener(headView == null ? null : headView::onAllSubjectsClick);
      mboundView3.setOnClickListener(headView == null ? null : headView::onEverydayClick);
      mboundView4.setOnClickListener(headView == null ? null : headView::onMistakeCollectionClick);
    }
  }
}
