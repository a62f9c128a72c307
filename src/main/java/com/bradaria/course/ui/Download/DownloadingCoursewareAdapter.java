/*
 * Supplies rows for courseware downloads still in progress, held as CourseDownloadEntity records
 * and shown with DownloadingCoursewareItemView. New rows receive the owning fragment, and recycled
 * rows are reused as they are. The edit-mode flag and the caller's checked set shape each bind: in
 * edit mode a row shows its checkbox, hides its delete button and restores its checked state. All
 * redraw requests, from setEntities, setEditMode or setCheckedEntities, pass through a
 * notifyDataSetChanged override that is skipped while suppressNotify is true.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadingCoursewareAdapter extends BaseAdapter {
	private List<CourseDownloadEntity> entities = new ArrayList<CourseDownloadEntity>();
	private Activity activity;
	/**
	 * Held only so that each freshly made row can be given the fragment.
	 */
	private DownloadingCoursewareFragment fragment;

	private Set<CourseDownloadEntity> checkedEntities;
	private CheckStateChangeListener checkStateListener;

	private boolean editMode = false;
	/**
	 * Starts false, and while true, every refresh request is dropped, including the one
	 * setEntities sends.
	 */
	private boolean suppressNotify = false;

	public DownloadingCoursewareAdapter(DownloadingCoursewareFragment fragment) {
		this.fragment = fragment;
		// getActivity gives null for a detached fragment, which makes the two setters store their
		// value but skip the redraw.
		activity = fragment.getActivity();
	}

	public void setEntities(List<CourseDownloadEntity> videoEntities) {
		entities.clear();
		entities.addAll(videoEntities);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return entities.size() > position ? entities.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadingCoursewareItemView itemView = null;
		if (convertView == null) {
			itemView = new DownloadingCoursewareItemView(activity);
			// Recycled views already hold the fragment from when they were first made.
			itemView.setFragment(fragment);
		} else {
			itemView = (DownloadingCoursewareItemView) convertView;
		}

		CourseDownloadEntity entity = (CourseDownloadEntity) getItem(position);
		if(entity==null)
			return null;
		
		itemView.setEntity(entity);
		
		// The checked state is restored only in edit mode; in normal mode the checkbox is hidden
		// and its state left as it was.
		if(editMode){
			itemView.showCheckBox();
			itemView.hideDeleteButton();
			itemView.setInitialChecked(isChecked(entity));
		}else{
			itemView.hideCheckBox();
		}

		if (checkStateListener != null) {
			itemView.setOnCheckStateChangeListner(checkStateListener);
		}

		return itemView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Since every redraw here goes through this method, this flag alone decides whether the
		// list refreshes.
		if(!suppressNotify){
			super.notifyDataSetChanged();
		}
	}

	public void setEditMode(boolean b) {
		this.editMode = b;
		if(activity==null)
			return;
		
		// Runs the redraw on the UI thread, so callers on other threads can switch modes; the flag
		// is stored before the redraw is posted.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	public void setCheckedEntities(Set<CourseDownloadEntity> checkedEntities) {
		this.checkedEntities = checkedEntities;
		
		if(activity==null)
			return;
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
		
	}
	
	/**
	 * Null means nothing is checked; otherwise the lookup relies on CourseDownloadEntity's equals
	 * and hashCode.
	 */
	private boolean isChecked(CourseDownloadEntity dbEntity) {
		if (checkedEntities == null) {
			return false;
		}
		return checkedEntities.contains(dbEntity);
	}
	
	public void setOnCheckStateChangeListener(CheckStateChangeListener listener) {
		this.checkStateListener = listener;
	}
	

	public interface CheckStateChangeListener {
		void onItemChecked(CourseDownloadEntity entity);

		void onItemUnchecked(CourseDownloadEntity entity);
	}
}
