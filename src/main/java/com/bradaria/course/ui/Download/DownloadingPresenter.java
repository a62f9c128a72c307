/*
 * Drives the downloading list. It reads entities from DownloadIndexManager on a single-thread
 * executor, copies them into one shared list on the main thread, and hands that list to a
 * DownloadingResourceAdapter, which it creates on the first load. A Timer repeats the load every
 * second, and onReceive also starts one. It keeps the set of selected entities and keeps the
 * fragment's count, select-all label and delete label in step with it. Deleting asks
 * DownloadService to stop each selected entity, then removes its file and its database row.
 * stopRefreshTimer ends the timer and executor, after which loads do nothing.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.course.R;
import com.bradaria.course.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingPresenter extends BroadcastReceiver implements DownloadingResourceAdapter.CheckStateChangeListener, View.OnClickListener {

    private Activity activity;
    private DownloadingFragment fragment;
    private DownloadingResourceAdapter adapter;
    /**
     * Same instance for the presenter's whole lifetime; each load clears and refills it, and it is
     * the list passed to the adapter.
     */
    private List<DownloadIndexEntity> items = new ArrayList<DownloadIndexEntity>();
    /**
     * A hash set, so adding an entity twice keeps one entry; membership depends on
     * DownloadIndexEntity's equals and hashCode.
     */
    private Set<DownloadIndexEntity> selectedItems = new HashSet<DownloadIndexEntity>();
    private boolean allSelected = false;
    private ExecutorService executor;
    private DownloadIndexManager downloadDao;
    Timer refreshTimer;

    public DownloadingPresenter(DownloadingFragment fragment) {
        this.fragment = fragment;
        // The activity is read from the fragment at construction, so the presenter must be built
        // once the fragment is attached, as it is in onCreateView.
        this.activity = fragment.getActivity();
        downloadDao = new DownloadIndexManager(this.activity);
        // One worker thread, so loads run one at a time in the order they were submitted.
        executor = Executors.newFixedThreadPool(1);
        loadItems();
        startRefreshTimer();
    }

    /**
     * The select-all state also resets the delete label to plain text.
     */
    private void updateSelectAllButton() {
        if (allSelected) {
            fragment.showDeselectAllState();
        } else {
            fragment.showSelectAllState();
        }
    }

    private void clearSelection() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        allSelected = false;
        fragment.setSelectedCount(selectedItems != null ? selectedItems.size() : 0);
        updateSelectAllButton();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedItems);
        }
    }

    /**
     * Recreates the manager if the field is null; loadItems uses the field directly.
     */
    private DownloadIndexManager getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new DownloadIndexManager(activity);
        }
        return downloadDao;
    }

    private void loadItems() {
        // After stopRefreshTimer the executor would reject new tasks, so timer ticks and
        // broadcasts that arrive later are ignored here.
        if (executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The query runs on the executor thread; only its result is handed back to the
                // main thread.
                final List<DownloadIndexEntity> loaded = downloadDao.getFinishedEntities();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        // The same list instance is passed to the adapter on every load, and it is
                        // cleared and refilled here on the main thread.
                        items.addAll(loaded);
                        // bindAdapter also reapplies the current selection, so checked rows
                        // survive every reload.
                        bindAdapter(items);
                    }
                });
            }
        });
    }

    private void selectAll() {
        if (items == null) {
            return;
        }
        // Adds every loaded item; entities already selected stay as single entries.
        for (DownloadIndexEntity entity : items) {
            selectedItems.add(entity);
        }
        allSelected = true;
        // The count is stored before updateSelectAllButton because showDeselectAllState reads it;
        // for example, 4 items give a delete label ending in (4).
        fragment.setSelectedCount(selectedItems.size());
        updateSelectAllButton();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedItems);
        }
    }

    private void startRefreshTimer() {
        refreshTimer = new Timer();
        // The first tick comes one second after construction, then one every second, on the
        // Timer's own thread; loadItems passes the work to the executor.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadItems();
            }
        }, 1000, 1000);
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
            Log.e("DownloadingPresenter", "onEmojiClick: activity_downloading_btn_selectall");
            if (allSelected) {
                clearSelection();
            } else {
                selectAll();
            }
        } else if (id == R.id.activity_downloading_btn_delete) {
            // With an empty selection, delete does nothing.
            if (selectedItems == null
                    || selectedItems.size() < 1) {
                return;
            }
            // Each entity is stopped, its file deleted, then its row deleted, in that order; the
            // list updates on the next load.
            for (DownloadIndexEntity entity : selectedItems) {
                removeItem(entity);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loadItems();
    }


    public void unregister() {
        if (activity == null) {
            return;
        }
        try {
            // Exceptions are caught, for example the IllegalArgumentException thrown when this
            // receiver is not registered, so calling this more than once does not throw.
            activity.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // A load that was already submitted may still finish, but no new ones are accepted.
        executor.shutdown();
    }


    @Override
    public void onItemUnchecked(DownloadIndexEntity entity) {
        if (entity == null) {
            return;
        }

        // The set ignores a repeat; the delete label then shows the new size, for example 2 after
        // two different entities.
        selectedItems.add(entity);
        fragment.setSelectedCount(selectedItems.size());

        // 每次被点击之后更新'删除'按钮的显示
        fragment.updateDeleteButton(selectedItems.size());
    }

    @Override
    public void onItemChecked(DownloadIndexEntity entity) {
        if (entity == null) {
            fragment.updateDeleteButton(0);
            return;
        }
        // An entity not in the selection has nothing to remove; the delete label is set to its
        // plain text.
        if (selectedItems.size() < 1 || (!selectedItems.contains(entity))) {
            fragment.updateDeleteButton(0);
            return;
        }
        selectedItems.remove(entity);


        fragment.updateDeleteButton(selectedItems.size());
        fragment.setSelectedCount(selectedItems.size());
        // 每次被点中都去更新一下'全选'按钮的显示
        allSelected = false;
        updateSelectAllButton();
    }


    // 通知service停止该任务的下载
    private void stopDownload(DownloadIndexEntity entity) {
        // Starts the service with the entity and a stop flag as extras.
        Intent i = new Intent();
        i.setClass(activity, DownloadService.class);
        i.putExtra("DownloadIndexEntity", entity);
        i.putExtra("stop", true);
        activity.startService(i);
    }

    private void deleteFile(DownloadIndexEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getDir() == null) {
            return;
        }

        // File.delete does not recurse, so a directory path is removed only if it is empty; the
        // result is not checked.
        File file = new File(entity.getDir());
        if (file.exists()) {
            file.delete();
        }
    }

    private void deleteFromDb(DownloadIndexEntity entity) {
        if (entity == null) {
            return;
        }
        // Goes through getDownloadDao, so a null manager field is recreated first.
        getDownloadDao().deleteEntity(entity);
    }

    private void removeItem(DownloadIndexEntity entity) {
        stopDownload(entity);
        deleteFile(entity);
        deleteFromDb(entity);

    }

    public void enterEditMode() {
        if (adapter != null) {
            adapter.setEditMode(true);
        }
        fragment.showBottomBar();
    }

    /**
     * The first call builds the adapter, registers this presenter as its check listener and
     * attaches it to the list; later calls only push the current selection and post the refreshed
     * items.
     */
    private void bindAdapter(final List<DownloadIndexEntity> items) {
        if (adapter == null) {
            adapter = new DownloadingResourceAdapter(fragment);
            adapter.setEntities(items);
            adapter.setOnCheckStateChangeListener(this);
            fragment.setSelectedCount(selectedItems.size());
            adapter.setCheckedEntities(selectedItems);
            fragment.setAdapter(adapter);
        } else {
            fragment.setSelectedCount(selectedItems.size());
            adapter.setCheckedEntities(selectedItems);
            fragment.refreshItems(adapter, items);
        }

    }
}
