/*
 * Shows a single placeholder row with an icon and a message, bound through data binding to one
 * FeedPlaceholderViewModel that the adapter owns. The setters write into that view model's
 * observable fields, so a row already on screen picks up new values without being rebound.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.AdapterEmptyBinding;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

public class EmptyAdapter extends BaseRecyclerAdapter<EmptyAdapter.EmptyViewHolder> {
    private Context context;
    private FeedPlaceholderViewModel viewModel;
    private LayoutInflater inflater;

    public EmptyAdapter(Context context) {
        this.context = context;

        viewModel = new FeedPlaceholderViewModel();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Convenience form that sets the icon and message right after the basic setup.
     */
    public EmptyAdapter(Context context, int icon, String message) {
        this(context);

        setIconRes(icon);
        setMessage(message);
    }

    public void setIconRes(int icon) {
        // icon must be a drawable resource id; ResourcesCompat throws Resources.NotFoundException
        // for an unknown one.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), icon, null);
        viewModel.drawable.set(drawable);
    }

    public void setMessage(String message) {
        viewModel.message.set(message);
    }


    @Override
    public int getContentItemCount() {
        // There is always exactly one content row, whatever the icon and message hold.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        AdapterEmptyBinding binding = AdapterEmptyBinding.inflate(inflater, parent, false);
        return new EmptyViewHolder(binding);
    }

    @Override
    public void onBindContentViewHolder(EmptyViewHolder holder, int position) {
        // Every bound holder receives the same shared view model.
        holder.bind(viewModel);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private AdapterEmptyBinding binding;

        public EmptyViewHolder(AdapterEmptyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FeedPlaceholderViewModel viewModel) {
            binding.setFeedItem(viewModel);
        }
    }
}
