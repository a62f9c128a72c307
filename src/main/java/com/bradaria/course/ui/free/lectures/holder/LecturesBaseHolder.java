/*
 * Base for the lecture row holders: each subclass fills its views from an entity in bind, and
 * formatCount gives them one shared short form for counts.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.entity.BaseIdEntity;

import java.text.DecimalFormat;

/**
 * 讲座公用holder
 */
public abstract class LecturesBaseHolder extends RecyclerView.ViewHolder {

    public LecturesBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseIdEntity entity);

    /**
     * Values below 10000 print as they are; larger ones are divided by 10000 and shown with at
     * most one decimal plus 万, so 12345 gives "1.2万" and 10000 gives "1万".
     */
    protected String formatCount(int i) {
        if (i < 10000) {
            return String.valueOf(i);
        } else {
            return new DecimalFormat("#.#").format(i / 10000.0) + "万";
        }
    }
}
