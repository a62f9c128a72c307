/*
 * Flattens sections into one run of adapter positions: each section takes 0 or 1 header slot, its
 * shown items, then 0 or 1 footer slot. Positions are mapped back by walking the sections from the
 * first and summing their sizes, so each lookup takes time linear in the number of sections.
 * Collapsed state is kept per section index. View types are 0, 1 and 2 for header, item and
 * footer, but at bind time holders are told apart by their class.
 */
package com.bradaria.message.widget;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over sections. Each section shows an optional header, its items (unless
 * collapsed) and an optional footer, in that order.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The map is keyed by section index, not by section identity, and a missing key reads as false
     * (expanded). Inserting or removing sections leaves the flags at their old indices.
     */
    private final SparseBooleanArray collapsed = new SparseBooleanArray();

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int sectionIndex);

    public boolean hasHeader(int sectionIndex) {
        return false;
    }

    public boolean hasFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    public boolean isSectionCollapsed(int sectionIndex) {
        return collapsed.get(sectionIndex);
    }

    public void setSectionCollapsed(int sectionIndex, boolean collapse) {
        collapsed.put(sectionIndex, collapse);
        // Every collapse or expand rebinds the whole list, because every position after the
        // section shifts.
        notifyDataSetChanged();
    }

    public void notifyAllSectionsChanged() {
        notifyDataSetChanged();
    }

    private int shownItemCount(int sectionIndex) {
        return isSectionCollapsed(sectionIndex) ? 0 : getSectionItemCount(sectionIndex);
    }

    private int sectionSize(int sectionIndex) {
        // For example, a section with a header, 3 items and a footer takes 5 positions; collapsed,
        // it takes 2.
        return (hasHeader(sectionIndex) ? 1 : 0) + shownItemCount(sectionIndex) + (hasFooter(sectionIndex) ? 1 : 0);
    }

    /**
     * This sums the sizes of all sections before the given one. Passing getSectionCount() gives
     * the total count, which is how getItemCount uses it.
     */
    private int sectionStart(int sectionIndex) {
        int start = 0;
        for (int i = 0; i < sectionIndex; i++) {
            start += sectionSize(i);
        }
        return start;
    }

    /**
     * For example, with section sizes 5 and 2, positions 0 to 4 map to section 0 and 5 to 6 map to
     * section 1. Position 7 or higher returns -1.
     */
    public int getSectionForPosition(int adapterPosition) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            start += sectionSize(i);
            if (adapterPosition < start) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The header position gives -1, items give 0 upward, and the footer gives the shown item
     * count. For example, if section 1 starts at 5 and has a header, position 5 gives -1 and 6
     * gives 0.
     */
    public int getItemIndexInSection(int sectionIndex, int adapterPosition) {
        return adapterPosition - sectionStart(sectionIndex) - (hasHeader(sectionIndex) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return sectionStart(getSectionCount());
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        int index = getItemIndexInSection(section, position);
        if (index < 0) {
            return TYPE_HEADER;
        }
        // An index equal to the shown item count is the footer. In a collapsed section that count
        // is 0, so index 0 is already the footer.
        return index < shownItemCount(section) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The hooks always receive sub-type 0, so each hook has only one kind of header, item or
        // footer to build.
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, 0);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, 0);
        }
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        int index = getItemIndexInSection(section, position);
        // The holder's class chooses the bind hook, so each create hook must return the matching
        // holder class. Anything else is cast to ItemViewHolder.
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
        } else if (holder instanceof FooterViewHolder) {
            onBindFooterViewHolder((FooterViewHolder) holder, section, 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, index, 0);
        }
    }

    /**
     * The three holder classes exist so onBindViewHolder can route a holder by its type alone.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
