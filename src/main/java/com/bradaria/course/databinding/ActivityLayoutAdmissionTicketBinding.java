/*
 * Declares the typed views of an admission-ticket form: title, input fields, labels, avatar, rows,
 * submit text and an included toolbar binding. It also holds a TranscriptClickHandler and an
 * AdmissionTicketViewModel for the layout's expressions and clicks. A concrete subclass passes
 * every located view to the constructor and implements the two setters that store the bindable
 * values.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.ui.transcript.TranscriptClickHandler;
import com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel;

public abstract class ActivityLayoutAdmissionTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final EditText examInput;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView label4Text;

  /**
   * Set only through setTranscriptViewModel; the subclass uses it for the layout's expressions and
   * click handling.
   */
  @Bindable
  protected TranscriptClickHandler mTranscriptViewModel;

  /**
   * Set only through setTicketState; holds the form's bindable state.
   */
  @Bindable
  protected AdmissionTicketViewModel mTicketState;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * This is the binding object of an included layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbarBinding;

  /**
   * The subclass supplies every view of the layout in this order; the ones declared as fields
   * above are assigned.
   */
  protected ActivityLayoutAdmissionTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView exportButton,
      LinearLayout linearLayout, EditText nameInput, ImageView avatarLabel,
      LinearLayout linearLayout6, ImageView avatarView, ImageView numberLabel, EditText numberInput,
      ImageView examLabel, LinearLayout linearLayout9, EditText examInput,
      FrameLayout contentContainer, LinearLayout firstRow, EditText dateInput, ImageView dateLabel,
      LinearLayout secondRow, TextView label1Text, TextView label2Text, TextView label3Text,
      TextView label4Text, CommonWhiteToolbarBinding toolbarBinding, TextView submitText,
      ImageView leftButton, LinearLayout buttonRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.avatarView = avatarView;
    this.numberInput = numberInput;
    this.examInput = examInput;
    this.contentContainer = contentContainer;
    this.firstRow = firstRow;
    this.dateInput = dateInput;
    this.secondRow = secondRow;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.submitText = submitText;
    this.buttonRow = buttonRow;
    this.toolbarBinding = toolbarBinding;
    // Links the included toolbar binding to this one, so its pending bindings run as part of this
    // binding's passes.
    setContainedBinding(this.toolbarBinding);
  }

  /**
   * Implemented by the subclass, which stores the value in mTranscriptViewModel.
   */
  public abstract void setTranscriptViewModel(@Nullable TranscriptClickHandler transcriptViewModel);

  /**
   * Implemented by the subclass, which stores the value in mTicketState.
   */
  public abstract void setTicketState(@Nullable AdmissionTicketViewModel ticketState);
}
