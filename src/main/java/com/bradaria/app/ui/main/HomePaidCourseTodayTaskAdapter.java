/*
 * Shows a home-screen list of today's paid-course tasks (mock exams, live or recorded lessons and
 * a question-bank card), built from a JSON response. loadTasks decodes the list with Gson, decides
 * whether the leading question-bank entry becomes a spacing flag or stays as a card, stores the
 * result in tasks and refreshes the list. The count and view-type methods read that shared state
 * to pick one of three holders: a question-bank card, a mock or lesson card, or an empty
 * placeholder. Each holder binds one ExamEntity and wires click handlers that log an event before
 * opening the next screen.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bradaria.bbs.ExamHelper;
import com.bradaria.bbs.databinding.ItemHomePaidMockBinding;
import com.bradaria.bbs.databinding.ItemHomePaidNullBinding;
import com.bradaria.bbs.databinding.ItemHomePaidTestLibBinding;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.entity.ExamEntity;
import com.bradaria.core.Navigator;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.ui.vip.CoursewareDialog;
import com.bradaria.course.util.ExamUtils;
import com.bradaria.ucapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class HomePaidCourseTodayTaskAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds three states. Starting empty gives zero rows until loadTasks runs. null means loaded
     * with nothing to show, which gives one placeholder row. Otherwise it holds the entries to
     * render.
     */
    private List<ExamEntity> tasks = new ArrayList<>();

    //题库标题
    private boolean hasTestLibHeader;
    /**
     * Used for event tracking, toasts and the courseware dialog; that dialog casts it to
     * HomeActivity, so the adapter must be built with that activity when lessons can appear.
     */
    private Context context;

    public HomePaidCourseTodayTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns without touching the current rows when the object, its "data" object or the
     * "lessonMockAndTikuList" array is missing. Only a successful parse ends in
     * notifyDataSetChanged.
     */
    public void loadTasks(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONArray dataArray = data.optJSONArray("lessonMockAndTikuList");
        if (dataArray == null) {
            return;
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ExamEntity>>() {
        }.getType();
        List<ExamEntity> list = gson.fromJson(dataArray.toString(), listType);
        // Reset first so a header flag from an earlier load does not carry over into the branches
        // that do not set it.
        hasTestLibHeader=false;
        if(list == null||list.size()==0) {//没有数据
            tasks = null;
        }else if(list.size()==1&&"tiku".equals(list.get(0).getType())&&list.get(0).getCount()==0){//只有题库一项,对外是空的不用显示数据
            // Example: the array holds just one "tiku" entry whose count is 0. That is treated as
            // no data, so one placeholder row is shown.
            tasks = null;
        }else if(list.size()>1&&"tiku".equals(list.get(0).getType())&&list.get(0).getCount()==0){//有题库标题+模考列表
            // Example: [tiku count 0, mock A, lesson B] drops the tiku entry and keeps [A, B]. The
            // flag then gives A a top margin in MockHolder.bind.
            hasTestLibHeader=true;
            // An earlier load may have left tasks null, so a fresh list is needed before clear and
            // add.
            if(tasks==null){
                tasks=new ArrayList<ExamEntity>();
            }
            tasks.clear();
            for(int count=1;count<list.size();count++){
                tasks.add(list.get(count));
            }
        }else{//正常展示
            // Example: [tiku count 5] is kept as is. getContentItemCount then reports 2 rows: the
            // question-bank card plus a placeholder.
            tasks = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // The single row for null is the placeholder chosen by getContentItemViewType.
        if (tasks == null) {
            return 1;
        } else if(tasks.size()==1&&"tiku".equals(tasks.get(0).getType())){//只剩下题库标题
            // A lone "tiku" entry adds an extra placeholder row at position 1.
            // getContentItemViewType maps that position to type 2, so tasks.get(1) is never
            // reached.
            return 2;
        }else{
            return tasks.size();
        }
    }

    /**
     * True both before the first load, when the list is empty, and after a load that set tasks to
     * null.
     */
    public boolean isTaskListEmpty() {
        return CollectionUtils.isEmpty(tasks);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the question-bank card and type 1 a mock or lesson card. Type 2 and the
        // fallback type 3 for unknown entry types both inflate the empty placeholder layout.
        if (viewType == 0) {
            ItemHomePaidTestLibBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_paid_test_lib, parent, false);
            return new HomePaidCourseTodayTaskAdapter.TestLibHolder(binding, context);
        } else if (viewType == 1) {
            ItemHomePaidMockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_paid_mock, parent, false);
            return new HomePaidCourseTodayTaskAdapter.MockHolder(binding,context);
        } else {
            ItemHomePaidNullBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_paid_null, parent, false);
            return new HomePaidCourseTodayTaskAdapter.NullHolder(binding);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have no data, so they are skipped here.
        if (holder instanceof HomePaidCourseTodayTaskAdapter.TestLibHolder) {
            ((HomePaidCourseTodayTaskAdapter.TestLibHolder) holder).bind(tasks, position);
        } else if (holder instanceof HomePaidCourseTodayTaskAdapter.MockHolder) {
            ((HomePaidCourseTodayTaskAdapter.MockHolder) holder).bind(tasks, position,hasTestLibHeader);
        }
    }


    @Override
    public int getContentItemViewType(int position) {
        // Checked before any tasks.get call, so the null and empty states never index the list.
        if (tasks == null||tasks.size()==0) {
            return 2;
        }else if(tasks.size()==1&&"tiku".equals(tasks.get(0).getType())&&position==1){
            return 2;
        }else if ("tiku".equals(tasks.get(position).getType())) {
            return 0;
        } else if ("mock".equals(tasks.get(position).getType()) || "lesson".equals(tasks.get(position).getType())) {
            return 1;
        } else {
            // Entries whose type is not tiku, mock or lesson get type 3, which
            // onCreateContentViewHolder renders as a placeholder.
            return 3;
        }
    }


    public static class TestLibHolder extends RecyclerView.ViewHolder {

        private ItemHomePaidTestLibBinding binding;
        private Context context;

        public TestLibHolder(ItemHomePaidTestLibBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * A finished value of 1 shows the grey "done" style; any other value shows the red "not
         * done" style. Both branches set text, colour and background, so a recycled view keeps
         * nothing from its earlier item.
         */
        public void bind(List<ExamEntity> tasks, int position) {
            if(tasks.get(position).getFinished()==1){
                binding.statusText.setText("已完成");
                binding.statusText.setTextColor(Color.parseColor("#888888"));
                binding.statusText.setBackgroundResource(R.drawable.bac_tv_test_lib_gray);
            }else{
                binding.statusText.setText("未完成");
                binding.statusText.setTextColor(Color.parseColor("#FF6C6E"));
                binding.statusText.setBackgroundResource(R.drawable.bac_tv_test_lib);
            }
            binding.testLibCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(context, "Tiku_card", "studypage");
                    // Opens the homework screen through ARouter with fixed extras. The card click
                    // and the button below go to different screens, and each logs its own event
                    // first.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/NewHomeworkActivity").withInt("recordId",-1).withInt("from",1).withString("questionStatus","INTELLIGENT_EXERCISE").withInt("tokenSourcePage",1).navigation();
                }
            });
            binding.goTestLibButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(context, "Go_tiku", "studypage");
                    Navigator.openTestLib();
                }
            });
        }
    }
    


    public static class MockHolder extends RecyclerView.ViewHolder {
        private ItemHomePaidMockBinding binding;
        private Context context;

        public MockHolder(ItemHomePaidMockBinding binding,Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        /**
         * The entry is read before the null check, so a null element still gets its margin reset.
         */
        public void bind(List<ExamEntity> tasks, int position,boolean hasTestLibHeader) {
            ExamEntity task = tasks.get(position);
            // The 50-pixel top margin applies only to the first row after loadTasks dropped the
            // question-bank entry. Both branches set the margin because holders are recycled, and
            // a row reused at another position would otherwise keep the 50.
            if(position==0&&hasTestLibHeader){
                RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) binding.card.getLayoutParams();
                ll.setMargins(0, 50, 0, 0);
                binding.card.setLayoutParams(ll);
            }else{
                RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) binding.card.getLayoutParams();
                ll.setMargins(0, 0, 0, 0);
                binding.card.setLayoutParams(ll);
            }
            if(task==null){
                return;
            }
            // Mock cards hide the lesson-only buttons and image and show the action text and
            // status area. The switch then sets the tag, action label and status line for each
            // exam state.
            if ("mock".equals(task.getType())) {
                binding.coursewareButton.setVisibility(View.GONE);
                binding.previewButton.setVisibility(View.GONE);
                binding.homeworkButton.setVisibility(View.GONE);
                binding.actionText.setVisibility(View.VISIBLE);
                binding.image.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.VISIBLE);
                // A null mock status matches no case below.
                // Statuses not listed here only get the common visibility settings above.
                switch (String.valueOf(task.getMockStatus())) {
                    case "NOT_START"://未开始
                        binding.tagImage.setImageResource(R.drawable.iv_weikaishi_home_paid_mock);
                        binding.actionText.setVisibility(View.GONE);
                        // If remainTime is null or not an integer, no countdown is shown.
                        int time = 0;
                        try {
                            time = Integer.parseInt(task.getRemainTime());
                            // The countdown shows only when remainTime is at most 86400
                            // (60*60*24). A larger value leaves the icon and status text as they
                            // were.
                            if (time <= 60 * 60 * 24) {
                                binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_red);
                                binding.statusText.setText(ExamUtils.formatDuration(time) + "后开始考试");
                            }
                        }catch (Exception ee){

                        }
                        break;
                    case "NOT_ATTEND"://未参加
                        binding.tagImage.setImageResource(R.drawable.iv_weicaikao_home_paid_mock);
                        binding.actionText.setText("去考试");
                        binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_red);
                        binding.statusText.setTextColor(Color.parseColor("#ce0000"));
                        // On a parse failure the status text is cleared.
                        try{
                            binding.statusText.setText(ExamUtils.formatDuration(Integer.parseInt(task.getRemainTime())) + "后考试结束");
                        }catch (Exception ee){
                            binding.statusText.setText("");
                        }
                        break;
                    case "NOT_SUBMIT"://未交卷
                        binding.tagImage.setImageResource(R.drawable.iv_weijiaojuan_home_paid_mock);
                        binding.actionText.setText("继续考试");
                        binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_red);
                        binding.statusText.setTextColor(Color.parseColor("#ce0000"));
                        try{
                            binding.statusText.setText("剩余作答时间" + ExamUtils.formatDuration(Integer.parseInt(task.getRemainTime())));
                        }catch (Exception ee){

                        }
                        break;
                    case "MARKING"://阅卷中
                        binding.tagImage.setImageResource(R.drawable.iv_yuejuan_home_paid_mock);
                        binding.actionText.setText("查看解析");
                        binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_blue);
                        binding.statusText.setTextColor(Color.parseColor("#5DB4FF"));
                        // The text is built from getScoreDays as returned; a null value is joined
                        // in as the word "null".
                        binding.statusText.setText("可在" + task.getScoreDays() + "天后查看成绩");
                        break;
                    case "MARK_FAILED"://阅卷失败
                        binding.tagImage.setImageResource(R.drawable.iv_yuejuan_home_paid_mock);
                        binding.actionText.setText("查看解析");
                        binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_blue);
                        binding.statusText.setTextColor(Color.parseColor("#5db4ff"));
                        binding.statusText.setText("阅卷加急处理中，请耐心等待");
                        break;
                    case "COMPLETE"://已完成
                        binding.tagImage.setImageResource(R.drawable.iv_yicankao_home_paid_mock);
                        binding.actionText.setText("查看解析");
                        binding.statusIcon.setImageResource(R.drawable.iv_status_mock_yuejuan_score);
                        binding.statusText.setTextColor(Color.parseColor("#CE0000"));
                        binding.statusText.setText(task.getScore() + "分");
                        break;
                    case "NOT_ATTEND_EXAM_END"://未参加考试结束
                        binding.tagImage.setImageResource(R.drawable.iv_weicaikao_home_paid_mock);
                        binding.actionText.setText("查看解析");
                        break;
                }
                try{
                    // startTime and endTime must contain exactly two hyphens. For a value shaped
                    // like Y-MM-DD hh:mm:ss, pieces 1 and 2 are joined as "MM.DD hh:mm:ss", and
                    // the text after the last colon is cut, giving "MM.DD hh:mm". A null time, or
                    // one with no colon, throws. The exception is caught, and the time text is
                    // left as it was.
                    String[] start=task.getStartTime().split("-");
                    String[] end=task.getEndTime().split("-");
                    if(start.length==3&&end.length==3){
                        String st=start[1]+"."+start[2];
                        String ed=end[1]+"."+end[2];
                        String stt=st.substring(0,st.lastIndexOf(":"));
                        String edd=ed.substring(0,ed.lastIndexOf(":"));
                        binding.timeText.setText(stt + " - " + edd);
                    }
                }catch (Exception ee){

                }
                binding.titleText.setText(task.getMockName());
                binding.courseNameText.setText(task.getCourseName());
                binding.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "Exam_card", "studypage");
                        // ExamHelper.openExamByStatus gets the whole entity and picks the target
                        // screen itself.
                        ExamHelper.openExamByStatus(task, context);
                    }
                });
            } else if ("lesson".equals(task.getType())) {//课程
                // Lesson cards hide the mock action text and status area and show the cover image.
                binding.actionText.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
                binding.statusLayout.setVisibility(View.GONE);
                // Only live statuses 0, 1 and 3 set a tag image. Any other value keeps whatever
                // tag the recycled view showed before.
                if (task.getLiveStatus() == 0) {//预开始
                    binding.tagImage.setImageResource(R.drawable.iv_prestart_home_paid);
                } else if (task.getLiveStatus() == 1) {//上课中
                    binding.tagImage.setImageResource(R.drawable.iv_living_home_paid);
                } else if (task.getLiveStatus() == 3) {//录播
                    binding.tagImage.setImageResource(R.drawable.iv_recording_home_paid);
                }
                binding.timeText.setText(task.getLessonTime());
                binding.titleText.setText(task.getLessonName());
                binding.courseNameText.setText(task.getCourseName());
                binding.image.setImageURI(task.getImageUrl());
                binding.subtitleText.setText(task.getSubtitle());
                binding.coursewareButton.setVisibility(task.getHasCourseware() == 1 ?View.VISIBLE:View.GONE);
                // The homework button appears only when a non-empty homework value exists.
                if (task.getHomework() != null && !task.getHomework().equals("")) {
                    binding.homeworkButton.setVisibility(View.VISIBLE);
                } else {
                    binding.homeworkButton.setVisibility(View.GONE);
                }
                binding.homeworkButton.setText(task.getHomeworkStatus()==1?"作业":"做作业");//1代表已做完
                // The preview button is only shown for lessons that have not started.
                if (task.getLiveStatus() == 0) {//预开始才有预习资料
                    if (task.getPreviewUrl() != null && !task.getPreviewUrl().equals("")) {
                        binding.previewButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.previewButton.setVisibility(View.GONE);
                    }
                } else {
                    binding.previewButton.setVisibility(View.GONE);
                }
                binding.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "Class_card", "studypage");
                        // Null date and time become empty strings, so the joined start and end
                        // strings never contain "null". Example: a lessonTime shaped like
                        // 19:00-21:00 gives start "liveDate 19:00" and end "liveDate 21:00".
                        String liveDate = task.getLiveDate()==null?"":task.getLiveDate();
                        String itemLessonTime = task.getLessonTime()==null?"":task.getLessonTime();
                        String timeStart = firstSegment(itemLessonTime);
                        String timeEnd = secondSegment(itemLessonTime);
                        String startTime = liveDate + " " + timeStart;
                        String finishTime = liveDate + " " + timeEnd;
                        // Not-started lessons open only within 30 minutes of their start, by
                        // TimeUtils.minutesUntil. Status 1 opens at once. Status 3 opens only once
                        // the end time is at most 30 minutes away. Any other status does nothing.
                        if (task.getLiveStatus() == 0) {//直播还未开始
                            if(TimeUtils.minutesUntil(startTime)>30){
                                ToastUtils.showToast(context,"直播尚未开始");
                            }else{
                                ExamHelper.startOnlineLive(task);
                            }
                        } else if (task.getLiveStatus() == 1) {//直播中
                            ExamHelper.startOnlineLive(task);
                        } else if (task.getLiveStatus() == 3) {//录播中
                            if(TimeUtils.minutesUntil(finishTime)>30){
                                ToastUtils.showToast(context,"视频正在录制中");
                            }else{
                                ExamHelper.startOnlineLive(task);
                            }
                        }
                    }
                });
                binding.coursewareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "Date_card", "studypage");
                        // An expired value of 1 blocks the download and shows a toast instead.
                        if (task.getExpired() == 1) {
                            ToastUtils.showToast(context, "您购买的" + task.getCourseName() + "已过服务期，课程资料已不能下载，如有问题请联系班主任");
                        } else {
                            // The courseware dialog takes a CourseEntity rather than an
                            // ExamEntity, so one is built from the task's lesson, course,
                            // playback, homework and product fields, with zero or null for every
                            // other argument.
                            final CourseEntity entity = new CourseEntity(
                                    task.getLessonId(),
                                    task.getLiveDate(), task.getLessonTime(), null, task.getLiveStatus(),
                                    task.getCourseName(), task.getLessonName(), task.getLessonCode(), null,
                                    task.getSubtitle(), task.getRoomId(), task.getVideoId(),
                                    task.getPlaybackUrl(), false,
                                    task.getPlaybackFlag() == 1,
                                    task.getCourseId(), null,
                                    null, null, task.getClassId(), task.getHomework(),
                                    null, null, null, task.getExpired(), null,
                                    task.getPreviewUrl(), task.getImageUrl(), task.getType(), 0, 0, null, null, null, 0, 0, null, 0,
                                    0, null, 0, 0L, null, null, task.getSubjectName(),
                                    task.getHomeworkStatus() == 1, null,
                                    task.getProductId(), task.getProductName(), 0, 0, 0, null
                            );
                            // The cast fails with a ClassCastException if the adapter was built
                            // with any context other than HomeActivity.
                            new CoursewareDialog((HomeActivity)context, R.style.shareDialogTheme,entity,task.getCourseName()).show();
                        }
                    }
                });
                binding.previewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "preview", "studypage");
                        Navigator.openPreview(task.getPreviewUrl(), "");
                    }
                });
                binding.homeworkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "Homework", "studypage");
                        // Built with the same arguments as the courseware entity; only its content
                        // and course id are passed to Navigator.openHomework.
                        final CourseEntity entity = new CourseEntity(
                                task.getLessonId(),
                                task.getLiveDate(), task.getLessonTime(), null, task.getLiveStatus(),
                                task.getCourseName(), task.getLessonName(), task.getLessonCode(), null,
                                task.getSubtitle(), task.getRoomId(), task.getVideoId(), task.getPlaybackUrl(), false,
                                task.getPlaybackFlag() == 1, task.getCourseId(), null,
                                null, null, task.getClassId(), task.getHomework(), null, null, null, task.getExpired(), null, task.getPreviewUrl(),
                                task.getImageUrl(), task.getType(), 0, 0, null, null, null, 0, 0, null, 0, 0, null, 0, 0L, null,
                                null, task.getSubjectName(), task.getHomeworkStatus() == 1, null, task.getProductId(), task.getProductName(), 0, 0, 0,null);
                        Navigator.openHomework(context, entity.getContent(),entity.getCourseId(),0, true,false);
                    }
                });
            }
        }

        /**
         * Returns the text before the first hyphen. Null input, or input that splits into nothing
         * such as "-", gives "". Input without a hyphen is returned whole.
         */
        private String firstSegment(String itemLessonTime) {
            if (itemLessonTime == null) {
                return "";
            }
            String[] split = itemLessonTime.split("-");
            if (split == null || split.length == 0) {
                return "";
            } else {
                return split[0];
            }
        }

        /**
         * Returns the text between the first and second hyphen, or "" when there are fewer than
         * two pieces. Example: "19:00" gives "", so the finish time becomes the date followed by a
         * space.
         */
        private String secondSegment(String itemLessonTime) {
            if (itemLessonTime == null) {
                return "";
            }
            String[] split = itemLessonTime.split("-");
            if (split == null || split.length < 2) {
                return "";
            } else {
                return split[1];
            }
        }

    }

    /**
     * Serves view types 2 and 3 and binds no data, which is why onBindContentViewHolder skips it.
     */
    public static class NullHolder extends RecyclerView.ViewHolder {
        public NullHolder(ItemHomePaidNullBinding binding) {
            super(binding.getRoot());
        }
    }
}
