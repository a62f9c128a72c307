/*
 * A list row for an in-progress download. It shows the entity's name, size, a status line or
 * percentage, and a file-type icon. Tapping the main area pauses or resumes the download by
 * sending intents to DownloadService. A horizontal swipe scrolls the inner HorizontalScrollView to
 * reveal a delete button, and tapping it stops the download and removes the local file and the
 * database record. Touch handling calls the owning DownloadingFragment, so setFragment must be
 * called before a gesture can start outside the row's three child areas. The context must be an
 * Activity, because several methods cast it to post work to the UI thread.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.core.ui.ClickThrottle;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.service.DownloadService;
import com.bradaria.course.ui.customView.CheckBoxInListView;
import com.tencent.stat.StatService;

import java.io.File;

public class DownloadingResourceItemView extends LinearLayout implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private Context context;
	private LayoutInflater inflater;
	public View contentView;
	private HorizontalScrollView scrollView;
	private RelativeLayout mainLayout;
	public CheckBoxInListView checkBox;
	public ImageView coverImage;
	public TextView titleView;
	public TextView introView;
	public TextView sizeView;
	private Button deleteButton;
	private ClickThrottle clickThrottle;
	private DownloadingResourceAdapter.CheckStateChangeListener checkStateListener;
	private boolean checkBoxVisible = false;

	private RelativeLayout checkBoxLayout;

	/**
	 * downX and downY hold where a swipe began, and lastX holds the previous move position; each
	 * move scrolls by the difference from lastX.
	 */
	private float downX;
	private float downY;
	private float lastX;

	private Scroller scroller;
	private DownloadingFragment fragment;
	/**
	 * Set when a down lands on the checkbox area, the main area or the delete button; while set,
	 * the gesture is left to that child, and the up or cancel clears it.
	 */
	private boolean intercepted = false;
	private DownloadIndexEntity entity;
	private DownloadIndexManager dao;
	/**
	 * True from a swipe's down until its up or cancel; while true, requestLayout is ignored.
	 */
	private boolean dragging = false;

	public DownloadingResourceItemView(Context context) {
		this(context, null);
	}

	public DownloadingResourceItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DownloadingResourceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Must run before bindListeners, which uses the views found here, and before addView
		// attaches contentView.
		initViews();
		this.clickThrottle = new ClickThrottle(2000);
		bindListeners();
		addView(contentView);
	}

	/**
	 * The suffix is matched without a dot and is case-sensitive: "notes.docx" gets the word icon,
	 * "report.PDF" and null both get the PDF icon, and so does any unlisted type.
	 */
	private int iconForFileName(String fileName){
		if (fileName == null) {
			return R.drawable.new_course_data_image_pdf;
		}
		if(fileName.endsWith("pdf")){
			return R.drawable.new_course_data_image_pdf;
		}
		if(fileName.endsWith("ppt") || fileName.endsWith("pptx")){
			return R.drawable.new_course_data_image_ppt;
		}
		if(fileName.endsWith("doc") || fileName.endsWith("docx")){
			return R.drawable.new_course_data_image_word;
		}
		if(fileName.endsWith("xls") || fileName.endsWith("xlsx")){
			return R.drawable.new_course_data_image_excel;
		}
		if(fileName.endsWith("zip")){
			return R.drawable.new_course_data_image_zip;
		}
		if(fileName.endsWith("rar")){
			return R.drawable.new_course_data_image_rar;
		}
		return R.drawable.new_course_data_image_pdf;
	}
	private void refreshViews(){

		if(entity == null){
			return;
		}
		if(entity.getBundleName() != null && entity.getBundleName().length() > 0){
			titleView.setText(entity.getBundleName());
		}
		// A zero size shows "0KB" rather than hiding the field, so the row height stays the same.
		if(entity.getSize() != 0){
			sizeView.setVisibility(View.VISIBLE);
			sizeView.setText(DensityUtils.formatFileSize(entity.getSize()));
		}
		else{
			sizeView.setVisibility(View.VISIBLE);
			sizeView.setText("0KB");
		}
		if(entity.getEndPos().longValue() != 0){
			
		}
		if(entity.getStatus() != null){
			this.updateStatusText(entity.getStatus());
		}
		if(entity.getFileName() != null){
			coverImage.setBackgroundResource(iconForFileName(entity.getFileName()));
		}

		if(checkBoxVisible){
			checkBox.setVisibility(View.VISIBLE);
		}
		else{
			checkBox.setVisibility(View.GONE);
		}

		// The scroll view is one screen wide and 96dp tall. Because initViews makes the main
		// layout a full screen wide, the delete button sits just past the right edge until the
		// view is scrolled.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenSize(context)[0], (int)DensityUtils.dip2px(context, 96.0F));
		scrollView.setLayoutParams(params);
	}
	
	public void openDeleteButton(){
		if(this.scrollView == null){
			return;
		}
		// Animates from the current offset to the delete button's width. For example, with scrollX
		// 40 and a 160px button the scroll moves by 120 over 500ms. The Scroller only computes
		// positions; computeScroll applies them.
		if(this.scrollView.getScrollX() != deleteButton.getWidth()){
			if(scroller == null){
				scroller = new Scroller(context);
			}
			scroller.startScroll(this.scrollView.getScrollX(), 0,this.deleteButton.getWidth() - this.scrollView.getScrollX(), 0, 500);
		}
	}
	
	/**
	 * Returns true only when the row was at least partly open and a closing animation was started.
	 */
	public boolean closeDeleteButton(){
		if(this.scrollView == null){
			return false;
		}
		if(this.scrollView.getScrollX() != 0){
			if(scroller == null){
				scroller = new Scroller(context);
			}
			scroller.startScroll(this.scrollView.getScrollX(), 0, -this.scrollView.getScrollX(), 0, 500);
			return true;
		}
		return false;
	}
	
	private void deleteEntity(){
		if(entity == null){
			return;
		}
		this.getDaoUtil().deleteEntity(entity);
	}
	
	
	private void deleteLocalFile(){
		if(entity == null || entity.getDir() == null){
			return;
		}
		File file = new File(entity.getDir());
		if(file.exists()){
			// File.delete removes a file or an empty directory only.
			file.delete();
		}
	}
	
	private void deleteItem(){
		if(entity == null){
			return;
		}
		// Pausing also marks the entity paused and saves it, just before deleteEntity removes that
		// same record.
		pauseDownload();
		deleteLocalFile();
		deleteEntity();
	}
	
	/**
	 * The manager is created on first use and reused for every later update or delete from this
	 * row.
	 */
	private DownloadIndexManager getDaoUtil(){
		if(dao == null){
			dao = new DownloadIndexManager(context);
		}
		return dao;
	}
	
	// Status: 1 pending, 2 paused, 3 downloading, 5 failed
	private void onItemClick(){
		if(entity == null){
			return;
		}
		// Paused and failed resume, and downloading and pending pause; any other status, such as
		// finished, does nothing.
		switch(entity.getStatus().intValue()){
			case 2:
				// 开始下载;
				StatService.trackCustomEvent((Activity) context, "downloading-pausetobegin");
				resumeDownload();
				break;
			case 5:
				// 开始下载;
				StatService.trackCustomEvent((Activity) context, "downloading-pausetobegin");
				resumeDownload();
				break;
			case 3:
				// 暂停下载
				StatService.trackCustomEvent((Activity) context, "downloading-begintopause");
				pauseDownload();
				break;
			case 1:
				// 暂停下载;
				StatService.trackCustomEvent((Activity) context, "downloading-begintopause");
				pauseDownload();
				break;
		}
	}

	private void initViews() {
		this.contentView = inflater.inflate(R.layout.view_downloading_courseware, null);
		scrollView = (HorizontalScrollView) contentView.findViewById(R.id.view_downloading_resource_scrollview);
		checkBox = (CheckBoxInListView) contentView.findViewById(R.id.view_downloading_resource_checkbox);
		coverImage = (ImageView)contentView.findViewById(R.id.view_downloading_resource_iv_pic);
		titleView = (TextView)contentView.findViewById(R.id.view_downloading_resource_tv_title);
		introView = (TextView)contentView.findViewById(R.id.view_downloading_resource_tv_introduction);
		sizeView = (TextView)contentView.findViewById(R.id.view_downloading_resource_tv_size);
		deleteButton = (Button) contentView.findViewById(R.id.view_downloading_resource_btn_delete1);
		mainLayout = (RelativeLayout)contentView.findViewById(R.id.view_downloading_resource_rl_main);
		checkBoxLayout = (RelativeLayout)contentView.findViewById(R.id.view_downloading_resource_rl_checkbox);
		ImageView statusImageView = (ImageView)contentView.findViewById(R.id.view_downloading_resource_tv_introduction_image);

		// The main area is widened to the full screen so it fills the row on its own, leaving the
		// delete button off-screen.
		ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
		params.width = DensityUtils.getScreenSize(context)[0];
		mainLayout.setLayoutParams(params);
	}



	private void bindListeners(){
		this.mainLayout.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.checkBoxLayout.setOnClickListener(this);
	    this.checkBox.setOnCheckedChangeListener(this);
	}


	/**
	 * A tie counts as vertical. For example, dx 30 and dy 10 is horizontal, while dx 10 and dy 10
	 * is not.
	 */
	private boolean isHorizontalDrag(MotionEvent ev){
		float deltaX = Math.abs(ev.getX() - downX);
		float deltaY = Math.abs(ev.getY() - downY);
		if(deltaX > deltaY){
			return true;
		}
		else{
			return false;
		}
	}

	private boolean isPointInView(View view, MotionEvent ev){
		if(view == null || ev == null){
			return false;
		}
		if(view.getVisibility() != View.VISIBLE){
			return false;
		}
		// Raw screen coordinates are compared with getLocationOnScreen, so events from any view
		// can be tested; edges count as inside, so with left 0 and width 160 a rawX of 160 hits.
		float rawX = ev.getRawX();
		float rawY = ev.getRawY();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int viewLeft = location[0];
		int viewTop = location[1];
		int width = view.getWidth();
		int height = view.getHeight();

		String eventText = "event:[" + rawX + "," + rawY + "]";
		String viewXText = "viewX:[" + viewLeft + "," + (viewLeft + width) + "]";
		String viewYText = "viewY:[" + viewTop + "," + (viewTop + height) + "]";

		boolean isLessThanX = rawX >= viewLeft;
		boolean isBiggerThanX = rawX <= (viewLeft + width);
		boolean isLessThanY = rawY >= viewTop;
		boolean isBiggerThanY = rawY <= (viewTop + height);
		return isLessThanX && isBiggerThanX && isLessThanY && isBiggerThanY;
	}
	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame copies the Scroller's current x into the scroll view, and posting another
		// frame keeps computeScroll running so the open or close animation advances.
		if(scroller != null && scroller.computeScrollOffset()){
			this.scrollView.scrollTo(scroller.getCurrX(), 0);
		}
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = MotionEventCompat.getActionMasked(ev);

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				boolean isInCheckBoxLayout = isPointInView(checkBoxLayout, ev);
				boolean isInMainIsInView = isPointInView(mainLayout, ev);
				boolean isInDeleteButtonIsInView = isPointInView(deleteButton, ev);

				// Returning false lets the touched child receive the gesture, and the flag makes
				// onTouchEvent ignore the rest of it.
				if(isInCheckBoxLayout || isInMainIsInView || isInDeleteButtonIsInView){
					this.intercepted = true;
					return false;
				}
				else{
					// A down outside every child starts a swipe: the start is recorded, the
					// fragment is told the list is scrolling, and returning true routes the
					// gesture to onTouchEvent.
					this.lastX = this.downX = ev.getX();
					this.downY = ev.getY();
					this.fragment.setListScrolling(true);
					this.dragging = true;
					return true;
				}
			}
			case MotionEvent.ACTION_MOVE: {
				return !intercepted;
			}
			case MotionEvent.ACTION_CANCEL: {
				if(intercepted){
				}
				return false;
			}
			case MotionEvent.ACTION_UP:{
				if(intercepted){
				}
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		switch(action){
			case MotionEvent.ACTION_DOWN: {
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if(intercepted){
					return false;
				}

				// Once movement is mostly sideways, the fragment is asked to block touch handling
				// around this view so the swipe is not taken for a list scroll.
				if(isHorizontalDrag(ev)){
					this.fragment.blockTouchEventView(this);
				}

				// The scroll follows the finger in reverse: moving left by 20px scrolls right by
				// 20px, uncovering more of the delete button.
				this.scrollView.scrollBy((int)(lastX  - ev.getX()), 0);
				this.lastX = ev.getX();
				break;
			}
			case MotionEvent.ACTION_UP:{
				if(intercepted){
					this.intercepted = false;
					return false;
				}
				// The row snaps using half the button width as the threshold. With a 160px button,
				// moving left 100 opens it and left 50 closes it, while moving right 100 closes it
				// and right 50 reopens it. No horizontal movement leaves it where it is.
				if (ev.getX() > downX) {
					if (Math.abs(ev.getX() - downX) > deleteButton.getWidth()*0.5) {
						this.closeDeleteButton();
					} else {
						this.openDeleteButton();
					}
				} else if (ev.getX() < downX) {
					if (Math.abs(ev.getX() - downX) > deleteButton.getWidth()*0.5) {
						this.openDeleteButton();
					} else {
						this.closeDeleteButton();
					}
				}
				// Clearing the swipe state and releasing the list runs on every non-intercepted up
				// or cancel, so the list is not left marked as scrolling.
				downX = 0;
				lastX = 0;
				this.fragment.setListScrolling(false);
				this.dragging = false;
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if(intercepted){
					this.intercepted = false;
					return false;
				}
				if (ev.getX() > downX) {
					if (Math.abs(ev.getX() - downX) > deleteButton.getWidth()*0.5) {
						this.closeDeleteButton();
					} else {
						this.openDeleteButton();
					}
				} else if (ev.getX() < downX) {
					if (Math.abs(ev.getX() - downX) > deleteButton.getWidth()*0.5) {
						this.openDeleteButton();
					} else {
						this.closeDeleteButton();
					}
				}
				downX = 0;
				lastX = 0;
				this.fragment.setListScrolling(false);
				this.dragging = false;
				break;
			}
			default:{
				return super.onTouchEvent(ev);
			}
		}
		return true;
	}

	@Override
	public void requestLayout() {
		// Ignoring layout requests during a swipe stops relayouts caused by content changes from
		// running mid-gesture; dragging is cleared on up or cancel.
		if(!dragging){
			super.requestLayout();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.view_downloading_resource_rl_main){
			// Taps on the main area within the throttle window of 2000 are dropped, so a quick
			// double tap does not pause and then resume.
			if(this.clickThrottle != null && this.clickThrottle.isBlocked()){
				return;
			}
			onItemClick();
		}else if(viewId == R.id.view_downloading_resource_btn_delete1){
			// Closing first lets the row slide shut as it is removed from the download data.
			this.closeDeleteButton();
			deleteItem();
		}else if(viewId == R.id.view_downloading_resource_rl_checkbox){
			// Tapping the larger checkbox area toggles the checkbox, which then reports through
			// onCheckedChanged.
			this.checkBox.performClick();
		}
	}

	// Status: 1 pending, 2 paused, 3 downloading, 4 finished, 5 failed
	private void updateStatusText(Integer status){
		switch(status.intValue()){
			case 5:
				this.introView.setVisibility(View.VISIBLE);
				this.introView.setText("下载失败请重试");
				this.introView.setTextColor(context.getResources().getColor(R.color.color_value_999999));
				break;
			case 2:
				this.introView.setVisibility(View.VISIBLE);
				this.introView.setText("已暂停，点击继续下载");
				this.introView.setTextColor(context.getResources().getColor(R.color.color_value_dc4c4c));
				break;
			case 3:
				this.introView.setVisibility(View.VISIBLE);
				int percent = 0;
				// A zero size shows 0%. Otherwise the percentage is truncated: endPos 512 of size
				// 2048 gives 25, and 2047 of 2048 gives 99.
				if(entity.getSize().longValue() != 0){
					percent = (int) (entity.getEndPos().longValue()*100.f/entity.getSize().longValue());
				}
				this.introView.setText(percent + "%");
				this.introView.setTextColor(context.getResources().getColor(R.color.color_value_dc4c4c));
				break;
			case 1:
				this.introView.setVisibility(View.VISIBLE);
				this.introView.setText("待下载");
				this.introView.setTextColor(context.getResources().getColor(R.color.color_value_999999));
				break;
			case 4:
				this.introView.setVisibility(View.GONE);
				break;
		}
	}
	
	private void resumeDownload(){
		if(this.entity == null || context == null){
			return;
		}
		// A resume is an intent carrying the entity with no "stop" extra; the service decides from
		// the extras what to do.
		Intent resumeIntent = new Intent();
		resumeIntent.setClass(context, DownloadService.class);
		resumeIntent.putExtra("DownloadIndexEntity", this.entity);
		context.startService(resumeIntent);
	}
	
	private void pauseDownload(){
		if(this.entity == null || context == null){
			return;
		}
		Intent pauseIntent = new Intent();
		pauseIntent.setClass(context, DownloadService.class);
		pauseIntent.putExtra("DownloadIndexEntity", this.entity);
		pauseIntent.putExtra("stop", true);
		context.startService(pauseIntent);
		// The entity is set to paused (2) and saved right after the stop intent is sent, whatever
		// its previous status.
		this.entity.setStatus(Integer.valueOf(2));
		this.getDaoUtil().updateEntity(this.entity);
	}

	public void setEntity(DownloadIndexEntity entity){
		this.entity = entity;
		// Rebinding also reapplies the checkbox visibility stored by showCheckBox or hideCheckBox.
		this.refreshViews();
	}

	public void setFragment(DownloadingFragment shadow){
		this.fragment = shadow;
	}
	
	public void hideCheckBox(){
		// The flag is stored before posting so a refreshViews that runs first still uses the new
		// visibility.
		this.checkBoxVisible = false;
		if(context == null){
			return;
		}
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				checkBox.setVisibility(View.GONE);
			}
		});
	}
	
	public void showCheckBox(){
		this.checkBoxVisible = true;
		if(context == null){
			return;
		}
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				checkBox.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void setInitialChecked(final boolean checked){
		if(context == null){
			return;
		}
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Posted to the UI thread like the other setters, so the check state can be
				// changed from any thread.
				checkBox.setInitialChecked(checked);
			}
		});
	}
	
	public void setChecked(final boolean checked){
		if(context == null){
			return;
		}
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				checkBox.setChecked(checked);
			}
		});
	}
	
	public boolean isTouchInsideItem(MotionEvent ev){
		// Lets the owner hit-test a raw screen event against the whole row.
		return isPointInView(this, ev);
	}
	
	public boolean isTouchOnDeleteButton(MotionEvent ev){
		return isPointInView(deleteButton, ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any event inside the delete button's screen bounds is handed to
		// DensityUtils.dispatchTouchToView instead of normal dispatch through the scroll view.
		boolean isInDeleteButton = isPointInView(this.deleteButton, ev);
		if(isInDeleteButton){
			return DensityUtils.dispatchTouchToView(this.deleteButton, ev);
		}
		else{
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(checkStateListener == null){
			return;
		}
		if(isChecked){
			this.checkStateListener.onItemUnchecked(entity);
		}
		else{
			this.checkStateListener.onItemChecked(entity);
		}
	}

	public void setOnCheckStateChangeListner(DownloadingResourceAdapter.CheckStateChangeListener checkStateListener) {
		this.checkStateListener = checkStateListener;
	}

}
