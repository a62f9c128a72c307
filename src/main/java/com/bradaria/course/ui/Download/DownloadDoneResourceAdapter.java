/*
 * Supplies list rows for finished downloads held as DownloadIndexEntity records, one
 * DownloadDoneResourceItemView per position. A caller fills the list with setEntities, switches
 * edit mode with enterEditMode or exitEditMode, and hands over the set of checked entities; each
 * of these asks the list to redraw. getView then reads the mode and the set to decide whether a
 * row shows its checkbox and whether it starts checked. The two listeners held here reach a row
 * only when that row is bound, so rows drawn before a listener is set don't have it.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 已下载资料
 */
public class DownloadDoneResourceAdapter extends BaseAdapter {

	/**
	 * Holds a copy of the caller's list, not the list itself, so changes the caller makes later
	 * show only after setEntities is called again.
	 */
	private List<DownloadIndexEntity> entities = new ArrayList<DownloadIndexEntity>();
	private boolean editMode = false;
	private Activity activity;
	/**
	 * The caller's set, kept by reference. Membership decides a row's checked state, and null
	 * means nothing is checked.
	 */
	private Set<DownloadIndexEntity> checkedEntities;
	private CheckStateChangeListener checkStateListener;
	private DeleteFileListener deleteListener;

	public DownloadDoneResourceAdapter(DownloadDoneResourceFragment fragment) {
		// getActivity returns null while the fragment is not attached. In that case the edit-mode
		// and checked-set setters still store their value but schedule no redraw.
		activity = fragment.getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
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
		// A position past the end yields null, and bindView then hands back the row without
		// binding it.
		return entities.size() > position ? entities.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return bindView(convertView, position);
	}

	public void exitEditMode() {
		this.editMode = false;
		if (activity == null)
			return;

		// Posting through runOnUiThread lets these setters be called off the UI thread; on the UI
		// thread the redraw runs at once.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}
	public void enterEditMode() {
		this.editMode = true;
		if (activity == null)
			return;

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	public void setCheckedEntities(Set<DownloadIndexEntity> downDoneResourceFragment) {
		checkedEntities = downDoneResourceFragment;

		if (activity == null)
			return;

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});

	}

	/**
	 * Relies on DownloadIndexEntity's equals and hashCode, since lookup goes through Set.contains.
	 */
	private boolean isChecked(DownloadIndexEntity dbEntity) {
		if (checkedEntities == null) {
			return false;
		}
		return checkedEntities.contains(dbEntity);
	}

	private View bindView(View convertView, int position) {
		DownloadDoneResourceItemView itemView = null;
		if (convertView == null) {
			itemView = new DownloadDoneResourceItemView(activity);
		} else {
			// Assumes the list only recycles views this adapter made, as the cast would fail
			// otherwise.
			itemView = (DownloadDoneResourceItemView) convertView;
		}
		
		DownloadIndexEntity entity = (DownloadIndexEntity)getItem(position);
		if(entity==null)
			return itemView;
		
		if(editMode){
			itemView.showCheckBox();
		}else{
			itemView.hideCheckBox();
		}
		
		// The checked state is set again on every bind, because a recycled row still carries the
		// state of the entity it showed before.
		itemView.setInitialChecked(isChecked(entity));
		// The tag records the row's current position, which changes each time the view is reused.
		itemView.setTag(position);
		itemView.setEntity(entity);
		itemView.refreshView();
		if(checkStateListener!=null){
			itemView.setOnCheckStateChangeListner(checkStateListener);
		}
		if(deleteListener!=null){
			
			itemView.setOnDeleteFileListner(deleteListener);			
		}
		return itemView;
	}
	
	public void setOnCheckStateChangeListener(CheckStateChangeListener listener) {
		this.checkStateListener = listener;
	}
	public void setOnDeleteFileListener(DeleteFileListener listener){
		this.deleteListener=listener;
	}
	public interface DeleteFileListener {

	}
	/**
	 * Handed to every bound row, which reports check, uncheck and delete events for its entity
	 * through it.
	 */
	public interface CheckStateChangeListener {
		void onItemChecked(DownloadIndexEntity entity);

		void onItemUnchecked(DownloadIndexEntity entity);
		
		void onItemDeleted(DownloadIndexEntity entity);
	}

}
