/*
 * Shows the result of one intelligent-practice record: a score, a tip line and up to five coloured
 * answer markers. onCreate reads the record id from the intent, sets up the action bar with a
 * share button and requests the result. The response is parsed into a NodeEntity that showResult
 * keeps in the result field. The share listener reads that field, so sharing does nothing until a
 * result has loaded. Marker taps, the analysis button and the continue button all open
 * NewHomeworkActivity question screens. The sequence guide image is shown or hidden from a stored
 * user preference on every resume, and hidden for good after the first marker tap.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.ui.CourseShareDialog;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.NodeEntity;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AIPracticeResultActivity extends BaseActivity {
    private int recordId;
    private NodeEntity result;
    /**
     * Share title, text pieces and link for the share dialog; the text is sharePrefix plus the
     * result's id plus shareSuffix.
     */
    private String shareTitle = "一份耕耘一分收获";
    private String sharePrefix = "在青禾智能练习已经坚持了";
    private String shareSuffix = "天，坚持就是胜利，你也来试试吧？";
    private String shareUrl = "http://mobile.app.example/activity/mlink_upgrade/goToJumpPage?mlinkId=89956";

    /**
     * Fetches the result for this student and recordId. A null body and a parse result that
     * showResult sees as null both end in the same error toast.
     */
    private void loadResult() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getApiBaseUrl() + "/intelligentExercise/getIntelligentExerciseResult");
        builder.addParam("studentId", UserUtils.getUserId(this));
        builder.addParam("recordId", recordId);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    ToastUtils.show(AIPracticeResultActivity.this, "好像出了点问题，请重新试下~");
                    return;
                }
                // The whole JSON object is turned back into a string and mapped onto NodeEntity,
                // so field names in the response must match that class.
                NodeEntity entity = JsonUtils.fromJson(response.toString(), NodeEntity.class);
                showResult(entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failure with a connection shows a generic retry toast; without one the toast
                // asks the user to check the network.
                if (com.bradaria.core.utils.DensityUtils.isNetworkConnected(AIPracticeResultActivity.this)) {
                    ToastUtils.show(AIPracticeResultActivity.this, "好像出了点问题，请重新试下~");
                } else {
                    ToastUtils.show(AIPracticeResultActivity.this, "亲，您的网络不给力哦，请检查网络设置");
                }
            }
        });
    }

    @NonNull
    private View.OnClickListener createShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a result has loaded are ignored, because the share text needs
                // result.getId().
                if (result == null) {
                    return;
                }
                EventTracker.track(AIPracticeResultActivity.this, "click_shareDailyResult", "resultOfEverydayPractice");
                // For example, an id of 12 gives sharePrefix + "12" + shareSuffix.
                final String shareContent = sharePrefix + result.getId() + shareSuffix;
                // The bitmap is decoded on each tap, inside the listener, and reused by both share
                // targets below.
                final Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.share_icon_tiku);
                CourseShareDialog dialog = new CourseShareDialog(AIPracticeResultActivity.this,
                        R.style.shareDialogTheme,
                        new CourseShareDialog.ShareResultListener() {
                            @Override
                            public void onPostShareClick() {
                                PostNavigator.navigateToPost(shareTitle, shareContent);
                            }
                        },
                        new CourseShareDialog.ShareActionListener() {
                            @Override
                            public void onShareToChat(String title, String content, String url, Bitmap bitmap) {
                                // The dialog's content and bitmap arguments are ignored; the
                                // locally built shareContent and shareBitmap are sent instead.
                                ShareHelper.shareToChat(AIPracticeResultActivity.this, title, shareContent, url, shareBitmap);
                            }

                            @Override
                            public void onShareToTimeline(String title, String content, String url, Bitmap bitmap) {
                                ShareHelper.shareToTimeline(AIPracticeResultActivity.this, title, shareContent, url, shareBitmap);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, null, 3);
                dialog.setCancelable(true);
                dialog.setShareContent(shareTitle, shareContent, shareUrl);
                dialog.show();
                // Runs after show(), once the dialog is on screen.
                dialog.setChatOptionText("私聊和群");
            }
        };
    }

    private void updateGuideVisibility() {
        // Called from onResume so the guide follows the stored flag after returning from another
        // screen.
        if (UserUtils.isShowSequenceGuide(this)) {
            ivSequenceGuide.setVisibility(View.VISIBLE);
        } else {
            ivSequenceGuide.setVisibility(View.INVISIBLE);
        }
    }

    private void setupActionBar() {
        TextView textTitle = customActionBar.findViewById(R.id.actionbarTitle);
        textTitle.setTextColor(ContextCompat.getColor(this, R.color.color_value_t0_ffffff));
        textTitle.setText("智能练习");
        ImageView btnBack = customActionBar.findViewById(R.id.actionbarButtonBack);
        ImageView btnShare = customActionBar.findViewById(R.id.headerRightImage);
        customActionBar.setBackground(null);
        btnBack.setImageResource(R.drawable.actionbar_button_back_white);
        btnShare.setVisibility(View.VISIBLE);
        btnShare.setImageResource(R.drawable.nav_btn_share);
        btnShare.setOnClickListener(createShareClickListener());
    }

    /**
     * position comes from a stat's getTotal() and is forwarded as the question position to open.
     */
    private View.OnClickListener createSubjectClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = NewHomeworkActivity.Companion.createQuestionIntent(AIPracticeResultActivity.this,
                        recordId, 2, "INTELLIGENT_EXERCISE", position);
                startActivity(intent);

                EventTracker.track(AIPracticeResultActivity.this, "click_subjectButton", "resultOfEverydayPractice");
                // The first marker tap that finds the guide visible hides it and stores false, so
                // later resumes keep it hidden.
                if (ivSequenceGuide.getVisibility() == View.VISIBLE) {
                    ivSequenceGuide.setVisibility(View.INVISIBLE);
                    UserUtils.setShowSequenceGuide(AIPracticeResultActivity.this, false);
                }
            }
        };
    }

    /**
     * Handles the two buttons that the view binding wires up. The analysis button opens this
     * record with mode 2 and position -1. The continue button opens with record -1 and mode 1,
     * then finishes so back does not return here.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ai_result_analysis) {
            Intent intent = NewHomeworkActivity.Companion.createQuestionIntent(this,
                    recordId, 2, "INTELLIGENT_EXERCISE", -1);
            startActivity(intent);
            EventTracker.track(AIPracticeResultActivity.this, "click_checkAnalysis", "resultOfEverydayPractice");
        } else if (id == R.id.ai_result_continue) {
            Intent intent = NewHomeworkActivity.Companion.createQuestionIntent(this,
                    -1, 1, "INTELLIGENT_EXERCISE", -1);
            startActivity(intent);
            EventTracker.track(AIPracticeResultActivity.this, "click_nextEverydayPractice", "resultOfEverydayPractice");
            finish();
        }
    }

    ImageView score1;

    ImageView score2;

    ImageView score3;

    ImageView score4;

    ImageView score5;

    TextView textScore;

    TextView textTips;

    ImageView ivSequenceGuide;

    /**
     * Holds the five marker views in display order, so stat i maps to scoreImages[i].
     */
    private ImageView[] scoreImages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_ai_practice);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Built only after ButterKnife.bind, because score1 to score5 are null until binding
        // assigns them.
        scoreImages = new ImageView[] {
                score1, score2, score3, score4, score5
        };

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves recordId at 0, and that value is still sent to the server.
            recordId = intent.getIntExtra("recordId", 0);
        }
        setupActionBar();
        loadResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateGuideVisibility();
    }

    /**
     * Packs recordId into the bundle under the same key that onCreate reads.
     */
    public static Intent createIntent(@NonNull Context context, int recordId) {
        Intent intent = new Intent();
        intent.setClass(context, AIPracticeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Fills the score, the tip line and the markers. The result is stored first, so sharing works
     * even when the stat list is missing.
     */
    private void showResult(NodeEntity result) {
        if (result == null) {
            ToastUtils.show(this, "好像出了点问题，请重新试下~");
            return;
        }

        this.result = result;
        textScore.setText(result.getCode());
        String label = result.getLabel();
        // A missing label, or one holding the literal text null, becomes empty so the tip does not
        // end with that word.
        if (label == null || "null".equals(label.trim())) {
            label = "";
        }
        // getId() fills the day count and getName() the percentage; both are shown in red through
        // Html.fromHtml.
        String tips = "您已经连续练习<font color='#ce0000'>" + result.getId() + "</font>天, " +
            "打败了<font color='#ce0000'>" + result.getName() + "</font>%的用户" + label;
        textTips.setText(Html.fromHtml(tips));
        List<NodeEntity.NodeStatEntity> statList = result.getChildren();
        if (statList == null) {
            return;
        }
        // Null stats are skipped but still use up their index, so later stats keep their marker
        // positions.
        for (int i = 0; i < statList.size(); i++) {
            NodeEntity.NodeStatEntity stat = statList.get(i);
            if (stat == null) {
                continue;
            }
            int imageType = stat.getDone();
            // Only indices 0 to 4 have marker views; with seven stats, stats 5 and 6 are dropped
            // without error.
            if (i >= 0 && i <= scoreImages.length - 1) {
                // A done value of 1 shows the correct icon; any other value shows the wrong icon.
                scoreImages[i].setImageResource(imageType == 1 ? R.drawable.ai_icon_bg_correct : R.drawable.ai_icon_bg_wrong);
                scoreImages[i].setOnClickListener(createSubjectClickListener(stat.getTotal()));
            }
        }
    }
}
