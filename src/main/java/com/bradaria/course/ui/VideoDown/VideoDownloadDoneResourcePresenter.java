/*
 * Keeps the list of finished downloads and the set of tasks the user has checked, and turns button
 * clicks and row callbacks into changes to both. loadEntities reads the completed tasks from the
 * download store on the UI thread. It creates the adapter the first time and only refreshes it
 * after that. deleteSelected sends each checked task to the download service for removal and
 * deletes its local file, then resets the counter and schedules one reload a second later. The
 * allSelected and inDeleteMode flags decide the select-all button's text and whether a long press
 * starts delete mode.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.service.VideoDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class VideoDownloadDoneResourcePresenter implements View.OnClickListener,
    VideoDownloadDoneAdapter.DoneCheckStateListener,
    VideoDownloadDoneAdapter.DoneDeleteFileListener,
    SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

  private VideoDownloadDoneResourceFragment fragment;
  private Activity activity;
  private VideoDownloadDoneAdapter adapter;
  /**
   * The adapter is given this same list instance, which loadEntities clears and refills in place.
   */
  private List<DownloadTask> entities = new ArrayList<DownloadTask>();
  /**
   * Being a set, checking the same task twice counts it once in the selected total.
   */
  private Set<DownloadTask> checkedEntities = new HashSet<>();
  private boolean inDeleteMode = false;
  private boolean allSelected = false;

  public VideoDownloadDoneResourcePresenter(VideoDownloadDoneResourceFragment fragment) {
    this.fragment = fragment;
    // Works only after the fragment is attached, because getContext returns the fragment's
    // activity field.
    this.activity = (Activity) fragment.getContext();
  }

  private void updateSelectAllText() {
    if (allSelected) {
      fragment.showDeselectAllText();
    } else {
      fragment.showSelectAllText();
    }
  }

  private void deselectAll() {
    if (null != checkedEntities) {
      checkedEntities.clear();
    }

    // The count is reset to 0 and the adapter is given the now-empty set.
    fragment.updateSelectedCount(0);

    allSelected = false;

    if (null != adapter) {
      adapter.setCheckedEntities(checkedEntities);
    }

    updateSelectAllText();
  }

  Timer timer;

  private void startRefreshTimer() {
    // The task cancels its own timer after the first run, so despite the 1000 ms period it fires
    // once, one second after scheduling. It runs on the timer thread, and loadEntities posts its
    // work to the UI thread.
    final Timer ownTimer = new Timer();
    timer = ownTimer;

    ownTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        loadEntities();
        ownTimer.cancel();
      }
    }, 1000, 1000);
  }

  public void stopRefreshTimer() {
    if (timer != null) {
      timer.cancel();
    }
  }

  public void clearSelection() {
    inDeleteMode = false;
    if (checkedEntities != null) {
      // A fresh set is assigned instead of clearing the old one.
      checkedEntities = new HashSet<>();
    }
    if (adapter != null) {
      adapter.exitSelectMode();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.fragment_video_download_done_btn_select_all) {
      if (allSelected) {
        deselectAll();
      } else {
        selectAll();
      }
    } else if (id == R.id.fragment_video_download_done_btn_delete) {
      deleteSelected();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past the end of the list are ignored.
    if (null != entities && entities.size() != 0 && entities.size() > position) {
      onEntityClicked(entities.get(position));
    }
  }

  @Override
  public void onRefresh() {
    loadEntities();
  }

  private void onEntityClicked(DownloadTask task) {
  }

  private VodDownloadStore store;

  public void loadEntities() {

    // The store is created on first load and only when an activity is available.
    if (store == null) {
      if (activity != null) {
        store = new VodDownloadStore(activity);
      }
    }

    if (activity == null) {
      return;
    }

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {

        entities.clear();

        entities.addAll(store.getCompleted());

        if (entities == null || entities.size() < 1) {
          fragment.showEmptyView();
        } else {
          // The adapter is built once with this presenter as both of its listeners; later loads
          // only pass the list again.
          if (adapter == null) {
            adapter = new VideoDownloadDoneAdapter(fragment);
            adapter.setOnCheckStateChangeListener(VideoDownloadDoneResourcePresenter.this);
            adapter.setOnDeleteFileListener(VideoDownloadDoneResourcePresenter.this);
            adapter.setEntities(entities);
            fragment.showAdapter(adapter);
          } else {

            fragment.refreshAdapter(adapter, entities);
          }
        }
      }
    });
  }

  public void selectAll() {
    if (entities == null) {
      return;
    }

    // Every loaded task is added, so the count shown is the full list size.
    for (DownloadTask task : entities) {
      checkedEntities.add(task);
    }

    fragment.updateSelectedCount(entities.size());

    allSelected = true;

    updateSelectAllText();

    if (adapter != null) {
      adapter.setCheckedEntities(checkedEntities);
    }
  }

  public void startDeleteMode() {
    inDeleteMode = true;

    if (adapter != null) {
      adapter.setCheckedEntities(checkedEntities);
      adapter.enterSelectMode();
    }
  }

  public void deleteSelected() {
    // An empty selection leaves everything unchanged.
    if (checkedEntities == null || checkedEntities.size() < 1) {
      return;
    }

    for (DownloadTask task : checkedEntities) {
      deleteTask(task);
    }

    fragment.updateSelectedCount(0);

    // The delete service may still be working, so the list is reloaded one second later rather
    // than at once.
    fragment.showEditMode();

    startRefreshTimer();
  }

  // 删除条目
  private void deleteTask(DownloadTask task) {

    // Tasks with no provider, and those whose provider equals the literal compared below, get no
    // service intent and keep their file.
    if (task == null || TextUtils.isEmpty(task.getLiveProvider())) {
      return;
    }
    Intent intent = new Intent();

    if (task.getLiveProvider().equals("baijia")) {
      return;
    } else {
      intent.setClass(fragment.getContext(), VideoDownloadService.class);
    }


    intent.putExtra("VodDownLoadMyEntity", task);
    intent.putExtra("downStatus", "delete");
    fragment.getContext().startService(intent);

    if (!task.getLiveProvider().equals("baijia")) {
      // The file path joins a fixed storage directory with the task's local path, and the file is
      // removed only if it exists.
      File file = new File("/storage/emulated/0/GSVod/DownLoad/0/" + task.getLocalPath());
      if (file.exists()) {
        file.delete();
      }
    }

  }

  @Override
  public void onItemChecked(DownloadTask task) {
    if (task == null) {
      return;
    }

    checkedEntities.add(task);

    // Reports the size of the whole set, so the label matches the distinct tasks checked.
    fragment.updateSelectedCount(checkedEntities.size());
  }

  @Override
  public void onItemUnchecked(DownloadTask task) {
    if (task == null) {
      fragment.updateSelectedCount(0);
      return;
    }

    // Unchecking clears the all-selected state and its button text; unchecking a task not in the
    // set shows a count of 0.
    if (checkedEntities.size() >= 1 && checkedEntities.contains(task)) {
      checkedEntities.remove(task);
      fragment.updateSelectedCount(checkedEntities.size());
      allSelected = false;
      updateSelectAllText();
    } else {
      fragment.updateSelectedCount(0);
    }
  }

  @Override
  public void onItemDeleted(DownloadTask entity) {
    // A long press outside delete mode checks that row and starts delete mode; inside delete mode
    // it is ignored.
    if (!inDeleteMode) {
      onItemChecked(entity);
      fragment.enterDeleteMode();
    }
  }
}
