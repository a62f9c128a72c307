/*
 * Lays out the region list as one flat sequence: for each group, one letter row followed by one
 * row per option. The count, view type and bind methods each rebuild this sequence by walking the
 * groups in order, so they agree on which position is which row. Clicking a city row calls the
 * shared CityClickListener with that row's name and id.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemCityFreeCourseBinding;
import com.bradaria.bbs.databinding.ItemWordFreeCourseBinding;
import com.bradaria.core.greendao.entity.Section;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class HomeFreeCourseLocationAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<Section.Group> cityGroups;
    /**
     * Static, so one listener is shared by every adapter instance and every CityViewHolder;
     * setCityClickListener replaces it for all of them.
     */
    private static CityClickListener cityClickListener;
    private Context context;

    public HomeFreeCourseLocationAdapter(Context context, List<Section.Group> cityGroups) {
        this.context = context;
        this.cityGroups = cityGroups;
        LayoutInflater.from(this.context);
    }

    /**
     * Replaces the list reference and redraws every row, since the position of any row may shift.
     */
    public void setCityGroups(List<Section.Group> cityGroups) {
        this.cityGroups = cityGroups;
        this.notifyDataSetChanged();
    }

    /**
     * Counts one row per group plus one per option. Example: groups with 1 and 4 options give 2 +
     * 5 = 7. A null list counts 0.
     */
    @Override
    public int getContentItemCount() {
        if (cityGroups == null) {
            return 0;
        }

        int size = cityGroups.size();

        for (int i = 0; i < cityGroups.size(); i++) {
            size += cityGroups.get(i).getOptions().size();
        }

        return size;
    }

    public List<Section.Group> getCityGroups() {
        return cityGroups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Types come from getContentItemViewType; any other type yields a null holder.
        switch (viewType) {
            case 0:
                ItemWordFreeCourseBinding wordBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_word_free_course, parent, false);
                return new WordViewHolder(wordBinding, context);
            case 1:
                ItemCityFreeCourseBinding cityBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_city_free_course, parent, false);
                return new CityViewHolder(cityBinding, context);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Starts at -1 so the first letter row is data position 0. This walk must mirror
        // getContentItemViewType so each cast matches the holder type.
        int size = -1;
        for (int i = 0; i < cityGroups.size(); i++) {
            size += 1;
            // The walk continues after a match, but each position is reached once, so at most one
            // bind happens.
            if (position == size) {
                ((WordViewHolder) holder).bindWord(cityGroups.get(i).getName());
            }
            List<Section.Group.Option> options = cityGroups.get(i).getOptions();
            for (int j = 0; j < options.size(); j++) {
                size += 1;
                if (position == size) {
                    ((CityViewHolder) holder).bindCity(options.get(j).getLabel(), options.get(j).getId());
                }
            }
        }
    }

    /**
     * Returns 0 for a letter row and 1 for a city row. Example: group A with one option and group
     * B with one option give types 0, 1, 0, 1 for positions 0 to 3. A position past the end falls
     * back to the base class's type.
     */
    @Override
    public int getContentItemViewType(int position) {
        int size = -1;
        for (int i = 0; i < cityGroups.size(); i++) {
            size += 1;
            if (position == size) {
                return 0;
            } else {
                List<Section.Group.Option> options = cityGroups.get(i).getOptions();
                for (int j = 0; j < options.size(); j++) {
                    size += 1;
                    if (position == size) {
                        return 1;
                    }
                }
            }
        }
        return super.getContentItemViewType(position);
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        private ItemWordFreeCourseBinding binding;

        public WordViewHolder(ItemWordFreeCourseBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindWord(final String word) {
            this.binding.wordText.setText(word);
        }
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        private ItemCityFreeCourseBinding binding;

        public CityViewHolder(ItemCityFreeCourseBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are reused, so each bind installs a fresh click listener that captures this
         * row's name and id. The static listener is read at click time, so a listener set later
         * still applies.
         */
        public void bindCity(final String cityName, final int cityId) {
            this.binding.cityText.setText(cityName);
            this.binding.cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cityClickListener != null) {
                        cityClickListener.onCitySelected(cityName, cityId);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the activity to receive the picked name and id.
     */
    public interface CityClickListener {
        void onCitySelected(String cityName, int cityId);
    }

    public void setCityClickListener(CityClickListener l) {
        cityClickListener = l;
    }
}
