/*
 * This screen lists the practice records of one subject, for the package and subject ids passed in
 * its intent. The presenter delivers records page by page, and `showRecords` appends each page. A
 * preload footer shows loading, retry or nothing, depending on whether more pages exist. A scroll
 * callback asks for the next page near the end of the list, and the `loadingMore` flag keeps those
 * requests from overlapping. Tapping a record opens either the answering screen or a result
 * screen, chosen by the record's type and submit state. The row's position is stored on tap, so a
 * later `QuestionStatusEvent` can update that row's submit state and record id.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.preload.PreloadFooterView;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.QuestionStatusEvent;
import com.bradaria.course.entity.RecordListEntity;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.course.newquestionlibrary.homepage.AIPracticeResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordListActivity extends BaseActivity implements
    RecordListAdapter.OnItemClickListener, RecordSubjectPresenter.RecordSubjectView {

  PostRecyclerView rvReocrd;
  SunlandNoNetworkLayout viewNoData;
  private PreloadFooterView footerView;

  private RecordSubjectPresenter presenter;

  private List<RecordListEntity> records = new ArrayList<>();
  private RecordListAdapter adapter;
  private String subjectName;
  private View.OnClickListener retryListener;

  private int ordDetailId;
  private int subjectId;
  private int userId;
  /**
   * Set when a scroll triggers a page request, and cleared in `showLoadMore` and `showNoMore`.
   * While it is set, scrolling sends no further requests.
   */
  private boolean loadingMore;
  /**
   * Stays at -1 until a record is tapped, so status events that arrive before any tap are ignored.
   */
  private int clickedPosition = -1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_record_list);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Registered here and unregistered in `onDestroy`, so status events reach only a live screen.
    EventBus.getDefault().register(this);

    // Extras must be read before the title is set and records are loaded, because both use them.
    // Missing ids default to 0.
    readIntentExtras();
    setToolbarTitle(subjectName);
    // The adapter and footer have to exist before loading starts, so the first results have
    // somewhere to go.
    initAdapter();
    loadRecords();
    addLoadMoreListener();
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    subjectName = intent.getStringExtra("subjectName");
    ordDetailId = intent.getIntExtra("ordDetailId", 0);
    subjectId = intent.getIntExtra("subjectId", 0);
  }

  private void loadRecords() {
    presenter = new RecordSubjectPresenter(this);
    // The user id is kept for the later page requests and the retry listener, which reuse the same
    // three arguments.
    userId = UserUtils.getUserIdInt(this);
    showLoading();
    presenter.loadRecords(userId, ordDetailId, subjectId);
  }

  private void initAdapter() {
    adapter = new RecordListAdapter(this, records);
    footerView = new PreloadFooterView(this);
    adapter.addFooter(footerView);
    rvReocrd.getRefreshableView().setAdapter(adapter);
  }

  private void addLoadMoreListener() {
    rvReocrd.addScrollListener(new PostRecyclerView.ScrollCallback() {
      @Override
      public void onScroll(PostRecyclerView view, int lastVisibleItem, int lastItemPosition,
          int itemCount, int dy) {
        // load the next page when fewer than five items remain below the visible ones
        if (!loadingMore && lastItemPosition != itemCount && itemCount - lastVisibleItem
            - lastItemPosition < 5) {
          // The flag is raised before the request is sent, so scroll events that arrive before a
          // response do not request the same page again.
          loadingMore = true;

          presenter.loadRecords(userId, ordDetailId, subjectId);
        }
      }
    });
  }

  @Override
  public void showRecords(List<RecordListEntity> entities) {
    // Results are appended, not replaced, so the pages build up in the order they arrive.
    records.addAll(entities);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLoadMore() {
    footerView.setVisibility(View.VISIBLE);
    footerView.showLoading();
    // Clearing the flag here allows the next scroll near the end to request another page.
    loadingMore = false;
  }

  @Override
  public void showNoMore() {
    footerView.setVisibility(View.GONE);
    // The footer is removed only while it is still attached, so repeated end-of-list calls do no
    // harm.
    if (adapter.getFooterCount() > 0) {
      adapter.removeFooter(footerView);
    }
    loadingMore = false;
  }

  @Override
  public void showLoadMoreError() {
    // The retry listener is built once and reused on later errors. A tap on the footer sends the
    // same page request again.
    if (retryListener == null) {
      retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          presenter.loadRecords(userId, ordDetailId, subjectId);
        }
      };
    }
    footerView.setVisibility(View.VISIBLE);
    footerView.setClick(retryListener);
  }

  @Override
  public void onError() {
    ToastUtils.showShort(this, getString(R.string.network_unavailable));
  }

  @Override
  public void onFailed() {
    showEmptyState(R.drawable.sunland_has_problem_pic,
        getString(R.string.chapter_no_net_tips));
  }

  @Override
  public void onSuccess() {
    showEmptyState(R.drawable.sunland_empty_pic,
        getString(R.string.question_record_no_data_tips));
  }

  private void showEmptyState(int drawableId, String tips) {
    rvReocrd.setVisibility(View.GONE);
    viewNoData.setVisibility(View.VISIBLE);
    viewNoData.setButtonVisible(false);
    viewNoData.setNoNetworkPicture(drawableId);
    viewNoData.setNoNetworkTips(tips);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void questionEventBus(QuestionStatusEvent event) {
    // Skips the event when no row has been tapped yet (-1), or when the list is now shorter than
    // the stored position.
    if (clickedPosition < 0 || clickedPosition >= records.size()) {
      return;
    }
    RecordListEntity recordListEntity = records.get(clickedPosition);
    recordListEntity.setHasSubmit(event.getHasSubmit());
    recordListEntity.setRecordId(event.getRecordId());
    adapter.notifyDataSetChanged();
  }

  public static Intent createIntent(Context context, String subjectName, int ordDetailId,
      int subjectId) {
    Intent intent = new Intent();
    intent.setClass(context, RecordListActivity.class);
    intent.putExtra("subjectName", subjectName);
    intent.putExtra("ordDetailId", ordDetailId);
    intent.putExtra("subjectId", subjectId);

    return intent;
  }

  @Override
  public void onItemClick(RecordListEntity entity, int position) {
    EventTracker.trackEvent(this,"click_recordDetail","practiceRecord");
    // The position is stored before the type check, so even a record with no type becomes the
    // target of later status events.
    clickedPosition = position;
    String type = entity.getRecordType();
    if (TextUtils.isEmpty(type)) {
      return;
    }

    int status = entity.getHasSubmit();
    int recordId = entity.getRecordId();

    // For each known type, a `hasSubmit` of 0 opens `NewHomeworkActivity` to answer the record.
    // Any other value opens the result screen for that type.
    switch (type) {
      case "INTELLIGENT_EXERCISE":
        if (0 == status) {
          startActivity(NewHomeworkActivity.Companion.newIntentForRecord(this, recordId, 1,
              "INTELLIGENT_EXERCISE", -1));
        } else {
          startActivity(AIPracticeResultActivity.createIntent(this, recordId));
        }
        break;
      case "CHAPTER_EXERCISE":
        if (0 == status) {
          startActivity(NewHomeworkActivity.Companion.newIntentForChapter(this, -1, recordId, 1, "CHAPTER_EXERCISE", 0));
        } else {
          // Chapter exercise results are opened by ARouter path instead of an intent, with the
          // record id, the name and the type as extras.
          ARouter.getInstance().build("/course/NewExamResultActivity")
              .withInt("recordId", recordId)
              .withString("questionName", entity.getRecordName())
              .withString("questionStatus", "CHAPTER_EXERCISE")
              .navigation();
        }
        break;
      case "REAL_EXAM": {
        if (0 == status) {
          startActivity(NewHomeworkActivity.Companion.newIntentForPaper(this, "", recordId, 1,
              "REAL_EXAM"));
        } else {
          startActivity(NewHomeWorkResultActivity.createIntent(this, recordId, -1, "REAL_EXAM", ""));
        }
      }
      break;
      case "MODEL_EXAM": {
        if (0 == status) {
          startActivity(NewHomeworkActivity.Companion.newIntentForPaper(this, "", recordId, 1,
              "MODEL_EXAM"));
        } else {
          startActivity(NewHomeWorkResultActivity.createIntent(this, recordId, -1,
              "MODEL_EXAM", ""));
        }
      }
      break;
      // Unknown record types open nothing.
      default:
        String s = "试题类型：" + type;
        break;
    }
  }
}
