/*
 * Keeps the list of unfinished courseware downloads current and manages selection and deletion in
 * edit mode. A single-thread executor reloads rows from
 * DownloadCoursewareManager.getUnfinishedCoursewares. The reload runs at construction, then every
 * second from a Timer, on any received broadcast, and after a delete, and each load pushes the
 * list and selected set to the adapter through the fragment. Item views report check changes
 * through CheckStateChangeListener, which updates selectedEntities and the fragment's counters.
 * Teardown calls stopRefreshTimer, which also shuts down the executor, after which loadEntities
 * silently does nothing, and unregister.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.course.R;
import com.bradaria.course.service.DownloadCoursewareService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingCoursewarePresenter extends BroadcastReceiver implements View.OnClickListener, DownloadingCoursewareAdapter.CheckStateChangeListener{

    private DownloadingCoursewareFragment fragment;
    private Activity activity;
    private DownloadingCoursewareAdapter adapter;

    private DownloadCoursewareManager daoUtil;
    /**
     * A single worker thread, so queued reloads run one at a time in submission order.
     */
    private ExecutorService executor;

    /**
     * The same list object is handed to the adapter on every load; changes to it are made while
     * holding its own lock.
     */
    private List<CourseDownloadEntity> entities;
    private Set<CourseDownloadEntity> selectedEntities;
    private boolean allSelected = false;

    /**
     * First fires one second after construction and then every second; its thread only queues
     * reloads onto the executor.
     */
    Timer refreshTimer;

    /**
     * The fragment must already be attached, because getActivity supplies the context for the
     * manager and the service intents.
     */
    public DownloadingCoursewarePresenter(DownloadingCoursewareFragment fragment) {
        entities = new ArrayList<>();
        selectedEntities = new HashSet<CourseDownloadEntity>();

        this.fragment = fragment;
        activity = fragment.getActivity();

        daoUtil = new DownloadCoursewareManager(activity);

        executor = Executors.newFixedThreadPool(1);

        loadEntities();
        startRefreshTimer();
    }

    private void updateSelectAllState() {
        if (allSelected) {
            fragment.showDeselectAllText();
        } else {
            fragment.showSelectAllText();
        }
    }

    private void deselectAll() {
        if (selectedEntities != null)
            selectedEntities.clear();
        allSelected = false;
        fragment.setSelectedCount(selectedEntities != null ? selectedEntities.size() : 0);
        updateSelectAllState();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
    }

    private DownloadCoursewareManager getDaoUtil() {
        if (daoUtil == null) {
            if (activity != null) {
                daoUtil = new DownloadCoursewareManager(activity);
            }
        }
        return daoUtil;
    }

    /**
     * Both the database read and setupAdapter run on the executor thread, not the main thread.
     */
    private void loadEntities() {
        if (executor == null || executor.isShutdown())
            return;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                List<CourseDownloadEntity> loaded = daoUtil.getUnfinishedCoursewares();
                synchronized (entities) {
                    entities.clear();
                    entities.addAll(loaded);
                }
                setupAdapter(entities);
            }
        });
    }

    /**
     * Holds the list lock while copying, because the executor may be replacing the list contents
     * at the same moment.
     */
    private void selectAll() {
        if (entities == null)
            return;
        synchronized (entities) {
            for (CourseDownloadEntity entity : entities) {
                selectedEntities.add(entity);
            }
        }
        allSelected = true;
        fragment.setSelectedCount(selectedEntities.size());
        updateSelectAllState();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
    }

    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadEntities();
            }
        }, 1000, 1000);
    }

    public void enterEditMode() {
        if (adapter != null) {
            adapter.setEditMode(true);
        }
        fragment.showBottomBar();
    }

    public void exitEditMode() {
        if (adapter != null) {
            adapter.setEditMode(false);
        }
        fragment.hideBottomBar();
    }

    /**
     * Deleting stops, removes the file of, and drops the record for each selected entity, then
     * clears the selection. After the clear, updateDeleteButton receives 0, and a reload is
     * queued.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.activity_downloading_btn_selectall){
            Log.e("devtrace","onEmojiClick: activity_downloading_btn_selectall");
            if(allSelected){
                deselectAll();
            }else {
                selectAll();
            }
        } else if (id == R.id.activity_downloading_btn_delete) {
            if (selectedEntities == null || selectedEntities.size() < 1)
                return;
            for (CourseDownloadEntity entity : selectedEntities) {
                deleteEntity(entity);
            }
            deselectAll();
            fragment.updateDeleteButton(selectedEntities.size());
            loadEntities();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loadEntities();
    }

    /**
     * Errors are swallowed, for example the IllegalArgumentException Android throws when the
     * receiver was never registered.
     */
    public void unregister() {
        if (activity == null) {
            return;
        }
        try {
            activity.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    /**
     * shutdown lets an already queued load finish but rejects new ones, so loadEntities returns
     * early from then on.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        executor.shutdown();
    }

    /**
     * The first call creates the adapter and gives it to the fragment; later calls refresh the
     * selection and pass the new list through fragment.updateEntities.
     */
    private void setupAdapter(List<CourseDownloadEntity> entities) {
        if (adapter == null) {
            adapter = new DownloadingCoursewareAdapter(fragment);
            adapter.setEntities(entities);
            adapter.setOnCheckStateChangeListener(this);
            fragment.setSelectedCount(selectedEntities.size());
            adapter.setCheckedEntities(selectedEntities);
            fragment.setAdapter(adapter);
        } else {
            fragment.setSelectedCount(selectedEntities.size());
            adapter.setCheckedEntities(selectedEntities);
            fragment.updateEntities(adapter, entities);
        }
    }

    private void deleteRecord(CourseDownloadEntity entity) {
        if (entity == null)
            return;
        getDaoUtil().removeByFile(entity);
    }

    /**
     * Stops the service first, then removes the file on disk, then the database record.
     */
    private void deleteEntity(CourseDownloadEntity entity) {
        stopDownload(entity);
        deleteLocalFile(entity);
        deleteRecord(entity);
    }

    private void deleteLocalFile(CourseDownloadEntity entity) {
        if (entity != null && entity.getDir() != null) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
    }
    @Override
    public void onItemUnchecked(CourseDownloadEntity entity) {
        if (entity == null) {
            fragment.updateDeleteButton(0);
        } else if (selectedEntities.size() >= 1 && selectedEntities.contains(entity)) {
            selectedEntities.remove(entity);
            fragment.updateDeleteButton(selectedEntities.size());
            fragment.setSelectedCount(selectedEntities.size());
            allSelected = false;
            updateSelectAllState();
        } else {
            fragment.updateDeleteButton(0);
        }
    }

    private void stopDownload(CourseDownloadEntity entity) {
        if (activity == null)
            return;
        Intent intent = new Intent();
        intent.setClass(activity, DownloadCoursewareService.class);
        intent.putExtra("DownloadCoursewareEntity", entity);
        intent.putExtra("stop", true);
        activity.startService(intent);
    }

    public void exitEditModeAll() {
        if (adapter != null) {
            adapter.setEditMode(true);
        }
        fragment.showBottomBar();
    }

    @Override
    public void onItemChecked(CourseDownloadEntity entity) {
        if (entity == null)
            return;
        selectedEntities.add(entity);
        fragment.setSelectedCount(selectedEntities.size());
        fragment.updateDeleteButton(selectedEntities.size());
    }
}
