/*
 * Shows one lesson. The screen reads its launch extras into fields, fills the title, cover and
 * info text, then starts an engine through LiveChatPresenter.create and forwards the activity
 * lifecycle to it. A CourseEntity extra overrides the ids passed by route, and a missing mode
 * falls back to POINT. The presenter is null when no lesson id was given or create returned none,
 * so every lifecycle forward checks it first. With the flag set, the missed-lesson fragment fills
 * the content area and its feedback entry calls back into onFeedbackClick.
 */
package com.bradaria.course.ui.video.newVideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.AppCache;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.entity.StudyNodeItemEntity;
import com.bradaria.course.ui.video.HtSystemBroadcastReceiver;
import com.bradaria.course.ui.video.VideoFeedBackFragment;
import com.bradaria.course.ui.video.newVideo.dialog.FeedbackDialog;
import com.bradaria.course.ui.video.newVideo.dialog.LectureIntroductionDialog;
import com.bradaria.course.ui.video.newVideo.dialog.VideoScreenDialog;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The lesson player screen. A lesson opens in "ONLIVE" (live class) or "POINT" (replay or
 * recording) mode; the flag marks a make-up or live entry, and the extra text is the caller's
 * teacher id, page url or schedule. Navigator opens it by route with the lesson's id as "content".
 * A make-up lesson shows its courseware; the rating of the lesson is opened from it or from "评价".
 */
@Route(path = "/course/NewVideoOnliveActivity")
public class NewVideoOnliveActivity extends BaseActivity implements FeedbackDialog {

    /**
     * These are the keys newIntent writes. readExtras reads them back along with the route's own
     * keys: "title", "content", "teachUnitId", "liveProvider", "playStatus" and "isOffline".
     */
    public static final String EXTRA_COURSE = "courseEntity";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_TEXT = "extra";

    /**
     * startEngine marks the node selected only for POINT. The toolbar label and VideoScreenDialog
     * treat ONLIVE as live.
     */
    public static final String MODE_ONLIVE = "ONLIVE";
    public static final String MODE_POINT = "POINT";

    private CourseEntity courseEntity;
    private int status;
    private String image;
    private String mode;
    private boolean flag;
    private String extra;
    /**
     * Holds the lesson id from "content", replaced by the course id when a CourseEntity came in.
     * While it is empty, no engine is created.
     */
    private String lessonId;
    private String title;
    /**
     * Goes to the rating fragment, the introduction dialog (narrowed to int) and the node code. It
     * is 0 when neither the extra nor the course gives one.
     */
    private long teachUnitId;
    /**
     * Becomes the node label. The value "melsanor" makes initPlayer receive the user's token in
     * place of a download path.
     */
    private String liveProvider;
    /**
     * Null until startEngine gets an engine, and null again after leaveCurrentRoom.
     */
    private LiveChatPresenter presenter;
    /**
     * Set only when the engine implements HtSystemBroadcastReceiver.ReceiverCallback, so onDestroy
     * unregisters it only then.
     */
    private HtSystemBroadcastReceiver systemReceiver;

    /**
     * Writes all six keys. A null courseEntity leaves readExtras with a null course, and it then
     * keeps the route extras.
     */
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
        setContentView(R.layout.activity_new_video_onlive);
        // Must run before showLesson and startEngine, which both read the fields it fills.
        readExtras(getIntent());
        showLesson();
        findViewById(R.id.video_onlive_rate).setOnClickListener(v -> onFeedbackClick());
        findViewById(com.bradaria.ucapp.R.id.video_onlive_intro).setOnClickListener(v -> new LectureIntroductionDialog(this,
                R.style.shareDialogTheme, 0, (int) teachUnitId).show());
        if (flag) {
            // A make-up opened by route has its course put under this key by its caller.
            if (courseEntity != null) {
                AppCache.getInstance().put("NewVideoOnliveActivitycourseEntity", courseEntity);
            }
            // The fragment gets the lesson id as "classNumber" and this activity as its feedback
            // listener. Its feedback entry therefore swaps in the rating page through
            // onFeedbackClick.
            NewVideoMissedFragment missed = new NewVideoMissedFragment();
            Bundle args = new Bundle();
            args.putString("classNumber", lessonId);
            missed.setArguments(args);
            missed.setDialogListener(this);
            showContent(missed);
        }
        // Runs after the fragment is in place, since showContent commits it with commitNow.
        startEngine();
    }

    /**
     * Opens the lesson in the engine of its provider: a replay ("POINT") is the selected node, played
     * from the downloaded file where my downloads hold one. Providers without an engine here keep
     * the cover.
     */
    private void startEngine() {
        // The node carries the lesson to LiveChatPresenter.create: the provider as label, POINT as
        // selected, the id as name, the unit id as code, and the player and board containers as
        // title and action views.
        StudyNodeItemEntity node = new StudyNodeItemEntity();
        node.setNodeLabel(liveProvider);
        node.setSelected(MODE_POINT.equals(mode));
        node.setNodeName(lessonId);
        node.setNodeTitle(title);
        node.setNodeCode(String.valueOf(teachUnitId));
        node.setTitleView(findViewById(R.id.video_onlive_player));
        node.setActionView(findViewById(R.id.video_onlive_board));
        // Either case, an empty id or a null from create, ends the method here, before any
        // listener, button or receiver is wired.
        presenter = TextUtils.isEmpty(lessonId) ? null : LiveChatPresenter.create(this, node);
        if (presenter == null) {
            return;
        }
        final TextView state = findViewById(R.id.video_onlive_state);
        final TextView chat = findViewById(R.id.video_onlive_chat);
        presenter.addListener(new ChatListener() {
            @Override
            public void onStateChanged(boolean status, int code) {
                // Code 1 shows "直播中"; any other code shows "回放中".
                state.setText(code == 1 ? "直播中" : "回放中");
            }

            @Override
            public void onTitleChanged(String title) {
                // A title event writes to the same line as the state label and replaces it.
                state.setText(title);
            }

            @Override
            public void onChatAdded(GenseeChatEntity entity) {
                // Messages are separated by newlines, with none before the first. For example, "a"
                // then "b" gives "a\nb".
                if (chat.length() > 0) {
                    chat.append("\n");
                }
                chat.append(entity.getMessage());
            }
        });
        findViewById(R.id.video_onlive_more).setOnClickListener(v -> {
            // The more button stays hidden while the screen dialog is open; restorePlayerControls
            // shows it again.
            v.setVisibility(View.GONE);
            // The dialog gets the last line picked, kept in VideoScreenDialog.currentLine, and
            // whether the lesson is live.
            new VideoScreenDialog(this, R.style.shareDialogTheme, 0, VideoScreenDialog.currentLine,
                    MODE_ONLIVE.equals(mode), false, false).show();
        });
        final EditText input = findViewById(R.id.video_onlive_input);
        findViewById(R.id.video_onlive_send).setOnClickListener(v -> {
            // Empty input sends nothing. After a send the field is cleared, and the second
            // argument goes as an empty string.
            if (input.length() > 0) {
                presenter.sendMessage(input.getText().toString(), "");
                input.setText("");
            }
        });
        // Only an engine that implements ReceiverCallback gets system broadcasts, through this
        // receiver.
        if (presenter instanceof HtSystemBroadcastReceiver.ReceiverCallback) {
            systemReceiver = new HtSystemBroadcastReceiver((HtSystemBroadcastReceiver.ReceiverCallback) presenter);
            registerReceiver(systemReceiver, HtSystemBroadcastReceiver.filter());
        }
        // A download record under this lesson id gives the local file path. With no record the
        // path stays null.
        DownloadTask download = new VodDownloadStore(this).findByDownloadId(lessonId);
        String path = download == null ? null : download.getLocalPath();
        // The fragment manager is handed over before initPlayer opens the lesson.
        presenter.setFragmentManager(getSupportFragmentManager());
        // For "melsanor" the token replaces the download path as the second argument.
        presenter.initPlayer(lessonId, "melsanor".equals(liveProvider) ? UserUtils.getToken(this) : path);
    }

    /** Leaves the room before another lecture opens in its place. */
    public void leaveCurrentRoom() {
        // Nulling the field makes later lifecycle forwards and onDestroy skip the released engine.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /** Gives the player its controls back when a sheet over it closes. */
    public void restorePlayerControls() {
        findViewById(R.id.video_onlive_more).setVisibility(View.VISIBLE);
    }

    public void hideNavigationBar() {
        // The immersive sticky flag keeps the navigation bar hidden; a swipe shows it only for a
        // while.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Lets the user pick a line; the engine switches to it and tells whether it could. */
    public void showLineSelector() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"线路1", "线路2"}, (dialog, which) -> {
                    // The pick (0 or 1) is stored before the engine switches, so the screen dialog
                    // opens on that line next time.
                    VideoScreenDialog.currentLine = which;
                    presenter.switchNetwork(which);
                })
                .show();
    }

    public void switchMainScreen() {
        // This method and the two teacher-video methods call the presenter without a null check,
        // so they need a started engine.
        presenter.exchangeVideoAndWhiteboard(findViewById(R.id.video_onlive_player),
                findViewById(R.id.video_onlive_board));
    }

    public void closeTeacherVideo() {
        presenter.hideVideo();
    }

    public void openTeacherVideo() {
        presenter.showVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver goes first, then the engine, and super.onDestroy runs last.
        if (systemReceiver != null) {
            unregisterReceiver(systemReceiver);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFeedbackClick() {
        // The rating page replaces whatever fills the content area, the missed-lesson fragment
        // included.
        showContent(VideoFeedBackFragment.newInstance(teachUnitId));
    }

    private void showContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_onlive_content, fragment).commitNow();
    }

    private void readExtras(Intent intent) {
        courseEntity = intent.getParcelableExtra(EXTRA_COURSE);
        status = intent.getIntExtra(EXTRA_STATUS, 0);
        image = intent.getStringExtra(EXTRA_IMAGE);
        mode = intent.getStringExtra(EXTRA_MODE);
        flag = intent.getBooleanExtra(EXTRA_FLAG, false);
        extra = intent.getStringExtra(EXTRA_TEXT);
        title = intent.getStringExtra("title");
        lessonId = intent.getStringExtra("content");
        teachUnitId = intent.getLongExtra("teachUnitId", 0);
        liveProvider = intent.getStringExtra("liveProvider");
        // A course overrides both ids with its course id. For example, course id 42 gives lessonId
        // "42" and teachUnitId 42, whatever "content" held; a null course id gives null and 0.
        if (courseEntity != null) {
            lessonId = courseEntity.getCourseId() == null ? null : String.valueOf(courseEntity.getCourseId());
            teachUnitId = courseEntity.getCourseId() == null ? 0 : courseEntity.getCourseId();
        } else if (intent.hasExtra("playStatus")) {
            // Navigator's lesson call: the play mode comes as "playStatus", and the callers hand the
            // lesson's make-up flag in the place it names "isOffline" (my downloads pass the
            // record's isMakeUp there).
            mode = intent.getStringExtra("playStatus");
            flag = intent.getBooleanExtra("isOffline", false);
        }
        // An entry without a mode, by either path, plays as a replay.
        if (TextUtils.isEmpty(mode)) {
            mode = MODE_POINT;
        }
    }

    private void showLesson() {
        // With a course, the toolbar shows its teacher field, otherwise the route's title. When
        // that is empty, it shows the live or replay label by mode.
        String title = courseEntity == null ? this.title : courseEntity.getTeacher();
        setToolbarTitle(TextUtils.isEmpty(title) ? (MODE_ONLIVE.equals(mode) ? "直播" : "回放") : title);
        SimpleDraweeView cover = findViewById(R.id.video_onlive_cover);
        // The image extra wins over the course's image. With neither, the cover keeps what its
        // layout shows.
        String coverUrl = !TextUtils.isEmpty(image) ? image
                : courseEntity == null ? null : courseEntity.getImage();
        if (!TextUtils.isEmpty(coverUrl)) {
            cover.setImageURI(coverUrl);
        }
        TextView info = findViewById(R.id.video_onlive_info);
        StringBuilder text = new StringBuilder();
        // The info lines are teacher name, location and schedule. Without a course the text stays
        // empty.
        if (courseEntity != null) {
            appendLine(text, courseEntity.getTeacherName());
            appendLine(text, courseEntity.getLocation());
            appendLine(text, courseEntity.getSchedule());
        }
        info.setText(text);
    }

    /**
     * A newline goes only between non-empty lines. For example, "A", "" and "C" give "A\nC".
     */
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
