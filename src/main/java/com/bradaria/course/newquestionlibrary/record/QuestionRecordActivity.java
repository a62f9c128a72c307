/*
 * This screen shows a user's practice records grouped by term, with a package picker above the
 * list. On create it builds the list and starts the presenter, which loads the user's packages.
 * `showHeaderData` adds the package header once those packages arrive. Picking a package asks the
 * presenter for that package's term records, and `showBodyData` fills the shared `records` list
 * with the result. Frozen packages, load failures and empty results each clear the list and show a
 * no-data panel, with its own picture and text for each case. Tapping a subject opens
 * `RecordListActivity` with the subject and the order detail id of the last loaded package.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.os.Bundle;
import android.view.View;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.AllPackageEntity;
import com.bradaria.course.entity.SubjectItemEntity;
import com.bradaria.course.entity.TermEntity;
import com.bradaria.course.newquestionlibrary.chapter.AllPackageHeaderView;
import com.bradaria.course.newquestionlibrary.chapter.ChapterView;

import java.util.ArrayList;
import java.util.List;

public class QuestionRecordActivity extends BaseActivity implements ChapterView,
    AllPackageHeaderView.OnChildSelectedListener, RecordItemAdapter.OnItemClickListener {

  RecyclerView mRecyclerView;
  Space space;
  SunlandNoNetworkLayout viewNoData;
  private RecordPresenter presenter;
  /**
   * The adapter is given this same list instance, so the list is always cleared and refilled in
   * place. Assigning a new list here would leave the adapter showing the old one.
   */
  private List<TermEntity> records = new ArrayList<>();
  private AllPackageHeaderView headerView;
  private QuestionRecordAdapter adapter;
  /**
   * Starts at -1, which matches no header position, so the first selection always gets through.
   */
  private int selectedPosition = -1;
  /**
   * Set only when body data arrives, and passed on to the detail screen when a subject is tapped.
   */
  private int orderDetailId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_question_record);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    setToolbarTitle(getString(R.string.question_record_title_name));
    initRecyclerView();
    initPresenter();
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    headerView = new AllPackageHeaderView(this);
    headerView.setChildDataListener(this);
    adapter = new QuestionRecordAdapter(this, records);
    adapter.setItemClickListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  private void initPresenter() {
    presenter = new RecordPresenter(this);
    presenter.loadPackages(UserUtils.getUserIdInt(this));
  }

  @Override
  public void showHeaderData(List<AllPackageEntity> packages) {
    adapter.addHeader(headerView);
    headerView.setHeaderData(packages);
  }

  @Override
  public void onChildSelected(AllPackageEntity entity, int position) {
    // A repeat tap on the package that is already selected does nothing, so the same records are
    // not fetched twice.
    if (selectedPosition == position) {
      return;
    }
    String status = entity.getStuPackageStatus();
    int id = entity.getOrdDetailId();
    // A frozen package never calls the presenter. It empties the list and shows the frozen
    // picture, with the spacer visible.
    if ("FREEZED".equals(status)) {
      clearRecords();
      showNoDataView(R.drawable.sunland_frozen_pic,
          getString(R.string.question_record_freezed_tips), true);
    } else {
      presenter.loadRecordBody(UserUtils.getUserIdInt(this), id);
    }
    // Recorded in both branches, so a frozen package also counts as the current selection.
    selectedPosition = position;
  }

  @Override
  public void showBodyData(List<TermEntity> orders, int orderDetailId) {
    hideNoDataViews();
    // Stored before the list is refreshed, so any subject tap after this opens records for this
    // package.
    this.orderDetailId = orderDetailId;
    records.clear();
    records.addAll(orders);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setHeaderState(boolean hasSpace) {
    clearRecords();
    showNoDataView(R.drawable.sunland_has_problem_pic,
        getString(R.string.chapter_no_net_tips), hasSpace);
  }

  @Override
  public void setBodyState(boolean hasSpace) {
    clearRecords();
    showNoDataView(R.drawable.sunland_empty_pic,
        getString(R.string.chapter_no_data_tips), hasSpace);
  }

  private void hideNoDataViews() {
    space.setVisibility(View.GONE);
    viewNoData.setVisibility(View.GONE);
  }

  /**
   * `hasSpace` only decides whether the spacer above the panel is shown; the panel itself is
   * always made visible.
   */
  private void showNoDataView(int drawable, String tips, boolean hasSpace) {
    if (hasSpace) {
      space.setVisibility(View.VISIBLE);
    } else {
      space.setVisibility(View.GONE);
    }
    viewNoData.setVisibility(View.VISIBLE);
    viewNoData.setButtonVisible(false);
    viewNoData.setNoNetworkPicture(drawable);
    viewNoData.setNoNetworkTips(tips);
  }

  private void clearRecords() {
    records.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(SubjectItemEntity item) {
    EventTracker.trackEventWithValue(this,"click_recordSubject","practiceRecord",item.getSubjectId());
    startActivity(
        RecordListActivity.createIntent(QuestionRecordActivity.this, item.getSubjectName(),
            orderDetailId, item.getSubjectId()));
  }
}
