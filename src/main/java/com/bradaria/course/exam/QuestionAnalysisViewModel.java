/*
 * Turns an exam question entity into display strings and flags for data-bound analysis views, and
 * sends the student's helpful or unhelpful rating of the explanation to the server. bindQuestion
 * stores the entity and fills the observable fields from it, using the private builders for the
 * score HTML, the tags and the durations. onHelpClick reads the stored entity, so a non-null
 * question must be bound first. The reply in submitEvaluation updates both the rating flags and
 * that same entity.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.R;

import okhttp3.Call;

import org.json.JSONObject;

public class QuestionAnalysisViewModel extends BasePresenter {

    /**
     * Data binding reads these fields. bindQuestion sets them from the entity, and the server
     * reply in submitEvaluation resets markedUseful and markedUseless.
     */
    public ObservableBoolean showResult = new ObservableBoolean(false);
    public ObservableBoolean isUngraded = new ObservableBoolean(false);
    public ObservableField<String> scoreText = new ObservableField<>();
    public ObservableField<String> answerText = new ObservableField<>();

    public ObservableBoolean showAnalysisLink = new ObservableBoolean();
    public ObservableField<String> answerTime = new ObservableField<>();

    public ObservableField<String> averageTime = new ObservableField<>();

    public ObservableField<String> averageScore = new ObservableField<>();

    public ObservableField<String> correctRate = new ObservableField<>();

    public ObservableField<String> commonWrongAnswer = new ObservableField<>();

    public ObservableField<String> explanation = new ObservableField<>();

    public ObservableField<String> tagsText = new ObservableField<>();

    public ObservableField<String> knowledgePoint = new ObservableField<>();

    public ObservableBoolean showEssayAnswer = new ObservableBoolean(false);

    /**
     * showPanel starts true, and nothing in this class changes it.
     */
    public ObservableBoolean showPanel = new ObservableBoolean(true);

    public ObservableInt score = new ObservableInt();

    public ObservableBoolean markedUseful = new ObservableBoolean(false);
    public ObservableBoolean markedUseless = new ObservableBoolean(false);

    /**
     * Holds the application context so the view model does not keep the caller's Activity. It is
     * used for tracking, toasts and the request.
     */
    private Context appContext;
    /**
     * Holds the last bound entity. onHelpClick reads it, and a successful evaluation reply updates
     * it in place.
     */
    private ExamQuestionEntity question;

    public QuestionAnalysisViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Builds a coloured HTML snippet, red for a zero or wrong result and green otherwise, choosing
     * the branch from correct and questionType. Branch order matters: correct 0 (being graded)
     * wins over everything. Next, the four subjective types show only the score, whatever correct
     * says. Then come correct 1, 2, 3 and 4. Any other correct value on an objective type yields
     * an empty string.
     */
    private String buildScoreHtml(ExamQuestionEntity question) {
        StringBuilder strScore = new StringBuilder();
        if (question.correct == 0) {
            strScore.append("<font color='#323232'>");
            strScore.append("阅卷中");
            strScore.append("</font>");
        } else if (TextUtils.equals(question.questionType, "JUDGE_ESSAY")
                || TextUtils.equals(question.questionType, "ESSAY")
                || TextUtils.equals(question.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "DISORDER_FILL_BLANK")) {
            // Subjective answers get no right or wrong label, so colour alone signals the result:
            // 0 points is red and anything above is green. For example, 2.5 gives 得2.5分 in green.
            if (question.studentScore == 0) {
                strScore.append("<font color='#CE0000'>");
                strScore.append("得");
                strScore.append(formatNumber(question.studentScore));
                strScore.append("分");
                strScore.append("</font>");
            } else {
                strScore.append("<font color='#50BD72'>");
                strScore.append("得");
                strScore.append(formatNumber(question.studentScore));
                strScore.append("分");
                strScore.append("</font>");
            }
        } else if (question.correct == 1) {
            strScore.append("<font color='#50BD72'>");
            strScore.append("回答正确    得");
            strScore.append(formatNumber(question.studentScore));
            strScore.append("分");
            strScore.append("</font>");
        } else if (question.correct == 2)  {
            strScore.append("<font color='#CE0000'>");
            strScore.append("回答错误    得");
            strScore.append(formatNumber(question.studentScore));
            strScore.append("分");
            strScore.append("</font>");
        } else if (question.correct == 3) {
            if (question.studentScore == 0) {
                strScore.append("<font color='#CE0000'>");
            } else {
                strScore.append("<font color='#50BD72'>");
            }
            strScore.append("得" + formatNumber(question.studentScore) + "分");
            strScore.append("</font>");
        } else if(question.correct == 4) {
            strScore.append("<font color='#CE0000'>");
            strScore.append("未作答  得0分");
            strScore.append("</font>");
        }
        return strScore.toString();
    }

    /**
     * Joins up to three knowledge node names, skipping empty ones, and puts a full-width semicolon
     * after each. For example, mainNodeName A and viceNodeName2 C give "A； C；". Returns an empty
     * string for a null question or when there are no names.
     */
    private String buildTagsText(ExamQuestionEntity question) {
        if (question == null) {
            return "";
        }
        StringBuilder tags = new StringBuilder();
        if (!TextUtils.isEmpty(question.mainNodeName)) {
            tags.append(question.mainNodeName);
            tags.append("； ");
        }
        if (!TextUtils.isEmpty(question.viceNodeName1)) {
            tags.append(question.viceNodeName1);
            tags.append("； ");
        }
        if (!TextUtils.isEmpty(question.viceNodeName2)) {
            tags.append(question.viceNodeName2);
            // The last name gets no space after its separator, so the text has no trailing
            // whitespace when viceNodeName2 is present.
            tags.append("；");
        }
        return tags.toString();
    }

    /**
     * Stores the entity, then derives the display fields from it. A null entity is stored too,
     * which clears the reference onHelpClick uses, but the observable fields keep their previous
     * values.
     */
    public void bindQuestion(ExamQuestionEntity question) {
        this.question = question;
        if (question == null) {
            return;
        }

        showResult.set(ExamHelper.hasAnalysis(question));
        // True only when canAnswer is 0. It also keeps the essay answer hidden further down.
        isUngraded.set(question.canAnswer == 0);
        scoreText.set(buildScoreHtml(question));

        // The reference answer is always shown. Only objective types also get the student's
        // answer, appended after HTML non-breaking spaces, e.g. 参考答案：A&nbsp;&nbsp;&nbsp;我的答案：B.
        StringBuilder strAnswer = new StringBuilder();
        strAnswer.append("参考答案：");
        strAnswer.append(question.questionAnswer == null ? "" : question.questionAnswer);
        if (TextUtils.equals(question.questionType, "ESSAY")
                || TextUtils.equals(question.questionType, "DISORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "JUDGE_ESSAY")) {
            // Of the subjective types, only ESSAY and JUDGE_ESSAY set the essay-answer flag. The
            // fill-blank types leave showEssayAnswer as it was.
            if (TextUtils.equals(question.questionType, "ESSAY")
                    || TextUtils.equals(question.questionType, "JUDGE_ESSAY")) {
                showEssayAnswer.set(!isUngraded.get());
            }
        } else {
            strAnswer.append("&nbsp;&nbsp;&nbsp;我的答案：");
            strAnswer.append(question.studentAnswer == null ? "" : question.studentAnswer);
        }
        answerText.set(strAnswer.toString());

        // The five statistics below each put a value above a caption on a second line, or "-" when
        // the value is zero or empty. For example, answerTime 80 gives 1'20'' followed by the
        // caption.
        showAnalysisLink.set(question.isChoiceQuestion());

        // 作答用时：0’ 20’’
        answerTime.set(new StringBuilder()
                .append(question.answerTime == 0 ? "-" : formatDuration(question.answerTime))
                .append("\n作答时间")
                .toString());

        // 全站平均用时：0’ 20’’
        averageTime.set(new StringBuilder()
                .append(question.avgAnswerTime == 0 ? "-" : formatDuration(question.avgAnswerTime))
                .append("\n全站平均用时")
                .toString());

        // 全站平均得分：7.5分
        averageScore.set(new StringBuilder()
                .append(question.avgScore == 0 ? "-" : question.avgScore + "分")
                .append("\n全站平均得分")
                .toString());

        // 正确率：75%
        correctRate.set(new StringBuilder()
                .append(TextUtils.isEmpty(question.avgCorrectRate) ? "-" : question.avgCorrectRate)
                .append("\n全站正确率")
                .toString());

        // 易错答案
        commonWrongAnswer.set(new StringBuilder()
                .append(TextUtils.isEmpty(question.errorProneAnswer) ? "-" : question.errorProneAnswer)
                .append("\n易错答案")
                .toString());

        // The explanation and the knowledge point pass through unchanged and may be null.
        explanation.set(question.analysis);
        tagsText.set(buildTagsText(question));
        knowledgePoint.set(question.questionSource);

        // The cast drops any fraction, so 7.5 points becomes 7.
        score.set((int) (question.studentScore));

        // analysisType 1 means rated helpful and 0 means rated unhelpful. Any other value leaves
        // both flags false.
        markedUseful.set(question.analysisType == 1);
        markedUseless.set(question.analysisType == 0);
    }

    /**
     * Prints whole scores without a decimal part and others through Float.toString. For example,
     * 5.0 gives 5 and 2.5 gives 2.5.
     */
    private String formatNumber(float score) {
        int intScore = (int) score;
        if (intScore == score) {
            return Integer.toString(intScore);
        } else {
            return Float.toString(score);
        }
    }

    /**
     * Formats seconds as minutes' seconds''. The minute part appears only when duration is above
     * 60, so 60 gives 60'' while 125 gives 2'5''. Seconds are not zero-padded.
     */
    private String formatDuration(int duration) {
        StringBuilder text = new StringBuilder();
        if (duration > 60) {
            text.append(duration / 60);
            text.append("'");
            duration = duration % 60;
        }
        text.append(duration);
        text.append("''");
        return text.toString();
    }

    /**
     * Handles both rating buttons by view id. Every click is tracked, but the toast and the
     * request happen only when the rating differs from the stored analysisType, so repeating the
     * current rating does nothing more.
     */
    public void onHelpClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_has_help) {
            // 有帮助
            EventTracker.track(appContext, "click_useful", "answerOfQuestion");
            if (question.analysisType != 1) {
                ToastUtils.show(appContext, "感谢你的反馈，我们将继续保持");

                submitEvaluation(question.questionId, 1);
            }
        } else if (id == R.id.btn_no_help) {
            // 暂不认可
            EventTracker.track(appContext, "click_useless", "answerOfQuestion");
            if (question.analysisType != 0) {
                ToastUtils.show(appContext, "感谢你的反馈，我们将尽快优化");

                submitEvaluation(question.questionId, 0);
            }
        }
    }

    /**
     * Sends the question id, the rating and the user id asynchronously to the evaluateAnalysis
     * path under UrlConfig's base URL. The flags do not change until the reply arrives.
     */
    public void submitEvaluation(int questionId, int type) {
        RequestBuilder request = HttpClient.newRequest();
        request.url(UrlConfig.getTikuUrl() + "/common/evaluateAnalysis");
        request.addParam("questionId", questionId);
        request.addParam("type", type);
        request.addParam("studentId", UserUtils.getUserId(appContext));
        request.setContext(appContext);
        request.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject data, int id) {
                if (data == null) {
                    return;
                }
                if (appContext == null) {
                    return;
                }

                // The type echoed by the server decides the state. A missing type becomes -1,
                // which clears both flags. The value is written back into the entity, so the next
                // click compares against it.
                int type = data.optInt("type", -1);
                markedUseful.set(type == 1);
                markedUseless.set(type == 0);
                question.analysisType = type;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors get only the base callback's handling, and the flags keep their previous
                // state.
                super.onError(call, e, id);
                if (appContext == null) {
                    return;
                }
            }
        });
    }
}
