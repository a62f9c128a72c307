/*
 * Builds and shows a bottom-anchored dialog listing one course's downloadable and playable items:
 * PDF attachments, plus make-up, audio, lesson and video entries for some course states. onCreate
 * calls fetchAttachments, which may first request the attachment list from the server. It then
 * calls showCoursewareList, which uses loadCoursewareList and the build methods to make
 * CoursewareEntity rows, saving a download record through DownloadCoursewareManager for each file
 * that has none yet. The rows go to a CoursewareDialogAdapter. Between onStart and onStop a Timer
 * redraws the list every two seconds. coursewareType and classId, set by the six-argument
 * constructor, are stamped on every row and record.
 */
package com.bradaria.course.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradaria.core.greendao.dao.AttachmentEntity;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.entity.CoursewareEntity;
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.util.AttachmentParser;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * coursewareList and adapter stay null until showCoursewareList runs, which may be after a network
 * round trip, so adjustListHeight and RefreshTask check for null first.
 */
public class CoursewareDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private CourseEntity course;
    private String subjectName;
    /**
     * Created in both constructors. Each build method uses it to look up and save download
     * records, keyed by file path or by bundle id.
     */
    private DownloadCoursewareManager downloadDao;
    private CoursewareDialogAdapter adapter;
    private List<CoursewareEntity> coursewareList;
    /**
     * Replaced on every onStart and cancelled in onStop. A cancelled Timer cannot take new tasks,
     * so startRefreshTimer always makes a fresh one.
     */
    private Timer refreshTimer;
    /**
     * Written into each row as lesson count and into each download record as subject id.
     */
    private int coursewareType;
    private String classId;
    @BindView(R.id.view_courseware_canel)
    ImageView txCanel;
    @BindView(R.id.view_courseware_listview)
    ListView nsList;

    /**
     * Leaves coursewareType at 0 and classId null, so rows and records built by this dialog carry
     * those defaults.
     */
    public CoursewareDialog(Activity context, int theme, CourseEntity course, String subjectName) {
        super(context, theme);
        this.activity = context;
        this.course = course;
        this.subjectName = subjectName;
        this.downloadDao = new DownloadCoursewareManager(activity);
    }

    /**
     * Cuts the display name at the first dot only when that dot is at index 2 or later, then
     * appends the marker. For example "Lesson1.pdf" gives "Lesson1【精华版】", while "a.pdf" (dot at
     * index 1) keeps the whole title. With no make-up or an empty title the name stays empty.
     */
    private CoursewareEntity buildMakeUpEntity() {
        CoursewareEntity entity = new CoursewareEntity();
        CoursewareMakeUpEntity makeUp = course.getMakeUp();
        String name = "";
        if (makeUp != null && !TextUtils.isEmpty(makeUp.getTitle())) {
            int index = makeUp.getTitle().indexOf(".");
            if (index > 1) {
                name = makeUp.getTitle().substring(0, index) + "【精华版】";
            } else {
                name = makeUp.getTitle() + "【精华版】";
            }
        }
        entity.setStartTime(makeUp == null ? "" : makeUp.getTitle());
        // The file path is the make-up note followed by its course name, each taken as empty when
        // missing; e.g. note "dir/" and name "a.pdf" give "dir/a.pdf". The same concatenation is
        // the lookup key and the record's path below, so row and record match.
        entity.setEndTime((makeUp == null || TextUtils.isEmpty(makeUp.getNote()) ? "" : makeUp.getNote()) + (makeUp == null || TextUtils.isEmpty(makeUp.getCourseName()) ? "" : makeUp.getCourseName()));
        // A non-empty location must be a decimal integer; Integer.parseInt throws
        // NumberFormatException otherwise.
        entity.setStatus((makeUp == null || TextUtils.isEmpty(makeUp.getLocation())) ? 0 : Integer.parseInt(makeUp.getLocation()));
        entity.setRemark(name);
        entity.setVideoUrl("courseware");
        entity.setResourceId(classId);
        entity.setLessonCount(coursewareType);
        entity.setDownloadable(true);
        // register a download record only if none exists for this file yet
        CourseDownloadEntity existing = downloadDao.getByFilePath((makeUp == null || TextUtils.isEmpty(makeUp.getNote()) ? "" : makeUp.getNote()) + (makeUp == null || TextUtils.isEmpty(makeUp.getCourseName()) ? "" : makeUp.getCourseName()));
        if (existing == null) {
            CourseDownloadEntity download = new CourseDownloadEntity();
            download.setFileName(makeUp == null ? "" : makeUp.getTitle());
            download.setFilePath((makeUp == null || TextUtils.isEmpty(makeUp.getNote()) ? "" : makeUp.getNote()) + (makeUp == null || TextUtils.isEmpty(makeUp.getCourseName()) ? "" : makeUp.getCourseName()));
            download.setBundleId((makeUp == null || TextUtils.isEmpty(makeUp.getLocation())) ? 0 : Integer.parseInt(makeUp.getLocation()));
            download.setBundleName(name);
            download.setCourseType("courseware");
            download.setIsMakeUp(true);
            download.setSubjectName(classId);
            download.setSubjectId(coursewareType);
            downloadDao.saveOrUpdate(download);
        }
        return entity;
    }

    /**
     * Reached only when course.getNote() is non-empty. The teacher-name field takes the last study
     * time when present, else the schedule.
     */
    private CoursewareEntity buildVideoEntity() {
        CoursewareEntity entity = new CoursewareEntity();
        if (TextUtils.isEmpty(course.getLastStudyTime())) {
            entity.setTeacherName(course.getSchedule());
        } else {
            entity.setTeacherName(course.getLastStudyTime());
        }
        entity.setCoursewareId(course.getNote());
        entity.setPrice("" + course.getCourseId());
        entity.setAuthorName(this.course.getTeacher() + "【精华版】");
        entity.setCategory(subjectName);
        entity.setUrl(course.getSubject());
        entity.setVideoUrl("video");
        entity.setSequence(course.getSort());
        entity.setNote(course.getSubject());
        entity.setRemark("" + course.getPrice());
        entity.setEndTime((course.getMakeUp() == null || TextUtils.isEmpty(course.getMakeUp().getNote()) ? "" : course.getMakeUp().getNote()) + (course.getMakeUp() == null || TextUtils.isEmpty(course.getMakeUp().getCourseName()) ? "" : course.getMakeUp().getCourseName()));
        entity.setStartTime(course.getSummary());
        // The remark set above is replaced here. It ends as the cover URL or, when that is null,
        // the make-up's scheduled time as text, or empty if there is no make-up.
        if (course.getCoverUrl() == null) {
            entity.setRemark(course.getMakeUp() == null ? "" : course.getMakeUp().getScheduledTime() + "");
        } else {
            entity.setRemark(course.getCoverUrl());
        }
        entity.setDownloadable(true);
        entity.setThumbnailUrl(course.getName());
        entity.setResourceId(classId);
        entity.setLessonCount(coursewareType);
        return entity;
    }

    /**
     * Unlike the video row, this one uses location as the courseware id, has an empty end time and
     * is not downloadable. No download record is created for it.
     */
    private CoursewareEntity buildLessonEntity() {
        CoursewareEntity entity = new CoursewareEntity();
        entity.setTeacherName(course.getSchedule());
        entity.setCoursewareId(course.getLocation());
        entity.setPrice("" + course.getCourseId());
        entity.setAuthorName(course.getTeacher());
        entity.setCategory(subjectName);
        entity.setUrl(course.getSubject());
        entity.setVideoUrl("video");
        entity.setSequence(course.getSort());
        entity.setNote(course.getSubject());
        entity.setRemark("" + course.getPrice());
        entity.setEndTime("");
        entity.setDownloadable(false);
        entity.setLessonCount(coursewareType);
        entity.setResourceId(classId);
        return entity;
    }

    private void dismissDialog() {
        cancel();
    }

    /**
     * Cuts at the first dot, not the last: "ch1.part2.pdf" becomes "ch1". A name without a dot is
     * returned unchanged, and null gives an empty string.
     */
    private String nameWithoutExtension(String fileName) {
        if (fileName == null) return "";
        int index = fileName.indexOf(".");
        return index < 0 ? fileName : fileName.substring(0, index);
    }

    private void adjustListHeight() {
        if (coursewareList == null) return;
        int size = coursewareList.size();
        // cap the list height once it holds more than 7 entries
        if (size > 7) {
            // Converts 511 dp to pixels for the screen density. Lists of seven or fewer rows keep
            // the height from the layout.
            ViewGroup.LayoutParams params = nsList.getLayoutParams();
            params.height = (int) DensityUtils.dp2px(activity, 511);
            nsList.setLayoutParams(params);
        }
    }

    // periodically refreshes the list so download progress stays current
    private void startRefreshTimer() {
        if (refreshTimer != null) refreshTimer.cancel();
        refreshTimer = new Timer();
        // The first tick comes after one second, then one every two seconds. Ticks run on the
        // Timer's own thread.
        refreshTimer.schedule(new RefreshTask(), 1000, 2000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_courseware_canel) {
            dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_courseware_dialog);
        ButterKnife.bind(this);
        // Anchors the dialog to the bottom of the screen at full width. FILL_PARENT is the older
        // name of MATCH_PARENT.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        // Every row shown in the list comes from this call.
        fetchAttachments(course);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startRefreshTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs an analytics event each time the dialog stops, then ends the periodic refresh while
        // it is not visible.
        StatService.trackCustomEvent(activity, "downloadpage-close");
        if (refreshTimer != null) refreshTimer.cancel();
    }

    /**
     * Records for audio are looked up by course id rather than file path. A new one is saved only
     * when none exists and the schedule is non-null and not "baijia"; otherwise the row is
     * returned without a record.
     */
    private CoursewareEntity buildAudioEntity() {
        CoursewareEntity entity = new CoursewareEntity();
        entity.setStartTime(course.getTeacher());
        entity.setEndTime(course.getCourseUrl());
        entity.setRemark(course.getTeacher());
        entity.setStatus(course.getCourseId());
        entity.setRemark("" + course.getPrice());
        entity.setVideoUrl("audio");
        entity.setTeacherName(course.getSchedule());
        entity.setNote(course.getSubject());
        entity.setResourceId(classId);
        entity.setLessonCount(coursewareType);
        CourseDownloadEntity existing = downloadDao.getByBundleId(course.getCourseId());
        if (existing == null) {
            if (course.getSchedule() == null) return entity;
            if (course.getSchedule().equals("baijia")) {
                return entity;
            } else {
                CourseDownloadEntity download = new CourseDownloadEntity();
                download.setBundleName(course.getTeacher());
                download.setFilePath(course.getCourseUrl());
                download.setFileName(course.getTeacher());
                download.setBundleId(course.getCourseId());
                download.setCourseType("audio");
                download.setSubjectId(coursewareType);
                download.setSubjectName(classId);
                downloadDao.saveOrUpdate(download);
            }
        }
        return entity;
    }

    /**
     * Returns null only when there is no course, otherwise a list that may be empty. Attachment
     * rows come first, in stored order.
     */
    private List<CoursewareEntity> loadCoursewareList() {
        if (course == null) return null;
        List<AttachmentEntity> attachments = course.getAttachments();
        List<CoursewareEntity> paperList = new ArrayList<>();
        if (attachments != null && attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                CoursewareEntity entity = new CoursewareEntity();
                AttachmentEntity attachment = attachments.get(i);
                entity.setStartTime(attachment.getCoursePdfName());
                // The full URL is prefix plus path, each taken as empty when null; e.g. "files/"
                // and "x.pdf" give "files/x.pdf". This string is also the key used to find an
                // existing record.
                entity.setEndTime((attachment.getCoursePdfUrlPrefix() == null ? "" : attachment.getCoursePdfUrlPrefix()) + (attachment.getCoursePdfUrl() == null ? "" : attachment.getCoursePdfUrl()));
                // A null attachment id becomes 0, both here and as the record's bundle id.
                entity.setStatus(attachment.getCoursePdfId() == null ? 0 : attachment.getCoursePdfId().intValue());
                entity.setRemark(nameWithoutExtension(attachment.getCoursePdfName()));
                entity.setVideoUrl("courseware");
                entity.setLessonCount(coursewareType);
                entity.setResourceId(classId);
                paperList.add(entity);
                CourseDownloadEntity existing = downloadDao.getByFilePath((attachment.getCoursePdfUrlPrefix() == null ? "" : attachment.getCoursePdfUrlPrefix()) + (attachment.getCoursePdfUrl() == null ? "" : attachment.getCoursePdfUrl()));
                if (existing == null) {
                    CourseDownloadEntity download = new CourseDownloadEntity();
                    download.setFileName(attachment.getCoursePdfName() == null ? "" : attachment.getCoursePdfName());
                    download.setFilePath((attachment.getCoursePdfUrlPrefix() == null ? "" : attachment.getCoursePdfUrlPrefix()) + (attachment.getCoursePdfUrl() == null ? "" : attachment.getCoursePdfUrl()));
                    download.setBundleId(attachment.getCoursePdfId() == null ? 0 : attachment.getCoursePdfId().intValue());
                    download.setBundleName(nameWithoutExtension(attachment.getCoursePdfName()));
                    download.setCourseType("courseware");
                    download.setSubjectId(coursewareType);
                    download.setSubjectName(classId);
                    downloadDao.saveOrUpdate(download);
                }
            }
        }
        // Courses without a location get attachment rows only.
        if (TextUtils.isEmpty(course.getLocation())) return paperList;
        Integer status = course.getStatus();
        // media entries are only offered for courses in status 3 or 4
        if (status == 3 || status == 4) {
            // The order is fixed: make-up, audio, lesson, then video. The make-up and video rows
            // appear only when the note is non-empty.
            if (!TextUtils.isEmpty(course.getNote())) {
                CoursewareEntity makeUpEntity = buildMakeUpEntity();
                paperList.add(makeUpEntity);
            }
            CoursewareEntity audioEntity = buildAudioEntity();
            paperList.add(audioEntity);
            CoursewareEntity lessonEntity = buildLessonEntity();
            paperList.add(lessonEntity);
            if (!TextUtils.isEmpty(course.getNote())) {
                CoursewareEntity videoEntity = buildVideoEntity();
                paperList.add(videoEntity);
            }
        }
        return paperList;
    }

    /**
     * Reached from fetchAttachments, either directly or from the request callback. The close
     * listener is set before the null check, so the dialog can still be closed when no list is
     * built.
     */
    private void showCoursewareList() {
        coursewareList = loadCoursewareList();
        txCanel.setOnClickListener(this);
        if (coursewareList == null) return;
        // Besides the rows, the adapter gets the course, type and class id.
        adapter = new CoursewareDialogAdapter(activity, coursewareList, course, coursewareType, classId);
        nsList.setAdapter(adapter);
        adjustListHeight();
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Timer ticks arrive off the UI thread, so the redraw is posted to the activity's UI
            // thread. Until the adapter exists, a tick does nothing.
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) return;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * content becomes subjectName, used as the category on video and lesson rows.
     */
    public CoursewareDialog(Activity activity, int theme, CourseEntity course, String content, int coursewareType, String classId) {
        super(activity, theme);
        this.activity = activity;
        this.course = course;
        this.subjectName = content;
        this.downloadDao = new DownloadCoursewareManager(this.activity);
        this.coursewareType = coursewareType;
        this.classId = classId;
    }

    // loads the attachment list from the server when the course has none yet
    private void fetchAttachments(final CourseEntity lesson) {
        // The list is shown even when the request fails, with whatever entries the course already
        // yields. A null response or a parse failure shows it the same way.
        if (lesson.getAttachments() == null || lesson.getAttachments().size() <= 0) {
            // Sends the course id as teachUnitId. The "attachmentList" array in the reply is
            // parsed and stored on the course, so loadCoursewareList then sees the attachments and
            // registers a record for each one.
            RequestBuilder builder = HttpClient.newRequest();
            builder.url("mobile_uc/my_lesson/getAttachmentList");
            builder.addParam("teachUnitId", lesson.getCourseId());
            builder.build().execute(new JsonCallback3() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showCoursewareList();
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (response == null) {
                        showCoursewareList();
                        return;
                    }
                    try {
                        // getJSONArray throws JSONException when the key is absent or is not an
                        // array, which lands in the catch below.
                        JSONArray array = response.getJSONArray("attachmentList");
                        lesson.setAttachments(AttachmentParser.parseAttachments(array));
                        showCoursewareList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showCoursewareList();
                    }
                }
            });
        } else {
            showCoursewareList();
        }
    }
}
