/*
 * Shows the list of finished audio downloads with select-all and delete buttons, and hands all
 * data and selection logic to a DownloadDoneAudioPresenter. The presenter is created in
 * onCreateView and registered as the click listener of both buttons. It calls back into the public
 * methods here (showAdapter, updateAdapter, showEmptyView, updateSelectedCount and the select-all
 * label setters) to change views. Most of those methods post their work through the host
 * activity's runOnUiThread and return early when no activity was attached. The host must be a
 * MyDownloadActivity, whose title and edit label change as delete mode is entered and left. Data
 * is reloaded on each onResume, and becoming visible to the user calls exitDeleteMode.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.course.R;
import com.bradaria.course.ui.MyDownloadActivity;
import com.bradaria.course.ui.customView.SwipeListViewByDown;
import com.tencent.stat.StatService;

import java.util.List;

public class DownloadDoneAudioFragment extends Fragment {

    private View rootView;
    private SwipeListViewByDown listView;
    private Button selectAllButton;
    private Button deleteButton;
    private RelativeLayout emptyLayout;
    private MyDownloadActivity activity;
    private DownloadDoneAudioPresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host type; this stored reference is how
        // every callback below reaches the main thread and the activity's title and edit controls.
        this.activity = (MyDownloadActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before the presenter is built and the listeners are bound, because
        // bindClickListeners reads the buttons assigned here.
        initViews(inflater);
        presenter = new DownloadDoneAudioPresenter(this);
        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners() {
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The presenter is null until onCreateView has run, so a resume before view creation
            // does nothing; after that, each resume queries the finished audios again.
            presenter.loadData();
        }
    }

    /**
     * The tracking event is sent only when an activity is attached, and only after the presenter
     * has deleted the selected items.
     */
    public void onDeleteClick() {
        if (presenter != null) {
            presenter.deleteSelected();
        }
        if (activity == null) {
            return;
        }
        StatService.trackCustomEvent(activity, "mydownloadlist-radio-delete");
    }

    public void showCancelSelectAll() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAllButton.setText("取消全选");
            }
        });
    }

    /**
     * Switches the presenter into checkbox mode and then sets the activity's edit label to the
     * delete text.
     */
    public void enterDeleteMode() {
        if (presenter == null) {
            return;
        }
        presenter.enterDeleteMode();
        activity.setEditText("删除");
    }

    public void showSelectAll() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAllButton.setText("全选");
            }
        });
    }

    /**
     * Both guards must pass before the presenter clears its selection and hides the checkboxes;
     * the edit label then goes back to the edit text.
     */
    public void exitDeleteMode() {
        if (presenter == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        presenter.exitDeleteMode();
        activity.setEditText("编辑");
    }

    /**
     * Only the entity list is swapped, on the UI thread; the adapter stays the one attached
     * earlier by showAdapter.
     */
    public void updateAdapter(final DownloadDoneAudioAdapter adapter, final List<CourseDownloadEntity> entities) {
        if (adapter == null || entities == null) {
            return;
        }

        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //更新adapter
                adapter.setEntities(entities);
            }
        });
    }

    /**
     * The title is set on the calling thread, while the button change is posted. For example, a
     * count of 3 shows the count in parentheses in the highlight color, and 0 restores the plain
     * label in the muted color. Negative counts are ignored.
     */
    public void updateSelectedCount(final int count) {
        if (count < 0) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.setTitleText("选中" + count + "项");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any selection left from a previous visit is dropped when the page becomes visible; if
        // this runs before onCreateView, the null presenter makes it a no-op.
        if (isVisibleToUser) {
            exitDeleteMode();
        }
    }

    private void initViews(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_download_done, null);
        listView = (SwipeListViewByDown) rootView.findViewById(R.id.fragment_download_done_listview);
        selectAllButton = (Button) rootView.findViewById(R.id.fragment_download_done_btn_select_all);
        deleteButton = (Button) rootView.findViewById(R.id.fragment_download_done_btn_delete);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_download_done_rl_empty);
        // The placeholder starts hidden; showEmptyView and showAdapter toggle it against the list.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * The listView guard means this acts only after initViews has run; besides swapping
     * visibility, it tells the activity that the list is empty.
     */
    public void showEmptyView() {
        if (listView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.setVisibility(View.VISIBLE);
                activity.onDownloadListEmpty();
                listView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Makes the list visible, hides the placeholder, shows the activity's edit control if it
     * exists, attaches the adapter and resets the edit label to the edit text in a fixed color.
     */
    public void showAdapter(final DownloadDoneAudioAdapter adapter) {
        if (listView == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                if (activity.editView != null) {
                    activity.editView.setVisibility(View.VISIBLE);
                }

                listView.setAdapter(adapter);
                activity.setEditTextWithColor("编辑", "#000000");
            }
        });
    }
}
