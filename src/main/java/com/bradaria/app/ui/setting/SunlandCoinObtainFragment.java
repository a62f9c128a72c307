/*
 * Loads the current user's score rules, which earn or cost coins, and shows each one as a row in a
 * RecyclerView. onViewCreated starts loadScoreRules, and its callback passes a successful response
 * to parseRules. parseRules refills the shared rules list and installs a new Adapter, which reads
 * that same list by position when binding rows. Each row shows the rule's name, remark, amount and
 * progress. A tap records tracking events and, for ten of the twelve codes it checks, opens a
 * related screen. The user id lookup, toasts, inflation and activity starts all go through the
 * host stored in onAttach.
 */
package com.bradaria.app.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.bradaria.app.ui.signin.SignCardActivity;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.ScoreRuleEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SunlandCoinObtainFragment extends Fragment {
    private static final String TAG = SunlandCoinObtainFragment.class.getSimpleName();

    /**
     * parseRules clears and refills this list, and the Adapter reads it by position. It is never
     * reassigned, so any adapter reads whatever the last parse left in it.
     */
    private List<ScoreRuleEntity> rules = new ArrayList<>();
    /**
     * Set only in onAttach, and only when the host is a SunlandAmountRecordActivity.
     */
    private SunlandAmountRecordActivity activity;
    /**
     * Package-visible so the view binding class can assign it from R.id.coinList during
     * ButterKnife.bind in onCreateView.
     */
    RecyclerView list;
    /**
     * bindClickListener reads this flag when a row is bound, so a change only affects rows bound
     * after it.
     */
    private boolean clickEnabled = true;
    /**
     * Time in milliseconds of the last accepted course list opening. It starts at 0, so the first
     * tap always passes the one-second check.
     */
    private long lastClickTime;

    /**
     * The request carries the user id, so the rules returned can include that user's own counts
     * (currentCount) next to each limit (maxCount).
     */
    private void loadScoreRules() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/score_system/getScoreRuleList.action");
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast. Any rows already shown stay as they are.
                showNetworkError(0);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String msg = "getScoreRuleList: " + response;
                int rs = 0;
                try {
                    // If "rs" is missing or not a number, getInt throws. The catch below only
                    // prints the error, so no toast appears and the list stays unchanged. Any rs
                    // other than 1 shows the network toast instead.
                    rs = response.getInt("rs");
                    if (rs == 1) {

                        parseRules(response);

                    } else {

                        showNetworkError(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops taps that come less than 1000 ms after the last accepted one. Example: an accepted tap
     * at 10,000 and a new tap at 10,800 gives 800 < 1000, so it is ignored and lastClickTime stays
     * 10,000. A tap at 11,000 gives 1000, which passes and navigates. The course score, live and
     * replay rows share this one timer.
     */
    private void openCourseList(){

        long t = System.currentTimeMillis();

        if (t - lastClickTime < 1000){

            return;

        } else {

            lastClickTime = t;

            ARouter.getInstance().build("/course/courselistactivity").navigation();

        }
    }

    /**
     * A new Adapter is created on every successful load. It reads the rules field directly, so
     * nothing is copied into it.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        Adapter adapter = new Adapter();
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    private void showNetworkError(final int rs) {
        // runOnUiThread lets either network callback call this, whatever thread it runs on, and
        // the toast still shows on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.show(activity, "网络连接错误");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With any other host, activity is left unset, and the request, inflation and click code
        // below all depend on it.
        if (context instanceof SunlandAmountRecordActivity) {
            activity = (SunlandAmountRecordActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied. ButterKnife.bind then fills the list field, which setupRecyclerView needs.
        View view = inflater.inflate(R.layout.coin_obtain, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only after the view exists, because a successful response ends in
        // setupRecyclerView, which uses the bound list.
        loadScoreRules();
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Runs for a response whose rs is 1. Any exception in the loop, such as a missing
     * "resultMessage" or a bad item, is caught before setupRecyclerView runs. In that case no new
     * adapter is set, and rules may hold only the items read before the failure.
     */
    private void parseRules(JSONObject jsonObject) {
        try {
            JSONArray result = jsonObject.getJSONArray("resultMessage");
            // Clearing first makes each response replace the previous rules instead of adding to
            // them.
            rules.clear();

            int sign = 0;

            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.getJSONObject(i);
                if (item != null) {
                    Gson parser = new Gson();
                    ScoreRuleEntity rule = parser.fromJson(item.toString(), ScoreRuleEntity.class);

                    String ruleCode = rule.getRuleCode();

                    // only the first sign-in rule is kept, shown as one generic sign-in entry
                    if (ruleCode!=null && ruleCode.contains("SIGN_")) {
                        // The check is a substring match. For example, "PORTAL_SET_SIGN" has no
                        // "SIGN_" in it, so it is neither counted here nor renamed.
                        if (sign ==0) {
                            sign = 1;
                        } else {
                            continue;
                        }
                        rule.setRuleName("签到");
                        // Marking the kept sign-in rule "YES" sends it to the stepped-points
                        // branch in bindItem, which hides the amount and progress.
                        rule.setIsOperation("YES");
                    }

                    rules.add(rule);
                    String msg = "processResponse: ruleName = " + rule.getRuleName()
                            + ", currentCount = " + rule.getCurrentCount()
                            + ", maxCount = " + rule.getMaxCount()
                            + ",ruleCode = " + rule.getRuleCode()
                            + ",optional = " + rule.getIsOperation();
                }
            }

            // Reached only when every item parsed. Each call swaps in a new adapter over the
            // refilled list.
            setupRecyclerView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class Adapter extends RecyclerView.Adapter<Adapter.HolderView> {

        @Override
        public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(activity);
            View rootView = inflater.inflate(R.layout.coin_left_item, parent, false);

            return new HolderView(rootView);
        }

        private void bindItem(HolderView holder, int position) {
            // Returns early when the list is empty or the entry is null, so such a row keeps
            // whatever a recycled holder showed before.
            if (rules.size() == 0) {
                return;
            }

            ScoreRuleEntity rule = rules.get(position);
            if (rule == null) {
                return;
            }

            String ruleName = rule.getRuleName();
            holder.titleView.setText(ruleName);
            holder.remarkView.setText(rule.getSunlandAmountRemark());

            int currentCount = rule.getCurrentCount();
            int maxCount = rule.getMaxCount();

            // Only the exact value "NO" shows a coin amount and progress. "YES", null or any other
            // value shows the grey stepped-points label and hides the icon and progress.
            if ("NO".equals(rule.getIsOperation())) {
                float sunlandAmount = rule.getSunlandAmount();
                // The cast truncates toward zero. For example, -2.7 shows as "-2" in the negative
                // colour, and 3.9 shows as "+3". Zero counts as non-negative, so it shows "+0".
                if (sunlandAmount < 0f ) {
                    holder.coinView.setText(String.valueOf((int) sunlandAmount));
                    holder.coinView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                } else {
                    holder.coinView.setText("+" + (int) sunlandAmount);
                    holder.coinView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ffa748));
                }
                holder.iconView.setVisibility(View.VISIBLE);

                // maxCount picks the progress style. 0 hides progress entirely. 1 shows a not-done
                // or done text chosen by whether currentCount is 0. Larger values show a bar and a
                // "current/max" count.
                if (maxCount == 0) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                } else if (maxCount == 1) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.VISIBLE);
                    if (currentCount == 0) {
                        holder.progressText.setText("未完成");
                    } else {
                        holder.progressText.setText("已完成");
                    }
                } else {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressText.setVisibility(View.VISIBLE);
                    // The bar value is scaled to the bar's own max. With a max of 100,
                    // currentCount 3 and maxCount 5, it is 100 × 0.6 = 60. For 7 of 5 the value is
                    // 140, and ProgressBar clamps it to its max, while the next line caps the text
                    // at "5/5".
                    int value = (int) (holder.progressBar.getMax() * (((float) currentCount) / ((float) maxCount)));
                    holder.progressBar.setProgress(value);
                    currentCount = currentCount > maxCount ? maxCount : currentCount;
                    holder.progressText.setText(currentCount + "/" + maxCount);
                }

            } else {
                holder.coinView.setText("阶梯积分");
                holder.coinView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_999999));
                holder.iconView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
            }

            String ruleCode = rule.getRuleCode();
            // The rule id is passed along as the value recorded by the click tracking event.
            bindClickListener(holder, ruleCode, rule.getId());
            // The arrow marks codes whose tap opens a screen. The reply-post and share codes are
            // not in this list, and their click branches only record a statistics event.
            if (ruleCode != null && (ruleCode.contains("SIGN_") ||
                    ruleCode.contains("SHEQU_SEND_MAIN_POST") ||
                    ruleCode.contains("SHEQU_TAKE_SOFA") ||
                    ruleCode.contains("TIKU_QUESTION") ||
                    ruleCode.contains("PORTAL_SET_SIGN") ||
                    ruleCode.contains("PORTAL_UPLOAD_HEADIMG") ||
                    ruleCode.contains("COURSE_SCORE") ||
                    ruleCode.contains("SHEQU_LIKED") ||
                    ruleCode.contains("COURSE_LIVE") ||
                    ruleCode.contains("COURSE_REPLAY"))
            ) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onBindViewHolder(HolderView holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list live, so the row count follows the last parse.
            return rules == null ? 0 : rules.size();
        }

        public class HolderView extends RecyclerView.ViewHolder {
            View rootView;
            TextView titleView, remarkView;
            TextView coinView;
            ImageView iconView;
            ProgressBar progressBar;
            TextView progressText;
            View arrowView;

            public HolderView(View itemView) {
                super(itemView);

                rootView = itemView;
                titleView = (TextView) itemView.findViewById(R.id.signin);
                remarkView = (TextView) itemView.findViewById(R.id.remark);
                coinView = (TextView) itemView.findViewById(R.id.increasedCoin);
                iconView = (ImageView) itemView.findViewById(R.id.coinIcon);
                progressBar = (ProgressBar) itemView.findViewById(R.id.scaleProgress);
                progressText = (TextView) itemView.findViewById(R.id.scaleText);
                itemView.findViewById(R.id.progressLayout);
                arrowView = itemView.findViewById(R.id.imageArrow);
            }
        }

        /**
         * With clicks disabled, this returns without touching the row's listener.
         */
        private void bindClickListener(HolderView holder, final String ruleCode, final int value) {

            if (!clickEnabled) {
                return;
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This tracking event fires on every tap, even when ruleCode is null and
                    // nothing else happens.
                    EventTracker.trackEvent(activity, "getamount", "getamountpage", value);
                    if (ruleCode == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    // The branches are tested in order with substring matches, so the first code
                    // found in ruleCode decides the action.
                    if (ruleCode.contains("SIGN_")) {
                        //签到
                        intent.setClass(activity, SignCardActivity.class);
                        StatService.trackCustomEvent(activity,"amount_sign");

                        try {
                            activity.startActivity(intent);
                        }catch (ActivityNotFoundException e) {
                            Log.e(TAG, "ActivityNotFoundException : " + e);
                        }

                    } else if (ruleCode.contains("SHEQU_SEND_MAIN_POST")) {
                        //发布原创主贴
                        PostNavigator.openSendPost(activity);
                        StatService.trackCustomEvent(activity,"amount_sendpost");
                    } else if (ruleCode.contains("SHEQU_SEND_REPLY_POST")) {
                        //回复他人帖子
                        StatService.trackCustomEvent(activity,"amount_replypost");

                    } else if (ruleCode.contains("SHEQU_SHARE")) {

                        // Like the reply-post branch above it, this records a statistics event and
                        // opens nothing.
                        StatService.trackCustomEvent(activity,"amount_share");

                    } else if (ruleCode.contains("COURSE_SCORE")) {

                        StatService.trackCustomEvent(activity,"amount_coursescore");

                        // Goes through the one-second debounce in openCourseList. The live and
                        // replay branches below use the same path.
                        openCourseList();
                    } else if (ruleCode.contains("TIKU_QUESTION")) {

                        StatService.trackCustomEvent(activity,"amount_tiku");
                        Navigator.openQuestionBank();

                    } else if (ruleCode.contains("PORTAL_UPLOAD_HEADIMG")) {

                        StatService.trackCustomEvent(activity,"amount_upload_headimg");

                        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();

                    } else if (ruleCode.contains("PORTAL_SET_SIGN")) {

                        StatService.trackCustomEvent(activity,"amount_set_sign");

                        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();

                    } else if (ruleCode.contains("SHEQU_TAKE_SOFA")) {

                        ARouter.getInstance().build("/bbs/robsofa").navigation();

                    } else if (ruleCode.contains("SHEQU_LIKED")) {

                        ARouter.getInstance().build("/message/LikeMeActivity").navigation();

                    }

                    else if (ruleCode.contains("COURSE_LIVE")) {

                        openCourseList();


                    } else if (ruleCode.contains("COURSE_REPLAY")) {

                        openCourseList();
                    }


                }
            });
        }
    }
}
