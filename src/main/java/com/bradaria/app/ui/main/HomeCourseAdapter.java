/*
 * RecyclerView adapter that renders each JSONObject in a shared observable list as a course card.
 * Each bind builds a fresh CourseCardViewModel from the item's JSON and its position. The card is
 * marked centered only when the list holds exactly one item. setItems swaps the list reference
 * without notifying, so whoever owns the list must call a notify method after changes.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.databinding.ItemHomevipCourseBinding;
import com.bradaria.core.utils.CollectionUtils;

import org.json.JSONObject;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ObservableArrayList<JSONObject> items = new ObservableArrayList<>();

    public HomeCourseAdapter(Context context) {
        // Only the application context is kept, so the adapter holds no reference to an activity.
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setItems(ObservableArrayList<JSONObject> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // CollectionUtils decides emptiness, and such a list reports zero rows.
        if (CollectionUtils.isEmpty(items))
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: with one item, the single card is centered; with two or more items, none is.
        holder.bind(position, items.get(position), items.size() == 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemHomevipCourseBinding.inflate(inflater, parent, false)
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemHomevipCourseBinding binding;
        private CourseCardViewModel viewModel;

        public ViewHolder(ItemHomevipCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, JSONObject data, boolean isSigelCard) {
            // A new view model per bind means no state carries over when a holder is recycled.
            viewModel = new CourseCardViewModel(binding.getRoot().getContext(), position);
            viewModel.updateFromJson(data);
            viewModel.centered.set(isSigelCard);
            binding.setViewModel(viewModel);
            // Applies the new bindings now, before the row is measured, instead of on the next
            // frame.
            binding.executePendingBindings();
        }
    }
}
