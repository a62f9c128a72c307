/*
 * RecyclerView adapter that shows one image per course. Tapping an image logs a tracking event
 * with the item's title and opens the course topic web page. setCourses replaces the list and the
 * typeId/regionId pair and then notifies. The pair is handed to each holder when it binds, so a
 * click uses the values current at that row's last bind.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemFreeCourseAdapterBinding;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.utils.EventTracker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeFreeCourseAdapter extends RecyclerView.Adapter<HomeFreeCourseAdapter.MyViewHolder> {
    private List<RankListWrapper.RankItem> courses = new ArrayList<>();

    public HomeFreeCourseAdapter(Context context) {
        LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference, not a copy, so changes the caller makes to it appear on
     * the next notify. A null list is allowed and shows zero rows.
     */
    public void setCourses(List<RankListWrapper.RankItem> courses, int typeId, int regionId) {
        this.courses = courses;
        this.typeId = typeId;
        this.regionId = regionId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToParent false, because RecyclerView
        // attaches the row itself.
        ItemFreeCourseAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_free_course_adapter, parent, false);
        return new MyViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passes the adapter-level ids along with the item, because the static holder cannot read
        // the adapter's fields.
        holder.bindCourse(courses.get(position), typeId, regionId);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemFreeCourseAdapterBinding binding;

        private Context context;
        private int typeId;
        private int regionId;

        public MyViewHolder(ItemFreeCourseAdapterBinding itemView, Context context) {
            super(itemView.getRoot());
            this.context = context;
            binding = itemView;
        }

        /**
         * The image URI comes from getTags. The click listener captures this item, so it is
         * replaced on every rebind.
         */
        public void bindCourse(RankListWrapper.RankItem item, int typeId, int regionId) {
            this.typeId = typeId;
            this.regionId = regionId;
            binding.ivCourseImage.setImageURI(item.getTags() );
            binding.ivCourseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventCode = "click_zhuanye";
                    EventTracker.trackEventWithValue(context, eventCode, "course_free", item.getTitle());
                    String upgradeUrl = UrlConfig.getCourseTopicUrl();
                    // With title "12", url "Math A", typeId 1 and regionId 5, the query becomes
                    // "?majorId=12&majorName=Math+A&typeId=1&regionId=5". Only majorName is
                    // URL-encoded.
                    String majorId = "?majorId=" + item.getTitle();
                    // Stays empty if encoding throws, so the majorName parameter is left out of
                    // the query while the rest is still sent.
                    String majorName = "";
                    try {
                        majorName = "&majorName=" + URLEncoder.encode(item.getUrl(), "UTF-8");
                    } catch (Exception e) {
                    }
                    String typeId2 = "&typeId=" + typeId;
                    String regionId2 = "&regionId=" + regionId;
                    String modifiedUrl = upgradeUrl + majorId + majorName + typeId2 + regionId2;
                    Navigator.openWebPage(modifiedUrl, item.getUrl());
                }
            });
        }
    }

    /**
     * The last values given to setCourses, 0 until the first call. They are read on every bind.
     */
    private int typeId;
    private int regionId;
}
