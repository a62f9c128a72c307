/*
 * Holds the state behind the finished-courseware list: the loaded records, the adapter, an
 * edit-mode flag, an all-selected flag and a set of selected records. loadData reads the finished
 * coursewares from DownloadCoursewareManager and tells the fragment to show the list, refresh it
 * or show the empty state. Button clicks, check callbacks and long presses change the selection
 * and drive the fragment's count, labels and edit mode. Deleting removes each selected file and
 * its record, leaves edit mode and reloads.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadDoneCoursewarePresenter implements View.OnClickListener,DownloadDoneCoursewareAdapter.CheckStateChangeListener, DownloadDoneCoursewareAdapter.DeleteFileListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private DownloadDoneCoursewareFragment fragment;
    private Activity activity;
    private List<CourseDownloadEntity> items = new ArrayList<CourseDownloadEntity>();
    private DownloadDoneCoursewareAdapter adapter;
    private DownloadCoursewareManager dao;
    private boolean editMode = false,allSelected = false;
    private Set<CourseDownloadEntity> selectedItems = new HashSet<CourseDownloadEntity>();
    public DownloadDoneCoursewarePresenter(DownloadDoneCoursewareFragment fragment){
        this.fragment = fragment;
        // The activity is captured once. The fragment creates the presenter in onCreateView, after
        // attachment, so the value is set then.
        this.activity = this.fragment.getActivity();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fragment_download_done_btn_select_all){
            if(allSelected){
                clearSelection();
            }else{
                selectAll();
            }
        }else if(v.getId() == R.id.fragment_download_done_btn_delete){
            deleteSelected();
        }
    }

    private void updateSelectAllText(){
        if(allSelected){
            fragment.showCancelSelectAll();
        }else{
            fragment.showSelectAll();
        }
    }

    private void clearSelection(){
        if(selectedItems != null){
            selectedItems.clear();
        }
        allSelected = false;
        if(adapter != null){
            adapter.setCheckedEntities(selectedItems);
        }
        updateSelectAllText();
    }

    public void selectAll(){
        if(items == null){
            return ;
        }
        for(CourseDownloadEntity entity:items){
            selectedItems.add(entity);
        }
        // The count is the list size, so 4 loaded records give 4. Records that are already
        // selected are not added twice because the selection is a set.
        fragment.showSelectedCount(items.size());
        allSelected = true;
        updateSelectAllText();
        if(adapter != null){
            adapter.setCheckedEntities(selectedItems);
        }
    }

    public void deleteSelected(){
        if(selectedItems == null || selectedItems.size() < 1)return;

        // For each selected record the file is deleted if it exists, and then its database row is
        // removed. Afterwards the count resets to 0, showEditActions calls back into exitEditMode
        // to drop the selection, and the reload shows either the list or the empty state.
        for(CourseDownloadEntity entity:selectedItems){
            deleteEntity(entity);
        }

        fragment.showSelectedCount(0);
        fragment.showEditActions();
        loadData();

    }

    private void deleteEntity(CourseDownloadEntity entity){

        if(entity == null){
            return ;
        }
        if(entity.getFilePath() != null && entity.getFilePath().length() > 0){
            File file = new File(entity.getFilePath());
            if(file.exists()){
                file.delete();
            }
        }
        // The row is removed even when the path is empty or the file no longer exists.
        dao.removeByFile(entity);
    }


    public void loadData(){
        if(dao == null){
            // The manager is created on the first load, so dao stays null until loadData has run
            // once.
            dao = new DownloadCoursewareManager(fragment.getActivity());
        }
        items.clear();
        items.addAll(
                dao.getFinishedCoursewares()
        );

        // items is refilled in place rather than replaced. An empty result shows the empty state
        // and leaves any existing adapter untouched.
        if(items == null || items.size() < 1){
            fragment.showEmptyState();
            return ;
        }

        if(adapter == null){
            adapter = new DownloadDoneCoursewareAdapter(fragment);
            adapter.setCheckStateChangeListener(this);
            adapter.setDeleteFileListener(this);
            adapter.setEntities(items);
            fragment.showList(adapter);
        }else{
            fragment.refreshList(adapter,items);
        }

    }

    public void enterEditMode(){
        editMode = true;
        if(adapter != null){
            adapter.setCheckedEntities(selectedItems);
            adapter.showCheckBoxes();
        }
    }

    public void exitEditMode(){
        editMode = false;
        allSelected = false;
        updateSelectAllText();
        if(selectedItems != null){
            // The selection restarts as a new empty set, which the next enterEditMode passes to
            // the adapter.
            selectedItems = new HashSet<CourseDownloadEntity>();
        }
        if(adapter != null){
            adapter.hideCheckBoxes();
        }
    }


    @Override
    public void onEntityChecked(CourseDownloadEntity entity) {
        if(entity == null)return ;
        selectedItems.add(entity);
        fragment.showSelectedCount(selectedItems.size());
    }

    @Override
    public void onEntityUnchecked(CourseDownloadEntity entity) {
        if(entity == null){
            fragment.showSelectedCount(0);
            return ;
        }

        // Every early exit reports a count of 0, including for an entity that is not in the
        // selection.
        if(selectedItems.size() < 1){
            fragment.showSelectedCount(0);
            return ;
        }

        if(!selectedItems.contains(entity)){
            fragment.showSelectedCount(0);
            return ;
        }

        selectedItems.remove(entity);

        fragment.showSelectedCount(
                selectedItems.size()
        );
        // Any successful uncheck means the list is no longer fully selected, so the button goes
        // back to its select-all label.
        allSelected = false;
        updateSelectAllText();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void openEntity(CourseDownloadEntity entity){
        if(entity == null || entity.getFilePath() == null || entity.getFilePath().length() < 1)return ;

            // The record is marked as opened and saved only once. The analytics event is skipped
            // only when no activity handles the intent or the activity is null; a null intent
            // starts nothing but the event is still recorded.
            if(!entity.getHasOpen()){
                entity.setHasOpen(true);
                dao.update(entity);
            }

            Intent intent =
                    DensityUtils.
                            getOpenFileIntent(activity,entity.getFilePath());
            if(intent != null){
                try{
                    fragment.startActivity(intent);
                }catch(ActivityNotFoundException e){
                    return ;
                }
            }
            if(activity == null){
                return ;
            }
            StatService.trackCustomEvent(activity, "coursewareTAB-opencourseware");
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions outside the loaded list are ignored; for example, with 2 records, position 2
        // does nothing.
        if (items == null || items.size() == 0 || items.size() <= position)
            return;
        openEntity(items.get(position));
    }

    @Override
    public void onEntityLongPressed(CourseDownloadEntity entity) {
        // Outside edit mode a long press first selects the pressed record, then showDeleteActions
        // enters edit mode, which passes the selection containing it to the adapter. In edit mode
        // long presses do nothing.
        if(!editMode){
            onEntityChecked(entity);
            fragment.showDeleteActions();
        }
    }
}
