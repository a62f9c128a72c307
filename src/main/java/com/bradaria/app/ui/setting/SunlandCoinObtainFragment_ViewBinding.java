/*
 * Connects SunlandCoinObtainFragment to its layout. The constructor finds the coinList
 * RecyclerView and assigns it to the fragment's list field, failing if the view is missing. unbind
 * clears that field and throws if it is called a second time.
 */
package com.bradaria.app.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.ucapp.R;

public class SunlandCoinObtainFragment_ViewBinding implements Unbinder {
  private SunlandCoinObtainFragment target;

  @UiThread
  public SunlandCoinObtainFragment_ViewBinding(SunlandCoinObtainFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.coinList, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SunlandCoinObtainFragment target = this.target;
    // Clearing target on the first call makes any later unbind hit this exception rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
