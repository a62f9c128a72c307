/*
 * Lists every result of one kind, teachers, courses, questions or posts, for a keyword, page by
 * page. The kind and keyword come from Intent extras written by newIntent; a
 * SearchResultChildLoader built from them loads the first page at once, and further loads go
 * through its scroll listener. Each on*Loaded callback appends the new page to its own list, hands
 * the whole list to the adapter and refreshes it. showResultCount and the footer methods update
 * the header count, title and load state.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bradaria.bbs.R;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.databinding.ActivitySearchResultChildBinding;
import com.bradaria.core.greendao.entity.ActivityEntity;
import com.bradaria.core.greendao.entity.ExamEntity2;
import com.bradaria.core.greendao.entity.RankingEntity;
import com.bradaria.core.greendao.entity.SearchTeacherItem;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultChildActivity extends BaseActivity {
  /**
   * 1 teacher, 2 course, 3 question, 4 post; 0 if the extra is missing, which leaves no adapter.
   */
  private int searchType;
  private TextView titleView;
  private String keyWord;
  private BaseRecyclerAdapter adapter;
  /**
   * One accumulating list per kind; only the one matching searchType is ever filled.
   */
  private List<RankingEntity> courses = new ArrayList<>();
  private List<ExamEntity2> questions = new ArrayList<>();
  private List<ActivityEntity> posts = new ArrayList<>();
  private List<SearchTeacherItem> teachers = new ArrayList<>();
  private ActivitySearchResultChildBinding binding;
  private SearchResultChildHeaderView headerView;
  private PostListFooterView footerView;
  private SearchResultChildLoader presenter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result_child);
    super.onCreate(savedInstanceState);
    // Extras must be read before the loader is built, and the adapter must exist before loadData
    // so the first callback finds it.
    readIntentExtras();
    presenter = new SearchResultChildLoader(this, searchType, keyWord);
    initAdapter();
    initRefresh();
    loadData();
  }

  private void loadData() {
    presenter.loadNextPage();
  }

  private void initAdapter() {
    switch (searchType) {
      case 1:
        // Mode 1 marks the full-list screen, as opposed to 0 on the summary page; the list starts
        // null and arrives through a setter.
        adapter = new SearchResultChildTeacherAdapter(this, null, 1, keyWord);
        break;
      case 2:
        adapter = new SearchResultChildCourseAdapter(this, null, 1);
        break;
      case 3:
        adapter = new SearchResultChildQuestionAdapter(this, null, 1);
        break;
      case 4:
        adapter = new SearchResultChildPostAdapter(this, 1, null);
        break;
      default:
        break;
    }
    footerView = new PostListFooterView(this);
    headerView = new SearchResultChildHeaderView(this);

    // With an unknown type the header and footer are created but never attached.
    if (adapter != null) {
      adapter.addHeader(headerView);
      adapter.addFooter(footerView);
      binding.recyclerView.setAdapter(adapter);
    }
    ((SimpleItemAnimator) binding.recyclerView.getRefreshableView().getItemAnimator()).setSupportsChangeAnimations(
        false);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Without an Intent, searchType stays 0 and keyWord stays null.
    if (intent == null) {
      return;
    }
    searchType = intent.getIntExtra("searchChildType", 0);
    keyWord = intent.getStringExtra("searchChildKeyWord");
  }

  @Override protected void initActionBar(View toolbar) {
    super.initActionBar(toolbar);
    // showResultCount writes to this view, so it depends on initActionBar having run first.
    titleView = (TextView) toolbar.findViewById(R.id.actionbarTitle);
  }

  private void initRefresh() {
    // Scroll events reach the loader's own listener; this screen only registers it.
    binding.recyclerView.addScrollListener(presenter.scrollListener);
  }

  public static Intent newIntent(Context context, int searchType, String keyWord) {
    Intent intent = new Intent();
    intent.setClass(context, SearchResultChildActivity.class);
    intent.putExtra("searchChildType", searchType);
    intent.putExtra("searchChildKeyWord", keyWord);
    return intent;
  }

  /**
   * The title shows the keyword and the header shows the total for this kind.
   */
  public void showResultCount(int total) {
    titleView.setText(keyWord);
    headerView.setTypeAndCount(searchType, total);
  }

  public void showNoMoreFooter() {
    footerView.setVisibility(View.VISIBLE);
    footerView.setEnd("没有更多了");
  }

  public void showLoadingFooter() {
    footerView.setVisibility(View.VISIBLE);
    footerView.showLoading();
  }

  /**
   * Null or empty pages are ignored. Each page is appended, so two pages of 10 give the adapter
   * the same 20-item list. The cast works only when searchType is 1; any other adapter throws
   * ClassCastException here.
   */
  public void onTeachersLoaded(List<SearchTeacherItem> newTeacherList) {
    if (newTeacherList == null || newTeacherList.size() == 0) {
      return;
    }
    teachers.addAll(newTeacherList);
    ((SearchResultChildTeacherAdapter) adapter).setTeachers(teachers);
    adapter.notifyDataSetChanged();
  }

  /**
   * Same append-and-refresh flow as teachers; valid only when searchType is 3.
   */
  public void onQuestionsLoaded(List<ExamEntity2> newQuestionList) {
    if (newQuestionList == null || newQuestionList.size() == 0) {
      return;
    }
    questions.addAll(newQuestionList);
    ((SearchResultChildQuestionAdapter) adapter).setQuestions(questions);
    adapter.notifyDataSetChanged();
  }

  /**
   * Same flow; valid only when searchType is 2.
   */
  public void onCoursesLoaded(List<RankingEntity> newCourseList) {
    if (newCourseList == null || newCourseList.size() == 0) {
      return;
    }
    courses.addAll(newCourseList);
    ((SearchResultChildCourseAdapter) adapter).setCourses(courses);
    adapter.notifyDataSetChanged();
  }

  /**
   * Same flow; valid only when searchType is 4.
   */
  public void onPostsLoaded(List<ActivityEntity> newPostList) {
    if (newPostList == null || newPostList.size() == 0) {
      return;
    }
    posts.addAll(newPostList);
    ((SearchResultChildPostAdapter) adapter).setPosts(posts);
    adapter.notifyDataSetChanged();
  }
}
