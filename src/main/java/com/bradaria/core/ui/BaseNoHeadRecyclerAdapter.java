/*
 * Holds items in one internal list and keeps RecyclerView in step: setItems and its alias setData
 * replace everything and redraw all rows, while addItems appends and announces only the new range.
 * A null list given to setItems leaves the adapter empty.
 */
package com.bradaria.core.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a plain list of items, without headers or footers.
 */
public abstract class BaseNoHeadRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    private final List<T> items = new ArrayList<>();

    public BaseNoHeadRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setItems(list);
    }

    public void addItems(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Returns the internal list itself, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
