/*
 * Binds one DownloadTask to a list row: setEntity or setEntityWithProgress fills the title, size
 * and progress bar, picks the state label from the task's nStatus, and keeps the task for later
 * events. showCheckBox and hideCheckBox switch the row between select mode and normal mode. In
 * select mode a tap toggles the checkbox, whose change reaches the listener as checked or
 * unchecked for the task. In normal mode a tap sends an Intent with the task to
 * VideoDownloadService to pause or resume it, and the label changes at once.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.service.VideoDownloadService;
import com.bradaria.course.ui.customView.CheckBoxInListView;

/**
 * A row of the downloading video list: title, progress and state. A tap pauses a running
 * download and resumes a paused or failed one; in select mode the checkbox reports to the
 * presenter instead.
 */
public class VideoDownloadingItemVIew extends LinearLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /** nStatus values written by VideoDownloadService. */
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_FINISHED = 4;
    private static final int STATUS_FAILED = 5;

    /**
     * Used both to inflate the row and to start VideoDownloadService.
     */
    private final Activity activity;
    private VideoDownloadingFragment fragment;
    private DownloadTask task;
    private VideoDownloadingAdapter.DownloadingCheckStateListener checkStateListener;
    /**
     * True between showCheckBox and hideCheckBox; it decides whether a tap toggles the checkbox or
     * controls the download.
     */
    private boolean selectMode;

    private final CheckBoxInListView checkBox;
    private final View selectLayout;
    private final TextView titleView;
    private final TextView stateView;
    private final TextView sizeView;
    private final ProgressBar progressBar;

    public VideoDownloadingItemVIew(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with this view as root, so the layout's views become children of this
        // LinearLayout.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_video_downloading, this);
        checkBox = rootView.findViewById(R.id.video_downloading_checkbox);
        selectLayout = rootView.findViewById(R.id.video_downloading_select_layout);
        titleView = rootView.findViewById(R.id.video_downloading_title);
        stateView = rootView.findViewById(R.id.video_downloading_state);
        sizeView = rootView.findViewById(R.id.video_downloading_size);
        progressBar = rootView.findViewById(R.id.video_downloading_progress);
        // The row listens to its own checkbox and to its own clicks, so every event is handled
        // here with the bound task.
        checkBox.setOnCheckedChangeListener(this);
        setOnClickListener(this);
    }

    public void setFragment(VideoDownloadingFragment fragment) {
        this.fragment = fragment;
    }

    public void setEntity(DownloadTask task) {
        // Uses the task's own percentage.
        setEntityWithProgress(task, task.getNPercent());
    }

    /**
     * The progress is a percentage; it replaces the task's own for a lesson whose downloader
     * reports progress elsewhere.
     */
    public void setEntityWithProgress(DownloadTask task, long progress) {
        this.task = task;
        titleView.setText(task.getVodSubject());
        progressBar.setMax(100);
        // The bar is clamped to 0..100, so 130 draws a full bar and -5 an empty one. The label
        // below still shows the raw number, for example "下载中 130%".
        progressBar.setProgress((int) Math.max(0, Math.min(100, progress)));
        // A length of zero or less shows no size.
        sizeView.setText(task.getNLength() > 0 ? DensityUtils.formatSize(task.getNLength()) : "");
        switch (task.getNStatus()) {
            case STATUS_DOWNLOADING:
                stateView.setText("下载中 " + progress + "%");
                break;
            case STATUS_PAUSED:
                stateView.setText("已暂停");
                break;
            case STATUS_FINISHED:
                stateView.setText("已完成");
                break;
            case STATUS_FAILED:
                stateView.setText("下载失败，点击重试");
                break;
            // Any other status, such as 0 or 3, shows as waiting.
            default:
                stateView.setText("等待下载");
                break;
        }
    }

    public void showCheckBox() {
        selectMode = true;
        checkBox.setVisibility(VISIBLE);
    }

    public void showSelectLayout() {
        selectLayout.setVisibility(VISIBLE);
    }

    public void hideCheckBox() {
        selectMode = false;
        checkBox.setVisibility(GONE);
        // Also hides the select layout, which only showSelectLayout shows.
        selectLayout.setVisibility(GONE);
    }

    public void setInitialChecked(boolean checked) {
        checkBox.setInitialChecked(checked);
    }

    public void setOnCheckStateChangeListner(VideoDownloadingAdapter.DownloadingCheckStateListener listener) {
        this.checkStateListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes that come before a task is bound, or while no listener is set, are dropped.
        if (checkStateListener == null || task == null) {
            return;
        }
        if (isChecked) {
            checkStateListener.onItemChecked(task);
        } else {
            checkStateListener.onItemUnchecked(task);
        }
    }

    @Override
    public void onClick(View v) {
        if (task == null) {
            return;
        }
        if (selectMode) {
            // Toggling through performClick runs onCheckedChanged, so the listener hears about the
            // tap.
            checkBox.performClick();
            return;
        }
        // "baijia" lessons are not run by VideoDownloadService.
        if ("baijia".equals(task.getLiveProvider())) {
            return;
        }
        Intent intent = new Intent(activity, VideoDownloadService.class);
        // The task travels as an Intent extra, so DownloadTask has to be a type that putExtra
        // accepts.
        intent.putExtra("VodDownLoadMyEntity", task);
        // The label shows the request before the service has acted on it; only a later setEntity
        // shows the status the service actually stored.
        if (task.getNStatus() == STATUS_DOWNLOADING) {
            intent.putExtra("downStatus", "stop");
            stateView.setText("已暂停");
        } else if (task.getNStatus() == STATUS_PAUSED || task.getNStatus() == STATUS_FAILED) {
            // No downStatus asks the service to resume.
            stateView.setText("下载中");
        } else {
            // Finished or waiting tasks ignore the tap and send no Intent.
            return;
        }
        // Reached only for a downloading, paused or failed task.
        activity.startService(intent);
    }
}
