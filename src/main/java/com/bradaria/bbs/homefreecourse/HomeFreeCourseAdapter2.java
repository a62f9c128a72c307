/*
 * RecyclerView adapter for course rows that show an image, a name and up to two level tags. A tap
 * anywhere on the row container logs a tracking event and opens the course topic web page for that
 * item. setCourses replaces the shown list and the typeId/regionId pair and then notifies. The
 * pair is copied into each holder at bind time and is used to build the query string on click. The
 * fragment uses two instances of this adapter, one for each of its collapsible sections.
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
import com.bradaria.bbs.databinding.ItemFreeCourseAdapter2Binding;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.utils.EventTracker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeFreeCourseAdapter2 extends RecyclerView.Adapter<HomeFreeCourseAdapter2.MyViewHolder> {
    private List<RankListWrapper.RankItem> courses = new ArrayList<>();

    public HomeFreeCourseAdapter2(Context context) {
        LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself, so the fragment can swap between a truncated list and the full
     * one by calling this again. A null list gives zero rows.
     */
    public void setCourses(List<RankListWrapper.RankItem> courses, int typeId, int regionId) {
        this.courses = courses;
        this.typeId = typeId;
        this.regionId = regionId;
        notifyDataSetChanged();
    }

    /**
     * Set only through setCourses and read on each bind. It is 0 until the first call.
     */
    private int typeId;

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context and attachToParent false, because RecyclerView
        // attaches the row itself.
        ItemFreeCourseAdapter2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_free_course_adapter2, parent, false);
        return new MyViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each bind refreshes the holder's ids from the adapter, so rows rebound after setCourses
        // carry the new region.
        holder.bindCourse(courses.get(position), typeId, regionId);
    }


    /**
     * Holds the data-bound views of one row plus the context used for event tracking.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ItemFreeCourseAdapter2Binding binding;
        private Context context;
        private int typeId;
        private int regionId;

        public MyViewHolder(ItemFreeCourseAdapter2Binding itemView, Context context) {
            super(itemView.getRoot());
            binding = itemView;
            this.context = context;
        }

        /**
         * The displayed name comes from getUrl and the image from getTags. The same getUrl value
         * is URL-encoded as majorName on click.
         */
        public void bindCourse(RankListWrapper.RankItem item, int typeId, int regionId) {
            this.typeId = typeId;
            this.regionId = regionId;
            binding.ivCourseImage.setImageURI(item.getTags());
            binding.tvCourseName.setText(item.getUrl());
            // With no levels the tag text is cleared. Otherwise at most the first two
            // levels are shown, joined by a space: ["A","B","C"] shows "A B".
            if (item.getLevel()==null || item.getLevel().size()==0){
                binding.tvCourseTags.setText("");
            }else if (item.getLevel().size()==1){
                binding.tvCourseTags.setText(item.getLevel().get(0));
            }else if (item.getLevel().size()>=2){
                binding.tvCourseTags.setText(item.getLevel().get(0)+" "+item.getLevel().get(1));
            }
            // The listener is set on the whole row container, not just the image, and captures the
            // item bound here.
            binding.llCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventCode = "click_zhuanye";
                    EventTracker.trackEventWithValue(context, eventCode, "course_free", item.getTitle());
                    String upgradeUrl = UrlConfig.getCourseTopicUrl();
                    // With title "12", url "Math A", typeId 2 and regionId 5, the query becomes
                    // "?majorId=12&majorName=Math+A&typeId=2&regionId=5". Only majorName is
                    // URL-encoded.
                    String majorId = "?majorId=" + item.getTitle();
                    // Stays empty if encoding throws, so majorName is left out while majorId,
                    // typeId and regionId are still appended.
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
     * The region id passed to setCourses. It is 0 until the first call.
     */
    private int regionId;
}
