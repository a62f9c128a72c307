/*
 * A RecyclerView adapter base for lists that use one layout. Subclasses supply the layout id, the
 * binding variable id, each position's item and the item count. The adapter inflates a data
 * binding for each holder and sets the item into that variable.
 */
package com.bradaria.bbs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SingleTypeAdapter extends RecyclerView.Adapter<SingleTypeAdapter.SingleTypeHolder> {

  private LayoutInflater inflater;

  public abstract Object getItem(int position);

  public abstract int getVariableId();

  public abstract int getLayoutId();

  @Override public void onBindViewHolder(SingleTypeHolder holder, final int position) {
    holder.bindVariable(getVariableId(), getItem(position));
  }

  @Override public SingleTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Created once from the first parent's context and reused for every later holder.
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
    return new SingleTypeHolder(binding);
  }

  public static class SingleTypeHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public SingleTypeHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bindVariable(int variableId, Object object) {
      binding.setVariable(variableId, object);
      // Applies the binding immediately so the row shows its new item at once, rather than on the
      // next frame.
      binding.executePendingBindings();
    }
  }
}
