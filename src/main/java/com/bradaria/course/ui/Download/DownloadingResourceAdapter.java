/*
 * Supplies rows for document downloads still in progress, held as DownloadIndexEntity records and
 * drawn with DownloadingResourceItemView. New rows get the owning DownloadingFragment; recycled
 * ones are reused as they are. Each bind sets the row's entity, then in edit mode shows the
 * checkbox, closes the delete button and restores the checked state from the caller's set.
 * Refreshes from setEntities, setEditMode and setCheckedEntities all go through a
 * notifyDataSetChanged override that does nothing while suppressNotify is true.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadingResourceAdapter extends BaseAdapter {
	private List<DownloadIndexEntity> entities = new ArrayList<DownloadIndexEntity>();
	private Activity activity;
	/**
	 * Passed to each row view when it is first made, and used for nothing else here.
	 */
	private DownloadingFragment fragment;

	private Set<DownloadIndexEntity> checkedEntities;
	private CheckStateChangeListener checkStateListener;

	private boolean editMode = false;
	/**
	 * Starts false; while true, the override below drops every refresh request.
	 */
	private boolean suppressNotify = false; 

	public DownloadingResourceAdapter(DownloadingFragment fragment) {
		this.fragment = fragment;
		// Null when the fragment is not attached, in which case the setters change state but post
		// no redraw.
		activity = fragment.getActivity();
	}

	public void setEntities(List<DownloadIndexEntity> videoEntities) {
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
		// Unlike the other download adapters, this has no range check, so the position must be
		// below getCount.
		return entities.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadingResourceItemView itemView = null;
		if (convertView == null) {
			itemView = new DownloadingResourceItemView(activity);
			// Only fresh views get the fragment, since recycled ones were given it when made.
			itemView.setFragment(fragment);
		} else {
			itemView = (DownloadingResourceItemView) convertView;
		}

		DownloadIndexEntity entity = (DownloadIndexEntity) getItem(position);
		if(entity==null)
			return null;
		
		itemView.setEntity(entity);
		
		// In normal mode setInitialChecked is skipped, so the checkbox is hidden but keeps its
		// last state.
		if(editMode){
			itemView.showCheckBox();
			itemView.closeDeleteButton();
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
		// Being the single path for redraws, this check blocks refreshes from every setter at
		// once.
		if(!suppressNotify){
			super.notifyDataSetChanged();
		}
	}

	public void setEditMode(boolean b) {
		this.editMode = b;
		if(activity==null)
			return;
		
		// Posts the redraw to the UI thread so edit mode can be switched from any thread.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	public void setCheckedEntities(Set<DownloadIndexEntity> checkedEntities) {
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
	 * Null means nothing is checked; otherwise DownloadIndexEntity's equals and hashCode decide
	 * membership.
	 */
	private boolean isChecked(DownloadIndexEntity dbEntity) {
		if (checkedEntities == null) {
			return false;
		}
		return checkedEntities.contains(dbEntity);
	}
	
	public void setOnCheckStateChangeListener(CheckStateChangeListener listener) {
		this.checkStateListener = listener;
	}
	

	public interface CheckStateChangeListener {
		void onItemChecked(DownloadIndexEntity entity);

		void onItemUnchecked(DownloadIndexEntity entity);
	}
}
