/*
 * Shows the answers to a question, one row per AnswerEntity, and lets the user praise an answer,
 * open it, open its comments or open its author's profile. The adapter only holds the list and
 * hands each row to MyViewHolder.bind, which copies the answer's fields into views, loads the
 * avatar and routes clicks through one onClick. Praising flips the answer's isPraise and
 * praiseCount locally at once and then sends the request. A static lock shared by all rows ignores
 * further praise taps until that request's success or error callback clears it, and an error
 * undoes the local flip.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.ui.customView.animation.PraiseFloatingText;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class QuestionDetailActAdapter extends BaseRecyclerAdapter<QuestionDetailActAdapter.MyViewHolder> {

    /**
     * Answers shown in order, one row per element; null counts as zero rows. The holders write
     * praise changes directly into these entities.
     */
    private List<AnswerEntity> answers;
    private Context context;
    private LayoutInflater inflater;

    // Shared by all holders so that only one praise request runs at a time
    private static boolean isPraiseLocked;

    /**
     * The list is kept as given rather than copied, so bind reads whatever the caller's list holds
     * at bind time.
     */
    public QuestionDetailActAdapter(Context context, List<AnswerEntity> answers, AskEntity ask) {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        return answers == null ? 0 : answers.size();
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the list through
     * getContentItemCount.
     */
    public void setAnswers(List<AnswerEntity> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_activity_question_detail_answer, parent, false), context);
    }

    @Override
    public void onBindContentViewHolder(MyViewHolder holder, int position) {
        holder.bind(answers, position);
    }

    /**
     * One answer row. It remembers the answer last bound so that clicks and praise act on that
     * entity, and it is itself the click listener for every clickable view set up in bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView ivAvater;
        TextView tvName;
        TextView tvGrade;
        ImageView ivIdentity;
        TextView tvCreateTime;
        ImageView ivOwner;
        TextView tvAnswerContent;
        SectionInfoPostImageLayout siv;
        TextView tvCommentNum;
        ImageView ivComment;
        TextView tvPraiseNum;
        ImageView ivPraise;
        //整个点赞与评论板块
        RelativeLayout rlPraiseAndComment;
        RelativeLayout rlItemQuestionDetailAnswerUserInfo;

        private Context context = null;
        /**
         * Answer last passed to bind, or null before the first bind, which is why each click
         * branch returns early on null.
         */
        private AnswerEntity currentAnswer = null;

        /**
         * Static formats shared by all holders: the first parses createTime, and the second
         * renders posts older than a day.
         */
        private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * Clock reading taken by formatTime and overwritten on every call.
         */
        private long now;

        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            bindViews(itemView);
        }

        private void bindViews(View view) {
            ButterKnife.bind(this, view);
            // Set once when the holder is created; bind only swaps the image list.
            siv.setThreeGridMode();
        }

        public void bind(List<AnswerEntity> answers, int position) {
            currentAnswer = answers.get(position);
            tvName.setText(currentAnswer.userNickname);
            // The grade background goes by gradeCode: 5 or less is low, 6 to 10 is mid, and above
            // 10 is high. For example, gradeCode 7 gets the mid background and the text "Lv.7".
            if (currentAnswer.gradeCode <= 5) {
                tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_low);
            } else if (currentAnswer.gradeCode > 5 && currentAnswer.gradeCode <= 10) {
                tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_mid);
            } else {
                tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_high);
            }
            tvGrade.setText("Lv." + currentAnswer.gradeCode);
            // A null or empty createTime shows as blank. Any other value goes through formatTime,
            // which also returns blank when it cannot parse the value.
            String difftime = currentAnswer.createTime;
            if(difftime== null || difftime.equals("")){
                difftime = "";
            }else{
                difftime = formatTime(currentAnswer.createTime);
            }

            tvCreateTime.setText(difftime);
            if(currentAnswer.isPaid == 1){
                ivOwner.setVisibility(View.VISIBLE);
            }else {
                ivOwner.setVisibility(View.GONE);
            }
            // isVip 1 gets the vip icon and any other non-zero value gets the teacher icon. A
            // value of 0 clears the image.
            if (currentAnswer.isVip != 0) {
                if (currentAnswer.isVip == 1) {
                    ivIdentity.setImageResource(R.drawable.sunland_vip);
                } else {
                    ivIdentity.setImageResource(R.drawable.teacher);
                }
            } else {
                ivIdentity.setImageDrawable(null);
            }
            // isVip 2 also hides the grade label, so in that case only the identity icon
            // identifies the user.
            tvGrade.setVisibility(currentAnswer.isVip == 2 ? View.GONE : View.VISIBLE);
            // The text is set even when the view is hidden, so a recycled row never keeps a
            // previous answer's content.
            if (currentAnswer.answerContent == null || currentAnswer.answerContent.equals("")) {
                tvAnswerContent.setVisibility(View.GONE);
            } else {
                tvAnswerContent.setVisibility(View.VISIBLE);
            }
            tvAnswerContent.setText(TextHighlighter.highlight(tvAnswerContent, (CharSequence) currentAnswer.answerContent));
            siv.setList(currentAnswer.mediaLinks);

            // A count of zero or less shows a fixed label in place of a number.
            if (currentAnswer.praiseCount > 0) {
                //点赞数改变
                tvPraiseNum.setText(currentAnswer.praiseCount + "");
            } else {
                tvPraiseNum.setText("赞");
            }
            if (currentAnswer.commentCount > 0) {
                //评论数改变
                tvCommentNum.setText(currentAnswer.commentCount + "");
            } else {
                tvCommentNum.setText("评论");
            }
            // Only the thumb icon differs between the two states; the count colour is the same
            // either way.
            if (currentAnswer.isPraise) {
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
            } else {
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
            }
            loadAvatar(currentAnswer);
            // Listeners are reset on every bind. Because the holder itself is the listener, they
            // always act on currentAnswer.
            ivPraise.setOnClickListener(this);
            tvPraiseNum.setOnClickListener(this);
            tvAnswerContent.setOnClickListener(this);
            rlPraiseAndComment.setOnClickListener(this);
            tvCommentNum.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            ivAvater.setOnClickListener(this);
            tvName.setOnClickListener(this);
            rlItemQuestionDetailAnswerUserInfo.setOnClickListener(this);
            siv.setOnClickListener(this);
        }

        /**
         * Builds a new rounded hierarchy and controller on every bind. The request asks for a 70dp
         * square decode, and the placeholder drawable shows until the image is loaded.
         */
        private void loadAvatar(AnswerEntity entity) {
            final int width = (int) DensityUtils.dpToPx(context, 70.0F);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(DensityUtils.dpToPx(context, 4.0F));
            GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(context.getResources());
            hierarchyBuilder.setRoundingParams(roundingParams);
            hierarchyBuilder.setPlaceholderImage(ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_square, null));
            GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(entity.userId)));
            requestBuilder.setResizeOptions(new ResizeOptions(width, width));
            requestBuilder.setProgressiveRenderingEnabled(true);

            ImageRequest request = requestBuilder.build();

            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);

            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();

            ivAvater.setHierarchy(hierarchy);
            ivAvater.setController(controller);
        }

        @Override
        public void onClick(View v) {
            // Praise taps are tracked even while the lock is held and are dropped only after
            // tracking. The lock is taken before the request starts, so a second tap on any row in
            // the meantime is ignored.
            if (v.getId() == R.id.item_question_detail_answer_praise || v.getId() == R.id.item_question_detail_answer_praise_num) {
                if(currentAnswer == null){
                    return;
                }
                EventTracker.trackEvent(context, "answer praise", "QuestionPAGE", currentAnswer.answerId);
                if (isPraiseLocked)
                    return;

                setPraiseLocked(true);

                togglePraise(currentAnswer);
            } else if (v.getId() == R.id.item_question_detail_answer_tv_content
                    || v.getId() == R.id.item_question_detail_answer_praiseandcomment
                    || v.getId() == R.id.item_question_detail_answer_user_info
                    || v.getId() == R.id.item_question_detail_answer_siv){
                if(currentAnswer == null){
                    return;
                }
                EventTracker.trackEvent(context, "answer", "QuestionPAGE", currentAnswer.answerId);
                Intent intent = AnswerDetailActivity.createIntent(context, currentAnswer, true);
                context.startActivity(intent);
            } else if (v.getId() == R.id.item_question_detail_answer_comment_num
                    || v.getId() == R.id.item_question_detail_answer_comment) {
                if(currentAnswer == null){
                    return;
                }
                Intent intent = AnswerDetailActivity.createCommentIntent(context, currentAnswer, true);
                context.startActivity(intent);
            } else if (v.getId() == R.id.item_question_detail_answer_info_post_user_iv_avater
                    || v.getId() == R.id.item_question_detail_answer_info_post_user_tv_name) {
                if(currentAnswer == null){
                    return;
                }
                EventTracker.trackEvent(context, "Answer userinfor", "QuestionPAGE", currentAnswer.userId);
                requireLogin(currentAnswer.userId);
            }
        }

        /**
         * Writes the static field, so a lock taken by one holder blocks praise on every row of
         * every instance of this adapter.
         */
        private void setPraiseLocked(boolean isPraiseLocked) {
            QuestionDetailActAdapter.isPraiseLocked = isPraiseLocked;
        }

        /**
         * The local state is flipped first, so the value sent is the new state: 1 after praising
         * and -1 after taking a praise back.
         */
        private void togglePraise(AnswerEntity entity) {
            updatePraiseState(entity);
            requestPraise(entity.answerId, entity.isPraise ? 1 : -1, entity.questionId);
        }

        /**
         * Both callbacks release the lock. The error callback flips the local change back; a
         * response leaves it standing.
         */
        private void requestPraise(int answerId, int isPraise, int questionId) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.PRAISE_ANSWER);
            builder.addIntParam("questionId", questionId);
            builder.addIntParam("answerId", answerId);
            builder.addIntParam("isPraise", isPraise);
            builder.addParam("userId", (Object) UserUtils.getUserId(context));
            builder.setContext(context);
            builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
            // Captured because the holder may be rebound to another answer before the callback
            // arrives.
            final AnswerEntity praised = currentAnswer;
            builder.build().execute(new JsonCallback2() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    setPraiseLocked(false);
                    // If the holder still shows the same answer, updatePraiseState flips both the
                    // entity and the views back. Otherwise only the entity is reverted, because
                    // the views now belong to another answer; for example, isPraise true and
                    // praiseCount 4 become false and 3.
                    if (praised == currentAnswer) {
                        updatePraiseState(praised);
                    } else {
                        praised.isPraise = !praised.isPraise;
                        praised.praiseCount = praised.praiseCount + (praised.isPraise ? 1 : -1);
                    }
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    setPraiseLocked(false);
                }
            });
        }

        /**
         * Toggles isPraise and moves praiseCount by one in both the entity and the views, with a
         * floating +1 or -1 over the thumb icon. It is called for the tap itself and again to undo
         * on error, so the two branches must stay mirror images.
         */
        private void updatePraiseState(AnswerEntity entity) {
            if (entity.isPraise) {
                entity.isPraise = false;
                PraiseFloatingText praiseFloatingText = new PraiseFloatingText(context);
                praiseFloatingText.setText("-1");
                praiseFloatingText.show(ivPraise);
                //修改状态
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
                //修改个数
                if (entity.praiseCount == 1) {
                    entity.praiseCount -= 1;
                    tvPraiseNum.setText("赞");
                } else {
                    entity.praiseCount -= 1;
                    tvPraiseNum.setText(String.valueOf(entity.praiseCount));
                }
            }else {
                entity.isPraise = true;
                PraiseFloatingText praiseFloatingText = new PraiseFloatingText(context);
                praiseFloatingText.setText("+1");
                praiseFloatingText.show(ivPraise);
                //修改状态
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
                //修改个数
                entity.praiseCount += 1;
                tvPraiseNum.setText(String.valueOf(entity.praiseCount));
            }
        }

        private void requireLogin(int UserId) {
            Navigator.openUserProfile(UserId);
        }

        /**
         * Turns a "yyyy-MM-dd HH:mm:ss" time into an age relative to now, in whole units by
         * integer division. For example, a post 90 seconds old gives 90000 ms, which is under an
         * hour, so 90000 / 60000 = 1 with the minutes suffix. Ages of a day or more show only the
         * date. Unparseable input and times in the future yield an empty string.
         */
        private String formatTime(String time){
            String returntime = "";
            now = System.currentTimeMillis();
            Date date = null;
            try {
                date = dateTimeFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return returntime;
            }
            long postTime = date.getTime();
            // A negative difference means createTime is ahead of the device clock.
            if((now - postTime )< 0){
                return returntime;
            }else if ((now - postTime) < 1000 * 60) {
                returntime = (now - postTime) / 1000 + "秒前";
            }else if ((now - postTime) < 1000 * 60 * 60) {
                returntime = (now - postTime) / (1000 * 60) + "分钟前";
            }else if((now - postTime) < 1000 * 60 * 60 * 24){
                returntime = (now - postTime) / (1000 * 60 * 60) + "小时前";
            }else{
                // format accepts the long as a Number of milliseconds since the epoch.
                returntime = dateFormat.format(postTime);
            }
            return returntime;
        }
    }
}
