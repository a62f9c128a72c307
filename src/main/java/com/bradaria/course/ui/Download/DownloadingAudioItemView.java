/*
 * Shows one audio download as a row: a screen-wide main area, a checkbox for edit mode and a
 * delete button that a left swipe reveals inside a horizontal scroll view. Tapping the main area
 * pauses or resumes the download through intents to DownloadCoursewareService. The delete button
 * stops the download, deletes its file and removes its database record. onInterceptTouchEvent and
 * onTouchEvent share downX, lastX, downY, swipeBlocked and dragging. A drag starts with an
 * ACTION_DOWN outside the three touchable areas and scrolls the row as the finger moves. On
 * release, a Scroller animation stepped in computeScroll snaps the row open or closed.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.service.DownloadCoursewareService;
import com.bradaria.course.ui.customView.CheckBoxInListView;
import com.tencent.stat.StatService;

import java.io.File;

public class DownloadingAudioItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LayoutInflater inflater;


    private HorizontalScrollView scrollView;
    private RelativeLayout mainLayout;


    private RelativeLayout checkBoxLayout;
    public CheckBoxInListView checkBox;
    public  ImageView picImage;
    public  TextView titleView;
    public  TextView introView;
    public  TextView sizeView;
    private Button deleteButton;


    private Scroller scroller;
    private float downX;
    private float lastX;
    private float downY;

    /**
     * updateViews, toggleDownload and the delete steps all return early while this is null.
     */
    private CourseDownloadEntity entity;
    /**
     * This is kept apart from the checkbox's own visibility so that updateViews, which runs on
     * each setEntity, applies the current edit-mode state.
     */
    private boolean checkBoxVisible = false;
    private DownloadingAudioFragment fragment;
    /**
     * True when the current gesture began on the checkbox area, the main area or the delete
     * button. The touch handlers then leave the gesture to those views.
     */
    private boolean swipeBlocked = false;
    /**
     * True from an intercepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL in onTouchEvent;
     * requestLayout checks it.
     */
    private boolean dragging = false;
    private DownloadCoursewareManager daoUtil;
    public View rootView;

    private Context context;
    private DownloadingAudioAdapter.CheckStateChangeListener checkStateListener;

    /**
     * Every row of this list is an audio file.
     */
    private int getFileIconRes(final String fileName) {
        return R.drawable.new_course_data_image_mp3;
    }
    private void updateViews() {
        if (entity == null)
            return;
        // Without a bundle name, the title keeps the text it already had.
        if (entity.getBundleName() != null && entity.getBundleName().length() > 0)
            titleView.setText(entity.getBundleName());
        // A numeric size takes precedence. When it is 0, the preformatted file size string is
        // shown instead, or an empty text if that string is empty too. The view is made visible
        // either way.
        if (entity.getSize() != 0) {
            sizeView.setVisibility(VISIBLE);
            sizeView.setText(DensityUtils.formatSize(entity.getSize()));
        } else {
            sizeView.setVisibility(VISIBLE);
            sizeView.setText(TextUtils.isEmpty(entity.getFileSize()) ? "" : entity.getFileSize());
        }
        long progress = entity.getEndPos();
        // A null status leaves the state text as it was.
        if (entity.getStatus() != null)
            updateStateText(entity.getStatus());

        if (entity.getFileName() != null)
            picImage.setBackgroundResource(getFileIconRes(entity.getFileName()));
        if (checkBoxVisible) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // This fixes the scroll view at screen width and 96 dp high on every update.
        ViewGroup.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(DensityUtils.getScreenSize(context)[0], (int) DensityUtils.dp2px(context, 96));
        scrollView.setLayoutParams(mainLayoutParams);

    }
    private void deleteRecord() {
        if (entity == null)
            return;
        getDaoUtil().removeByFile(entity);
    }
    private void removeEntity() {
        if (entity == null)
            return;
        // Stopping comes first, so the service is told to halt before the file goes. The record is
        // removed last, after pauseDownload has written its paused status.
        pauseDownload();
        deleteLocalFile();
        deleteRecord();
    }
    /**
     * The manager is created on first use and reused afterwards.
     */
    private DownloadCoursewareManager getDaoUtil() {
        if (daoUtil == null) {
            daoUtil = new DownloadCoursewareManager(context);
        }
        return daoUtil;
    }
    private void deleteLocalFile() {
        if (entity != null && entity.getDir() != null) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
    }
    private void toggleDownload() {
        if (entity == null)
            return;
        if (entity.getStatus() == null)
            return;
        int status = entity.getStatus();
        // The codes match updateStateText: 5 and 2 send a resume request, 1 and 3 send a stop
        // request, and any other code, such as 4, does nothing. The tracking calls cast the
        // context to Activity, so the row must be built with an activity context.
        switch (status) {
            case 5:
                //固定继续下载文案是重试
                StatService.trackCustomEvent((Activity)context, "downloading-pausetobegin");
                resumeDownload();
                break;
            case 2:
                StatService.trackCustomEvent((Activity)context, "downloading-pausetobegin");
                resumeDownload();
                break;
            case 1:
                StatService.trackCustomEvent((Activity)context, "downloading-begintopause");
                pauseDownload();
                break;
            case 3:
                StatService.trackCustomEvent((Activity)context, "downloading-begintopause");
                pauseDownload();
                break;
        }
    }
    private void initViews() {
        // The layout is inflated without a parent and added to this layout by the constructor.
        rootView = inflater.inflate(R.layout.view_downloading_courseware, null);

        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.view_downloading_resource_scrollview);
        checkBox = (CheckBoxInListView) rootView.findViewById(R.id.view_downloading_resource_checkbox);
        picImage = (ImageView) rootView.findViewById(R.id.view_downloading_resource_iv_pic);
        titleView = (TextView) rootView.findViewById(R.id.view_downloading_resource_tv_title);
        introView = (TextView) rootView.findViewById(R.id.view_downloading_resource_tv_introduction);
        sizeView = (TextView) rootView.findViewById(R.id.view_downloading_resource_tv_size);
        deleteButton = (Button) rootView.findViewById(R.id.view_downloading_resource_btn_delete1);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.view_downloading_resource_rl_main);
        checkBoxLayout = (RelativeLayout) rootView.findViewById(R.id.view_downloading_resource_rl_checkbox);
        ImageView introImage = (ImageView) rootView.findViewById(R.id.view_downloading_resource_tv_introduction_image);
        ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
        // The main area is exactly as wide as the screen. At scroll 0 it fills the row, and the
        // delete button sits beyond the right edge until the scroll view moves by the button's
        // width.
        mainLayoutParams.width = DensityUtils.getScreenSize(context)[0];
        mainLayout.setLayoutParams(mainLayoutParams);
    }
    private void setListeners() {
        // This view handles clicks from the main area, the delete button and the checkbox area, as
        // well as check changes from the checkbox. onClick tells the clicks apart by id.
        mainLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkBoxLayout.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }
    public DownloadingAudioItemView(Context context) {
        this(context, null);
    }
    private void resumeDownload() {
        if (entity == null || context == null) {
            return;
        }
        // A resume request is the service intent with the entity and no "stop" extra.
        Intent intent = new Intent();
        intent.setClass(context, DownloadCoursewareService.class);
        intent.putExtra("DownloadCoursewareEntity", entity);
        context.startService(intent);
    }
    private void pauseDownload() {
        if (entity == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, DownloadCoursewareService.class);
        intent.putExtra("DownloadCoursewareEntity", entity);
        // The "stop" extra turns the same service intent into a pause request. The status is then
        // set to 2 and saved at once, without waiting for the service.
        intent.putExtra("stop", true);
        context.startService(intent);
        entity.setStatus(Integer.valueOf(2));
        getDaoUtil().update(entity);
    }
    public void revealDeleteButton() {
        // The row is open when scrollX equals the delete button's width. The scroll covers the
        // remaining distance in 500 ms: for example, from 40 with a 120 px button it moves by 80.
        if (scrollView != null && scrollView.getScrollX() != deleteButton.getWidth()) {
            if (scroller == null) {
                scroller = new Scroller(context);
            }
            scroller.startScroll(scrollView.getScrollX(), 0, deleteButton.getWidth() - scrollView.getScrollX(), 0, 500);
        }
    }
    public void hideCheckBox() {
        // The flag changes immediately, while the visibility change is posted to the UI thread of
        // the activity context.
        this.checkBoxVisible = false;
        if (context == null)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, each frame moves the scroll view to its current x. Another
        // frame is requested on every call.
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollView.scrollTo(scroller.getCurrX(), 0);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }
    public boolean hideDeleteButton() {
        // Returns true when a closing scroll to 0 was started, and false when the row was already
        // closed.
        if (scrollView != null && scrollView.getScrollX() != 0) {
            if (scroller == null) {
                scroller = new Scroller(context);
            }
            scroller.startScroll(scrollView.getScrollX(), 0, 0 - scrollView.getScrollX(), 0, 500);
            return true;
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touches on the delete button go straight to it
        if (isTouchInside(deleteButton, ev)) {
            return DensityUtils.dispatchTouchToView(deleteButton, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener receives this row's entity, which is null if setEntity has not run.
        if (checkStateListener == null)
            return;
        if (isChecked) {
            checkStateListener.onItemChecked(entity);
        } else {
            checkStateListener.onItemUnchecked(entity);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_downloading_resource_rl_main) {
            toggleDownload();
        } else if (id == R.id.view_downloading_resource_btn_delete1) {
            Log.e("devtrace", "onEmojiClick view_downloading_resource_btn_delete1");
            hideDeleteButton();
            // The row scrolls closed, and then the download is stopped and deleted.
            removeEntity();
        } else if (id == R.id.view_downloading_resource_rl_checkbox) {
            Log.e("devtrace", "onEmojiClick view_downloading_resource_rl_checkbox");
            // The tap is forwarded to the checkbox, which toggles it and so calls
            // onCheckedChanged.
            checkBox.performClick();
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("devtrace", "onInterceptTouchEvent ACTION_DOWN message_bg_red");
                swipeBlocked = false;
                // A down on the checkbox area, the main area or the delete button is not
                // intercepted. The child handles it, and swiping stays blocked for the rest of the
                // gesture.
                if (isTouchInside(checkBoxLayout, event) || isTouchInside(mainLayout, event) || isTouchInside(deleteButton, event)) {
                    swipeBlocked = true;
                    return false;
                }
                Log.e("devtrace", "onInterceptTouchEvent ACTION_DOWN 222");
                // Otherwise the start point is recorded and the list is told a row drag has begun.
                // Returning true routes the rest of the gesture to onTouchEvent.
                lastX = downX = event.getX();
                downY = event.getY();
                fragment.setListScrolling(true);
                dragging = true;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.e("devtrace", "onInterceptTouchEvent ACTION_MOVE message_bg_red");
                if (swipeBlocked) {
                    return false;
                }
                Log.e("devtrace", "onInterceptTouchEvent ACTION_MOVE 222");
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Log.e("devtrace", "onInterceptTouchEvent ACTION_UP message_bg_red");
                if (swipeBlocked) {
                    return false;
                }
                // Up and cancel are never intercepted; releases are handled in onTouchEvent.
                return false;
            }
            default:
                return super.onInterceptTouchEvent(event);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("devtrace", "onTouchEvent ACTION_DOWN");
                // Claiming the down keeps the later events of the gesture coming here.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.e("devtrace", "onTouchEvent ACTION_MOVE");
                if (swipeBlocked) {
                    swipeBlocked = true;
                    return false;
                }
                // When the finger has moved more sideways than vertically since the down point,
                // the list is told that this row owns the gesture.
                if (isHorizontalSwipe(event)) {
                    fragment.setBlockTouchView(this);
                }
                // deltaX is the finger's movement since the last event, reversed: moving 10 px
                // left scrolls the content 10 px right, which draws the delete button in.
                int deltaX = (int) (lastX - event.getX());
                lastX = event.getX();
                scrollView.scrollBy(deltaX, 0);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                Log.e("devtrace", "onTouchEvent ACTION_UP");
                if (swipeBlocked) {
                    swipeBlocked = false;
                    return false;
                }
                // The snap threshold is half the delete button's width. A move right beyond it
                // closes the row, and a smaller one opens it; a move left beyond it opens the row,
                // and a smaller one closes it. With a 120 px button, 70 px left opens and 30 px
                // left closes. No sideways movement leaves the row where it is.
                if (event.getX() > downX) {
                    if (Math.abs(event.getX() - downX) > deleteButton.getWidth() * 0.5) {
                        hideDeleteButton();
                    } else {
                        revealDeleteButton();
                    }
                } else if (event.getX() < downX) {
                    if (Math.abs(event.getX() - downX) > deleteButton.getWidth() * 0.5) {
                        revealDeleteButton();
                    } else {
                        hideDeleteButton();
                    }
                }
                // This resets the drag state, so the list scrolls again and layout passes resume.
                downX = 0;
                lastX = 0;
                fragment.setListScrolling(false);
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                Log.e("devtrace", "onTouchEvent ACTION_CANCEL");
                if (swipeBlocked) {
                    swipeBlocked = false;
                    return false;
                }
                // A cancelled drag snaps with the same rule as a release.
                if (event.getX() > downX) {
                    if (Math.abs(event.getX() - downX) > deleteButton.getWidth() * 0.5) {
                        hideDeleteButton();
                    } else {
                        revealDeleteButton();
                    }
                } else if (event.getX() < downX) {
                    if (Math.abs(event.getX() - downX) > deleteButton.getWidth() * 0.5) {
                        revealDeleteButton();
                    } else {
                        hideDeleteButton();
                    }
                }
                downX = 0;
                lastX = 0;
                fragment.setListScrolling(false);
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
    @Override
    public void requestLayout() {
        // no layout passes while the row is being dragged
        if (!dragging) {
            super.requestLayout();
        }
    }
    /**
     * The change is posted to the UI thread of the activity context, and nothing happens when the
     * context is null.
     */
    public void setChecked(final boolean checked) {
        if (context == null)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(checked);
            }
        });
    }
    public void setEntity(CourseDownloadEntity entity) {
        // The views are refreshed from the new entity right away.
        this.entity = entity;
        updateViews();
    }
    /**
     * This must be set before a drag, since the touch handlers call the fragment without a null
     * check.
     */
    public void setFragment(DownloadingAudioFragment fragment) {
        this.fragment = fragment;
    }
    public void setInitialChecked(final boolean checked) {
        if (context == null)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setInitialChecked(checked);
            }
        });
    }
    public void setOnCheckStateChangeListner(DownloadingAudioAdapter.CheckStateChangeListener checkStateChangeListener) {
        this.checkStateListener = checkStateChangeListener;
    }
    public DownloadingAudioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DownloadingAudioItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views are inflated before listeners are set, since setListeners reads the fields that
        // initViews fills. rootView is the only child added.
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        setListeners();
        addView(rootView);
    }
    private void updateStateText(Integer status) {
        // Status codes not handled here leave the text as it was, and code 4 hides the text.
        switch (status) {
            case 5:
                introView.setVisibility(View.VISIBLE);
                introView.setText("下载失败请重试");
                introView.setTextColor(context.getResources().getColor(R.color.color_value_999999));
                break;
            case 2:
                introView.setVisibility(View.VISIBLE);
                introView.setText("已暂停，点击继续下载");
                introView.setTextColor(context.getResources().getColor(R.color.color_value_dc4c4c));
                break;
            case 4:
                introView.setVisibility(View.GONE);
                break;
            case 3:
                introView.setVisibility(View.VISIBLE);

                int current = 0;
                // The percent is the end position over the size, truncated: 300 of 1200 shows 25%.
                // A size of 0 shows 0% instead of dividing by zero.
                if (entity.getSize() != 0) {
                    current = (int) (100 * (float) entity.getEndPos()
                            / entity.getSize());
                } else
                    current = 0;
                introView.setText(current + "%");
                introView.setTextColor(context.getResources().getColor(R.color.color_value_dc4c4c));
                break;
            case 1:
                introView.setVisibility(View.VISIBLE);
                introView.setText("待下载");
                introView.setTextColor(context.getResources().getColor(R.color.color_value_999999));
                break;
        }
    }
    public void showCheckBox() {
        // This mirrors hideCheckBox.
        this.checkBoxVisible = true;
        if (context == null)
            return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * This compares raw screen coordinates with the view's on-screen rectangle, edges included, so
     * the result does not depend on which view the event's local coordinates refer to. A view that
     * is not VISIBLE never counts. A view at screen x 600 that is 120 px wide takes raw x from 600
     * to 720.
     */
    private boolean isTouchInside(View targetView, MotionEvent event) {
        boolean inside = false;
        if (targetView != null && event != null) {
            if (targetView.getVisibility() == View.VISIBLE) {
                float eventX = event.getRawX();
                float eventY = event.getRawY();
                int[] location = new int[2];
                targetView.getLocationOnScreen(location);
                int viewX = location[0];
                int viewY = location[1];
                int width = targetView.getWidth();
                int height = targetView.getHeight();
                Log.e("devtrace", "event:[" + eventX + "," + eventY +"]");
                Log.e("devtrace", "viewX:[" + viewX + "," + (viewX+width) + "]");
                Log.e("devtrace", "viewY:[" + viewY + "," + (viewY+height) + "]");
                if (eventX >= viewX && eventX <= viewX + width && eventY >= viewY && eventY <= viewY + height) {
                    inside = true;
                }
            }
        }
        return inside;
    }
    private boolean isHorizontalSwipe(MotionEvent event) {
        // The swipe counts as horizontal when the sideways distance from the down point exceeds
        // the vertical one: 30 across and 10 down counts, while equal distances do not.
        return (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY));
    }
}
