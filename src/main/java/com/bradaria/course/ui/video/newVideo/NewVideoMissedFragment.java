/*
 * Shows the make-up reading page for one class: a cover image, teacher, time and recommended
 * reading length, plus a courseware PDF drawn in a WebView by a bundled HTML viewer. onCreateView
 * binds the views, then initData takes the class details from the first source found (a saved
 * download task, the cached course entity, or a play record). It then either shows a PDF already
 * on disk or asks CoursewareDownloader to fetch one. The downloader reports back through
 * onDownloadStatusChanged, which reuses showPdf.
 */
package com.bradaria.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.json.VideoPlayRecordManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.AppCache;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.ui.video.CoursewareDownloader;
import com.bradaria.course.ui.video.DownloadListener;
import com.bradaria.course.ui.video.newVideo.dialog.FeedbackDialog;

import java.io.File;

/**
 * DownloadListener lets the downloader started in initData hand the finished courseware back; the
 * click listener serves only the feedback button.
 */
public class NewVideoMissedFragment extends Fragment implements DownloadListener,View.OnClickListener{

    private View rootView;
    Unbinder binding;
    SimpleDraweeView activityTalkfunVideoReadBookImage;
    TextView teacherName;
    TextView txCourseTime;
    TextView recommendedReadTime;
    RelativeLayout activityTalkfunVideoMakeTitle;
    LinearLayout btnfeedBackLayout;
    WebView pdfWebView;
    ProgressBar missedPro;
    private CourseEntity courseEntity;
    private String classNumber;
    private VideoPlayRecordManager classRepository;
    private DownloadCoursewareManager videoDao;
    private VodDownloadStore missedRecordDao;
    private String teacherLabel;
    private FeedbackDialog feedbackDialog;
    private String readMinutes;
    private String courseTime;
    private String pdfId;
    private CoursewareDownloader pdfDownloader;
    private CourseDownloadEntity pdfEntity;
    /**
     * Set in onAttach; initData needs it to build the stores, so it must run after attachment.
     */
    private Context context;
    private Activity activity;
    private VideoPlayDataEntity classInfo;

    /**
     * Needs the context from onAttach, a "classNumber" argument and bound views; the if-chain
     * stops at the first source that has data.
     */
    public void initData() {
        courseEntity = (CourseEntity) AppCache.getInstance().get("NewVideoOnliveActivitycourseEntity");
        // Throws a NullPointerException if the fragment was created without an arguments Bundle.
        classNumber = getArguments().getString("classNumber");
        videoDao = new DownloadCoursewareManager(context);
        missedRecordDao = new VodDownloadStore(context);
        classRepository = new VideoPlayRecordManager(context);
        classInfo = classRepository.findByCourseId(classNumber);
        DownloadTask downloadTask = missedRecordDao.findByDownloadId(classNumber);
        String readCover = "";
        if (downloadTask != null) {
            downloadTask.getLocalPath();
            pdfId = downloadTask.getDownLoadUrl();
            teacherLabel = downloadTask.getTeacherName();
            readMinutes = downloadTask.getReadTime();
            courseTime = downloadTask.getCourseTime();
        } else if (courseEntity != null) {
            if (courseEntity.getMakeUp()!=null){
                pdfId = courseEntity.getMakeUp().getPathPrefix() + courseEntity.getMakeUp().getPathSuffix();
                readMinutes = courseEntity.getMakeUp().getMinutes()+"";
            }
            teacherLabel = courseEntity.getSummary();
            courseTime = courseEntity.getName();
            readCover = courseEntity.getSubCategory();
            if (readCover!=null&&!readCover.startsWith("http")){
                readCover = "http://sfs-public.example"+readCover;
            }
        } else if (classInfo != null) {
            teacherLabel = classInfo.getTeacherName();
            courseTime = classInfo.getCreateTime();
            readMinutes = classInfo.getCourseTime();
            pdfId = classInfo.getPdfUrl();
        }else {
             pdfId = "";
             return;
        }
        activityTalkfunVideoReadBookImage.setImageURI(readCover);
        // pdfId is also the key for a stored courseware record; no record, or one without a dir,
        // means the file is not saved yet.
        pdfEntity = videoDao.getByFilePath(pdfId);
        //设置webView
        WebSettings settings = pdfWebView.getSettings();
        // The bundled index.html viewer needs JavaScript and file-URL access to read the local PDF
        // named in its query string.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // Both the no-record and no-dir cases start a download from the course's make-up data;
        // without a cached course entity nothing is fetched.
        if (pdfEntity == null) {
            pdfDownloader = new CoursewareDownloader((Activity) context, this);
            if (courseEntity == null||courseEntity.getMakeUp()==null) {
                return;
            }
            pdfDownloader.saveMakeUpCourseware(courseEntity.getMakeUp());
        } else {
            if (pdfEntity.getDir() == null) {
                pdfDownloader = new CoursewareDownloader((Activity) context, this);
                if (courseEntity == null||courseEntity.getMakeUp()==null) {
                    return;
                }
                pdfDownloader.saveMakeUpCourseware(courseEntity.getMakeUp());
            } else {
                showPdf(pdfEntity);
            }
        }
        btnfeedBackLayout.setOnClickListener(this);
    }


    /**
     * Must run after initData; the reading label wraps readMinutes in fixed text.
     */
    public void updateViews() {
        teacherName.setText(teacherLabel);
        recommendedReadTime.setText("推荐阅读" + readMinutes + "分钟");
        txCourseTime.setText(courseTime);
    }

    public void setDialogListener(FeedbackDialog describeFeedbackDialog) {
        feedbackDialog = describeFeedbackDialog;
    }

    /**
     * Runs from initData and from download callbacks, so it ignores entities without a dir,
     * fragments no longer added and finishing or destroyed activities before it touches views.
     */
    public void showPdf(CourseDownloadEntity entity) {
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.getDir())) {
            return;
        }
        if (isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // the bound views may already have been cleared
            if (missedPro != null && pdfWebView != null){
            missedPro.setVisibility(View.GONE);
            // The path comes from the storage path and the entity's file name, not its dir; if
            // that file is missing, the WebView keeps its current page.
            File file = new File(DensityUtils.getStoragePath() + "coursebox/" + entity.getFileName());
            if (!file.exists()) {
                return;
            }
            // For example, storage path "/s/" and file "a.pdf" load
            // index.html?pdf=/s/coursebox/a.pdf, the folder CoursewareDownloader saves to.
            pdfWebView.loadUrl("file:///android_asset/index.html?pdf=" + file.toString());
        }}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity field stays null for a non-Activity context, and showPdf then does nothing.
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_talkfun_video_course_feed_back_layout) {
            if (feedbackDialog != null) {
                feedbackDialog.onFeedbackClick();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before initData because initData writes to the bound views; updateViews
        // comes after so it sees the values initData chose.
        rootView = inflater.inflate(R.layout.new_video_point_make_missed_layout, null);
        binding = ButterKnife.bind(this, rootView);
        initData();
        updateViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A download that finishes after this still reaches showPdf, which then finds null views
        // and skips them.
        binding.unbind();
    }

    @Override
    public void onDownloadStatusChanged(CourseDownloadEntity courseware) {
        // Forwards every status change; showPdf loads only once the entity has a non-empty dir and
        // the file exists.
        showPdf(courseware);
    }
}
