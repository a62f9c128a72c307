/*
 * Declares the binding type for the item_homebbs_subject layout. It holds the three views other
 * code reads (avatar, note text and title text) and two bindable inputs, an observable note string
 * and a BBSSubjectEntity, whose setters a subclass supplies. Callers get an instance from inflate,
 * which builds that layout through ViewDataBinding.inflateInternal and returns the concrete
 * binding.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.entity.BBSSubjectEntity;

public abstract class ItemHomebbsSubjectBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ObservableField<String> note;

  @Bindable
  protected BBSSubjectEntity subject;

  /**
   * Takes the views in the order the subclass passes them and keeps avatar, the note TextView as
   * noteView, and titleView.
   */
  protected ItemHomebbsSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, Space space, TextView note, TextView textView3, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.noteView = note;
    this.titleView = titleView;
  }

  public abstract void setNote(@Nullable ObservableField<String> note);

  public abstract void setSubject(@Nullable BBSSubjectEntity subject);

  @NonNull
  public static ItemHomebbsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomebbsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemHomebbsSubjectBinding>inflateInternal(inflater,
      R.layout.item_homebbs_subject, parent, attachToParent, bindingComponent);
  }
}
