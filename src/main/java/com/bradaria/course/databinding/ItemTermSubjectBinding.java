package com.bradaria.course.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.entity.AfterAllTermEntity;
import com.bradaria.course.newquestionlibrary.extra.ExtraSubjectListActivity;

/**
 * Views of one subject row in the full subject list. The term title shows only on the first
 * subject of a term (mSubject.started); a row click goes to mContext.onSubjectClick.
 */
public abstract class ItemTermSubjectBinding extends ViewDataBinding {
  @Bindable protected AfterAllTermEntity.SubjectEntity mSubject;

  @Bindable protected ExtraSubjectListActivity mContext;

  @NonNull
  public final TextView termView;

  @NonNull
  public final TextView subjectNameView;

  protected ItemTermSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView termView, TextView subjectNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termView = termView;
    this.subjectNameView = subjectNameView;
  }

  public abstract void setSubject(@Nullable AfterAllTermEntity.SubjectEntity subject);

  public abstract void setContext(@Nullable ExtraSubjectListActivity context);
}
