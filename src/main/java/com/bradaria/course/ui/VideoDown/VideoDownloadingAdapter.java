/*
 * Supplies a list view with rows for downloads still in progress. setData copies the tasks and
 * stores a course id and progress value. getView gives that progress only to a row whose provider
 * is "baijia" and whose course id matches. Checkbox state comes from a set passed in by reference.
 * setCheckedEntities posts its refresh through runOnUiThread. Every refresh passes through the
 * notifyDataSetChanged override, which drops it while notifyBlocked is true.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VideoDownloadingAdapter extends BaseAdapter {
    /**
     * Given to each newly created row view; recycled views keep the fragment they were given then.
     */
    private VideoDownloadingFragment fragment;
    private Activity activity;
    private List<DownloadTask> entities = new ArrayList<>();
    private Set<DownloadTask> checkedEntities;
    private boolean selectMode = false;
    private boolean notifyBlocked = false;    //notify block flag
    private String courseId;
    /**
     * Set together with courseId by setData and shown only on the one row whose provider and
     * course id match.
     */
    private long progress;

    public interface DownloadingCheckStateListener{
        void onItemChecked(DownloadTask entity);
        void onItemUnchecked(DownloadTask entity);
    }

    private DownloadingCheckStateListener checkStateListener;

    public VideoDownloadingAdapter(VideoDownloadingFragment fragment){
        this.fragment = fragment;
        // Assumes the fragment's context is an Activity; when it is null, setCheckedEntities skips
        // its refresh.
        activity = (Activity)fragment.getContext();
    }

    /**
     * Replaces rows, course id and progress together, then notifies directly rather than posting
     * to the UI thread.
     */
    public void setData(List<DownloadTask> entities,String courseId,long progress) {
        this.entities.clear();
        this.entities.addAll(entities);
        this.courseId = courseId;
        this.progress = progress;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Null past the end, e.g. size 2 and position 2; getView then returns null.
        if(entities.size()>position) {
            return entities.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)  {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoDownloadingItemVIew videoDownloadingItemVIew;
        if (convertView == null) {
            videoDownloadingItemVIew = new VideoDownloadingItemVIew(activity);
            convertView = videoDownloadingItemVIew;
            videoDownloadingItemVIew.setFragment(this.fragment);
        }
        DownloadTask entity = (DownloadTask) getItem(position);
        if(entity == null) {
            return null;
        }
        // Null checks come first so equals is never called on null; e.g. provider "baijia" with
        // the stored course id shows the stored progress, while another provider, another course
        // or a null field falls back to setEntity.
        if (entity.getLiveProvider() != null && entity.getCourseId() != null
                && entity.getLiveProvider().equals("baijia") && entity.getCourseId().equals(this.courseId)){
            ((VideoDownloadingItemVIew)convertView).setEntityWithProgress(entity, this.progress);
        }else {
            ((VideoDownloadingItemVIew) convertView).setEntity(entity);
        }
        // Checked state is applied only in select mode; otherwise the checkbox is just hidden.
        if (selectMode) {
            videoDownloadingItemVIew = (VideoDownloadingItemVIew) convertView;
            videoDownloadingItemVIew.showCheckBox();
            videoDownloadingItemVIew.showSelectLayout();
            videoDownloadingItemVIew.setInitialChecked(isChecked(entity));
        } else {
            ((VideoDownloadingItemVIew) convertView).hideCheckBox();
        }

        if(checkStateListener != null){
            ((VideoDownloadingItemVIew) convertView).setOnCheckStateChangeListner(checkStateListener);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // While notifyBlocked is true, every refresh is dropped here, including those from setData
        // and setCheckedEntities.
        if (notifyBlocked) return;

        super.notifyDataSetChanged();
    }

    /**
     * Stored by reference, so the owner's later changes to the set show on the next redraw.
     */
    public void setCheckedEntities(Set<DownloadTask> entities) {
        this.checkedEntities = entities;
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    private boolean isChecked(DownloadTask entity) {
        // No set means every row is unchecked; membership uses DownloadTask's equals and hashCode.
        if (checkedEntities == null) return false;

        return checkedEntities.contains(entity);
    }

    public void setOnCheckStateChangeListener(DownloadingCheckStateListener listener) {
        this.checkStateListener = listener;
    }
}
