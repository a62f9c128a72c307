/*
 * Loads a student's admission tickets and the score for one of them into data-binding fields for
 * the transcript activity. loadStuInfo fetches the student record and sets the admission flag. It
 * then fills three parallel id lists through TranscriptUtils and either shows the empty state or
 * calls queryScoreByTicket with index 0 of each list; either way it refreshes the activity's tabs
 * with the lists afterwards. queryScoreByTicket publishes the parsed score through scoreField and
 * toggles numberText. onAddClick records a tracking event and replaces the activity with the
 * admission ticket screen, passing the loaded student info.
 */
package com.bradaria.course.ui.transcript.admission;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityTranscriptBinding;
import com.bradaria.course.entity.StuInfoEntity;
import com.bradaria.course.entity.TranscriptScoreModel;
import com.bradaria.course.ui.transcript.AdmissionTicketActivity;
import com.bradaria.course.ui.transcript.TranscriptActivity;
import com.bradaria.course.ui.transcript.TranscriptUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 加载 准考证、成绩记录
 */

public class TranscriptActivityPresenter extends BasePresenter {

    private ActivityTranscriptBinding binding;
    private TranscriptActivity activity;


    //监测的属性
    public ObservableField<TranscriptScoreModel> scoreField = new ObservableField<>();
    public ObservableField<StuInfoEntity> stuInfoField = new ObservableField<>();

    /**
     * The three lists are filled together by TranscriptUtils.fillTicketLists and read by position:
     * the first query uses index 0 of each, and all three go to the activity in setTabData.
     */
    public ObservableArrayList<Integer> packageIds = new ObservableArrayList<>();
    public ObservableArrayList<Integer> ordDetailIds = new ObservableArrayList<>();
    public ObservableArrayList<String> ticketIds = new ObservableArrayList<>();

    /**
     * Starts true. Once student info arrives it follows ticketFlag, and it is forced to false when
     * any ticket list is empty.
     */
    public ObservableBoolean admissionEnabled = new ObservableBoolean(true);


    /**
     * Null until loadStuInfo parses a response. onAddClick passes whatever value it holds at the
     * time of the click.
     */
    public StuInfoEntity stuInfo;

    public ObservableField<String> name = new ObservableField<>();

    public TranscriptScoreModel scoreModel;

    public TranscriptActivityPresenter(TranscriptActivity activity, ActivityTranscriptBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.setStuInfo(stuInfo);
        // An empty model is bound at once, so scoreField holds a model before the first response.
        // Later sets only happen after a null check, so scoreField is never null.
        scoreModel = new TranscriptScoreModel();
        scoreField.set(scoreModel);

        // Uses an empty label while the model has no name; loadStuInfo later replaces it with the
        // student's user name.
        name.set(scoreModel.getName() == null ? "" : scoreModel.getName() + "的准考证");
        title.set("成绩单"
        );
        binding.avatarImage.setImageURI(UserUtils.toUri(UserUtils.getAvatarUrl(activity)));
    }

    /**
     * 根据携带的 ordDetailId 和 准考证号 查询成绩。
     */
    public void queryScoreByTicket(int packageId, String ticketId, int ordDetailId) {

        String msg = "queryScoreByTicketId: 根据准考证号查询成绩"
                + " packageId =" + packageId
                + " ticketId=" + ticketId
                + " ordDetailId =" + ordDetailId;

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() +
                "exam/app/getScoreById");

        String userId = UserUtils.getUserId(activity);

        builder.addParam("id", userId);
        builder.addParam("packageId", packageId);
        builder.addParam("ticketId", (Object) ticketId);
        // As in loadStuInfo's first query, 0 means there is no order detail, and the parameter is
        // omitted.
        if (ordDetailId != 0) {
            builder.addParam("ordDetailId", ordDetailId);
        }

        builder.build().execute(new JsonCallback2() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = "queryScoreByTicketId onError: " + e.getMessage();
                activity.onError();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                String msg = "queryScoreByTicketId: " + response;

                // A missing or 0 rs ends silently here, unlike loadStuInfo, which reports rs 0 to
                // the activity. The previous score stays on screen.
                int rs = response.optInt("rs");
                if (rs == 0) {
                    return;
                }
                JSONObject result = response.optJSONObject("resultMessage");
                if (result == null) {
                    return;
                }
                String score = result.toString();

                Class<TranscriptScoreModel> clazz = TranscriptScoreModel.class;
                scoreModel = JsonUtils.fromJson(score, clazz);
                // A parse failure leaves scoreModel null, but scoreField keeps the model it last
                // held.
                if (scoreModel == null) return;
                scoreField.set(scoreModel);
                // numberText is shown only when the count is 1 and hidden for any other count.
                if (scoreModel.getCount() == 1) {
                    binding.numberText.setVisibility(View.VISIBLE);
                } else {
                    binding.numberText.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 查询用户信息, 设置学生成绩单
     */
    public void loadStuInfo() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "info/app/getStuInfo");

        String userId = UserUtils.getUserId(activity);
        builder.addParam("id", userId);
        builder.tag(activity);

        builder.build().execute(new JsonCallback2() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                activity.onError();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                String msg = "queryStuInfo: " + response;

                if (response == null) {
                    return;
                }

                // An rs of -1 shows the not-VIP screen, and 0 or a missing key shows an error. Any
                // other value, including 1, goes on to parsing.
                int rs = response.optInt("rs");

                //-1 非vip, 0 未知错误, 1 成功
                if (rs == -1) {
                    activity.showNotVip();
                    return;
                } else if (rs == 0) {
                    activity.onError();
                    return;
                }


                String info = response.optString("resultMessage");
                // resultMessage is read as text and parsed, so stuInfo and stuInfoField may end up
                // null. The flag and name steps below check for that.
                stuInfo = JsonUtils.fromJson(info.toString(), StuInfoEntity.class);
                stuInfoField.set(stuInfo);

                if (stuInfo != null) {
                    // A ticketFlag of 1 enables admission, and any other value disables it. If
                    // stuInfo is null the flag keeps its previous value.
                    int ticketFlag = stuInfo.getTicketFlag();
                    //值为1时state为可用、为0时state为不可用
                    admissionEnabled.set(ticketFlag == 1);
                }

                TranscriptUtils.fillTicketLists(stuInfo, packageIds, ordDetailIds, ticketIds);

                //默认取第一份准考证
                if (ticketIds.size() == 0 || packageIds.size() == 0 || ordDetailIds.size() == 0) {
                    admissionEnabled.set(false);
                    activity.showEmptyState();
                } else {
                    queryScoreByTicket(packageIds.get(0), ticketIds.get(0), ordDetailIds.get(0));
                }

                if (stuInfo != null) {
                    name.set(stuInfo.getUserName() + "的准考证");
                }

                // Runs in both branches, so the activity receives the lists even when they are
                // empty.
                activity.refreshTabs();
                activity.setTabData(packageIds, ticketIds, ordDetailIds);
            }
        });
    }


    public void onAddClick(View v) {
        int id = v.getId();
        // Taps on addName or addtext record score_addticket, and any other view records
        // score_addnew. Both then open the same screen.
        if (id == R.id.addName || id == R.id.addtext) {
            EventTracker.track(activity, "score_addticket", "scorepage", UserUtils.getAvatarUrl(activity));
        } else {
            EventTracker.track(activity, "score_addnew", "scorepage", UserUtils.getAvatarUrl(activity));
        }

        // finish removes this screen, so it is not left beneath the admission ticket screen it
        // opens.
        activity.startActivity(AdmissionTicketActivity.newIntent(activity, stuInfo, 1));
        activity.finish();

    }

}
