/*
 * Holds the state of one course lesson row and turns a tap on it into the matching screen, based
 * on the lesson's broadcast status. bindLessonStatus stores the lesson and maps a numeric status
 * to a label resource, and onLessonClick later branches on that same resource. Before the
 * broadcast it opens the course video, during it the live player, and after it the replay player.
 * If no replay exists, it raises needPurchase for the bound view instead.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.bbs.R;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.EventTracker;

public class CourseSectionViewModel implements BaseViewModel {

    public ObservableBoolean needPurchase = new ObservableBoolean(false);
    public ObservableField<LessonDetail> lesson = new ObservableField<>();
    /**
     * Serves both as the label shown and as the state onLessonClick switches on; before a bind it
     * defaults to before-live, so a tap opens the course video.
     */
    public ObservableInt statusTextRes = new ObservableInt(R.string.bbs_course_before_living);
    public ObservableInt selectedIndex = new ObservableInt();
    private Context mContext;

    public CourseSectionViewModel(Context context) {
        mContext = context;
    }

    public void setSelectedIndex(int index) {
        selectedIndex.set(index);
    }

    public void bindLessonStatus(LessonDetail lessonDetail, int status) {
        lesson.set(lessonDetail);
        // A status other than 0, 1 or 2 leaves statusTextRes at its previous value, so the last
        // valid status still decides what a tap opens.
        switch (status) {
            case 0:
                statusTextRes.set(R.string.bbs_course_before_living);
                break;
            case 1:
                statusTextRes.set(R.string.bbs_course_living);
                break;
            case 2:
                statusTextRes.set(R.string.bbs_course_after_living);
                break;
        }
    }

    public void onLessonClick(LessonDetail bean, PostDetailEntity post) {
        Resources resources = mContext.getResources();
        // The event is logged before any null check, so every tap is counted even when nothing
        // opens; -1 is sent when post is null.
        EventTracker.onEvent(mContext, "application",
                "bbs_postdetail", post == null ? -1 : post.getPostMasterId());

        if (null == bean) {
            return;
        }
        String playWebcastid = bean.getPlayWebcastid();
        String liveProvider = bean.getLiveProvider();
        // A null provider stops every branch, including the before-live one that does not pass the
        // provider on.
        if (null == liveProvider) {
            return;
        }
        //直播id
        String liveWebcastId = bean.getLiveWebcastid();
        if (statusTextRes.get() == R.string.bbs_course_before_living) {
            // A null classVideo opens id 0; a non-numeric string makes parseInt throw
            // NumberFormatException.
            Navigator.openCourseVideo(bean.getClassVideo() == null ? 0 : Integer.parseInt(bean.getClassVideo()));

        } else if (statusTextRes.get() == R.string.bbs_course_living) {
            //课程直播中
            if (null != liveWebcastId && liveWebcastId.length() > 0) {
                // Live playback uses the live webcast id with mode "ONLIVE"; a null or empty id
                // makes the tap do nothing.
                Navigator.openLessonPlayer(liveWebcastId, bean.lessonName,
                        bean.getClassVideo() == null ? 0L : Integer.parseInt(bean.getClassVideo()), "", true, 0, 1,
                        -1, bean.getClassSubject(), bean.getBeginTime(), "ONLIVE", false, liveProvider, true);
            }
        } else if (statusTextRes.get() == R.string.bbs_course_after_living) {
            //课程回播。
            if (null != playWebcastid && playWebcastid.length() > 0) {
                // Replay uses the recorded webcast id with mode "POINT"; the other arguments match
                // the live call.
                Navigator.openLessonPlayer(playWebcastid, bean.lessonName,
                        bean.getClassVideo() == null ? 0L : Integer.parseInt(bean.getClassVideo()), "", true, 0, 1,
                        -1, bean.getClassSubject(), bean.getBeginTime(), "POINT", false, liveProvider, true);
            } else {
                // Having no replay id is treated as needing a purchase, and the bound UI reacts to
                // this flag.
                needPurchase.set(true);
            }
        }
    }
}
