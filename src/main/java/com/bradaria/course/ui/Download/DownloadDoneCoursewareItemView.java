/*
 * Renders one finished courseware download as a list row with a title, a size, a file-type icon, a
 * not-yet-opened notice icon and a checkbox that is shown only in edit mode. setEntity stores the
 * record and bindData fills the views from it. Tapping the row opens the file, tapping the
 * checkbox area toggles the box, and checks, unchecks and long presses go to the listener given
 * through setOnCheckStateChangeListner. The row writes the record back through
 * DownloadCoursewareManager when it meets an unset opened flag and when the file is opened. Its
 * context must be an Activity, because UI changes are posted with runOnUiThread.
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

public class DownloadDoneCoursewareItemView extends LinearLayout implements View.OnClickListener,View.OnLongClickListener,CompoundButton.OnCheckedChangeListener{
    private Context context;
    private LayoutInflater inflater;
    public View rootView;
    public TextView titleText,introText,sizeText;
    public ImageView typeIcon,noticeIcon;
    public CheckBoxInListView checkBox;
    private ImageView introImage;

    private RelativeLayout checkBoxContainer,mainContainer;
    private MyHorizontalScrollView scrollView;
    private boolean editMode = false;
    private CourseDownloadEntity entity;
    private DownloadDoneCoursewareAdapter.CheckStateChangeListener checkStateListener;
    private DownloadCoursewareManager dao;
    public DownloadDoneCoursewareItemView(Context context) {
        this(context,null);
    }

    public DownloadDoneCoursewareItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadDoneCoursewareItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Each row keeps its own manager for those record writes.
        dao = new DownloadCoursewareManager(context);
        this.inflater = LayoutInflater.from(context);
        initViews();
        // No entity is set yet, so this call returns at its first check; real binding happens in
        // setEntity.
        bindData();
        addView(rootView);
    }

    public void setChecked(boolean isChecked){
        if(context == null){
            return ;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(isChecked);
            }
        });
    }

    public void setInitialChecked(final boolean isChecked){
        if(context == null){
            return ;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setInitialChecked(isChecked);
            }
        });
    }

    private void bindData(){
        if(entity == null){
            return ;
        }

        // Checkbox visibility follows the editMode flag, so a row bound after enterEditMode shows
        // its checkbox without a further call.
        if(editMode){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }

        noticeIcon.setVisibility(View.VISIBLE);
        // A null opened flag is treated as unopened: it is set to false and saved, and the notice
        // icon stays visible. Only a stored true hides the icon, and the flag becomes true in
        // openEntity.
        if(entity.getHasOpen() == null){
            entity.setHasOpen(false);
            dao.saveOrUpdate(entity);
        }else{
            if(entity.getHasOpen()){
                noticeIcon.setVisibility(View.GONE);
            }
        }

        // The title comes from the bundle name but is set only when the file name is non-empty.
        // Otherwise the text view keeps whatever it showed before.
        if(entity.getFileName() != null && entity.getFileName().length() > 0){
            titleText.setText(entity.getBundleName());
        }

        introText.setVisibility(View.GONE);
        introImage.setVisibility(View.VISIBLE);
        introImage.setImageDrawable(context.getResources().getDrawable(R.drawable.courseware_batch_download_done));
        sizeText.setText(DensityUtils.formatFileSize(entity.getSize()));
        if(entity.getFileName() != null){
            typeIcon.setBackgroundResource(getFileIconRes(entity.getFileName()));
        }

        // The scroll view gets the full screen width and a height of 96 dp converted to pixels.
        LayoutParams layoutParams = new LayoutParams(
                DensityUtils.getScreenSize(context)[0],
                (int) DensityUtils.dpToPx(context,96)
        );
        scrollView.setLayoutParams(layoutParams);
    }

    private void initViews(){
        rootView = inflater.inflate(R.layout.item_download_done_resource,null);
        scrollView = (MyHorizontalScrollView) rootView.
                findViewById(R.id.item_download_done_resource_scrollview);
        checkBox = (CheckBoxInListView) rootView.
                findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        noticeIcon = (ImageView) rootView.
                findViewById(R.id.item_download_done_resource_iv_notice);
        typeIcon = (ImageView) rootView.findViewById(
                R.id.item_download_done_resource_iv_pic
        );
        titleText = (TextView) rootView.findViewById(
                R.id.item_download_done_resource_tv_title
        );
        introText = (TextView) rootView.findViewById(
                R.id.item_download_done_resource_tv_introduction
        );
        sizeText = (TextView) rootView.findViewById(
                R.id.item_download_done_resource_tv_size
        );
        LinearLayout mainContainerLi = (LinearLayout)rootView.findViewById(
                R.id.item_download_done_resource_ll_main
        );
        checkBoxContainer = (RelativeLayout) rootView.findViewById(
                R.id.item_download_done_resource_rl_checkbox
        );
        mainContainer = (RelativeLayout)rootView.findViewById(
                R.id.item_download_done_resource_rl_main
        );

        introImage = (ImageView) rootView.findViewById(
                R.id.item_download_done_resource_tv_introduction_image
        );

        // The main row is fixed to the screen width. All click, long-click and check events are
        // then handled by this view itself.
        ViewGroup.LayoutParams selfLp = mainContainer.getLayoutParams();
        selfLp.width = DensityUtils.
                getScreenSize(context)[0];
        mainContainer.setLayoutParams(selfLp);
        checkBoxContainer.setOnClickListener(this);
        mainContainer.setOnClickListener(this);
        mainContainer.setOnLongClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void setEntity(CourseDownloadEntity entity){
        this.entity = entity;
        bindData();
    }

    public void setOnCheckStateChangeListner(DownloadDoneCoursewareAdapter.CheckStateChangeListener listner){
        this.checkStateListener = listner;
    }
    // Intentionally a no-op.
    public void setOnDeleteFileListner(DownloadDoneCoursewareAdapter.DeleteFileListener listner){
    }

    public void resetScroll(){
        scrollView.scrollTo(0, 0);
    }
    public void enterEditMode(){
        // The flag is set before the context check, so a later bindData follows it even when
        // nothing can be posted. The posted part scrolls the row back to its start and shows the
        // checkbox.
        editMode = true;
        if(context == null){
            return ;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetScroll();
                checkBox.setVisibility(View.VISIBLE);
            }
        });

    }
    public void exitEditMode(){
        editMode = false;
        if(context == null){
            return ;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.GONE);
            }
        });
    }

    private void openEntity(CourseDownloadEntity entity){
        if(entity == null || entity.getFilePath() == null || entity.getFilePath().length() < 1)return;

        {
            // On the first open the record is marked as opened and stored, so the notice icon
            // hides the next time the row is bound; the icon is not changed here. getHasOpen is
            // unboxed, which bindData makes non-null for any entity it has bound.
            if(!entity.getHasOpen()){
                entity.setHasOpen(true);
                dao.update(entity);
            }
            if(context == null){
                return ;
            }
                Intent intent = DensityUtils.
                        getOpenFileIntent(context, entity.getFilePath());

            // Any exception from starting the activity is caught and shown to the user as a short
            // toast instead of propagating.
            try {
                if (intent != null) {

                    context.startActivity(intent);
                }
            } catch (Exception e) {

                e.printStackTrace();
                String mesg = "cuowu :" + e.toString();
                    ToastUtils.showShort(context, "无对应可用应用");

            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the new state together with this row's entity. With no listener set, a change
        // affects only the checkbox.
        if(checkStateListener == null){
            return ;
        }
        if(isChecked){
            checkStateListener.onEntityChecked(entity);
        }else{
            checkStateListener.onEntityUnchecked(entity);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_download_done_resource_rl_main){
            openEntity(entity);
        }else if(v.getId() == R.id.item_download_done_resource_rl_checkbox){
            // performClick toggles the box, which fires onCheckedChanged, so tapping the container
            // acts like tapping the box.
            checkBox.performClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        checkStateListener.onEntityLongPressed(entity);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Matching uses case-sensitive suffixes: slides.ppt and slides.pptx both get the ppt icon,
     * while notes.txt, a.PDF or a null name fall back to the pdf icon.
     */
    private int getFileIconRes(String fileName){
        if (fileName == null) {
            return R.drawable.new_course_data_image_pdf;
        }
        if (fileName.endsWith("pdf")) {
            return R.drawable.new_course_data_image_pdf;
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) {
            return R.drawable.new_course_data_image_ppt;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            return R.drawable.new_course_data_image_word;
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            return R.drawable.new_course_data_image_excel;
        }else if (fileName.endsWith("zip")) {
            return R.drawable.new_course_data_image_zip;
        }else if (fileName.endsWith("rar")) {
            return R.drawable.new_course_data_image_rar;
        }
        return R.drawable.new_course_data_image_pdf;

    }
}
