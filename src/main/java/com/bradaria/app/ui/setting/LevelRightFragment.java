/*
 * Fetches the user's score rules from the server and lays them out as rows under four section
 * headers: community, course, question bank and portal. onCreateView binds the views and starts
 * the request, and the callback passes the JSON to parseScoreRules. parseScoreRules sorts the
 * rules into the four groups and stores them in one ordered list. It then builds a row view per
 * rule on the UI thread. The host activity, captured in onAttach, supplies the user id, the
 * context for new views and the UI thread.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bradaria.app.ui.customview.ScoreRuleLinearLayout;
import com.bradaria.core.greendao.entity.ScoreRuleEntity;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelRightFragment extends Fragment {

    private final static String TAG = LevelRightFragment.class.getSimpleName();

    /**
     * Each section has a header and a row container; the generated binding fills these in when
     * ButterKnife.bind runs in onCreateView.
     */
    TextView tvCommunity;
    LinearLayout llCommunity;
    TextView tvCourse;
    LinearLayout llCourse;
    TextView tvQuestionLib;
    LinearLayout llQuestionLib;
    TextView tvPortal;
    LinearLayout llPortal;

    /**
     * Holds all rules from the last response, ordered community, course, question bank, portal; a
     * rule's index in this list decides its row striping.
     */
    private List<ScoreRuleEntity> scoreRules = new ArrayList<>();

    private SunlandLevelActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is a SunlandLevelActivity; the other methods use it for
        // the user id, strings, new views and UI-thread posting.
        if (context instanceof SunlandLevelActivity) {
            activity = (SunlandLevelActivity)context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_right_fragment, null);
        // Binding has to happen before loadScoreRules, because the rows are later added to the
        // bound containers when the response arrives.
        ButterKnife.bind(this, view);
        loadScoreRules();
        return view;
    }

    private void loadScoreRules() {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/score_system/getScoreRuleList.action");
        // The request is keyed by the host's user id, so the fragment must already be attached
        // when this runs.
        requestBuilder.addParam("userId", activity.getUserId());
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkError();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response is dropped silently: no rows are added and no error toast is
                // shown.
                if (response != null) {
                    parseScoreRules(response);
                }
            }
        });
    }

    private void parseScoreRules(JSONObject response) {
        try {
            // Any JSON failure, such as a missing "resultMessage" array, lands in the catch below.
            // That catch only prints the trace, so the screen shows no rules.
            JSONArray rulesJson = response.getJSONArray("resultMessage");

            List<ScoreRuleEntity> communityRuleList = new ArrayList<>();
            List<ScoreRuleEntity> courseRuleList = new ArrayList<>();
            List<ScoreRuleEntity> tikuRuleList = new ArrayList<>();
            List<ScoreRuleEntity> portalRuleList = new ArrayList<>();

            for (int i = 0; i < rulesJson.length(); i++) {
                JSONObject ruleJson = rulesJson.getJSONObject(i);
                if (ruleJson != null) {
                    ScoreRuleEntity ruleEntity = new Gson().fromJson(ruleJson.toString(), ScoreRuleEntity.class);

                    // Rules whose type matches none of the four codes are dropped, so every entry
                    // later passed to addRuleView has one of them.
                    if ("RT_SHEQU".equals(ruleEntity.getRuleType())) {
                        communityRuleList.add(ruleEntity);
                    } else if ("RT_COURSE".equals(ruleEntity.getRuleType())) {
                        courseRuleList.add(ruleEntity);
                    } else if ("RT_TIKU".equals(ruleEntity.getRuleType())) {
                        tikuRuleList.add(ruleEntity);
                    } else if ("RT_PORTAL".equals(ruleEntity.getRuleType())) {
                        portalRuleList.add(ruleEntity);
                    }
                }
            }

            // Concatenating the groups keeps each section's rules together, in server order within
            // the section, however the server interleaved them.
            scoreRules.clear();
            scoreRules.addAll(communityRuleList);
            scoreRules.addAll(courseRuleList);
            scoreRules.addAll(tikuRuleList);
            scoreRules.addAll(portalRuleList);

            String message = "scoreRuleList: " + scoreRules;

            // runOnUiThread runs the block at once on the main thread and queues it from any other
            // thread. View changes therefore stay on the main thread whichever thread delivered
            // the response.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addAllRuleViews();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addAllRuleViews() {
        // The index passed on is the position in the combined list, not the position within a
        // section.
        for (int i = 0; i < scoreRules.size(); i++) {
            ScoreRuleEntity ruleEntity = scoreRules.get(i);
            addRuleView(ruleEntity, i);
        }
    }

    private void addRuleView(ScoreRuleEntity ruleEntity, int i) {
        ScoreRuleLinearLayout ruleView = new ScoreRuleLinearLayout(activity);
        int ruleType_eGroup = -1;
        // Maps the type code to a section number; because of the filtering in parseScoreRules, the
        // -1 starting value never survives for these entries.
        switch (ruleEntity.getRuleType()) {
            case "RT_SHEQU":
                ruleType_eGroup = 0;
                break;

            case "RT_COURSE":
                ruleType_eGroup = 1;
                break;

            case "RT_TIKU":
                ruleType_eGroup = 2;
                break;

            case "RT_PORTAL":
                ruleType_eGroup = 3;
                break;
        }

        // Each rule re-sets its section's header text, so a header only gets text when at least
        // one rule of that type exists.
        switch (ruleType_eGroup) {
            case 0:
                tvCommunity.setText(activity.getString(R.string.level_rule_community));
                llCommunity.addView(ruleView);
                break;

            case 1:
                tvCourse.setText(activity.getString(R.string.level_rule_course));
                llCourse.addView(ruleView);
                break;

            case 2:
                tvQuestionLib.setText(activity.getString(R.string.level_rule_questionLib));
                llQuestionLib.addView(ruleView);
                break;

            case 3:
                tvPortal.setText(activity.getString(R.string.level_rule_portal));
                llPortal.addView(ruleView);
                break;
        }

        ruleView.setRuleName(ruleEntity.getRuleName());
        // When the rule is flagged "YES", the row shows the formula text instead of the fixed
        // experience value.
        if ("YES".equals(ruleEntity.getIsOperation())) {
            ruleView.setExperience(ruleEntity.getExperienceOperationFormula());
        } else {
            ruleView.setExperience(ruleEntity.getExperience());
        }
        ruleView.setMaxExperience(ruleEntity.getExperienceRemark());

        // Because i counts across all sections, striping carries over section boundaries. With
        // three community rules at 0 to 2, the first course rule is i = 3 and gets the background.
        if(i%2==1){// 奇数行设置背景
            ruleView.setBackground(ruleEntity.getRuleType());
        }
    }

    /**
     * Shows the network error toast through runOnUiThread, so it works from whichever thread
     * onError runs on.
     */
    private void showNetworkError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, "网络连接错误");
            }
        });
    }
}
