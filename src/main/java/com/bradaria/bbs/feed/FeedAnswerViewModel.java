/*
 * Backs an answer card in the feed. FeedAnswerViewHolder creates a FeedAnswerViewModel on each
 * bind, which parses the JSON into an AskEntity and copies the question, its answer and the
 * answerer's grade into observable fields for the layout. Clicks on the content, answer, question
 * and user open the matching screen, falling back to the question when there is no answer, and log
 * an event only when a source was given. A praise click sends the toggled state; on reply it flips
 * isPraised, adjusts praiseCount and sets praiseState, which the holder watches to float a +1 or
 * -1 above the praise view.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.FeedAdapterAnswerBinding;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostTagSpans;
import com.bradaria.bbs.qa.AnswerDetailActivity;
import com.bradaria.bbs.qa.QuestionDetailActivity;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.ui.customView.popup.FloatingTextPopup;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedAnswerViewModel implements BaseViewModel {

    public static class FeedAnswerViewHolder extends RecyclerView.ViewHolder {
        private FeedAdapterAnswerBinding binding;
        private Context context;

        public FeedAnswerViewHolder(FeedAdapterAnswerBinding binding) {
            super(binding.getRoot());

            // Bold is set once when the holder is created, since the same title view is reused for
            // every bind.
            binding.titleView.getPaint().setFakeBoldText(true);

            context = binding.getRoot().getContext();

            this.binding = binding;
        }

        public static void bindHolder(RecyclerView.ViewHolder viewHolder, JSONObject jsonObject, int position, boolean isLiked, String source) {
            if (viewHolder == null)
                return;

            if (viewHolder instanceof FeedAnswerViewHolder)
                ((FeedAnswerViewHolder) viewHolder).bind(jsonObject, position, isLiked, source);
        }

        private void bind(JSONObject jsonObject, int position, boolean isLiked, String source) {
            // The source is passed on so that clicks in this card log events against it.
            FeedAnswerViewModel viewModel = new FeedAnswerViewModel(context, source);
            viewModel.bindJson(jsonObject);
            viewModel.position.set(position);
            viewModel.isLiked.set(isLiked);
            binding.setViewModel(viewModel);
            // The callback is added to this bind's new view model only. ObservableBoolean notifies
            // only when its value changes, so if the answer was already praised when bound, the
            // first un-praise leaves praiseState false and shows no popup.
            viewModel.praiseState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    FloatingTextPopup popup = new FloatingTextPopup(context);
                    if(viewModel.praiseState.get()) {
                        popup.setText("+1");
                    } else {
                        popup.setText("-1");
                    }
                    popup.showAt(binding.praiseView);
                }
            });
            binding.executePendingBindings();
        }

    }

    /**
     * Binding adapter for the answerContent attribute. It builds a two-character prefix and puts
     * the answer icon span over its first character only, so the trailing space keeps a gap. It
     * then appends the highlighted answer content.
     */
    @BindingAdapter("answerContent")
    public static void bindAnswerContent(TextView textView, CharSequence charSequence) {
        Context context = textView.getContext();

        // 在前面创建一个图标
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String answerText = "答 ";
        spanBuilder.append(answerText);
        // The icon is sized from the text height measured on this text view.
        int measurePost = PostTagSpans.measureTextHeight(textView);
        Object tagSpan = PostTagSpans.createAnswerIcon(context, measurePost);
        spanBuilder.setSpan(tagSpan, 0, answerText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 添加回答内容
        CharSequence themeTextBuilder = TextHighlighter.highlight(textView, charSequence);

        spanBuilder.append(themeTextBuilder);
        // 设置文本
        textView.setText(spanBuilder);
    }

    public final ObservableInt position = new ObservableInt();

    //问题id
    public final ObservableInt questionId = new ObservableInt();

    //问题标题
    public final ObservableField<String> questionTitle = new ObservableField<>();

    public final ObservableInt questionFlag = new ObservableInt();

    public final ObservableInt answerType = new ObservableInt();

    //回答人id
    public final ObservableInt userId = new ObservableInt();

    //回答人昵称
    public final ObservableField<String> userNickname = new ObservableField<>();

    public final ObservableField<String> askTitle = new ObservableField<>();

    public final ObservableField<String> askDetail = new ObservableField<>();

    //是否为Vip用户
    public final ObservableInt isVip = new ObservableInt();

    public final ObservableField<String> questionContent = new ObservableField<>();

    public final ObservableField<String> questionImage = new ObservableField<>();

    public final ObservableField<String> questionTag = new ObservableField<>();

    public final ObservableBoolean hasImage = new ObservableBoolean();

    public final ObservableInt answerId = new ObservableInt();

    public final ObservableBoolean isAnonymous = new ObservableBoolean();

    //回答
    public final ObservableField<AnswerEntity> answer = new ObservableField<>();

    //回答内容
    public final ObservableField<String> answerContent = new ObservableField<>();

    //回答收到的评论数
    public final ObservableInt commentCount = new ObservableInt();

    //是否赞过
    public final ObservableBoolean isPraised = new ObservableBoolean();

    //回答收到的点赞数量
    public final ObservableInt praiseCount = new ObservableInt();

    //点赞状态，变化时显示+1或-1
    public final ObservableBoolean praiseState = new ObservableBoolean(false);

    public final ObservableField<String> gradeText = new ObservableField<>();

    public final ObservableField<Drawable> gradeIcon = new ObservableField<>();

    public final ObservableField<String> gradeName = new ObservableField<>();

    public final ObservableInt gradeColor = new ObservableInt();

    public final ObservableField<String> displayName = new ObservableField<>();

    public ObservableBoolean isLiked = new ObservableBoolean();

    public ObservableField<JSONArray> medalList = new ObservableField<>();

    public final ObservableInt createTime = new ObservableInt();

    //回答时间，没有则不显示回答时间
    public final ObservableField<String> createTimeText = new ObservableField<>();

    private Context context;

    private String source;

    /**
     * Parsed entity from bindJson. It is null until then or when parsing fails, and its answer is
     * what the answer screens open.
     */
    private AskEntity question;

    public FeedAnswerViewModel(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Opens the answer's comment view through createCommentIntent when an answer exists, otherwise
     * falls back to the question screen. The check uses the answer field set in bindJson.
     */
    public void onContentClick(View view) {
        if (answer.get() == null) {
            openQuestion(view);
            return;
        }

        Intent intent = AnswerDetailActivity.createCommentIntent(context, question.answer, false);
        if (intent != null)
            context.startActivity(intent);

        // Events are logged only when the view model was built with a non-empty source.
        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackId(context, "answer comment", source, answerId.get());
        }
    }

    public void openQuestion(View view) {
        // Without a parsed question there is nothing to open and nothing is logged.
        if (question == null)
            return;

        Intent intent = QuestionDetailActivity.createIntent(context, question);

        if (intent != null)
            context.startActivity(intent);

        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackId(context, "question", source, questionId.get());
        }
    }

    public void onPraiseClick(View view) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ANSWER_PRAISE_URL);
        builder.addParam("answerId", answerId.get());
        // Sends 1 to praise when not yet praised and -1 to withdraw otherwise.
        builder.addParam("isPraise", !isPraised.get() ? 1 : -1);

        // The Object casts select the Object overload of addParam for string values.
        builder.addParam("userId", (Object) UserUtils.getUserIdString(context));
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jsonBody, int requestId) {
                // Runs on any reply without reading the body. isPraised flips first, so the count
                // moves by the new state: not praised with 10 praises becomes praised with 11, and
                // praiseState then triggers the +1 popup.
                isPraised.set(!isPraised.get());
                praiseCount.set(praiseCount.get() + (!isPraised.get() ? -1 : 1));
                praiseState.set(isPraised.get());
            }
        });

        // The tracking event is sent when the click happens, before the server replies.
        if (!TextUtils.isEmpty(source)) {
            EventTracker.track(context, "answer praise", source, answerId.get() + "");
        }
    }

    public void onUserClick(View view) {
        // Opens the profile by the answerer's id, which stays 0 when the card has no answer.
        Navigator.openUserProfile(userId.get());

        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackId(context, "userinfor", source, userId.get());
        }
    }

    public void bindJson(JSONObject jsonObject) {
        // A null entity from fromJson leaves every field at its default, so content and answer
        // clicks on such a card open nothing.
        this.question = AskEntity.fromJson(jsonObject);
        if (this.question == null)
            return;

        questionId.set(question.questionId);
        questionTitle.set(question.content);
        questionFlag.set(question.scores);
        askTitle.set(question.imageUrl);
        askDetail.set(question.tags);
        questionContent.set(question.createTime);
        questionImage.set(question.modifyTime);
        questionTag.set(question.operateTime);
        hasImage.set(question.isAnswer);
        isAnonymous.set(question.isEnd);
        answerType.set(question.answerCount);

        createTime.set(question.disCount);
        // Answer fields, including userId and answerId, are filled only when the question has an
        // answer; otherwise they keep their defaults.
        if (question.answer != null) {
            userId.set(question.answer.userId);
            userNickname.set(question.answer.userNickname);
            isVip.set(question.answer.isVip);
            answerId.set(question.answer.answerId);
            answer.set(question.answer);
            answerContent.set(question.answer.answerContent);
            commentCount.set(question.answer.commentCount);
            isPraised.set(question.answer.isPraise);
            praiseCount.set(question.answer.praiseCount);
            displayName.set(question.answer.userNickname);

            String time = DensityUtils.formatTime(question.answer.createTime);
            // An empty formatted time leaves createTimeText empty so no answer time is shown.
            // Otherwise it reads as the prefix followed by the time.
            if (TextUtils.isEmpty(time)) {
                createTimeText.set("");
            } else {
                createTimeText.set("回答于" + time);
            }
        }

        // Grade and medals are cleared when there is no answer or isVip is 2; gradeColor is left
        // unchanged in that case.
        if (question.answer == null || question.answer.isVip == 2) {
            gradeText.set("");
            gradeName.set("");
            gradeIcon.set(null);
            medalList.set(null);
        } else {
            gradeText.set(context.getString(R.string.mine_grade_code, question.answer.gradeCode + ""));
            gradeName.set(question.answer.gradeName);

            int resId;
            int gradeCode = question.answer.gradeCode;
            // Grade bands: up to 5 uses the low background, 6 to 10 the mid one and above 10 the
            // high one. For example, gradeCode 7 picks the mid background and its colour.
            if (gradeCode <= 5) {
                resId = R.drawable.item_section_info_post_user_background_grade_low;
                gradeColor.set(Color.parseColor("#6BBFFF"));
            } else if (gradeCode > 5 && gradeCode <= 10) {
                resId = R.drawable.item_section_info_post_user_background_grade_mid;
                gradeColor.set(Color.parseColor("#FDB829"));
            } else {
                resId = R.drawable.item_section_info_post_user_background_grade_high;
                gradeColor.set(Color.parseColor("#FF9865"));
            }
            gradeIcon.set(ResourcesCompat.getDrawable(context.getResources(), resId, null));
            // Medals come from the top-level JSON object, not from the answer entity.
            medalList.set(jsonObject.optJSONArray("medalList"));
        }
    }

    /**
     * Same fallback as onContentClick, but opens the answer screen through createIntent and logs
     * an answer event instead of an answer comment event.
     */
    public void onAnswerClick(View view) {
        if (answer.get() == null) {
            openQuestion(view);
            return;
        }

        Intent intent = AnswerDetailActivity.createIntent(context, question.answer, false);
        if (intent != null)
            context.startActivity(intent);

        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackId(context, "answer", source, answerId.get());
        }
    }
}
