/*
 * Shows free-course search results in a BaseRecyclerAdapter, one data-bound row per RankingEntity
 * with the name, a time, a live-status label and an enrollment tag. The type given by the caller
 * changes only the tracking names sent when a row is tapped, and each tap then launches the lesson
 * by the course's rank.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemSearchResultCourseBinding;
import com.bradaria.core.FreeLessonLauncher;
import com.bradaria.core.greendao.entity.RankingEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.EventTracker;

import java.util.List;

public class SearchResultChildCourseAdapter
    extends BaseRecyclerAdapter<SearchResultChildCourseAdapter.CourseHolder> {

  /**
   * Callers pass 0 from the summary page and 1 from the full list.
   */
  private final int type;
  private List<RankingEntity> courses;
  private Context context;

  public SearchResultChildCourseAdapter(Context context, List<RankingEntity> courses, int type) {
    this.context = context;
    this.courses = courses;
    this.type = type;
  }

  /**
   * A null list counts as no content rows.
   */
  @Override public int getContentItemCount() {
    return courses == null ? 0 : courses.size();
  }

  @Override
  public CourseHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
    ItemSearchResultCourseBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()), R.layout.item_search_result_course, parent,
        false);
    // The context given to the constructor, not the parent's, is used for tracking and launching.
    return new CourseHolder(binding, context);
  }
  @Override
  public void onBindContentViewHolder(CourseHolder holder, int position) {
    holder.bind(courses.get(position),type);
  }

  /**
   * Replaces the list reference without notifying; the caller refreshes.
   */
  public void setCourses(List<RankingEntity> courses) {
    this.courses = courses;
  }

  public static class CourseHolder extends RecyclerView.ViewHolder {
    private ItemSearchResultCourseBinding binding;
    private Context context;

    public CourseHolder(ItemSearchResultCourseBinding binding, Context context) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = context;
    }

    public void bind(final RankingEntity course, final int type) {
      // A null course returns early, so a recycled row keeps its old content.
      if (course == null) {
        return;
      }
      binding.tvCourseName.setText(Html.fromHtml(course.getRemark()));
      // The code is split on spaces and its second token is appended; for example, name "A" with
      // code "x 19:00" shows "A-19:00". A null code or a missing second token throws, is
      // swallowed, and clears the time text.
      try {
        String[] str = course.getCode().split(" ");
        binding.tvCourseTime.setText(course.getName() + "-" + str[1]);
      } catch (Exception e) {
        binding.tvCourseTime.setText("");
      }
      // 0 shows "starting soon", 1 "live", 2 "replay", and any other value falls back to "starting
      // soon".
      switch (course.getTotal()) {
        case 0:
          binding.tvCourseStatus.setText("即将开始");
          break;
        case 1:
          binding.tvCourseStatus.setText("直播");
          break;
        case 2:
          binding.tvCourseStatus.setText("重播");
          break;
        default:
          binding.tvCourseStatus.setText("即将开始");

      }

      // Status 0 hides the tag; any other status shows the enrolled text.
      binding.tvEnrollState.setText(course.getStatus() == 0 ? "未报名" : "已报名");
      binding.tvEnrollState.setVisibility(course.getStatus() == 0 ? View.GONE : View.VISIBLE);

      binding.layoutCourse.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String action = null, label = null;
          // Mode 0 reports a free-lesson click, and any other mode reports a click on the search
          // result page.
          if (type == 0) {
            action = "Click_freelesson";
            label = "Click_freelesson";
          } else {
            action = "Searchresultpage";
            label = "Searchresult_freeclasspage";
          }
          EventTracker.trackEvent(context, action, label);
          // The course's rank is the value handed to the launcher.
          new FreeLessonLauncher(context, course.getRank()).launch();
        }
      });
    }
  }
}
