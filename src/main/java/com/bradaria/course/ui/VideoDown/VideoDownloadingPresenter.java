/*
 * Keeps the list of unfinished downloads current and handles the select-all, delete and back
 * buttons. Loads come from VodDownloadStore on a single worker thread: one at construction, one
 * each second from a Timer, and one for every broadcast received. Each result is handed to the UI
 * thread. There the adapter is created and given to the fragment on first delivery and refreshed
 * on later ones. The selection set is shared by reference with the adapter. Delete sends stop and
 * delete intents to VideoDownloadService for each selected task, then finishes the activity. After
 * stopTimer, loadData does nothing.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.service.VideoDownloadService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class VideoDownloadingPresenter extends BroadcastReceiver implements
        VideoDownloadingAdapter.DownloadingCheckStateListener, View.OnClickListener{
    private VideoDownloadingFragment fragment;
    /**
     * Taken from the fragment at construction; when null, UI updates, service intents, finish and
     * unregister all return early.
     */
    private Activity activity;
    private VodDownloadStore dataManager;
    private ExecutorService executor;
    Timer refreshTimer;
    /**
     * The latest list delivered on the UI thread, replaced whole on each load; selectAll iterates
     * it.
     */
    private List<DownloadTask> entities = new ArrayList<>();
    private VideoDownloadingAdapter downloadingAdapter;
    /**
     * Passed to the adapter by reference, so changes here show in the rows once the adapter
     * redraws.
     */
    private Set<DownloadTask> selectedEntities = new HashSet<>();
    /**
     * Set by selectAll and cleared by deselectAll or by any uncheck of a selected row; it decides
     * which way the select-all button toggles.
     */
    private boolean allSelected = false;

    public VideoDownloadingPresenter(Fragment fragment){
        this.fragment  = (VideoDownloadingFragment) fragment;
        this.activity = (fragment).getActivity();
        dataManager = new VodDownloadStore(this.activity);
        // A single worker thread, so reloads run one at a time in submission order and only this
        // thread builds each new list, which the UI thread then takes over as entities.
        executor = Executors.newFixedThreadPool(1);

        // The first load is queued at once; the timer's first tick comes 1000 ms later.
        loadData();
        startTimer();
    }

    private void startTimer(){
        refreshTimer = new Timer();
        // The Timer thread only submits work, and the reads themselves run on the executor; ticks
        // repeat with a fixed 1000 ms delay.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // reload the download list every second
                loadData();
            }
        }, 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.activity_downloading_btn_selectall) {
            Log.e("duoduo","onEmojiClick: activity_downloading_btn_selectall");
            //全选
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        }else if (id == R.id.activity_downloading_btn_delete) {
            //删除
            if(selectedEntities == null || selectedEntities.size()<1){
                return;
            }

            // Each selected task gets a stop intent, then a delete intent. The activity finishes
            // as soon as they are sent, not once the service has handled them.
            for(DownloadTask entity:selectedEntities){
                removeEntity(entity);
            }
            if (activity == null) return;
            activity.finish();

        }else if (id == R.id.activity_download_return_image) {
            if (activity == null) return;
            activity.finish();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast triggers a reload, whatever the intent holds.
        loadData();
    }

    private void updateSelectAllButton(){
        if(allSelected){
            fragment.showAllSelected();
        }else{
            fragment.showNotAllSelected();
        }
    }

    private void deselectAll(){
        if(selectedEntities != null){
            selectedEntities.clear();
        }

        allSelected = false;
        fragment.updateSelectedCount(selectedEntities == null? 0:selectedEntities.size());
        updateSelectAllButton();

        if(downloadingAdapter != null){
            downloadingAdapter.setCheckedEntities(selectedEntities);
        }
    }

    private void loadData(){
        // stopTimer nulls the executor, so timer ticks or broadcasts that arrive afterwards do
        // nothing here.
        if(executor == null){
            return;
        }
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Copied on the worker thread so the UI thread gets a list of its own.
                    List<DownloadTask> loaded = new ArrayList<>(dataManager.getUnfinished());
                    updateAdapter(loaded);
                }
            });
        } catch (RejectedExecutionException exception) {
            // the executor has been shut down
        }
    }
    private void selectAll(){
        if(entities == null){
            return;
        }
        // Adds to the existing set; tasks already in it are not duplicated.
        for(DownloadTask entity:entities){
            selectedEntities.add(entity);
        }
        allSelected = true;
        fragment.updateSelectedCount(selectedEntities.size());
        updateSelectAllButton();

        if(downloadingAdapter != null){
            downloadingAdapter.setCheckedEntities(selectedEntities);
        }
    }

    /**
     * Cancels the timer and shuts down the executor. Loads already queued on the executor still run.
     */
    public void stopTimer(){
        if(refreshTimer != null){
            refreshTimer.cancel();
        }
        if(executor != null){
            executor.shutdown();
            // Clearing the field is what turns later loadData calls into no-ops.
            executor = null;
        }
    }

    private void updateAdapter(List<DownloadTask> entities){
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned on the UI thread, where click handlers such as selectAll also run, so
                // the list is not swapped mid-iteration.
                VideoDownloadingPresenter.this.entities = entities;
                if(downloadingAdapter == null){
                    downloadingAdapter = new VideoDownloadingAdapter(fragment);
                    // The course id and progress are read from the fragment only here, when the
                    // adapter is first built.
                    downloadingAdapter.setData(entities,fragment.getCurrentCourseId(),fragment.getCurrentProgress());
                    downloadingAdapter.setOnCheckStateChangeListener(VideoDownloadingPresenter.this);
                    fragment.updateSelectedCount(selectedEntities.size());
                    downloadingAdapter.setCheckedEntities(selectedEntities);
                    fragment.setAdapter(downloadingAdapter);
                }else{
                    fragment.updateSelectedCount(selectedEntities.size());
                    downloadingAdapter.setCheckedEntities(selectedEntities);
                    fragment.refreshList(downloadingAdapter,entities);
                }
            }
        });
    }

    private void stopDownloadService(DownloadTask entity){
        if(activity == null){
            return;
        }

        Intent intent = new Intent();
        // Tasks from the "baijia" provider get no service intent.
        if(entity.getLiveProvider().equals("baijia")){
            return;
        }else {
            intent.setClass(activity, VideoDownloadService.class);
            intent.putExtra("VodDownLoadMyEntity", entity);
            intent.putExtra("downStatus", "stop");
            activity.startService(intent);
        }

    }

    @Override
    public void onItemChecked(DownloadTask entity) {
        if(entity == null){
            return;
        }

        selectedEntities.add(entity);
        fragment.updateSelectedCount(selectedEntities.size());
        fragment.updateDeleteButton(selectedEntities.size());
    }

    private void deleteDownloadService(DownloadTask entity){
        if(entity == null){
            return;
        }
        if(activity == null){
            return;
        }

        Intent intent = new Intent();
        if(entity.getLiveProvider().equals("baijia")){
          return;
        }else {
            intent.setClass(activity, VideoDownloadService.class);
            intent.putExtra("VodDownLoadMyEntity", entity);
            intent.putExtra("downStatus", "delete");
            activity.startService(intent);
        }


    }

    public void unregister(){
        if(activity == null){
            return;
        }
        try{
            // The IllegalArgumentException thrown for a receiver that is not registered is
            // swallowed, so a second call is harmless.
            activity.unregisterReceiver(this);
        }catch (Exception exception){

        }
    }
    @Override
    public void onItemUnchecked(DownloadTask entity) {
        if(entity == null){
            fragment.updateDeleteButton(0);
            return;
        }
        // Unchecking a task that is not selected changes nothing except resetting the delete
        // button to 0.
        if(selectedEntities.size() <1 || !selectedEntities.contains(entity)){
            fragment.updateDeleteButton(0);
            return;
        }

        selectedEntities.remove(entity);
        fragment.updateDeleteButton(selectedEntities.size());
        fragment.updateSelectedCount(selectedEntities.size());
        // Removing any one task means the list is no longer fully selected.
        allSelected = false;
        updateSelectAllButton();
    }

    private void removeEntity(DownloadTask entity){
        // Stop is sent before delete, so the service receives them in that order.
        stopDownloadService(entity);
        deleteDownloadService(entity);
    }

}
