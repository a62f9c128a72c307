/*
 * Declares the tscript_ticket_item binding: four views set once by the constructor, a bindable
 * ticketText, and abstract setters for the ticket text and position that the concrete binding
 * implements. inflate builds the tree for R.layout.tscript_ticket_item and returns that binding.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

/**
 * Binding for the tscript_ticket_item layout: one ticket tab.
 */
public abstract class TscriptTicketItemBinding extends ViewDataBinding {
  @NonNull
  public final View ticketMark;

  @NonNull
  public final TextView ticketLabel;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final TextView ticketTextView;

  @Bindable
  protected String ticketText;

  protected TscriptTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ticketMark, TextView ticketLabel, FrameLayout clickArea, TextView ticketTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketMark = ticketMark;
    this.ticketLabel = ticketLabel;
    this.clickArea = clickArea;
    this.ticketTextView = ticketTextView;
  }

  public abstract void setTicketText(@Nullable String ticketText);

  /**
   * Takes a primitive int, so a caller cannot pass an empty position.
   */
  public abstract void setPosition(int position);

  @NonNull
  public static TscriptTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return ViewDataBinding.<TscriptTicketItemBinding>inflateInternal(inflater, R.layout.tscript_ticket_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
