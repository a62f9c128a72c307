/*
 * Backs one course card through data binding. The constructor picks one of three colour themes
 * from the card's position and measures the screen, and updateFromJson copies a course slice into
 * the observable fields. The layout reads those fields, getLeftMargin and the layout_marginLeft
 * adapter. openStudyReport sends the current field values to the study report screen, so it shows
 * whatever updateFromJson last stored.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.ucapp.R;

import org.json.JSONObject;

public class CourseCardViewModel implements BaseViewModel {

    public CourseCardViewModel(Context context, int index) {
        this.context = context;

        // Screen width and the 10dp and 325dp sizes are kept in pixels so that getLeftMargin can
        // work later without a Context.
        int[] screenSize = DensityUtils.getScreenSize(context);
        screenWidth = screenSize[0];
        marginStart = (int) DensityUtils.dpToPx(context, 10);
        itemWidth = (int) DensityUtils.dpToPx(context, 325);

        context.getResources();

        // Position modulo 3 cycles the themes: index 4 gives 4 % 3 = 1, the blue set. A negative
        // index yields a negative remainder in Java, for example -1 % 3 = -1, and falls to the
        // purple default.
        switch (index % 3) {
            case 0:
                backgroundDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_background_red));
                examLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_exam_red));
                progressLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_progress_red));

                tagColor.set(Color.parseColor("#E86A63"));
                break;
            case 1:
                backgroundDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_background_blue));
                examLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_exam_blue));
                progressLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_progress_blue));

                tagColor.set(Color.parseColor("#7098EB"));
                break;
            default:
                backgroundDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_background_purple));
                examLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_exam_purple));
                progressLabelDrawable.set(loadDrawable(context, R.drawable.item_homevip_course_lable_progress_purple));

                tagColor.set(Color.parseColor("#C87CE5"));
        }
    }

    private Context context;

    /**
     * The theme drawables and the tag colour are set once in the constructor, and updateFromJson
     * does not change them.
     */
    public ObservableField<Drawable> backgroundDrawable = new ObservableField<>();
    public ObservableField<Drawable> examLabelDrawable = new ObservableField<>();
    public ObservableField<Drawable> progressLabelDrawable = new ObservableField<>();

    public ObservableInt tagColor = new ObservableInt();

    public ObservableBoolean isExpired = new ObservableBoolean(false);
    public ObservableBoolean isFreezed = new ObservableBoolean(false);

    public ObservableInt orderDetailId = new ObservableInt();
    public ObservableField<String> packageName = new ObservableField<>();

    public ObservableInt packageId = new ObservableInt();
    public ObservableInt attendLessonTime = new ObservableInt();
    public ObservableInt attendTeachUnitCount = new ObservableInt();
    public ObservableInt teachUnitCount = new ObservableInt();
    public ObservableInt daysLeftForExam = new ObservableInt();
    public ObservableInt doQuestionCount = new ObservableInt();

    private Drawable loadDrawable(Context context, int drawableId) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
    }

    private int screenWidth = 0;
    private int marginStart = 0;
    private int itemWidth = 0;

    public ObservableBoolean centered = new ObservableBoolean(false);

    /**
     * Returns a new ObservableInt on each call, so the margin is computed at call time and a later
     * change to centered does not update an object already returned. Centered example: a 1080px
     * screen and a 975px item (325dp at density 3) give (1080 - 975) / 2 = 52 after integer
     * division. Uncentered cards use the fixed 10dp start margin.
     */
    public ObservableInt getLeftMargin() {
        if (!centered.get()) {
            return new ObservableInt(marginStart);
        } else {
            return new ObservableInt((screenWidth - itemWidth) / 2);
        }
    }

    /**
     * Handles android:layout_marginLeft for bound layouts. The view's layout params must be
     * MarginLayoutParams or the cast throws, and the top, right and bottom margins are kept.
     * Calling setLayoutParams again applies the change on the next layout.
     */
    @BindingAdapter("android:layout_marginLeft")
    public static void setLeftMargin(View view, int leftMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    /**
     * The route extras come from the fields at click time, and the tracking event is sent after
     * navigation starts.
     */
    public void openStudyReport() {
        ARouter.getInstance().build("/course/StudyReportActivity")
                .withInt("ordDetailId", orderDetailId.get())
                .withInt("packageAttendClassTime", attendLessonTime.get())
                .withInt("packageDoneQuestionNum", doQuestionCount.get())
                .withString("coursePackageName", packageName.get())
                .navigation();

        EventTracker.track(context, "Click_study_result", "studypage");
    }

    /**
     * A null slice leaves every field as it was.
     */
    public void updateFromJson(JSONObject slice) {
        if (slice == null) {
            return;
        }

        // A missing flag reads as 0 through optInt, so only an exact 1 sets it.
        isExpired.set(slice.optInt("isExpired") == 1);
        isFreezed.set(slice.optInt("isFreezed") == 1);

        orderDetailId.set(slice.optInt("orderDetailId"));
        packageName.set(slice.optString("packageName"));

        packageId.set(slice.optInt("packageId"));

        // Without the nested object, the progress fields below keep their previous values instead
        // of being reset.
        JSONObject taskInfo = slice.optJSONObject("payHomePagePackageInfoDTO");
        if (taskInfo == null) {
            return;
        }

        attendLessonTime.set(taskInfo.optInt("attendLessonTime"));
        attendTeachUnitCount.set(taskInfo.optInt("attendTeachUnitCount"));
        teachUnitCount.set(taskInfo.optInt("teachUnitCount"));

        // -1 marks an absent value, so it can be told apart from zero days left.
        daysLeftForExam.set(taskInfo.optInt("daysLeftForExam", -1));
        doQuestionCount.set(taskInfo.optInt("doQuestionCount"));
    }
}
