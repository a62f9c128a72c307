/*
 * Shows one finished video download as a list row and turns taps on it into selection changes or
 * opening the lesson. The constructor inflates and wires the layout, and setEntity later stores
 * the task, looks up its play record and fills the views. Checking the box, tapping the check area
 * and long-pressing all report the task to the check-state listener the adapter supplies. Tapping
 * the main area marks the task as opened in the download store and launches the lesson player. The
 * show, hide and set-checked calls post their view changes to the activity's UI thread.
 */
package com.bradaria.course.ui.VideoDown;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.json.VideoPlayRecordManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.ui.customView.CheckBoxInListView;
import com.bradaria.course.ui.customView.MyHorizontalScrollView;
import com.tencent.stat.StatService;

public class VideoDownloadDoneItemView
    extends LinearLayout
    implements CompoundButton.OnCheckedChangeListener,
    View.OnClickListener,
    View.OnLongClickListener {

  private MyHorizontalScrollView scrollView;
  public CheckBoxInListView checkBox;
  public ImageView noticeIcon;
  public TextView titleView;
  public TextView introView;
  public TextView timeView;
  public TextView sizeView;
  private TextView totalTimeView;
  public View rootView;
  private LayoutInflater inflater;
  private RelativeLayout checkboxLayout;
  private RelativeLayout mainLayout;

  /**
   * Stays null until setEntity runs, so every bind before that returns without touching the views.
   */
  private DownloadTask task;
  /**
   * Kept so that a later bind restores the box visibility chosen by showCheckBox or hideCheckBox.
   */
  private boolean checkBoxVisible = false;
  private Activity activity;
  private VideoPlayRecordManager playRecordManager;
  private VideoDownloadDoneAdapter.DoneCheckStateListener checkStateListener;
  /**
   * Play record found for the task's download id; null when none exists, which shows the no-time
   * text.
   */
  private VideoPlayDataEntity playData;

  public VideoDownloadDoneItemView(Activity activity) {
    this(activity, null);
  }

  public VideoDownloadDoneItemView(Activity activity, AttributeSet attrs) {
    this(activity, attrs, 0);
  }

  public VideoDownloadDoneItemView(Activity activity, AttributeSet attrs, int defStyle) {
    super(activity, attrs, defStyle);
    this.activity = activity;
    this.store = new VodDownloadStore(activity);
    this.playRecordManager = new VideoPlayRecordManager(activity);
    this.inflater = LayoutInflater.from(activity);
    initViews();
    // The task is still null here, so this call binds nothing; the real binding happens in
    // setEntity.
    bindData();

    this.addView(rootView);
  }

  private VodDownloadStore store;

  private void bindData() {
    if (null == task) {
      return;
    }

    if (checkBoxVisible) {
      checkBox.setVisibility(VISIBLE);
    } else {
      checkBox.setVisibility(GONE);
    }

      // A null open flag is saved as false so later binds take the else branch. The notice icon is
      // shown first and hidden here once the task has been opened.
      noticeIcon.setVisibility(VISIBLE);
      if (task.getIsOpen() == null) {
          task.setIsOpen(false);
          store.replace(task);


      }else{
          // A saved false leaves the notice icon visible, and a saved true hides it.
          if(task.getIsOpen())
          noticeIcon.setVisibility(GONE);
      }


    if (task.getVodSubject() != null && task.getVodSubject().length() > 0) {
      titleView.setText(task.getVodSubject());
    }

    if (task.getCoursePackageName() != null) {
      timeView.setText(task.getCoursePackageName());
    } else {
      timeView.setText("");
    }
    // Both the task's total time and a play record are needed. For example, a position of 90500 ms
    // and a total of 3725000 ms give "已观看1分30秒/共62分5秒".
    if(task.getTotalTime()!=null && playData!=null){
    	 totalTimeView.setText(formatPlayTime("1",playData.getPlayPosition()) + "/" + formatPlayTime("2",playData.getTotalTime()));
    }else{
    	  totalTimeView.setText("暂无时间");
    }
    
    // A length of 0 leaves the size text unchanged.
    if (task.getNLength() != 0) {
      sizeView.setText(DensityUtils.formatSize(task.getNLength()));
    }
    // Each bind resizes the scroll view to the full screen width and 96 dp high, converted to
    // pixels.
    scrollView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenSize(activity)[0],
        (int) DensityUtils.dpToPx(activity, 96)));
  }

  private void initViews() {
    rootView = inflater.inflate(R.layout.item_download_done_video, null);
    scrollView = rootView.findViewById(R.id.item_download_done_resource_scrollview);
    checkBox = rootView.findViewById(R.id.item_download_done_resource_checkbox);
    checkBox.setChecked(false);
    noticeIcon = rootView.findViewById(R.id.item_download_done_resource_iv_notice);
    ImageView icon = rootView.findViewById(R.id.item_download_done_resource_iv_pic);
    titleView = rootView.findViewById(R.id.item_download_done_resource_tv_title);
    introView = rootView.findViewById(R.id.item_download_done_resource_tv_introduction);
    timeView = rootView.findViewById(R.id.item_download_done_resource_tv_time);
    sizeView = rootView.findViewById(R.id.item_download_done_resource_tv_size);
    totalTimeView = rootView.findViewById(R.id.item_download_done_resource_total_time);
    checkboxLayout = rootView.findViewById(R.id.item_download_done_resource_rl_checkbox);
    mainLayout = rootView.findViewById(R.id.item_download_done_resource_rl_main);
    ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
    // The main area is given exactly the screen width inside the horizontal scroll view, matching
    // the scroll view's own width set in bindData.
    layoutParams.width = DensityUtils.getScreenSize(activity)[0];
    mainLayout.setLayoutParams(layoutParams);
    checkboxLayout.setOnClickListener(this);
    mainLayout.setOnClickListener(this);
    mainLayout.setOnLongClickListener(this);
    checkBox.setOnCheckedChangeListener(this);
    // INVISIBLE rather than GONE, so the intro view still takes its space in the layout.
    introView.setVisibility(INVISIBLE);
  }
  /**
   * 格式化时间（毫秒），type 为 "1" 时为已观看时长，否则为总时长
   */
  public String formatPlayTime(String type, int val) {

      // Integer division drops the leftover milliseconds. Hours are folded back into minutes, so
      // 3725000 ms gives 3725 s, then 1*60+2 = 62 minutes and 5 seconds. Any type other than "1"
      // gets the total prefix.
      int val1 = val / 1000;
      if (type.equals("1")) {
          int val_minute = val1 / 3600 * 60 + val1 % 3600 / 60;
          int val_second = val1 % 3600 % 60;
          return "已观看" + val_minute + "分" + val_second + "秒";
      }

      int val_minute = val1 / 3600 * 60 + val1 % 3600 / 60;
      int val_second = val1 % 3600 % 60;
      return "共" + val_minute + "分" + val_second + "秒";
  }

  public void hideCheckBox() {
    // The flag is set even without an activity, so the next bind still hides the box.
    checkBoxVisible = false;
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        checkBox.setVisibility(GONE);
      }
    });
  }

  public void resetScroll() {
    scrollView.scrollTo(0, 0);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Without a listener, check changes update only the box itself.
    if (checkStateListener == null) {
      return;
    }
    if (isChecked) {
      checkStateListener.onItemChecked(task);
    } else {
      checkStateListener.onItemUnchecked(task);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.item_download_done_resource_rl_main) {
      enterLesson(task);
    } else if (v.getId() == R.id.item_download_done_resource_rl_checkbox) {
      // performClick toggles the box, which then reaches onCheckedChanged like a direct tap.
      checkBox.performClick();
    }
  }

  @Override
  public boolean onLongClick(View v) {
    // Returning true consumes the long press, so no click is handled after it.
    checkStateListener.onItemDeleted(task);
    return true;
  }

  public void setChecked(final boolean checked) {
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Changing the checked state here also fires onCheckedChanged and notifies the listener.
        checkBox.setChecked(checked);
      }
    });
  }

  public void setEntity(DownloadTask task) {
    this.task = task;
    // The play record is looked up before binding so that bindData can format the watched and
    // total times.
    playData=playRecordManager.findByCourseId(task.getDownLoadId());
    bindData();
  }

  public void setInitialChecked(final boolean checked) {
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        checkBox.setInitialChecked(checked);
      }
    });
  }

  public void setOnCheckStateChangeListner(
      VideoDownloadDoneAdapter.DoneCheckStateListener listener) {
    checkStateListener = listener;
  }

  public void setOnDeleteFileListner(VideoDownloadDoneAdapter.DoneDeleteFileListener listener) {

  }

  public void showCheckBox() {
    checkBoxVisible = true;
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Scrolls back to the start before showing the box, so the row is shown from its left
        // edge.
        resetScroll();
        checkBox.setVisibility(VISIBLE);
      }
    });
  }

  // 进入课程
  private void enterLesson(DownloadTask entity) {

    StatService.trackCustomEvent(activity, "lessonTAB-enterlesson");

    // The task is marked opened and saved before the provider check, so even a task with no
    // provider loses its notice icon.
    noticeIcon.setVisibility(GONE);
    entity.setIsOpen(true);
    store.replace(entity);
    if (entity.getLiveProvider() == null) {
      return ;
    }

    // The two calls differ only in parsing the course id as a long or an int; a null id passes 0.
    // A non-numeric course id or training value throws NumberFormatException.
    if ("baijia".equals(entity.getLiveProvider())) {
      Navigator.openLessonPlayer(entity.getDownLoadId(), entity.getVodSubject(),
          entity.getCourseId() != null ? Long.parseLong(entity.getCourseId()) : 0, "", false,
          Integer.parseInt(entity
              .getIsTraining()), 4, -1,
          entity.getVodSubject(),
          "",
          "POINT", entity.getIsMakeUp(), entity.getLiveProvider(), true);


    } else {
      Navigator.openLessonPlayer(entity.getDownLoadId(), entity.getVodSubject(),
          entity.getCourseId() != null ? Integer.parseInt(entity.getCourseId()) : 0, "", false,
          Integer.parseInt(entity.getIsTraining()), 4, -1,
          entity.getVodSubject(),
          "",
          "POINT", entity.getIsMakeUp(), entity.getLiveProvider(), true);
    }
  }
}
