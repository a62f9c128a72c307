/*
 * Shows the twelve months of the year current at construction in a three-column grid, and marks
 * the months in classMonths as activated. setClassDateEntityList rebuilds classMonths from the
 * class dates and redraws the grid. A tap on a cell sends the year and the cell's 0-based month to
 * the controller, if one has been set.
 */
package com.bradaria.course.ui.calendar.year;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.dao.DateBaseEntity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The year picker: this year's twelve months, those with lessons marked. A tap on a month asks
 * the page to show it.
 */
public class CalendarYearRecylerView extends RecyclerView {
    private CalendarYearListener controller;
    /**
     * Read once, when the view is built, so the grid keeps that year even if the view outlives it.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * 0-based Calendar months, matching adapter positions 0 to 11.
     */
    private final Set<Integer> classMonths = new HashSet<>();

    public CalendarYearRecylerView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarYearRecylerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setMinHeight(120);
                return new ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                TextView text = (TextView) holder.itemView;
                // Positions are 0-based like Calendar.MONTH, so position 0 is labelled 1月 and a
                // tap on it sends month 0.
                text.setText((position + 1) + "月");
                text.setActivated(classMonths.contains(position));
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controller != null) {
                            controller.scrollToDate(year, position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 12;
            }
        });
    }

    public void setController(CalendarYearListener controller) {
        this.controller = controller;
    }

    /**
     * Clears and rebuilds the marked months, skipping null entries and null dates and dropping
     * dates of other years; e.g. a class on 5 March of this year adds 2, which activates the cell
     * labelled 3月.
     */
    public void setClassDateEntityList(List<DateBaseEntity> classDates) {
        classMonths.clear();
        Calendar c = Calendar.getInstance();
        for (DateBaseEntity entity : classDates) {
            if (entity != null && entity.getDate() != null) {
                c.setTime(entity.getDate());
                if (c.get(Calendar.YEAR) == year) {
                    classMonths.add(c.get(Calendar.MONTH));
                }
            }
        }
        // Rebinds every cell so the activated marks follow the new set.
        getAdapter().notifyDataSetChanged();
    }
}
