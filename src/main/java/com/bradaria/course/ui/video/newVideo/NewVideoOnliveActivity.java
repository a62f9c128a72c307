package com.bradaria.course.ui.video.newVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.course.LayoutIds;
import com.bradaria.course.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The lesson player screen. A lesson opens in "ONLIVE" (live class) or "POINT" (replay or
 * recording) mode; the flag marks a make-up or live entry, and the extra text is the caller's
 * teacher id, page url or schedule.
 */
public class NewVideoOnliveActivity extends BaseActivity {

    public static final String EXTRA_COURSE = "courseEntity";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_TEXT = "extra";

    public static final String MODE_ONLIVE = "ONLIVE";
    public static final String MODE_POINT = "POINT";

    private CourseEntity courseEntity;
    private int status;
    private String image;
    private String mode;
    private boolean flag;
    private String extra;

    public static Intent newIntent(Context context, CourseEntity courseEntity, int status, String image,
                                   String mode, boolean flag, String extra) {
        Intent intent = new Intent(context, NewVideoOnliveActivity.class);
        intent.putExtra(EXTRA_COURSE, courseEntity);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_IMAGE, image);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_TEXT, extra);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_new_video_onlive);
        readExtras(getIntent());
        showLesson();
    }

    private void readExtras(Intent intent) {
        courseEntity = intent.getParcelableExtra(EXTRA_COURSE);
        status = intent.getIntExtra(EXTRA_STATUS, 0);
        image = intent.getStringExtra(EXTRA_IMAGE);
        mode = intent.getStringExtra(EXTRA_MODE);
        if (TextUtils.isEmpty(mode)) {
            mode = MODE_POINT;
        }
        flag = intent.getBooleanExtra(EXTRA_FLAG, false);
        extra = intent.getStringExtra(EXTRA_TEXT);
    }

    private void showLesson() {
        String title = courseEntity == null ? null : courseEntity.getTeacher();
        setToolbarTitle(TextUtils.isEmpty(title) ? (MODE_ONLIVE.equals(mode) ? "直播" : "回放") : title);
        SimpleDraweeView cover = findViewById(ViewIds.video_onlive_cover);
        String coverUrl = !TextUtils.isEmpty(image) ? image
                : courseEntity == null ? null : courseEntity.getImage();
        if (!TextUtils.isEmpty(coverUrl)) {
            cover.setImageURI(coverUrl);
        }
        TextView info = findViewById(ViewIds.video_onlive_info);
        StringBuilder text = new StringBuilder();
        if (courseEntity != null) {
            appendLine(text, courseEntity.getTeacherName());
            appendLine(text, courseEntity.getLocation());
            appendLine(text, courseEntity.getSchedule());
        }
        info.setText(text);
    }

    private static void appendLine(StringBuilder text, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    @Override
    public void onBackPressed() {
        // Callers that start this screen for a result reload their lists when it closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
