/*
 * Supplies list rows for finished courseware downloads, built the same way as the audio adapter in
 * this package. The difference is that the selection flag moves each
 * DownloadDoneCoursewareItemView into or out of edit mode rather than showing or hiding a
 * checkbox. Rows come from setEntities. Selection mode and the checked set are adapter-wide and
 * reach the rows only when bindView runs again after a posted notifyDataSetChanged.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadDoneCoursewareAdapter extends BaseAdapter{
	private List<CourseDownloadEntity> entities = new ArrayList<CourseDownloadEntity>();
	private Activity activity;
	private CheckStateChangeListener checkStateListener;
	private DeleteFileListener deleteFileListener;
	private Set<CourseDownloadEntity> checkedEntities;
	/**
	 * True between showCheckBoxes and hideCheckBoxes; bindView applies it to each row through
	 * enterEditMode or exitEditMode.
	 */
	private boolean selectionMode = false;
	
	
	/**
	 * If the fragment is not attached, activity is null and the mode and selection setters store
	 * state without refreshing the list.
	 */
	public DownloadDoneCoursewareAdapter(DownloadDoneCoursewareFragment fragment){
		activity = fragment.getActivity();
		LayoutInflater.from(activity);
	}
	
	public void setEntities(List<CourseDownloadEntity> list){
		this.entities.clear();
		// Copies the rows, so the adapter does not see later changes to the caller's list.
		this.entities.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public Object getItem(int position) {
		CourseDownloadEntity entity = null;
		// A position at or past the end returns null instead of throwing, and bindView leaves such
		// a view unbound.
		if(this.entities.size() > position){
			entity = this.entities.get(position);
		}
		return entity;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(convertView, position);
	}
	
	private View bindView(View convertView, int position){
		View view;
		// A reused row still shows its previous entity, so mode, check state, entity, scroll and
		// listeners are all set again below.
		if (convertView == null) {
			view = new DownloadDoneCoursewareItemView(this.activity);
		} else {
			view = convertView;
		}
		CourseDownloadEntity entity = (CourseDownloadEntity) getItem(position);
		if(entity == null){
			return view;
		}
		if (this.selectionMode) {
			((DownloadDoneCoursewareItemView)view).enterEditMode();
		} else {
			((DownloadDoneCoursewareItemView)view).exitEditMode();
		}
		((DownloadDoneCoursewareItemView)view).setInitialChecked(isEntityChecked(entity));
		// Row position, boxed as an Integer, so code holding the view can map it back to a row; it
		// is set only when an entity was found.
		view.setTag(Integer.valueOf(position));
		((DownloadDoneCoursewareItemView)view).setEntity(entity);
		((DownloadDoneCoursewareItemView)view).resetScroll();
		if (this.checkStateListener != null) {
			((DownloadDoneCoursewareItemView)view).setOnCheckStateChangeListner(checkStateListener);
		}
		if (this.deleteFileListener != null) {
			((DownloadDoneCoursewareItemView)view).setOnDeleteFileListner(deleteFileListener);
		}
		return view;
	}
	
	public void showCheckBoxes(){
		this.selectionMode = true;
		if(this.activity == null){
			return;
		}
		// Posting to the UI thread lets this be called from any thread; the refresh rebinds every
		// visible row with the new mode.
		this.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}
	
	public void hideCheckBoxes(){
		this.selectionMode = false;
		if(this.activity == null){
			return;
		}
		this.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}
	
	public void setCheckedEntities(Set<CourseDownloadEntity> entities){
		// The caller's set itself is kept, so later additions to it count as checked at the next
		// refresh.
		this.checkedEntities = entities;
		if(this.activity == null){
			return;
		}
		this.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
				
			}
		});
	}
	
	private boolean isEntityChecked(CourseDownloadEntity entity){
		if(this.checkedEntities == null){
			return false;
		}
		// Matching uses the set's equality rules for CourseDownloadEntity, so a different object
		// that is equal also counts as checked.
		return this.checkedEntities.contains(entity);
	}
	
	public void setCheckStateChangeListener(CheckStateChangeListener checkStateChangeListener){
		this.checkStateListener = checkStateChangeListener;
	}
	
	public void setDeleteFileListener(DeleteFileListener listener){
		this.deleteFileListener = listener;
	}
	
	public interface CheckStateChangeListener{
		public void onEntityChecked(CourseDownloadEntity entity);
		public void onEntityUnchecked(CourseDownloadEntity entity);
		public void onEntityLongPressed(CourseDownloadEntity entity);
	}
	
	public interface DeleteFileListener{
		
	}
}
