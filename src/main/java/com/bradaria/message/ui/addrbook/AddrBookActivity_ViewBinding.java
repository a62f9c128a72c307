/*
 * Butter Knife binding for AddrBookActivity. The constructor finds the RecyclerView with id
 * m_recyclerView in the source view and assigns it to mRecyclerView, failing if that view is
 * missing or of another type. unbind clears that field and throws if it is called a second time.
 */
package com.bradaria.message.ui.addrbook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class AddrBookActivity_ViewBinding implements Unbinder {
  private AddrBookActivity target;

  @UiThread
  public AddrBookActivity_ViewBinding(AddrBookActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
