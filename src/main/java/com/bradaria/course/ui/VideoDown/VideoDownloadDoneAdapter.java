/*
 * Supplies a list view with rows for finished downloads. Each row is a VideoDownloadDoneItemView
 * that shows or hides its checkbox by the select-mode flag and takes its checked state from a set
 * owned by the caller. enterSelectMode, exitSelectMode and setCheckedEntities post the refresh
 * with runOnUiThread, so they can be called off the UI thread. setEntities notifies directly
 * instead. The check-state and delete listeners are handed to each row as it is bound.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VideoDownloadDoneAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference, not copied, so later edits by its owner appear on the next redraw; null
     * means no row is checked.
     */
    private Set<DownloadTask> checkedEntities;
    private boolean selectMode = false;
    private DoneCheckStateListener checkStateListener;
    /**
     * The adapter's own list: setEntities copies into it, so changes to the caller's list do not
     * show until setEntities is called again.
     */
    private List<DownloadTask> entities = new ArrayList<>();
    private DoneDeleteFileListener deleteListener;

    public interface DoneCheckStateListener{
        void onItemChecked(DownloadTask entity);
        void onItemUnchecked(DownloadTask entity);
        void onItemDeleted(DownloadTask entity);
    }

    public interface DoneDeleteFileListener{

    }

    public VideoDownloadDoneAdapter(VideoDownloadDoneResourceFragment fragment){
        Context context = fragment.getContext();
        // Assumes the fragment's context is an Activity; if it is null, the refresh methods return
        // early and no new row views are created.
        activity = (Activity)context;
        LayoutInflater.from(activity);
    }

    public void setEntities(List<DownloadTask> entities){
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void exitSelectMode(){
        selectMode = false;
        if(activity == null){
            return;
        }
        // Posting lets a background thread switch modes; on the UI thread the Runnable runs at
        // once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this yields null, e.g. size 3 and position 3; bindView relies on this to
        // skip binding.
        if(entities.size()>position) {
            return entities.get(position);
        }
        return null;
    }

    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView,position);
    }

    private View bindView(View convertView,int position){
        VideoDownloadDoneItemView videoDownloadDoneItemView = null;
        // A supplied convertView is reused; a new row view is built only when there is none and an
        // activity exists.
        if(convertView == null && activity != null){
            videoDownloadDoneItemView = new VideoDownloadDoneItemView(activity);
            convertView = videoDownloadDoneItemView;
        }

        DownloadTask entity = (DownloadTask) getItem(position);
        if(entity == null){
            return convertView;
        }

        videoDownloadDoneItemView = (VideoDownloadDoneItemView) convertView;
        if (selectMode) {
            videoDownloadDoneItemView.showCheckBox();
        } else {
            videoDownloadDoneItemView.hideCheckBox();
        }
        // Reapplied on every bind because a recycled view may still hold the previous row's
        // checked state.
        videoDownloadDoneItemView.setInitialChecked(isChecked(entity));

        //将position设置到Tag中
        convertView.setTag(position);
        videoDownloadDoneItemView.setEntity(entity);

        // Listeners are only set when present, so a recycled view keeps any listener it was given
        // earlier.
        if(checkStateListener != null){
            videoDownloadDoneItemView.setOnCheckStateChangeListner(checkStateListener);
        }
        if(deleteListener != null){
            videoDownloadDoneItemView.setOnDeleteFileListner(deleteListener);
        }

        return convertView;
    }

    public void enterSelectMode(){
        selectMode = true;
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void setCheckedEntities(Set<DownloadTask> entities) {
        this.checkedEntities = entities;
        if(activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isChecked(DownloadTask entity) {
        // Membership uses DownloadTask's equals and hashCode.
        if (checkedEntities == null) return false;
        return checkedEntities.contains(entity);
    }

    public void setOnCheckStateChangeListener(DoneCheckStateListener listener) {
        this.checkStateListener = listener;
    }

    public void setOnDeleteFileListener(DoneDeleteFileListener listener) {
        this.deleteListener = listener;
    }

}
