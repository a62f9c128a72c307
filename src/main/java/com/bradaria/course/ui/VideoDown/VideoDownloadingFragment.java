/*
 * Shows the downloads still in progress and hands the list logic to a VideoDownloadingPresenter,
 * which is created with the view and also handles clicks on the select-all and delete buttons. The
 * presenter drives the screen by calling back into setAdapter, refreshList, showAllSelected,
 * showNotAllSelected and updateDeleteButton. Each of these posts its change to the host activity's
 * UI thread, so the presenter may call them from a timer or another background thread. When the
 * view is destroyed, the presenter is unregistered and its timer is stopped.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.course.R;

import java.util.List;

/**
 * 正在下载的视频. The list reloads every second through the presenter. For a "baijia" lesson the
 * host may pass the lesson's course id and progress as arguments ("courseId", "progress"); that
 * row then shows the given progress.
 */
public class VideoDownloadingFragment extends Fragment {

    /**
     * Argument keys read back by getCurrentCourseId and getCurrentProgress; both values go to the
     * adapter on every refresh.
     */
    public static final String ARG_COURSE_ID = "courseId";
    public static final String ARG_PROGRESS = "progress";

    private Activity activity;
    private VideoDownloadingPresenter presenter;
    private ListView listView;
    private Button selectAllButton;
    private Button deleteButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that UI changes can be posted with runOnUiThread; the cast throws a
        // ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_downloading, container, false);
        listView = (ListView) rootView.findViewById(R.id.activity_downloading_listview);
        selectAllButton = (Button) rootView.findViewById(R.id.activity_downloading_btn_selectall);
        deleteButton = (Button) rootView.findViewById(R.id.activity_downloading_btn_delete);
        // A new presenter is made with each view, and it is bound to this fragment before it is
        // set as the buttons' click listener.
        presenter = new VideoDownloadingPresenter(this);
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if onCreateView never ran. Stopping the timer ends the refreshes
        // that would otherwise keep posting changes to widgets of a view that is gone.
        if (presenter != null) {
            presenter.unregister();
            presenter.stopTimer();
        }
    }

    public String getCurrentCourseId() {
        // Null when the fragment has no arguments or the key was never put.
        return getArguments() == null ? null : getArguments().getString(ARG_COURSE_ID);
    }

    public long getCurrentProgress() {
        // 0 when there are no arguments; Bundle.getLong also gives 0 for a missing key.
        return getArguments() == null ? 0 : getArguments().getLong(ARG_PROGRESS);
    }

    public void setAdapter(final VideoDownloadingAdapter adapter) {
        // Does nothing before onAttach or onCreateView has run.
        if (listView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setAdapter(adapter);
                }
            });
        }
    }

    public void refreshList(final VideoDownloadingAdapter adapter, final List<DownloadTask> entities) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The arguments are read again on each refresh, so every new task list reaches
                    // the adapter together with the lesson's course id and progress.
                    adapter.setData(entities, getCurrentCourseId(), getCurrentProgress());
                }
            });
        }
    }

    public void showAllSelected() {
        setSelectAllText("取消全选");
    }

    public void showNotAllSelected() {
        setSelectAllText("全选");
    }

    private void setSelectAllText(final String text) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectAllButton.setText(text);
                }
            });
        }
    }

    /**
     * Same as updateDeleteButton with the count of selected tasks.
     */
    public void updateSelectedCount(final int count) {
        updateDeleteButton(count);
    }

    /**
     * Example: 3 selected shows "删除(3)" in red; none shows a grey "删除".
     */
    public void updateDeleteButton(final int count) {
        // A negative count is ignored and leaves the button as it was.
        if (count < 0 || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0) {
                    deleteButton.setText("删除");
                    deleteButton.setTextColor(Color.parseColor("#62615f"));
                } else {
                    deleteButton.setText("删除(" + count + ")");
                    deleteButton.setTextColor(Color.parseColor("#af221a"));
                }
            }
        });
    }
}
