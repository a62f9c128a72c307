/*
 * Maps one flat range of adapter positions onto headers, then content rows, then footers. For
 * example, with 2 headers, 5 rows and 1 footer, positions 0-1 are headers, 2-6 are content rows
 * 0-4, and 7 is the footer. Headers and footers get negative view types, so they cannot clash with
 * content types of 0 or more. A header keeps the type it was given when added, while a footer's
 * type comes from its index. Header and footer views are wrapped unchanged in FixedViewHolder,
 * taken off any old parent, and made to span a full row in grid and staggered layouts.
 */
package com.bradaria.core.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with header and footer views around the content rows. Subclasses supply
 * the content: {@link #getContentItemCount()}, {@link #onCreateContentViewHolder(ViewGroup, int)}
 * and {@link #onBindContentViewHolder(RecyclerView.ViewHolder, int)}, with content positions that
 * start at 0 after the headers.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE and footer types from half of it. Headers can
     * therefore take about a billion types before reaching the footer range.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    /**
     * Runs in step with headers: index i holds the type of header i, and the two lists are always
     * added to and removed from together.
     */
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * This counter only rises, so a removed header's type is never handed out again and a re-added
     * view gets a fresh one.
     */
    private int nextHeaderType = TYPE_HEADER_BASE;
    private final List<View> footers = new ArrayList<>();

    public abstract int getContentItemCount();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(VH holder, int position);

    /**
     * View type of a content row; content types must be 0 or greater.
     */
    public int getContentItemViewType(int position) {
        return 0;
    }

    public void addHeader(View header) {
        if (header == null || headers.contains(header)) {
            return;
        }
        headers.add(header);
        // The first header gets Integer.MIN_VALUE and the second gets Integer.MIN_VALUE + 1.
        headerTypes.add(nextHeaderType++);
        // A full refresh is used because adding a header shifts the position of every row after
        // it.
        notifyDataSetChanged();
    }

    public void removeHeader(View header) {
        int index = headers.indexOf(header);
        if (index >= 0) {
            headers.remove(index);
            headerTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View footer) {
        if (footer == null || footers.contains(footer)) {
            return;
        }
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooter(View footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        // Header positions start at 0, so any position below the header count is a header.
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 rows, positions 7 and up are footers; with no content, footers
        // start right after the headers.
        return position >= headers.size() + getContentItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getContentItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerTypes.get(position);
        }
        if (isFooter(position)) {
            // The footer type is the base plus the footer's index: with 2 headers and 5 rows,
            // position 8 gives TYPE_FOOTER_BASE + 1.
            return TYPE_FOOTER_BASE + position - headers.size() - getContentItemCount();
        }
        // Subtracts the headers: with 2 headers, position 3 asks for content row 1.
        return getContentItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Looking up the header by type works because each header type is unique.
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            // The view is removed from any earlier parent first, since a view with a parent cannot
            // be added to the list.
            return new FixedViewHolder(spanWidth(detach(headers.get(headerIndex))));
        }
        // Footer types run from the base up to the base plus the footer count minus one.
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            return new FixedViewHolder(spanWidth(detach(footers.get(viewType - TYPE_FOOTER_BASE))));
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // Header and footer holders already carry their own views, so there is nothing to
            // bind.
            return;
        }
        // Content holders must be of type VH, as created by onCreateContentViewHolder, for this
        // cast to hold.
        onBindContentViewHolder((VH) holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid manager that is already set when the adapter attaches gets wrapped.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The earlier lookup is kept so content rows keep their span sizes; note that it
            // receives full adapter positions, headers included.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return lookup != null ? lookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FixedViewHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Full span is set on attach because the staggered manager creates these layout params
            // itself.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /**
     * A header or footer that comes without layout params spans the list's width, as a list view's
     * does, rather than wrapping its content.
     */
    private static View spanWidth(View view) {
        // A view that already has layout params keeps them.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
