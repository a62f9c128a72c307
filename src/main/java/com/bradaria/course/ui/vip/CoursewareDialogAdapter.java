/*
 * Feeds a ListView of course items, each a video, a courseware file or an audio recording. Each
 * row shows a type badge, a title and a DownloadStateButton that mirrors any stored download
 * state. getView recycles rows through ViewHolder, and bindItemView picks a bind method from the
 * string returned by getVideoUrl(). Row clicks go either to handleVideoClick, which uses
 * DownloadTask records in VodDownloadStore and VideoDownloadService, or to
 * handleAudioOrCoursewareClick, which uses CourseDownloadEntity records in
 * DownloadCoursewareManager and DownloadCoursewareService. Both paths share status codes 1 to 5,
 * which toButtonStatus and bindVideoView map to the same button states.
 */
package com.bradaria.course.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.core.Navigator;
import com.bradaria.core.api.NetworkUtil;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.entity.CoursewareEntity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.service.DownloadCoursewareService;
import com.bradaria.course.service.VideoDownloadService;
import com.bradaria.course.ui.Download.DownloadStateButton;
import com.bradaria.course.ui.video.CoursewareDownloader;
import com.bradaria.course.ui.video.DownloadListener;
import com.tencent.stat.StatService;

import java.util.List;

public class CoursewareDialogAdapter extends BaseAdapter  implements DownloadListener {

    /**
     * Rows in display order. When it is null, getCount reports zero, so getView is never asked for
     * a row.
     */
    private List<CoursewareEntity> entities;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Supplies the course id sent with every EventTracker call and the makeUp value saved for
     * downloadable videos, so it must not be null when a row is clicked.
     */
    private CourseEntity course;
    /**
     * Holds CourseDownloadEntity records for courseware and audio rows. getDownloadDao recreates
     * it if it is ever null.
     */
    private DownloadCoursewareManager downloadDao;
    /**
     * Holds DownloadTask records for video rows, looked up by courseware id.
     */
    private VodDownloadStore vodDownloadHelper;
    /**
     * classId and courseId are written into new download records as subjectId and subjectName
     * respectively.
     */
    private int classId;
    private String courseId;

    CoursewareDialogAdapter(Activity activity, List<CoursewareEntity> entities, CourseEntity course,int classId,String courseId) {
        this.activity = activity;
        this.entities = entities;
        this.course = course;
        this.classId =  classId;
        this.courseId = courseId;

        inflater = LayoutInflater.from(this.activity);

        // Both stores are created once per adapter and shared by every row bind and click handler
        // below.
        vodDownloadHelper = new VodDownloadStore(activity);
        downloadDao = new DownloadCoursewareManager(activity);
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities == null ? null : entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. A new row is inflated with the
        // parent for its layout params but not attached, and its holder is kept in the tag so
        // later calls skip the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_view_courseware_dialog, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final CoursewareEntity entity = entities.get(i);
        // Every row is rebound in full, because a recycled holder still shows the previous item's
        // badge, title and button state.
        bindItemView(viewHolder, entity);

        return view;
    }

    /**
     * The fields are package-visible because the generated _ViewBinding class assigns them
     * directly.
     */
    static class ViewHolder {

        RelativeLayout coursewareType;
        TextView txTypeName;
        DownloadStateButton coursewareBtn;
        TextView coursewareNames;
        RelativeLayout coursewareLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindItemView(final ViewHolder holder, final CoursewareEntity entity) {

        // The button is reset first so a recycled row never keeps the last item's state. The bind
        // methods override it only when a stored record with a status exists.
        holder.coursewareBtn.setStatus(DownloadStateButton.Status.INITIAL);

        // 根据类型选择渲染样式
        switch (entity.getVideoUrl()){
            // Only these three strings restyle the row. Any other value leaves the badge and title
            // from whatever item the row showed before.
            case "video":
                bindVideoView(holder,entity);
                break;
            case "courseware":
                bindCoursewareView(holder,entity); // 判断课件类型 课件/笔记
                break;
            case "audio":
                bindAudioView(holder,entity);
                break;
        }

        //设置点击事件
        holder.coursewareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with an empty type string ignores clicks. Every type other than "video"
                // goes to the courseware/audio handler.
                if(TextUtils.isEmpty(entity.getVideoUrl())){
                    return;
                }

                if(entity.getVideoUrl().equals("video")){
                    handleVideoClick(entity,holder.coursewareBtn);
                }else {
                    handleAudioOrCoursewareClick(entity,holder.coursewareBtn);
                }

            }
        });
    }


    /**
     * 渲染课件样式
     * @param holder
     * @param entity
     */
    private void bindCoursewareView(ViewHolder holder,CoursewareEntity entity){
        //获取下载的LOCAL数据
        CourseDownloadEntity downloadPosEntity =  downloadDao.getByFilePath(entity.getEndTime());
        // Downloadable courseware uses getRemark() as its title, and the other kind uses
        // getStartTime(). Both kinds share the yellow badge.
        if(entity.isDownloadable()){
            holder.txTypeName.setText("\u7b14\u8bb0");
            holder.coursewareNames.setText(entity.getRemark());
        }else{
            String remarks = entity.getStartTime();
            holder.txTypeName.setText("\u8bfe\u4ef6");
            holder.coursewareNames.setText(remarks);
        }
        holder.coursewareType.setBackgroundResource(R.drawable.view_courseware_type_yellow);
        holder.txTypeName.setTextColor(activity.getResources().getColor(R.color.color_value_ffa748));
        //设置下载状态等
        if(downloadPosEntity != null){
            //更新进度
            if(downloadPosEntity.getSize() != 0){
                // Progress is endPos over size scaled to a percentage. For example, endPos 512 of
                // size 2048 gives 25.0. The step is skipped when size is 0 to avoid dividing by
                // zero.
                holder.coursewareBtn.setProgressRate(downloadPosEntity.getEndPos()*100f/downloadPosEntity.getSize());
            }


            // A record with no status shows INITIAL, via code 0 falling to the default in
            // toButtonStatus.
            if(downloadPosEntity.getStatus() != null){
                holder.coursewareBtn.setStatus(toButtonStatus(downloadPosEntity.getStatus()));
            }else{
                holder.coursewareBtn.setStatus(toButtonStatus(0));
            }

        }

    }


    /**
     * 渲染视频样式
     * @param holder
     * @param entity
     */
    private void bindVideoView(ViewHolder holder,CoursewareEntity entity){

        //获取下载状态
        DownloadTask downloadTask;
        // A null task means the video was never queued, so the INITIAL state from bindItemView
        // stays.
        downloadTask = vodDownloadHelper.findByDownloadId(entity.getCoursewareId());
        if(entity.isDownloadable()){ //判断精华的类型
            // Both branches use the author name as the title; only the badge text, background and
            // colour differ.
            holder.coursewareNames.setText(entity.getAuthorName());
            holder.coursewareType.setBackgroundResource(R.drawable.view_courseware_purple);
            holder.txTypeName.setText("\u7cbe\u534e");
            holder.txTypeName.setTextColor(activity.getResources().getColor(R.color.color_value_8b8cf6));
        }else { //回放视频的样式
            holder.coursewareNames.setText(entity.getAuthorName());
            holder.coursewareType.setBackgroundResource(R.drawable.view_course_type_red);
            holder.txTypeName.setText("\u89c6\u9891");
            holder.txTypeName.setTextColor(activity.getResources().getColor(R.color.color_value_f98d8d));
        }

        //修改downloadbtn的下载状态
        final DownloadStateButton button = holder.coursewareBtn;
        // Only a task with a non-null status changes the button.
        if(downloadTask!=null && downloadTask.getNStatus() != null){
            int status = downloadTask.getNStatus();
            switch (status) {
                case 5://下载错误
                    button.setStatus(DownloadStateButton.Status.ERROR);
                    break;
                case 4:
                    button.setStatus(DownloadStateButton.Status.DONE);
                    break;
                case 3:
                    button.setStatus(DownloadStateButton.Status.START);
                    // A liveProvider ending in "baijia" shows START with no progress value. Other
                    // providers also get nPercent as the progress rate.
                    if(downloadTask.getLiveProvider().endsWith("baijia")){
                      break;
                    }
                    button.setStatus(DownloadStateButton.Status.START);
                    button.setProgressRate(downloadTask.getNPercent());
                    String sum = "entity.getNPercent() : "+downloadTask.getNPercent();
                    break;
                case 2:
                    button.setStatus(DownloadStateButton.Status.STOP);
                    break;
                case 1:
                    button.setStatus(DownloadStateButton.Status.WAIT);
                // Codes outside 1 to 5 leave the INITIAL state set in bindItemView.
                default:
            }

        }


    }

    /**
     * 渲染音频的样式
     * @param holder
     * @param entity
     */
    private void bindAudioView(ViewHolder holder,CoursewareEntity entity){
        //获取下载的LOCAL数据
        CourseDownloadEntity downloadPosEntity =  downloadDao.getByBundleId(entity.getStatus());
        // Audio records are looked up by bundle id (getStatus()) and courseware records by file
        // path (getEndTime()). createDownloadEntity writes the same keys, so the two must stay in
        // step.
        String remarks = entity.getStartTime()+ "_\u5f55\u97f3";
        holder.coursewareNames.setText(remarks);
        holder.coursewareType.setBackgroundResource(R.drawable.view_courseware_type_blue);
        holder.txTypeName.setText("\u97f3\u9891");
        holder.txTypeName.setTextColor(activity.getResources().getColor(R.color.color_value_6bbfff));
        //设置下载状态等
        if(downloadPosEntity != null){
            //更新进度
            if(downloadPosEntity.getSize() != 0){
                // Same percentage formula as in bindCoursewareView, guarded against a zero size.
                holder.coursewareBtn.setProgressRate(downloadPosEntity.getEndPos()*100f/downloadPosEntity.getSize());
            }
            //更新下载状态
            if(downloadPosEntity.getStatus() != null){
                holder.coursewareBtn.setStatus(toButtonStatus(downloadPosEntity.getStatus()));
            }else{
                holder.coursewareBtn.setStatus(toButtonStatus(0));
            }

        }
    }

    /**
     * Maps stored codes 1 to 5 to button states; any other code, such as 0, gives INITIAL. The
     * argument must not be null, because switching on an Integer unboxes it.
     */
    private DownloadStateButton.Status toButtonStatus(Integer status) {

        switch (status) {
            case 4:
                return DownloadStateButton.Status.DONE;
            case 3:
                return DownloadStateButton.Status.START;
            case 2:
                return DownloadStateButton.Status.STOP;
            case 1:
                return DownloadStateButton.Status.WAIT;
            case 5:
                return DownloadStateButton.Status.ERROR;
            default:
                return DownloadStateButton.Status.INITIAL;
        }
    }

    /**
     * 视频项的下载点击处理
     * @param entity
     * @param btn
     */
    private void handleVideoClick(CoursewareEntity entity,DownloadStateButton btn){
           /*判断是否存在视频*/
    if(entity == null){
        showToast("\u6b64\u8bfe\u7a0b\u6682\u65e0\u6cd5\u4e0b\u8f7d");
        return;
    }

    /*判断各种状态以及限制*/
        if(!entity.isDownloadable() && entity.getProgress() == 1){
            showToast("\u8bfe\u7a0b\u5df2\u8fc7\u671f\uff0c\u5982\u6709\u95ee\u9898\u8bf7\u8054\u7cfb\u73ed\u4e3b\u4efb");
            return;
        }

        DownloadTask task = vodDownloadHelper.findByDownloadId(entity.getCoursewareId()); //从数据库中获取当前视频的下载记录

        /*统计点击事件*/
        EventTracker.track(activity,"sc_vedio","schedulepage",course.getCourseId().intValue());
        // This CoursewareDownloader gets the adapter as its DownloadListener. Here it is used only
        // to save the course's makeUp value for downloadable items.
        CoursewareDownloader cDownloader = new CoursewareDownloader(activity,this);

        if(entity.isDownloadable()){ //为精华课程的数据处理
            cDownloader.saveMakeUpCourseware(course.getMakeUp());
        }

        /*将新的下载状态填入task中，数据库中没有的情况下*/
        if(task == null){
            // A new task is filled from the item's fields but is not stored by this method.
            // stopVodDownload is the place that writes it through vodDownloadHelper.replace.
            task = new DownloadTask();
            task.setLiveProvider(entity.getTeacherName()); // liveProvide 使用做回放视频的类型标记
            task.setDownLoadId(entity.getCoursewareId()); // coursewareId -> DownLoadId
            task.setCourseId(entity.getPrice()); // price -> CourseId
            task.setVodSubject(entity.getAuthorName());
            task.setCoursePackageName(entity.getCategory());
            task.setIsTraining(entity.getSequence()+"");

            task.setIsMakeUp(entity.isDownloadable()); //字段为true -> 精华课程
            task.setDownLoadUrl(entity.getEndTime());
            task.setTeacherName(entity.getStartTime());
            task.setCourseTime(entity.getThumbnailUrl());
            task.setReadTime(entity.getRemark());

            task.setSubjectId(classId);
            task.setSubjectName(courseId);

            // A new task whose teacherName is "baijia" ends the click here, after tracking, with
            // no download started.
            if(entity.getTeacherName().equals("baijia")){
                return;
            }
        }

         /*判断当前的下载状态*/
        if(btn.getStatus() != DownloadStateButton.Status.DONE){
            /*进行网络检查*/
            if (NetworkUtil.getNetworkType(activity) == 0) { //无网络
                // Network type 0 stops with a toast. Type 2 opens a dialog whose confirm button
                // continues into handleDownloadClick. A button already in DONE skips both checks
                // and goes straight on.
                showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                return;
            } else if (NetworkUtil.getNetworkType(activity) == 2) {
                //非wifi网络
                confirmNonWifiDownload(entity, task,btn);
                return;
            }
        }
        //继续下载流程
        handleDownloadClick(entity,task,btn);

    }


    /**
     * Posts the toast through runOnUiThread, so callers on any thread can use it. With a null
     * activity the message is dropped.
     */
    public void showToast(final String message){
        if(activity == null){
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity,message);
            }
        });

    }


    /**
     * 当前路为Video时的下载点击处理
     * @param entity 当前点击项的实体类数据
     * @param task 下载的数据库实体类
     * @param btn 下载的自定义按钮
     */
    private void handleDownloadClick(CoursewareEntity entity, DownloadTask task, DownloadStateButton btn) {
        // Steps the video download from the button's current state, not the stored task. INITIAL,
        // STOP and ERROR show WAIT and start the service. WAIT and START show STOP and send a
        // stop. DONE opens the player. The button is changed before the service call.
        if(entity == null){
            return;
        }

        // Progress 1 blocks every state here, including opening a finished video, whatever
        // isDownloadable() returns.
        if(entity.getProgress() == 1){
            showToast("\u8bfe\u7a0b\u5df2\u8fc7\u671f\uff0c\u5982\u6709\u95ee\u9898\u8bf7\u8054\u7cfb\u73ed\u4e3b\u4efb");
            return;
        }

        switch (btn.getStatus()) {
            case INITIAL: //状态 -> 0
                StatService.trackCustomEvent(activity,"downloadpage-download");
                btn.setStatus(DownloadStateButton.Status.WAIT);
                startVodDownload(task);
                break;
            case WAIT:  //状态 -> 1
                StatService.trackCustomEvent(activity,"downloadpage-pausedownload");
                btn.setStatus(DownloadStateButton.Status.STOP);
                stopVodDownload(task);
                break;
            case START:  //状态 -> 3
                StatService.trackCustomEvent(activity,"downloadpage-pausedownload");
                btn.setStatus(DownloadStateButton.Status.STOP);
                stopVodDownload(task);
                break;
            case STOP: //状态 -> 2
                StatService.trackCustomEvent(activity,"downloadpage-download");
                btn.setStatus(DownloadStateButton.Status.WAIT);
                startVodDownload(task);
                break;
            case DONE: //状态 ->4
                StatService.trackCustomEvent(activity,"downloadpage-openfile");
                if(!"baijia".equals(entity.getTeacherName())){
                    // getPrice() is parsed with Integer.parseInt, so a non-numeric price throws
                    // NumberFormatException at this point. New tasks store the same price as their
                    // courseId.
                    Navigator.openLessonPlayer(entity.getCoursewareId(), entity.getAuthorName(), Integer.parseInt(
                            entity.getPrice()), entity.getDuration(), false, 0, 4, -1, entity.getCategory(), "",
                            "POINT", entity.isDownloadable(), entity.getTeacherName(), true);
                }
                break;
            case ERROR: //状态 ->5
                StatService.trackCustomEvent(activity,"downloadpage-download");
                btn.setStatus(DownloadStateButton.Status.WAIT);
                startVodDownload(task);
                break;
            default:
                break;
        }
    }

    /**
     * 处理课件或者是音频播放
     * @param entity
     * @param btn
     */
    private void handleAudioOrCoursewareClick(CoursewareEntity entity,DownloadStateButton btn){
        // Finds the stored record for the item and acts on it. Status 4 opens the file, a missing
        // record is created, and a null status starts a fresh download. Any other status sets the
        // button and passes the record on to startDownload, which toggles it.
        if (activity == null) {
            return;
        }
        if(entity == null){
            return;
        }

        //增加各种状态判断

        if(entity.getProgress() == 1){
            showToast("\u8bfe\u7a0b\u5df2\u8fc7\u671f\uff0c\u5982\u6709\u95ee\u9898\u8bf7\u8054\u7cfb\u73ed\u4e3b\u4efb");
            return;
        }

        CourseDownloadEntity localEntity = null;
        if(entity.getVideoUrl().equals("audio")){//音频
            EventTracker.track(activity,"sc_dlvoice","schedulepage",course.getCourseId().intValue());
            localEntity =  downloadDao.getByBundleId(entity.getStatus());
        }else { //课件
            EventTracker.track(activity,"sc_dlkejian","schedulepage",course.getCourseId().intValue());
            localEntity =  downloadDao.getByFilePath(entity.getEndTime());
        }

        if(localEntity != null) {
            // The row's teacherName is copied onto the record in memory only; this method does not
            // save it.
            localEntity.setLiveProvider(entity.getTeacherName());
        }

        if (localEntity != null && localEntity.getStatus() != null && localEntity.getStatus() == 4) {
                openDownloadedFile(localEntity);
                return;
        }

        if (localEntity == null) {
            createDownloadEntity(entity,btn);
            return;
        } else if (localEntity.getStatus() == null) {
            // With a null status, startDownload takes its service branch and sends the record to
            // DownloadCoursewareService as a new download.
            checkNetworkBeforeDownload(localEntity);
            btn.setStatus(DownloadStateButton.Status.WAIT);
            startDownload(localEntity);
            return;
        } else {
            // toggleDownload pauses status 3 and 1 and resumes 2 and 5, so the button is set to
            // match before the toggle.
            if (localEntity.getStatus() == 3 || localEntity.getStatus() == 1) {
                btn.setStatus(DownloadStateButton.Status.STOP);
            } else {
                btn.setStatus(DownloadStateButton.Status.WAIT);
            }
        }

        // The network type is read once. Type 0 restores the button from the stored status. Type 2
        // returns and leaves the confirm dialog opened by checkNetworkBeforeDownload to call
        // startDownload. Any other type toggles the record at once.
        int networkType = NetworkUtil.getNetworkType(activity);
        checkNetworkBeforeDownload(localEntity);
        if (networkType == 0) {
            btn.setStatus(toButtonStatus(localEntity.getStatus()));
            return;
        } else if (networkType == 2) {
            return;
        }
        startDownload(localEntity);
    }

    /**
     * Type 0 shows a toast and type 2 opens a confirm dialog whose confirm button calls
     * startDownload. Nothing is returned, so each caller decides for itself whether to carry on.
     */
    private void checkNetworkBeforeDownload(CourseDownloadEntity localEntity) {
        if (NetworkUtil.getNetworkType(activity) == 0) { //无网络
            showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        } else if (NetworkUtil.getNetworkType(activity) == 2) {
            //非wifi网络
            showNonWifiConfirm(localEntity);
        }


    }


    @Override
    public void onDownloadStatusChanged(CourseDownloadEntity entity) {

    }

    /**
     * Built for video rows. On confirm, it checks that the item still has a type string before
     * continuing with handleDownloadClick and the same task and button.
     */
    private void confirmNonWifiDownload(CoursewareEntity entity, DownloadTask task, DownloadStateButton btn){
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder.setTitle("\u7f51\u7edc\u63d0\u793a");
        builder.setMessage("\u60a8\u5f53\u671f\u5904\u4e8e\u975ewifi\u73af\u5883\u4e0b\uff0c\u7ee7\u7eed\u4e0b\u8f7d\u5c06\u8017\u8d39\u60a8\u7684\u79fb\u52a8\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed");
        builder.setNegativeText("\u53d6\u6d88");
        builder.setPositiveText("\u7ee7\u7eed");
        builder.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity != null && !TextUtils.isEmpty(entity.getVideoUrl())){
                    handleDownloadClick(entity,task,btn);
                }
            }
        });

        builder.create().show();
    }

    //录音或者课件中对于非wifi环境的处理
    private void showNonWifiConfirm(final CourseDownloadEntity localEntity) {
        // Unlike the video dialog, confirming here passes the record straight to startDownload,
        // which starts it or toggles it by status.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder.setTitle("\u7f51\u7edc\u63d0\u793a");
        builder.setMessage("\u60a8\u5f53\u671f\u5904\u4e8e\u975ewifi\u73af\u5883\u4e0b\uff0c\u7ee7\u7eed\u4e0b\u8f7d\u5c06\u8017\u8d39\u60a8\u7684\u79fb\u52a8\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed");
        builder.setNegativeText("\u53d6\u6d88");
        builder.setPositiveText("\u7ee7\u7eed");
        builder.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(localEntity);
            }
        });

        builder.create().show();
    }

    /**
     * 打开已下载的录音或课件
     * @param localEntity
     */
    private void openDownloadedFile(CourseDownloadEntity localEntity) {
        StatService.trackCustomEvent(activity,"downloadpage-openfile");
        // A record with no directory path cannot be opened. The openfile event has already been
        // tracked by this point.
        if (localEntity == null || localEntity.getDir() == null || localEntity.getDir().length() < 1) {
            return;
        }
        // The first open sets hasOpen to true and saves the record; a null hasOpen counts as not
        // yet opened.
        if (localEntity.getHasOpen() == null || !localEntity.getHasOpen()) {
            localEntity.setHasOpen(true);
            downloadDao.update(localEntity);
        }

        // Nothing happens if no intent is built. A failing startActivity, such as when no app
        // handles the file type, ends in a toast.
        Intent intent = DensityUtils.getOpenFileIntent(activity, localEntity.getDir());
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("\u65e0\u5bf9\u5e94\u53ef\u7528\u5e94\u7528");
            }
        }
    }

    /**
     * A record with a status goes to toggleDownload, and so does a null record, which
     * toggleDownload ignores. Only a record with a null status is sent to the service as a new
     * download, and any exception from startService is caught and ignored.
     */
    public void startDownload(CourseDownloadEntity localEntity) {
        if (localEntity == null || localEntity.getStatus() != null) {
            toggleDownload(localEntity);
        } else {
            StatService.trackCustomEvent(activity,"downloadpage-download");
            Intent intent = new Intent();
            intent.setClass(activity, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", localEntity);
            try {
                activity.startService(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Codes 3 and 1 pause and become 2. Codes 2 and 5 resume and become 3. Code 4 and other codes
     * are left alone. The resumed status 3 is set in memory only. The status must not be null,
     * since the switch unboxes it.
     */
    private void toggleDownload(CourseDownloadEntity localEntity) {
        if (localEntity == null) {
            return;
        }

        switch (localEntity.getStatus()) {
            case 3:
                StatService.trackCustomEvent(activity,"downloadpage-pausedownload");
                stopDownloadService(localEntity);
                localEntity.setStatus(2);
                break;

            case 5:
                StatService.trackCustomEvent(activity,"downloadpage-download");
                startDownloadService(localEntity);
                localEntity.setStatus(3);
                break;

            case 2:
                StatService.trackCustomEvent(activity,"downloadpage-download");
                startDownloadService(localEntity);
                localEntity.setStatus(3);
                break;

            case 1:
                StatService.trackCustomEvent(activity,"downloadpage-pausedownload");
                stopDownloadService(localEntity);
                localEntity.setStatus(2);
                break;
        }

    }

    /**
     * Sends the record to DownloadCoursewareService without a stop flag. Unlike startDownload, it
     * does not catch exceptions from startService.
     */
    private void startDownloadService(CourseDownloadEntity localEntity) {
        if (localEntity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, DownloadCoursewareService.class);
        intent.putExtra("DownloadCoursewareEntity", localEntity);
        activity.startService(intent);
    }

    /**
     * Sends the same extra as startDownloadService plus stop=true, then marks the record as status
     * 2 and saves it through getDownloadDao.
     */
    private void stopDownloadService(CourseDownloadEntity localEntity) {
        if (localEntity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, DownloadCoursewareService.class);
        intent.putExtra("DownloadCoursewareEntity", localEntity);
        intent.putExtra("stop", true);
        activity.startService(intent);
        localEntity.setStatus(2);
        getDownloadDao().update(localEntity);
    }

    /**
     * Builds a record keyed the way the bind and click lookups expect: filePath from getEndTime()
     * and bundleId from getStatus(), with courseType recording the kind. An audio item with
     * teacherName "baijia" returns before saving and leaves the button unchanged. The saved record
     * has a null status, so startDownload sends it straight to the service.
     */
    private void createDownloadEntity(CoursewareEntity entity, DownloadStateButton btn) {
        CourseDownloadEntity courseEntity = new CourseDownloadEntity();
        if(entity.getVideoUrl().equals("courseware")){ //课件
            courseEntity.setFileName(entity.getStartTime());
            courseEntity.setFilePath(entity.getEndTime());
            courseEntity.setBundleId(entity.getStatus());
            courseEntity.setBundleName(entity.getRemark());
            courseEntity.setCourseType("courseware");
            courseEntity.setLiveProvider(entity.getTeacherName());
            courseEntity.setSubjectName(courseId);
            courseEntity.setSubjectId(classId);

        }else if(entity.getVideoUrl().equals("audio") ){ //音频
            if(entity.getTeacherName().equals("baijia")){
                return;
            }
            courseEntity.setFileName(entity.getStartTime());
            courseEntity.setFilePath(entity.getEndTime());
            courseEntity.setBundleId(entity.getStatus());
            courseEntity.setBundleName(entity.getRemark());
            courseEntity.setCourseType("audio");
            courseEntity.setLiveProvider(entity.getTeacherName());
            courseEntity.setSubjectName(courseId);
            courseEntity.setSubjectId(classId);
        }

        downloadDao.saveOrUpdate(courseEntity);


        btn.setStatus(DownloadStateButton.Status.WAIT);
        checkNetworkBeforeDownload(courseEntity);
        startDownload(courseEntity);
    }

    /**
     * Tasks whose liveProvider is "baijia" are skipped. Other tasks get a stop request sent to
     * VideoDownloadService and are then written through vodDownloadHelper.replace.
     * getLiveProvider() must not be null here.
     */
    private void stopVodDownload(DownloadTask task) {
        Intent i = new Intent();
        if(task.getLiveProvider().equals("baijia")){
            return;
        }
        i.setClass(activity, VideoDownloadService.class);
        i.putExtra("VodDownLoadMyEntity", task);
        i.putExtra("downStatus", "stop");
        activity.startService(i);
        vodDownloadHelper.replace(task);
    }

    /**
     * Creates the store lazily if the field is null and returns the same instance on later calls.
     */
    private DownloadCoursewareManager getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new DownloadCoursewareManager(activity);
        }

        return downloadDao;
    }

    /**
     * Sends the task to VideoDownloadService without a downStatus extra. Tasks with liveProvider
     * "baijia" are skipped. Any exception, including one from a null liveProvider, is printed and
     * ignored.
     */
    private void startVodDownload(DownloadTask task){
        try{
            Intent i = new Intent();
            if(task.getLiveProvider().equals("baijia")){
                return;
            }
            i.setClass(activity, VideoDownloadService.class);
            i.putExtra("VodDownLoadMyEntity", task);
            activity.startService(i);

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

}
