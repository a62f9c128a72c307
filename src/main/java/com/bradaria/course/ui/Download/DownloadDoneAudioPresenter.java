/*
 * Holds the finished-audio list and the delete-mode selection for DownloadDoneAudioFragment, and
 * changes the screen only through that fragment's public methods. loadData reads finished audios
 * from DownloadCoursewareManager into entities; it creates and attaches the adapter on the first
 * non-empty load and only replaces the adapter's list after that. Selection lives in
 * selectedEntities together with the allSelected and deleteMode flags. Row check callbacks, long
 * presses and the select-all button change the selection, and each change pushes the new count or
 * select-all label back to the fragment. deleteSelected removes files and database rows, leaves
 * delete mode and reloads. The activity is read from the fragment in the constructor, so the
 * fragment should already be attached when the presenter is created.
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

public class DownloadDoneAudioPresenter implements DownloadDoneAudioAdapter.DeleteFileListener, DownloadDoneAudioAdapter.CheckStateChangeListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private DownloadDoneAudioFragment fragment;
    private Activity activity;
    private DownloadCoursewareManager dao;
    /**
     * One list instance: loadData clears and refills it, and the same instance is what the adapter
     * receives.
     */
    private List<CourseDownloadEntity> entities = new ArrayList<>();

    private boolean deleteMode = false;
    private DownloadDoneAudioAdapter adapter;

    /**
     * Drives the select-all button's toggle, and is cleared whenever a selected item is unchecked.
     */
    private boolean allSelected = false;
    /**
     * As a HashSet, checking the same entity twice counts it only once; membership follows the
     * entity's equals and hashCode.
     */
    private Set<CourseDownloadEntity> selectedEntities = new HashSet<CourseDownloadEntity>();

    public DownloadDoneAudioPresenter(DownloadDoneAudioFragment fragment) {
        this.fragment = fragment;
        // getActivity returns null if the fragment is not attached at this moment; playEntity and
        // the tracking call check for that.
        activity = fragment.getActivity();
    }

    @Override
    public void onItemChecked(CourseDownloadEntity entity) {
        if (entity == null) {
            return;
        }
        selectedEntities.add(entity);

        // The count sent is the size of the set, so checking an entity again does not inflate it.
        fragment.updateSelectedCount(selectedEntities.size());
    }

    private void updateSelectAllText() {
        if (allSelected) {
            fragment.showCancelSelectAll();
        } else {
            fragment.showSelectAll();
        }
    }

    private void deselectAll() {
        if (selectedEntities != null) {
            selectedEntities.clear();
        }
        allSelected = false;
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
        updateSelectAllText();
    }

    @Override
    public void onItemLongClick(CourseDownloadEntity entity) {
        // Only outside delete mode does a long press select the pressed item and switch modes. The
        // item is added first so that enterDeleteMode hands the adapter a set that already
        // contains it.
        if (!deleteMode) {
            //选中当前项
            onItemChecked(entity);
            fragment.enterDeleteMode();
        }
    }

    @Override
    public void onItemUnchecked(CourseDownloadEntity entity) {
        if (entity == null) {
            fragment.updateSelectedCount(0);
            return;
        }
        // An empty set, or an entity that is not in the set, reports a count of 0. Only a real
        // removal reports the new size and clears allSelected; for example, unchecking one of
        // three selected items reports 2 and puts the label back to select-all.
        if (selectedEntities.size() < 1) {
            fragment.updateSelectedCount(0);
        } else {
            if (selectedEntities.contains(entity)) {
                selectedEntities.remove(entity);
                fragment.updateSelectedCount(selectedEntities.size());
                allSelected = false;
                updateSelectAllText();
            } else {
                fragment.updateSelectedCount(0);
            }

        }
    }

    public void deleteSelected() {
        if (selectedEntities == null) {
            return;
        }
        if (selectedEntities.size() < 1) {
            return;
        }
        // Each selected file is removed from disk and from the database. The count is then zeroed,
        // delete mode ends (which also replaces the set), and the list is reloaded.
        for (CourseDownloadEntity entity : selectedEntities) {
            deleteEntity(entity);
        }
        fragment.updateSelectedCount(0);
        fragment.exitDeleteMode();
        loadData();
    }

    public void loadData() {
        if (dao == null) {
            // The database helper is created lazily on the first load, using the activity captured
            // in the constructor.
            dao = new DownloadCoursewareManager(activity);
        }
        entities.clear();
        entities.addAll(dao.getFinishedAudios());
        // An empty result shows the placeholder. The first non-empty result builds the adapter,
        // wires this presenter as both of its listeners and attaches it; later results only hand
        // it the refreshed list.
        if (entities == null || entities.size() < 1) {
            fragment.showEmptyView();
        } else {
            if (adapter == null) {
                adapter = new DownloadDoneAudioAdapter(fragment);
                adapter.setCheckStateChangeListener(this);
                adapter.setDeleteFileListener(this);
                adapter.setEntities(entities);
                fragment.showAdapter(adapter);
            } else {
                fragment.updateAdapter(adapter, entities);
            }
        }
    }

    /**
     * Adds every loaded entity to the set, reports entities.size() as the count, and pushes the
     * set to the adapter so that each row's checkbox matches.
     */
    public void selectAll() {
        if (entities == null) {
            return;
        }
        for (CourseDownloadEntity entity : entities) {
            selectedEntities.add(entity);
        }
        fragment.updateSelectedCount(entities.size());
        allSelected = true;
        updateSelectAllText();
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
        }
    }

    /**
     * The current selection is applied to the adapter before the checkboxes appear, so an item
     * picked by long press already shows as checked.
     */
    public void enterDeleteMode() {
        deleteMode = true;
        if (adapter != null) {
            adapter.setCheckedEntities(selectedEntities);
            adapter.showCheckBoxes();
        }
    }

    public void exitDeleteMode() {
        deleteMode = false;
        allSelected = false;
        updateSelectAllText();
        if (selectedEntities != null) {
            // A new empty set replaces the old one rather than clearing it, so any earlier
            // reference to the old set keeps its contents.
            selectedEntities = new HashSet<CourseDownloadEntity>();
        }
        if (adapter != null) {
            adapter.hideCheckBoxes();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_download_done_btn_select_all) {
            // The same button toggles: when everything is selected it clears the selection, and
            // otherwise it selects all.
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        } else if (id == R.id.fragment_download_done_btn_delete) {
            deleteSelected();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (entities == null) {
            return;
        }
        if (entities.size() == 0) {
            return;
        }
        // The position is checked against the current list size, so a click whose position is past
        // the end of the reloaded list is ignored.
        if (entities.size() <= position) {
            return;
        }
        CourseDownloadEntity entity = entities.get(position);
        playEntity(entity);

    }

    private void deleteEntity(CourseDownloadEntity entity) {
        if (entity == null) {
            return;
        }
        // A missing file is skipped, but the database row is removed either way.
        if (entity.getDir() != null && entity.getDir().length() > 0) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
        dao.removeByFile(entity);
    }

    private void playEntity(CourseDownloadEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getDir() == null || entity.getDir().length() < 1) {
            return;
        }
        // Boolean.TRUE.equals treats null as not yet opened, so a null flag is set to true and
        // saved.
        if (!Boolean.TRUE.equals(entity.getHasOpen())) {
            entity.setHasOpen(true);
            dao.update(entity);

        }

        Intent intent = DensityUtils.getOpenFileIntent(activity, entity.getDir());

        if (intent != null) {
            try {
                // The viewer is started from the fragment. If no app can handle the file, the
                // ActivityNotFoundException is swallowed, and the tracking event still fires when
                // the activity is known.
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this file type.
            }
        }
        if (activity == null) {
            return;
        }
        StatService.trackCustomEvent(activity, "radioTAB-playradio");

    }
}
