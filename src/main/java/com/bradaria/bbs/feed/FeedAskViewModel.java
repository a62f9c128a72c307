/*
 * Binds one question feed item for a data-bound layout. updateFromJson parses a JSONObject into an
 * AskEntity and copies its fields, its optional answer and a grade style into observable fields
 * that the layout reads. FeedAskViewHolder creates a fresh view model on every bind, fills it,
 * sets position and highlight, and then runs the pending bindings. getTitleText and
 * onQuestionClick read the stored askEntity, so they depend on updateFromJson having run.
 * getTitleText also needs that entity to be non-null. The askContent binding adapter puts an icon
 * in front of the question text.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.FeedAdapterAskBinding;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostTagSpans;
import com.bradaria.bbs.qa.QuestionDetailActivity;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.EventTracker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedAskViewModel implements BaseViewModel {

    public final ObservableInt position = new ObservableInt();
    public final ObservableInt questionId = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt viewCount = new ObservableInt();
    public final ObservableInt commentCount = new ObservableInt();
    public final ObservableInt userId = new ObservableInt();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> createTime = new ObservableField<>();
    public final ObservableField<String> updateTime = new ObservableField<>();
    public final ObservableInt status = new ObservableInt();
    public final ObservableField<String> ipLocation = new ObservableField<>();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> avatar = new ObservableField<>();
    public final ObservableBoolean anonymous = new ObservableBoolean();
    public final ObservableInt answerId = new ObservableInt();
    public final ObservableBoolean favorited = new ObservableBoolean(false);
    public final ObservableField<String> gradeText = new ObservableField<>();
    public final ObservableField<Drawable> gradeBackground = new ObservableField<>();
    public final ObservableField<String> gradeName = new ObservableField<>();
    public final ObservableInt gradeColor = new ObservableInt();
    public final ObservableField<String> userNickname = new ObservableField<>();
    public ObservableBoolean highlighted = new ObservableBoolean();
    public ObservableField<JSONArray> medals = new ObservableField<>();
    
    public final ObservableField<AnswerEntity> answer = new ObservableField<>();
    public final ObservableField<String> answerContent = new ObservableField<>();
    public final ObservableInt answerCommentCount = new ObservableInt();
    public final ObservableBoolean praised = new ObservableBoolean();
    public final ObservableInt praiseCount = new ObservableInt();
    public final ObservableInt discussCount = new ObservableInt();

    /**
     * Set only by updateFromJson; stays null until a parse succeeds, and the click and title
     * methods read it.
     */
    private AskEntity askEntity;
    private Context context;
    
    /**
     * Label passed to EventTracker; clicks are reported only when it is non-empty.
     */
    private String source;

    public FeedAskViewModel(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Appends a placeholder character and a space, then puts the ask icon span over only the first
     * character (range 0 to 1, inclusive-exclusive), so the icon is drawn in its place; the icon
     * is sized to the TextView's measured text height, and the rest of the text goes through
     * TextHighlighter.highlight before it is set.
     */
    @BindingAdapter("askContent")
    public static void bindContent(TextView tv, CharSequence text) {
        Context context = tv.getContext();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("问 ");
        ssb.setSpan(PostTagSpans.createAskIcon(context, PostTagSpans.measureTextHeight(tv)), 0, 1, Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(TextHighlighter.highlight(tv, text));
        tv.setText(ssb);
    }
	
    /**
     * Navigation always happens; the analytics event is sent only when this item was bound with a
     * non-empty source.
     */
    public void onUserClick(View view) {
        Navigator.openUserProfile(userId.get());
        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackClick(context, "userinfor", source, userId.get());
        }
    }
	
    /**
     * Builds HTML: the answerer's nickname in a fixed colour with a full-width colon, then the
     * answer text, then a media summary when the ask has an answer. The summary's hasContent flag
     * is true when answerContent is non-empty. For example, an answer with two images and no text
     * ends with "[图片][图片]". A new ObservableField is returned on each call, so later changes to
     * the source fields are not pushed through it.
     */
    public ObservableField<Spanned> getTitleText() {
        StringBuilder title = new StringBuilder();
        title.append("<font color=\'#353e54\'>")
            .append(userNickname.get())
            .append("：</font>")
            .append(answerContent.get());
        AnswerEntity answerEntity = askEntity.answer;
        if (answerEntity == null) {
            return new ObservableField<>(Html.fromHtml(title.toString()));
        }
        title.append(getMediaSummary(answerEntity.mediaLinks, !TextUtils.isEmpty(answerContent.get())));
        return new ObservableField<>(Html.fromHtml(title.toString()));
    }

    // 有文字时只显示图片总数，无文字时用图片占位符代替
    public String getMediaSummary(List<ImageLink> imageLinkList, boolean hasContent) {
        // Worked cases: a null or empty list gives "". Four images with text give " 共4图". Four
        // images without text give three placeholders plus " 等4张". Two give two placeholders and
        // one gives one.
        String media = "";
        if (imageLinkList != null) {
            int size = imageLinkList.size();
            if (size >= 1) {
                if (hasContent) {
                    media = " 共" + size + "图";
                } else {
                    if (size >= 3) {
                        media = "[图片][图片][图片] 等" + imageLinkList.size() + "张";
                    } else if (size == 2) {
                        media = "[图片][图片]";
                    } else {
                        media = "[图片]";
                    }
                }
            }
        }
        return media;
    }

    /**
     * When AskEntity.fromJson returns null, this returns early and every field keeps its current
     * value, which is the default on a freshly built model.
     */
    public void updateFromJson(JSONObject json) {
        askEntity = AskEntity.fromJson(json);
        if (askEntity == null) return;
        questionId.set(askEntity.questionId);
        title.set(askEntity.content);
        viewCount.set(askEntity.scores);
        userId.set(askEntity.userId);
        content.set(askEntity.userNickname);
        createTime.set(askEntity.imageUrl);
        updateTime.set(askEntity.tags);
        status.set(askEntity.isVip);
        ipLocation.set(askEntity.createTime);
        nickname.set(askEntity.modifyTime);
        avatar.set(askEntity.operateTime);
        anonymous.set(askEntity.isAnswer);
        favorited.set(askEntity.isEnd);
        commentCount.set(askEntity.answerCount);
        discussCount.set(askEntity.disCount);
        // The answer fields are filled only when an answer exists; otherwise they keep their
        // defaults, and getTitleText then skips the media summary.
        if (askEntity.answer != null) {
            answerId.set(askEntity.answer.answerId);
            answer.set(askEntity.answer);
            answerContent.set(askEntity.answer.answerContent);
            answerCommentCount.set(askEntity.answer.commentCount);
            praised.set(askEntity.answer.isPraise);
            praiseCount.set(askEntity.answer.praiseCount);
            userNickname.set(askEntity.answer.userNickname);
        }
        // isVip equal to 2 clears the grade text, name, background and medals so none of them
        // show; any other value shows grade styling. gradeColor is not touched in this branch.
        if (askEntity.isVip == 2) {
            gradeText.set("");
            gradeName.set("");
            gradeBackground.set(null);
            medals.set(null);
        } else {
            gradeText.set(context.getString(R.string.mine_grade_code, askEntity.gradeCode + ""));
            gradeName.set(askEntity.gradeName);
            Drawable drawable;
            int gradebg;
            // Three grade tiers: gradeCode up to 5 is low, 6 to 10 is mid, and above 10 is high.
            // For example, gradeCode 7 picks the mid drawable and colour #FDB829.
            if (askEntity.gradeCode <= 5) {
                gradebg = R.drawable.item_section_info_post_user_background_grade_low;
                gradeColor.set(Color.parseColor("#6BBFFF"));
            } else if (askEntity.gradeCode > 5 && askEntity.gradeCode <= 10) {
                gradebg = R.drawable.item_section_info_post_user_background_grade_mid;
                gradeColor.set(Color.parseColor("#FDB829"));
            } else {
                gradebg = R.drawable.item_section_info_post_user_background_grade_high;
                gradeColor.set(Color.parseColor("#FF9865"));
            }
            drawable = ResourcesCompat.getDrawable(context.getResources(), gradebg, null);
            gradeBackground.set(drawable);
            // Medals are read from the raw JSON rather than from the entity. optJSONArray yields
            // null when medalList is missing or is not an array, and FeedBadgeView then shows no
            // badges.
            JSONArray array = json.optJSONArray("medalList");
            medals.set(array);
        }
    }
	
    /**
     * Does nothing until an entity has been parsed. The activity starts only when createIntent
     * returns an intent, but tracking runs either way.
     */
    public void onQuestionClick(View view) {
        if (askEntity == null) return;
        Intent intent = QuestionDetailActivity.createIntent(context, askEntity);
        if (intent != null) {
            context.startActivity(intent);
        }
        if (!TextUtils.isEmpty(source)) {
            EventTracker.trackClick(context, "question", source, questionId.get());
        }
    }

    /**
     * Holds the generated binding and creates a new view model on every bind, so no state carries
     * over between recycled rows.
     */
    public static class FeedAskViewHolder extends RecyclerView.ViewHolder {

        private FeedAdapterAskBinding binding;
        private Context context;

        public FeedAskViewHolder(FeedAdapterAskBinding binding) {
            super(binding.getRoot());
            // The fake-bold paint flag is set once per holder; it stays in effect across rebinds
            // because the same TextView is reused.
            binding.contentView.getPaint().setFakeBoldText(true);
            this.context = binding.getRoot().getContext();
            this.binding = binding;
        }

        /**
         * The model is filled before it is handed to the binding, and executePendingBindings
         * applies it at once instead of on the next frame, so a recycled row never shows the
         * previous item.
         */
        private void bindModel(JSONObject json, int position, boolean highlighted, String source) {
            FeedAskViewModel ask = new FeedAskViewModel(context, source);
            ask.updateFromJson(json);
            ask.position.set(position);
            ask.highlighted.set(highlighted);
            binding.setViewModel(ask);
            binding.executePendingBindings();
        }

        public static void bindHolder(RecyclerView.ViewHolder holder, JSONObject json, int position,
                boolean highlighted, String source) {
            // Any holder of another type is ignored; the instanceof test is already false for
            // null.
            if (holder == null || !(holder instanceof FeedAskViewHolder)) return;
            ((FeedAskViewHolder) holder).bindModel(json, position, highlighted, source);
        }
    }
}
