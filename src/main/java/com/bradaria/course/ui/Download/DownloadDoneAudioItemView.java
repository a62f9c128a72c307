/*
 * Renders one row of the finished-downloads list. It inflates an item layout, sizes its horizontal
 * scroll view to the screen width, and fills the title, size, icon and a not-yet-opened marker
 * from the bound CourseDownloadEntity. A tap on the main area opens the downloaded file through an
 * intent from DensityUtils, and a tap on the checkbox area toggles the checkbox. Long presses and
 * check changes go to the adapter's CheckStateChangeListener. The editMode flag, set by
 * showCheckBox and hideCheckBox, decides checkbox visibility whenever an entity is bound. Methods
 * called from outside cast the context to Activity and post to its UI thread, so the view has to
 * be created with an Activity context.
 */
package com.bradaria.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.customView.CheckBoxInListView;
import com.bradaria.course.ui.customView.MyHorizontalScrollView;

public class DownloadDoneAudioItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    private LayoutInflater inflater;
    /**
     * Database helper used to persist the entity's opened flag.
     */
    private DownloadCoursewareManager dao;
    private Context context;
    private RelativeLayout checkBoxLayout;
    private RelativeLayout mainLayout;
    private ImageView introImageView;
    private MyHorizontalScrollView scrollView;
    public ImageView noticeIcon;
    public TextView titleView;
    public ImageView picView;
    public TextView sizeView;
    public TextView introView;
    public CheckBoxInListView checkBox;
    /**
     * Root of the inflated item layout; the constructor adds it as a child of this LinearLayout.
     */
    public View contentView;
    private CourseDownloadEntity entity;

    /**
     * Kept so that updateViews can restore the right checkbox visibility when a new entity is
     * bound.
     */
    private boolean editMode = false;
    private DownloadDoneAudioAdapter.CheckStateChangeListener checkStateListener;

    /**
     * updateViews runs here while entity is still null, so it returns at once; real content
     * appears only after setEntity.
     */
    public DownloadDoneAudioItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dao = new DownloadCoursewareManager(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        initViews();
        updateViews();
        addView(contentView);
    }

    public DownloadDoneAudioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadDoneAudioItemView(Context context) {
        this(context, null);
    }

    private void updateViews() {
        if (entity == null) {
            return;
        }

        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        this.noticeIcon.setVisibility(View.VISIBLE);
        // hasOpen is a nullable Boolean. Null is turned into false and written back through
        // saveOrUpdate, false keeps the notice icon visible, and true hides it. This normalisation
        // is what lets openEntity unbox the flag later.
        if (entity.getHasOpen() == null) {
            entity.setHasOpen(false);
            dao.saveOrUpdate(entity);
        } else if (entity.getHasOpen()) {
            this.noticeIcon.setVisibility(View.GONE);
        }

        // A null or empty file name leaves whatever text the title view already holds.
        if (entity.getFileName() != null && entity.getFileName().length() > 0) {
            titleView.setText(entity.getFileName());
        }
        introView.setVisibility(View.GONE);
        introImageView.setVisibility(View.VISIBLE);
        introImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.courseware_batch_download_done));
        sizeView.setText(DensityUtils.formatFileSize(entity.getSize()));

        if (entity.getFileName() != null) {
            picView.setBackgroundResource(getIconResId(entity.getFileName()));
        }

        // The width is the first element of DensityUtils.getScreenSize, and the height is 96dp
        // converted to pixels; both are applied again on every bind.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenSize(context)[0], (int) DensityUtils.dip2px(context, 96)));
    }

    /**
     * Returns the mp3 drawable for every name, including null.
     */
    private int getIconResId(String name) {
        if (name == null) {
            return R.drawable.new_course_data_image_mp3;
        }
        return R.drawable.new_course_data_image_mp3;
    }

    private void initViews() {
        // Inflated with a null parent, so the constructor attaches it explicitly with addView.
        contentView = inflater.inflate(R.layout.item_download_done_resource, null);

        scrollView = (MyHorizontalScrollView) contentView.findViewById(R.id.item_download_done_resource_scrollview);

        checkBox = (CheckBoxInListView) contentView.findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        noticeIcon = (ImageView) contentView.findViewById(R.id.item_download_done_resource_iv_notice);
        picView = (ImageView) contentView.findViewById(R.id.item_download_done_resource_iv_pic);
        titleView = (TextView) contentView.findViewById(R.id.item_download_done_resource_tv_title);
        introView = (TextView) contentView.findViewById(R.id.item_download_done_resource_tv_introduction);
        sizeView = (TextView) contentView.findViewById(R.id.item_download_done_resource_tv_size);
        LinearLayout mLlMain = (LinearLayout) contentView.findViewById(R.id.item_download_done_resource_ll_main);
        checkBoxLayout = (RelativeLayout) contentView.findViewById(R.id.item_download_done_resource_rl_checkbox);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.item_download_done_resource_rl_main);
        introImageView = (ImageView) contentView.findViewById(R.id.item_download_done_resource_tv_introduction_image);

        /*主布局宽度设为屏幕宽度*/
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        // The main area takes the full screen width, whatever width the item layout declares.
        params.width = DensityUtils.getScreenSize(context)[0];
        mainLayout.setLayoutParams(params);

        // Both click regions go to onClick, which tells them apart by view id.
        checkBoxLayout.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        mainLayout.setOnLongClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    /*显示checkbox*/
    public void showCheckBox() {
        // The flag is set before the context check, so a later updateViews honors it even if the
        // post is skipped.
        editMode = true;
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scrolls the row back to its start before the checkbox becomes visible.
                resetScrollPosition();
                checkBox.setVisibility(View.VISIBLE);
            }
        });
    }

    /*隐藏checkbox*/
    public void hideCheckBox() {
        editMode = false;
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.GONE);
            }
        });
    }

    public void resetScrollPosition() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards each checked or unchecked change with this row's current entity; without a
        // listener the change stays local to the checkbox.
        if (checkStateListener == null) {
            return;
        }
        if (isChecked) {
            checkStateListener.onItemChecked(entity);
        } else {
            checkStateListener.onItemUnchecked(entity);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_download_done_resource_rl_main) {
            openEntity(entity);
        } else if (v.getId() == R.id.item_download_done_resource_rl_checkbox) {
            // Delegates to the checkbox's own click, so the toggle and the listener callback
            // happen as if the box itself was tapped.
            checkBox.performClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click is delivered after it.
        checkStateListener.onItemLongClick(entity);
        return true;
    }

    /**
     * Posted to the UI thread, so callers that are not on the main thread can use it.
     */
    public void setChecked(final boolean b) {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(b);
            }
        });

    }

    /**
     * Binding a new entity refreshes every field at once through updateViews.
     */
    public void setEntity(CourseDownloadEntity entity) {
        this.entity = entity;
        updateViews();
    }

    public void setInitialChecked(final boolean b) {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setInitialChecked(b);
            }
        });
    }

    public void setOnCheckStateChangeListner(DownloadDoneAudioAdapter.CheckStateChangeListener l) {
        this.checkStateListener = l;
    }

    public void setOnDeleteFileListner(DownloadDoneAudioAdapter.DeleteFileListener l) {
    }

    /**
     * Needs a non-empty path. The first open marks the entity as opened and updates the database
     * before the viewer is launched. If no app can start the intent, the exception is caught and a
     * toast is shown instead.
     */
    private void openEntity(CourseDownloadEntity coursewareEntity) {
        if (coursewareEntity == null) {
            return;
        }
        if (coursewareEntity.getDir() == null || coursewareEntity.getDir().length() < 1) {
            return;
        }
        // Unboxing hasOpen relies on updateViews having replaced null with false when this entity
        // was bound.
        if (!coursewareEntity.getHasOpen()) {
            coursewareEntity.setHasOpen(true);
            dao.update(coursewareEntity);

        }
        if (context == null) {
            return;
        }
        // A null intent skips the launch.
        Intent intent = DensityUtils.getOpenFileIntent(context, coursewareEntity.getDir());
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                String sMessage = "cuowu :" + e.toString();
                ToastUtils.show(context, "无对应可用应用");

            }
        }
    }
}
