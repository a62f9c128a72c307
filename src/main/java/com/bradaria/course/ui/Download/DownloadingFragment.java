/*
 * Runs the downloading list screen. It inflates a list and a bottom bar with select-all and delete
 * buttons, then creates a DownloadingPresenter that loads entities on another thread and calls
 * back into the public methods here. Most of those methods post their view change through
 * activity.runOnUiThread, so the presenter can call them from its worker or timer threads, and
 * each does nothing until onAttach has stored the activity. Both buttons send clicks to the
 * presenter. toggleSelectAll flips an edit flag that shows or hides the bottom bar through the
 * presenter, and onDestroyView stops the presenter's receiver, timer and executor.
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

import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.course.R;

import java.util.List;

public class DownloadingFragment extends Fragment {

    /**
     * Created in onCreateView, so it is null until the view exists; toggleSelectAll and
     * onDestroyView check for that.
     */
    private DownloadingPresenter presenter ;
    private DownloadingListView listView;
    private RelativeLayout bottomLayout;
    private Button selectAllButton;
    private Button deleteButton;
    /**
     * True while the list is in edit mode; only toggleSelectAll changes it.
     */
    private boolean editing = false;
    /**
     * Set by either onAttach overload; every method that posts to the UI thread returns early
     * while it is null.
     */
    private Activity activity;
    /**
     * Last count pushed by the presenter; showDeselectAllState reads it for the delete label, so
     * the presenter stores the count before asking for that state.
     */
    private int selectedCount;
    private View rootView;

    /**
     * Must run after the presenter exists, because the presenter itself is the listener for both
     * buttons.
     */
    private void bindClickListeners() {
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
    }

    public void showBottomBar() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showDeselectAllState() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Deselect-all label, with the delete button showing the stored count; for
                // example, 3 selected gives a delete label ending in (3).
                selectAllButton.setText("取消全选");
                updateDeleteButton(selectedCount);
            }
        });
    }

    public void showSelectAllState() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAllButton.setText("全选");
                // The select-all state means nothing is selected, so the delete button goes back
                // to its plain label.
                updateDeleteButton(0);
            }
        });

    }

    public void hideBottomBar() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are inflated first so that the presenter's later posted callbacks find listView
        // and the buttons already set.
        initViews(inflater);
        presenter = new DownloadingPresenter(this);
        bindClickListeners();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null only if onCreateView never ran.
        if (presenter!= null) {
            presenter.unregister();
            presenter.stopRefreshTimer();
        }
        // Leaving the view while editing flips editing back to false and asks the presenter to
        // exit edit mode, so a recreated view starts out of edit mode.
        if (editing) {
            toggleSelectAll(null);
        }
    }

    /**
     * The list view skips requestLayout while scrolling is true, so this switches layout passes
     * off and on.
     */
    public void setListScrolling(final boolean scrolling) {
        if (listView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setScrolling(scrolling);
            }
        });
    }

    /**
     * Only stores the value and makes no UI change, so it is safe to call from any thread.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void updateDeleteButton(final int count) {
        // Negative counts are ignored; zero and positive counts both update the label.
        if (count < 0) {
            return;
        }

        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0) {
                    // 没有选中项时恢复默认的"删除"字样
                    deleteButton.setText("删除");
                } else {
                    // For example, a count of 2 gives the plain label followed by (2).
                    deleteButton.setText("删除(" + count + ")");
                }
            }
        });
    }

    private void initViews(LayoutInflater inflater) {
        // Inflated with a null parent, so layout parameters from the container are not applied;
        // onCreateView returns this view.
        rootView = inflater.inflate(R.layout.activity_downloading, null);
        listView = rootView.findViewById(R.id.activity_downloading_listview);
        bottomLayout = rootView.findViewById(R.id.activity_downloading_rl_bottom);
        selectAllButton = rootView
                .findViewById(R.id.activity_downloading_btn_selectall);
        deleteButton = rootView.findViewById(R.id.activity_downloading_btn_delete);
    }

    /**
     * Gives this view every touch event up to the next up or cancel, through the list view.
     */
    public void blockTouchEventView(final View view) {
        if (view == null) {
            return;
        }
        if (listView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setBlockTouchEventView(view);
            }
        });
    }

    /**
     * Stores the same field as onAttach(Context), so the activity is set whichever overload the
     * framework calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Replaces the adapter's data on the main thread; listView is checked only to confirm the view
     * exists.
     */
    public void refreshItems(final DownloadingResourceAdapter adapter, final List<DownloadIndexEntity> entities) {

        if (listView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapter.setEntities(entities);
            }
        });
    }

    /**
     * The presenter calls this once, when it first builds the adapter; later loads go through
     * refreshItems.
     */
    public void setAdapter(final DownloadingResourceAdapter adapter) {
        if (listView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * The view argument is not read, which is why onDestroyView can pass null. Each call flips
     * editing: the first enters edit mode and shows the bottom bar, the next exits and hides it.
     */
    public void toggleSelectAll(View v) {
        // With no presenter yet, the flag is left unchanged.
        if (presenter == null) {
            return;
        }

        editing = !editing;
        if (editing) {
            presenter.enterEditMode();
        } else {
            presenter.exitEditMode();
        }
    }

}
