package com.bradaria.course.exam;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter of the exam screens: a plain item list, plus an optional item click listener and
 * the inflater of the adapter's context.
 */
public abstract class BaseNoHeadRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.bradaria.core.ui.BaseNoHeadRecyclerAdapter<T, VH> {

    private OnExamItemClickListener listener;
    private LayoutInflater inflater;

    public BaseNoHeadRecyclerAdapter(Context context) {
        super(context);
    }

    public void setListener(OnExamItemClickListener listener) {
        this.listener = listener;
    }

    public OnExamItemClickListener getListener() {
        return listener;
    }

    protected LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        return inflater;
    }
}
