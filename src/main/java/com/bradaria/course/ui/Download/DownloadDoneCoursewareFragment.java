/*
 * Shows the finished-courseware download list inside a MyDownloadActivity and passes presenter
 * decisions on to the screen. onCreateView builds the views, creates a
 * DownloadDoneCoursewarePresenter and hands it the button clicks. onResume then asks the presenter
 * to load data, and it calls back into showList, refreshList, showEmptyState and the selection
 * methods. Most of these callbacks post their view changes through the host activity's
 * runOnUiThread and return early while no activity is stored.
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

public class DownloadDoneCoursewareFragment extends Fragment {
    private View rootView;
    private SwipeListViewByDown listView;
    private RelativeLayout emptyView;
    private Button selectAllButton;
    private Button deleteButton;
    private DownloadDoneCoursewarePresenter presenter;
    private MyDownloadActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MyDownloadActivity, and any other host throws
        // ClassCastException here. The stored reference is used for UI-thread posting and for the
        // activity's title and edit controls.
        this.activity = (MyDownloadActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater);
        // The presenter must exist before bindClickListeners registers it on the buttons, so the
        // order is initViews, then the presenter, then the listeners.
        presenter = new DownloadDoneCoursewarePresenter(this);
        bindClickListeners();
        return rootView;
    }

    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_download_done,
                null) ;

        listView = (SwipeListViewByDown) rootView.
                findViewById(R.id.fragment_download_done_listview);

        selectAllButton = (Button) rootView.
                findViewById(R.id.fragment_download_done_btn_select_all);

        deleteButton = (Button) rootView.
                findViewById(R.id.fragment_download_done_btn_delete);

        emptyView = (RelativeLayout) rootView.
                findViewById(R.id.fragment_download_done_rl_empty);

        // The empty view stays hidden until showEmptyState is called after a load that finds
        // nothing.
        emptyView.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        selectAllButton.setOnClickListener(presenter);
        deleteButton.setOnClickListener(presenter);
    }

    public void showSelectAll(){
        if(activity == null){
            return ;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAllButton.setText("全选");
            }
        });
    }

    public void showCancelSelectAll(){
        if(activity == null){
            return ;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectAllButton.
                        setText("取消全选");
            }
        });

    }

    public void showList(final DownloadDoneCoursewareAdapter adapter){
        if(listView == null || adapter == null){
            return ;
        }

        if(activity  == null){
            return ;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switches from the empty state to the list, shows the activity's edit control
                // when it exists, and resets that control's label in black.
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (activity.editView != null)
                activity.editView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
                activity.setEditTextWithColor("编辑","#000000");
            }
        });
    }

    public void refreshList(final DownloadDoneCoursewareAdapter adapter, final List<CourseDownloadEntity> entities){
        if(adapter == null || entities == null){
            return ;
        }

        if(activity  == null){
            return ;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the adapter's data is replaced while the adapter stays attached; every load
                // after the first non-empty one comes this way.
                adapter.setEntities(entities);
            }
        });

    }

    public void showEmptyState(){
        if(listView == null){
            return ;
        }

        if(activity == null){
            return ;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
                activity.onDownloadListEmpty();
                listView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it is forced out of edit mode, which drops the
        // presenter's selection. Before onCreateView the presenter is null, so showEditActions
        // returns at once.
        if(isVisibleToUser){
            showEditActions();
        }
    }

    public void showDeleteActions(){
        if(presenter == null || activity == null){
            return ;
        }
        presenter.enterEditMode();
        activity.setEditText("删除");
    }

    public void showEditActions(){
        if(presenter == null || activity == null){
            return ;
        }
        presenter.exitEditMode();
        activity.setEditText("编辑");
    }

    public void showSelectedCount(final int count){
        if(count < 0 || activity == null){
            return ;
        }

        // The title is set on the calling thread, while the delete button changes are posted. For
        // count 0 the button shows its plain label in grey (#62615f). For count 3 it turns red
        // (#af221a) and shows the label followed by (3).
        activity.setTitleText("选中" + count + "项");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(count == 0){
                    deleteButton.setText("删除");
                    deleteButton.setTextColor(Color.parseColor("#62615f"));

                }else{
                    deleteButton.setTextColor(Color.parseColor("#af221a"));
                    deleteButton.setText("删除(" + count + ")");

                }
            }
        });

    }

    public void deleteSelected(){
        if(presenter != null){
            presenter.deleteSelected();
        }
        if(activity == null){
            return ;
        }
        // The event is recorded whenever an activity is attached, even when the presenter had
        // nothing selected.
        StatService.trackCustomEvent(activity, "mydownload-document-delete");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null){
            // Data is reloaded on every resume. The first non-empty load attaches the adapter
            // through showList, and later loads go through refreshList.
            presenter.loadData();
        }
    }

}
