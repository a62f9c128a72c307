/*
 * Adapts a list of comment strings for a ListView, one plain TextView per line, with each item's
 * id being its position.
 */
package com.bradaria.course.ui.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The free class's comments, one line each, scrolled by the card's timer.
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> comments;

    public CommentAdapter(Context context, List<String> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks for none.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused with only its text reset; any other view is not reused.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(comments.get(position));
        return view;
    }
}
