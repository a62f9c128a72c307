/*
 * Fills a RecyclerView with share targets, one data-binding cell per item. Each bind sets the
 * cell's icon from the item and passes the item and the shared ShareClickHandler to the binding as
 * variables. The same handler object is given to every cell.
 */
package com.bradaria.bbs.share;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemviewSunlandShareBinding;

import java.util.List;

/**
 * Lists the share targets of the share sheet, one ItemviewSunlandShareBinding cell each; a click on
 * a cell goes to the handler with its item.
 */
public class SunlandShareAdapter extends RecyclerView.Adapter<SunlandShareAdapter.ShareViewHolder> {

    private final List<SunlandShareItem> items;
    private final ShareClickHandler handler;

    public SunlandShareAdapter(List<SunlandShareItem> items, ShareClickHandler handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(ItemviewSunlandShareBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        SunlandShareItem item = items.get(position);
        holder.binding.icon.setImageResource(item.getIcon());
        holder.binding.setAdapterItem(item);
        holder.binding.setShareItem(handler);
        // executePendingBindings applies the new variables at once, so a recycled cell does not
        // show the previous item until the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        final ItemviewSunlandShareBinding binding;

        ShareViewHolder(ItemviewSunlandShareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One share target: its title and icon, and the sheet's channel flag.
     */
    public static class SunlandShareItem {
        /**
         * All three fields are final and set only in the constructor, so an item does not change
         * after it is made.
         */
        private final String title;
        private final int icon;
        private final int channel;

        public SunlandShareItem(String title, int icon, int channel) {
            this.title = title;
            this.icon = icon;
            this.channel = channel;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public int getChannel() {
            return channel;
        }
    }
}
