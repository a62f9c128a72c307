/*
 * A fragment that lists finished video downloads and shows the buttons and empty view the list
 * needs. onCreateView inflates the layout, creates the presenter and makes it the click handler
 * for the select-all and delete buttons. onResume asks the presenter to reload the list. The
 * presenter calls back into the show, refresh and update methods, which mostly post their view
 * changes to the UI thread. The host must be a MyDownloadActivity, whose title, edit text and
 * bottom bar these methods also change.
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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.course.R;
import com.bradaria.course.ui.MyDownloadActivity;
import com.bradaria.course.ui.customView.SwipeListViewByDown;
import com.tencent.stat.StatService;

import java.util.List;

public class VideoDownloadDoneResourceFragment extends Fragment {
    private View rootView;
    private SwipeListViewByDown listView;
    private Button selectAllButton;
    private Button deleteButton;
    private RelativeLayout emptyLayout;

    /**
     * Set in onAttach; a host of any other activity type fails the cast with ClassCastException.
     */
    private MyDownloadActivity activity;
    private VideoDownloadDoneResourcePresenter presenter;

    private void bindListeners() {
        // One presenter handles both buttons and tells them apart by view id.
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
    }

    public void onDeleteClick() {
        StatService.trackCustomEvent(activity, "mydownloadlist-lesson-delete");

        if (null != presenter) {
            presenter.deleteSelected();
        }
    }

    public void showDeselectAllText() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectAllButton.setText("取消全选");
                }
            });
        }
    }

    public void enterDeleteMode() {
        // The presenter is null until onCreateView has run, so calls made before then do nothing.
        if (presenter == null) {
            return;
        }
        presenter.startDeleteMode();
        activity.setEditText("删除");
    }

    public void showSelectAllText() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectAllButton.setText("全选");
                }
            });
        }
    }

    public void showEditMode() {
        if (presenter == null || activity == null) {
            return;
        }
        // Leaves delete mode and drops the current selection before the host's button is labelled
        // for editing again.
        presenter.clearSelection();
        activity.setEditText("编辑");
    }

    @Override
    public Context getContext() {
        // Returns the attached activity, or null before onAttach; the presenter reads this once in
        // its constructor.
        return activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyDownloadActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initRootView(inflater);
        // Created after the views exist and before the listeners are bound, because the presenter
        // itself is the buttons' click listener.
        presenter = new VideoDownloadDoneResourcePresenter(this);
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != presenter) {
            // Reloads on every resume, so the list picks up downloads that finished while the
            // fragment was away.
            presenter.loadEntities();
        }
    }

    public void showEmptyView() {
        if (listView == null) {
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.setVisibility(View.VISIBLE);
                    activity.hideBottomLayout();
                    listView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always drops back to edit mode. This can run before attach, which the
        // null checks in showEditMode cover.
        if (isVisibleToUser) {
            showEditMode();
        }
    }

    public void updateSelectedCount(final int count) {
        // Negative counts are ignored. The title is set on the calling thread, and only the button
        // change is posted.
        if (count < 0 || activity == null) {
            return;
        }
        activity.setTitleText("选中" + count + "项");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero shows plain grey "删除"; a count of 3 shows red "删除(3)".
                if (count == 0) {
                    deleteButton.setText("删除");
                    deleteButton.setTextColor(Color.parseColor("#62615f"));
                } else {
                    deleteButton.setTextColor(Color.parseColor("#af221a"));
                    deleteButton.setText("删除(" + count + ")");
                }
            }
        });
    }

    public void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_video_download_done, null);
        listView = rootView.findViewById(R.id.fragment_video_download_done_listview);
        selectAllButton = rootView.findViewById(R.id.fragment_video_download_done_btn_select_all);
        deleteButton = rootView.findViewById(R.id.fragment_video_download_done_btn_delete);
        emptyLayout = rootView.findViewById(R.id.fragment_video_download_done_rl_empty);
        // The empty view starts hidden and appears only through showEmptyView.
        emptyLayout.setVisibility(View.GONE);
    }

    public void showAdapter(final VideoDownloadDoneAdapter adapter) {
        // Returns without any change if the view, activity or adapter is missing.
        if (listView == null || activity == null || adapter == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the list and the bottom bar, hides the empty view, then attaches the
                // adapter and resets the host's edit text to black "编辑".
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (activity.bottomLayout != null)
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
                activity.setEditTextWithColor("编辑", "#000000");
            }
        });
    }

    public void refreshAdapter(final VideoDownloadDoneAdapter adapter, final List<DownloadTask> entities) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted so that the adapter receives its new entities on the UI thread.
                adapter.setEntities(entities);
            }
        });
    }
}
