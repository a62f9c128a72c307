/*
 * Presents the list of finished audio downloads and lets the user select and delete entries. A
 * single-thread executor reloads entries from the download database in three cases: on
 * construction, on each broadcast received, and once a second from a timer. Each loaded list is
 * published to the volatile entities field and handed to setupAdapter. Check and uncheck callbacks
 * from the adapter keep a selection set and report its size to the fragment for the delete button
 * label. Deleting a selection asks the download service to stop each entry, removes its local file
 * and then removes its database record.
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

public class DownloadingAudioPresenter extends BroadcastReceiver implements DownloadingAudioAdapter.CheckStateChangeListener, View.OnClickListener {

    private Activity activity;
    private DownloadingAudioFragment fragment;
    private ExecutorService executor;

    private DownloadingAudioAdapter adapter;
    /**
     * Written by the executor thread and read by selectAll during click handling; volatile makes
     * each newly published list visible to the other thread.
     */
    private volatile List<CourseDownloadEntity> entities = new ArrayList<CourseDownloadEntity>();

    private DownloadCoursewareManager dao;

    /**
     * Handed to the adapter through setCheckedEntities after each bulk change; as a HashSet,
     * checking an entity that is already present leaves the count unchanged.
     */
    private Set<CourseDownloadEntity> selectedEntities = new HashSet<CourseDownloadEntity>();

    Timer refreshTimer;

    /**
     * Decides whether the select-all button calls selectAll or deselectAll; unchecking any single
     * item resets it to false.
     */
    private boolean allSelected = false;

    public DownloadingAudioPresenter(DownloadingAudioFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        dao = new DownloadCoursewareManager(activity);
        // With one thread, reloads queued by the timer and by broadcasts run one after another and
        // never overlap.
        executor = Executors.newFixedThreadPool(1);
        loadEntities();
        startRefreshTimer();
    }

    /**
     * Recreates the manager when it is null and an activity is present; deleteRecord goes through
     * here rather than reading the field directly.
     */
    private DownloadCoursewareManager getDao() {
        if (dao == null && activity != null) {
            dao = new DownloadCoursewareManager(activity);
        }
        return dao;
    }

    private void loadEntities() {
        // Skips the load once shutdownExecutor has run; the catch also absorbs the
        // RejectedExecutionException that submitting to a shut-down executor throws.
        if (executor != null && !executor.isShutdown()) {
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a new list instance, publishes it, then passes it on to the
                        // adapter.
                        List<CourseDownloadEntity> loaded = new ArrayList<CourseDownloadEntity>(dao.getFinishedAudios());
                        entities = loaded;
                        setupAdapter(loaded);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    // Reloads the list once a second
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadEntities();
            }
        }, 1000, 1000);
    }

    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            // Cancelling stops future runs, and nulling the field makes a repeated call do
            // nothing.
            refreshTimer.cancel();
            refreshTimer = null;
        }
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_downloading_btn_selectall) {
            Log.e("duoduo", "onEmojiClick: activity_downloading_btn_selectall" );
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        } else if (id == R.id.activity_downloading_btn_delete) {
            // Does nothing unless at least one entry is selected.
            if (selectedEntities != null && selectedEntities.size() >= 1) {
                // Deleted entities are removed from the set once they have all been deleted.
                for (CourseDownloadEntity entity : selectedEntities) {
                    deleteEntity(entity);
                }
                // The set is cleared after the loop instead of being trimmed inside it, since
                // removing from a HashSet during its for-each iteration throws
                // ConcurrentModificationException.
                deselectAll();
                fragment.updateDeleteButton(0);
            }
        }
    }

    @Override
    public void onItemChecked(CourseDownloadEntity entity) {
        if (entity == null) {
            return;
        }
        selectedEntities.add(entity);

        fragment.setSelectedCount(selectedEntities.size());
        fragment.updateDeleteButton(selectedEntities.size());
    }

    @Override
    public void onItemUnchecked(CourseDownloadEntity entity) {
        if (entity == null) {
            fragment.updateDeleteButton(0);
            return;
        }

        // An entity that is not in the set leaves the set untouched and only resets the delete
        // label to its plain form.
        if (selectedEntities.size() >= 1 && selectedEntities.contains(entity)) {
            selectedEntities.remove(entity);
            fragment.updateDeleteButton(selectedEntities.size());

            fragment.setSelectedCount(selectedEntities.size());
            // Any single uncheck means not everything is selected, so the button text switches
            // back to select-all.
            allSelected = false;
            updateSelectAllText();
        } else {
            fragment.updateDeleteButton(0);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast triggers a reload, whatever the intent carries.
        loadEntities();
    }

    public void unregisterReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when this receiver is not
            // registered, and the catch swallows it.
            activity.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    public void shutdownExecutor() {
        if (executor != null) {
            // shutdown lets already queued loads finish but rejects new ones.
            executor.shutdown();
        }
    }


    private void setupAdapter(List<CourseDownloadEntity> entities) {
        // The first call creates the adapter, registers this as its listener and attaches it to
        // the fragment. Later calls reuse that adapter and only push the new list and the current
        // selection.
        if (adapter == null) {
            adapter = new DownloadingAudioAdapter(fragment);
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
        if (entity == null) {
            return;
        }
        getDao().removeByFile(entity);
    }

    private void deleteEntity(CourseDownloadEntity entity) {
        // Stops the service download first, then removes the file, then the record.
        stopDownload(entity);
        deleteLocalFile(entity);
        deleteRecord(entity);
    }

    private void deleteLocalFile(CourseDownloadEntity entity) {
        // getDir is used as the file path; a null value means there is no file to remove, and the
        // result of delete is ignored.
        if (entity == null || entity.getDir() == null) {
            return;
        }
        File file = new File(entity.getDir());
        if (file.exists()) {
            file.delete();
        }
    }

    private void stopDownload(CourseDownloadEntity entity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, DownloadCoursewareService.class);
        // The service receives the entity under this key together with a true stop flag;
        // startService delivers it to the running service or starts one.
        intent.putExtra("DownloadCoursewareEntity", entity);
        intent.putExtra("stop", true);
        activity.startService(intent);
    }

    private void selectAll() {
        if (entities == null) {
            return;
        }

        // Selects only the entries in the most recently loaded list; entries that arrive in later
        // reloads are not added.
        for (CourseDownloadEntity entity : entities) {
            selectedEntities.add(entity);
        }

        allSelected = true;
        fragment.setSelectedCount(selectedEntities.size());
        updateSelectAllText();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
    }

    private void updateSelectAllText() {
        if (allSelected) {
            fragment.showDeselectAllText();
        } else {
            fragment.showSelectAllText();
        }
    }

    private void deselectAll() {
        if (selectedEntities != null) {
            selectedEntities.clear();
        }
        allSelected = false;
        fragment.setSelectedCount((selectedEntities != null) ? selectedEntities.size() : 0);
        updateSelectAllText();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
    }

}
