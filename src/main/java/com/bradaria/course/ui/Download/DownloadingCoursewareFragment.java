/*
 * Hosts the downloading-courseware list screen. It inflates the layout, creates a
 * DownloadingCoursewarePresenter for itself and routes the select-all and delete button clicks to
 * that presenter. The public view-changing methods post their work through runOnUiThread, so they
 * can be called from background threads, and each is skipped while no activity is attached.
 * toggleAllSelection switches the presenter in and out of edit mode. onDestroyView unregisters the
 * presenter, stops its refresh timer and leaves edit mode if it is active.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.course.R;

import java.util.List;

public class DownloadingCoursewareFragment extends Fragment {

    /**
     * Set by either onAttach overload; it stays null until the fragment is attached, which makes
     * the UI-posting methods do nothing.
     */
    private Activity activity;

    private DownloadingCoursewarePresenter presenter;

    private View rootView;

    private Button selectAllButton;
    private DownloadingListView listView;

    private RelativeLayout bottomBar;

    private Button deleteButton;
    /**
     * True while toggleAllSelection has put the presenter into edit mode; onDestroyView reads it
     * to leave that mode.
     */
    private boolean allSelected = false;

    /**
     * Only stored by setSelectedCount, with no UI update; showDeselectAllText reads it to put the
     * count on the delete label.
     */
    private int selectedCount;

    private void bindClickListeners() {
        // Runs after the presenter is constructed; with a null presenter the buttons would get no
        // listener.
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
    }

    public void showBottomBar() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideBottomBar() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottomBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must exist before the presenter is built and the listeners are
        // bound to them.
        inflateViews(inflater);
        presenter = new DownloadingCoursewarePresenter(this);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unregister();
            presenter.stopRefreshTimer();
        }
        // Leaves edit mode when the view is destroyed. Passing null works because
        // toggleAllSelection ignores its argument.
        if(allSelected){
            toggleAllSelection(null);
        }
    }

    public void setListScrolling(final boolean scrolling) {
        if (listView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setScrolling(scrolling);
                }
            });
        }
    }

    public void showSelectAllText() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectAllButton.setText("全选");
                    // Select-all text goes with the plain delete label, as with a count of zero.
                    updateDeleteButton(0);
                }
            });
        }
    }

    public void showDeselectAllText() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectAllButton.setText("取消全选");
                    // Uses the cached count, so after setSelectedCount(3) the label shows its text
                    // followed by (3).
                    updateDeleteButton(selectedCount);
                }
            });
        }
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public void updateDeleteButton(final int count) {
        // Negative counts are ignored and leave the label as it is.
        if (count < 0) {
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of 0 shows the plain label. Other counts show the count in the label.
                    if (count == 0) {
                        deleteButton.setText("删除");
                    } else {
                        deleteButton.setText("删除(" + count + ")");
                    }
                }
            });
        }
    }
    private void inflateViews(LayoutInflater inflater) {
        // With a null parent, the layout params of the layout's root are not taken from the
        // container.
        rootView = inflater.inflate(R.layout.activity_downloading, null);

        listView = (DownloadingListView) rootView.findViewById(R.id.activity_downloading_listview);

        bottomBar = (RelativeLayout) rootView.findViewById(R.id.activity_downloading_rl_bottom);

        selectAllButton = (Button) rootView.findViewById(R.id.activity_downloading_btn_selectall);

        deleteButton = (Button) rootView.findViewById(R.id.activity_downloading_btn_delete);
    }

    public void updateEntities(final DownloadingCoursewareAdapter adapter, final List<CourseDownloadEntity> entities) {
        if (listView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setEntities(entities);
                }
            });
        }
    }

    public void setBlockTouchView(final View view) {
        if (view != null && listView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setBlockTouchEventView(view);
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setAdapter(final DownloadingCoursewareAdapter adapter) {
        if (listView != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setAdapter(adapter);
                }
            });
        }
    }

    public void toggleAllSelection(View view) {
        if (presenter == null) {
            return;
        }
        // Each call flips the flag, so two calls in a row enter edit mode and then leave it.
        allSelected = !allSelected;
        if (allSelected) {
            presenter.enterEditMode();
        } else {
            presenter.exitEditMode();
        }
    }
}
