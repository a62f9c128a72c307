/*
 * Loads every lecture section in one request and shows them in one LecturesListAdapter, with a tab
 * row rebuilt from the adapter's section positions after each change. Tapping an upcoming
 * lecture's sign-up posts it and then moves the lecture into my sign-ups locally; EventBus events
 * from other screens make the same move or its reverse. Row taps open the lesson player with the
 * room or replay URL.
 */
package com.bradaria.course.ui.free.lectures;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.ucapp.R;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The free lectures: my sign-ups, live, upcoming and past lectures in one list, with a tab per
 * section. Signing up for an upcoming lecture adds it to my sign-ups; a row opens its room or replay.
 */
public class LecturesListActivity extends BaseActivity
        implements LecturesListAdapter.EntryClickListener, LecturesListAdapter.ItemClickListener {

    // The paths are assumed from the names their callers use.
    static final String LECTURE_LIST = ApiUrls.APP_BASE + "lectureList";
    static final String LECTURE_SIGN_UP = ApiUrls.APP_BASE + "lectureSignUp";

    /** A lecture's sign-up changed elsewhere (1 signed up, 0 cancelled). */
    public static class ApplyStatusEvent {
        public final int courseId;
        public final int status;

        public ApplyStatusEvent(int courseId, int status) {
            this.courseId = courseId;
            this.status = status;
        }
    }

    /** A lecture's calendar reminder was added (1) or removed (0) elsewhere. */
    public static class CalendarStatusEvent {
        public final int courseId;
        public final int status;

        public CalendarStatusEvent(int courseId, int status) {
            this.courseId = courseId;
            this.status = status;
        }
    }

    private LecturesListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds one LecturesTabItem per section, rebuilt by refresh.
     */
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lectures_list);
        setToolbarTitle("免费讲座");
        tabs = findViewById(R.id.lectures_list_tabs);
        recyclerView = findViewById(R.id.lectures_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LecturesListAdapter(this);
        adapter.setEntryClickListener(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pairs with the unregister in onDestroy; EventBus keeps a registered subscriber until it
        // is unregistered.
        EventBus.getDefault().register(this);
        loadLectures();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadLectures() {
        HttpClient.post().url(LECTURE_LIST)
                .addParam("userId", UserUtils.getUserId(this))
                .build().execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(LecturesListActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // An empty body leaves the list and the tabs as they are.
                        if (json == null) return;
                        // optJSONArray gives null for an absent key, which String.valueOf turns
                        // into the text null before parsing.
                        List<LecturesMyEntity> my = JsonUtils.fromJson(String.valueOf(json.optJSONArray("myLectures")),
                                new TypeToken<List<LecturesMyEntity>>() {});
                        List<LecturesCourseLiveEntity> live = JsonUtils.fromJson(String.valueOf(json.optJSONArray("liveLectures")),
                                new TypeToken<List<LecturesCourseLiveEntity>>() {});
                        List<LecturesCourseHistoryEntity> history = JsonUtils.fromJson(String.valueOf(json.optJSONArray("historyLectures")),
                                new TypeToken<List<LecturesCourseHistoryEntity>>() {});
                        // Live lectures come first, sorted by status, then past lectures in the
                        // order received; the sign-ups are sorted on their own and kept as a
                        // separate list.
                        List<BaseIdEntity> courses = new ArrayList<>();
                        if (live != null) {
                            LecturesListAdapter.sortByStatus(live);
                            courses.addAll(live);
                        }
                        if (history != null) courses.addAll(history);
                        if (my != null) LecturesListAdapter.sortByStatus(my);
                        adapter.setData(my, courses);
                        refresh();
                    }
                });
    }

    /** Redraws the list and makes one tab per section, which scrolls the list to it. */
    private void refresh() {
        adapter.notifyDataSetChanged();
        // Old tabs are dropped each time, so sections that appear or vanish after a sign-up change
        // get matching tabs.
        tabs.removeAllViews();
        // Tabs follow the map's entry order, one per section title, each keeping the adapter
        // position it scrolls to.
        for (Map.Entry<String, Integer> section : adapter.getSectionIndexMap().entrySet()) {
            LecturesTabItem tab = new LecturesTabItem(this);
            tab.setText(section.getKey());
            // Only the first tab added starts checked, whatever the list's scroll position.
            tab.setChecked(tabs.getChildCount() == 0);
            int position = section.getValue();
            tab.setOnClickListener(v -> {
                // Unchecks every other tab so exactly one stays checked, then puts the section's
                // position at the top with no offset.
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    ((LecturesTabItem) tabs.getChildAt(i)).setChecked(tabs.getChildAt(i) == v);
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            });
            // Weight 1 with zero width splits the row evenly between the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The sign-up button of an upcoming lecture. */
    @Override
    public void onItemClick(BaseIdEntity entity) {
        // A signed-out user gets the login dialog and no request is sent.
        if (!UserUtils.isLoggedIn(this)) {
            DialogUtils.showLoginDialog(this);
            return;
        }
        // The cast requires this listener to be called only for LecturesCourseLiveEntity rows.
        LecturesCourseLiveEntity lecture = (LecturesCourseLiveEntity) entity;
        // A lecture whose sign-up status is not 0, or that is already in my sign-ups, is skipped,
        // so a lecture already signed up is not posted again.
        if (lecture.getSignUpStatus() != 0 || adapter.hasMyEntity(lecture.getId())) return;
        HttpClient.post().url(LECTURE_SIGN_UP)
                .addParam("userId", UserUtils.getUserId(this))
                .addParam("lectureId", lecture.getId())
                .build().execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(LecturesListActivity.this, "报名失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // Any response counts as success: the lecture is moved into my sign-ups
                        // locally rather than by reloading the list.
                        adapter.addLiveToMyById(lecture.getId());
                        refresh();
                    }
                });
    }

    @Subscribe
    public void onApplyStatusChanged(ApplyStatusEvent event) {
        changeSignUp(event.courseId, event.status);
    }

    /**
     * Handled exactly like ApplyStatusEvent, through changeSignUp.
     */
    @Subscribe
    public void onCalendarStatusChanged(CalendarStatusEvent event) {
        changeSignUp(event.courseId, event.status);
    }

    private void changeSignUp(int courseId, int status) {
        // Only 1 adds; 0 or any other status removes the lecture from my sign-ups, and the tabs
        // are rebuilt either way.
        if (status == 1) {
            adapter.addLiveToMyById(courseId);
        } else {
            adapter.removeMyEntity(courseId);
        }
        refresh();
    }

    @Override
    public void onMyItemClick(LecturesMyEntity entity) {
        // Sign-ups and live lectures both pass their room URL with ONLIVE, past lectures their
        // replay URL with POINT.
        openRoom(entity.getRoomUrl(), entity, "ONLIVE");
    }

    @Override
    public void onLiveItemClick(LecturesCourseLiveEntity entity) {
        openRoom(entity.getRoomUrl(), entity, "ONLIVE");
    }

    @Override
    public void onHistoryItemClick(LecturesCourseHistoryEntity entity) {
        openRoom(entity.getReplayUrl(), entity, "POINT");
    }

    /**
     * The live and past entities are passed here as LecturesMyEntity, so the name, id, status and
     * start time come from that type's getters; the other player arguments are fixed.
     */
    private void openRoom(String content, LecturesMyEntity entity, String playStatus) {
        Navigator.openLessonPlayer(content, entity.getLectureName(), entity.getId(), "", false, 0,
                entity.getStatus(), 0, "", entity.getStartTime(), playStatus, false, "talk-fun", false);
    }
}
