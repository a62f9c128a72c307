/*
 * RecyclerView adapter that shows one image per course, used for the featured grid. Tapping an
 * image logs a tracking event and opens the course topic web page with a query built from the item
 * and the typeId/regionId pair. setCourses replaces the list, then sets the pair. The pair reaches
 * each holder at bind time and is used when its image is clicked.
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
import com.bradaria.bbs.databinding.ItemFreeCourseAdapter3Binding;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.utils.EventTracker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeFreeCourseAdapter3 extends RecyclerView.Adapter<HomeFreeCourseAdapter3.MyViewHolder> {
    private List<RankListWrapper.RankItem> courses = new ArrayList<>();

    public HomeFreeCourseAdapter3(Context context) {
        LayoutInflater.from(context);
    }

    /**
     * 设置列表数据，通知更新视图
     */
    public void setCourses(List<RankListWrapper.RankItem> courses, int typeId, int regionId) {
        // Keeps the caller's list reference. A null list is allowed and yields zero rows through
        // getItemCount.
        this.courses = courses;
        // notifyDataSetChanged only schedules rebinding, so the ids assigned just after are in
        // place before onBindViewHolder reads them.
        notifyDataSetChanged();
        this.typeId = typeId;
        this.regionId = regionId;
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
        ItemFreeCourseAdapter3Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_free_course_adapter3, parent, false);
        return new MyViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The adapter's current ids go to the holder on every bind, since the nested static holder
        // has no access to them.
        holder.bindCourse(courses.get(position), typeId, regionId);
    }

    /**
     * Holds one grid cell's binding and the context needed by the tracking call.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemFreeCourseAdapter3Binding binding;
        private Context context;
        private int typeId;
        private int regionId;

        public MyViewHolder(ItemFreeCourseAdapter3Binding itemView, Context mcontext) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.context = mcontext;
        }

        /**
         * The image URI comes from getTags, and the listener captures this item, so a recycled
         * holder clicks through to whatever it was last bound to.
         */
        public void bindCourse(RankListWrapper.RankItem item, int typeId, int regionId) {
            this.typeId=typeId;
            this.regionId=regionId;
            binding.ivCourseImage.setImageURI(item.getTags() );
            binding.ivCourseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventCode = "click_zhuanye";
                    EventTracker.trackEventWithValue(context, eventCode, "course_free", item.getTitle());
                    String upgradeUrl = UrlConfig.getCourseTopicUrl();
                    // With title "12", url "Math A", typeId 4 and regionId 5, the query becomes
                    // "?majorId=12&majorName=Math+A&typeId=4&regionId=5". Only majorName is
                    // URL-encoded.
                    String majorId = "?majorId=" + item.getTitle();
                    // Stays empty if encoding throws, so the majorName parameter is omitted from
                    // the URL.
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
     * Last type id given to setCourses; 0 before the first call.
     */
    private int typeId;

    /**
     * Last region id given to setCourses; 0 before the first call.
     */
    private int regionId;
}
