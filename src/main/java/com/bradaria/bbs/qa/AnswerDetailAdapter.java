/*
 * Shows the comments on an answer as RecyclerView rows and handles taps on them. The adapter
 * inflates each row and hands the comment at that position to its holder. The holder's bind fills
 * in name, relative time, avatar, highlighted text and praise and reply counts, and keeps the
 * comment for later clicks. Taps open the commenter's page, open the floor detail screen
 * (optionally with the keyboard), or toggle praise. A praise toggle updates the comment and
 * widgets at once and posts the change to the server, while a static flag blocks further praise
 * taps until that request finishes.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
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
import com.bradaria.bbs.ask.AnswerFloorDetailActivity;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AnswerCommentEntity;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.ui.customView.tip.PraiseTip;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AnswerDetailAdapter extends BaseRecyclerAdapter<AnswerDetailAdapter.MyViewHolder> {

    // Shared across holders so only one praise request runs at a time
    private static boolean isPraising = false;

    /**
     * Held by reference; setComments replaces it, and the item count follows its size.
     */
    private List<AnswerCommentEntity> comments;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The inflater is built once from the given context, and every holder receives this same
     * context.
     */
    public AnswerDetailAdapter(Context context, List<AnswerCommentEntity> comments, AnswerEntity answerEntity) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty, so the adapter can exist before comments are loaded.
        return (comments == null) ? 0 : comments.size();
    }

    public void setComments(List<AnswerCommentEntity> comments) {
        this.comments = comments;
        // Redraws every row, since the new list may differ at any position.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = inflater.inflate(R.layout.item_activity_answer_detail_comment, parent, false);
        return new MyViewHolder(itemView, context);
    }

    @Override
    public void onBindContentViewHolder(MyViewHolder holder, int position) {
        // Passes the whole list and the index; bind reads the entry itself, so the position must
        // be valid for this list.
        holder.bind(comments, position);
    }

    /**
     * Holds one row's widgets plus the comment last bound to it. The holder itself is the click
     * listener for all of its clickable views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView ivAvater;
        TextView tvName;
        TextView tvCreateTime;
        TextView tvContent;
        TextView tvCommentNum;
        ImageView ivComment;
        TextView tvPraiseNum;
        ImageView ivPraise;
        RelativeLayout rlPraiseAndComment;
        RelativeLayout itemCommetInfoPostUser;
        private Context context;
        /**
         * Set by bind, and read by every click and by the praise error callback to tell whether
         * the row still shows the same comment.
         */
        private AnswerCommentEntity comment;
        private long currentTime;

        /**
         * Parse pattern for createTime strings. Both formats use the device's default time zone.
         */
        private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public void bind(List<AnswerCommentEntity> data, int position) {
            // The list's own entity object is kept, so praise toggles change the list entry and
            // survive rebinding.
            comment = data.get(position);

            tvName.setText(comment.userNickname);

            // A null or empty createTime leaves the time blank without calling the parser.
            String time = "";
            if (comment.createTime != null && !comment.createTime.equals("")) {
                time = formatTime(comment.createTime);
            }
            tvCreateTime.setText(time);
            loadAvatar(comment);
            tvContent.setText(TextHighlighter.highlight(tvContent, (CharSequence) comment.commentContent));
            // Counts of zero or below show a fixed label instead of a number; the reply count
            // below works the same way.
            if (comment.praiseCount > 0) {
                tvPraiseNum.setText(comment.praiseCount + "");
            } else {
                tvPraiseNum.setText("赞");
            }
            if (comment.replyCount > 0) {
                tvCommentNum.setText(comment.replyCount + "");
            } else {
                tvCommentNum.setText("评论");
            }
            if (comment.isPraise) {
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
            } else {
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
            }
            // Listeners are set on every bind. Since the target is always this holder, rebinding
            // only reattaches the same listener.
            ivAvater.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivPraise.setOnClickListener(this);
            tvPraiseNum.setOnClickListener(this);
            tvContent.setOnClickListener(this);
            rlPraiseAndComment.setOnClickListener(this);
            tvCommentNum.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            itemCommetInfoPostUser.setOnClickListener(this);
        }

        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // The fields must be bound here before bind runs, or every setText would hit a null
            // view.
            bindViews(itemView);
        }

        private void bindViews(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Flips the praise flag and count locally before the server answers. The error callback
         * flips them back; a response leaves this local change standing.
         */
        private void updatePraiseState(AnswerCommentEntity comment) {
            if (comment.isPraise) {
                comment.isPraise = false;
                PraiseTip praiseTip = new PraiseTip(context);
                praiseTip.setText("-1");
                praiseTip.show(ivPraise);
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_unclick);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
                // Example: a count of 1 becomes 0 and the label replaces the number; a count of 5
                // becomes 4 and shows "4".
                int praiseCount = comment.praiseCount;
                if (praiseCount == 1) {
                    comment.praiseCount = praiseCount - 1;
                    tvPraiseNum.setText("赞");
                } else {
                    comment.praiseCount = praiseCount - 1;
                    tvPraiseNum.setText(String.valueOf(comment.praiseCount));
                }
            } else {
                comment.isPraise = true;
                PraiseTip praiseTip = new PraiseTip(context);
                praiseTip.setText("+1");
                praiseTip.show(ivPraise);
                ivPraise.setBackgroundResource(R.drawable.post_more_thumb_up_clicking);
                tvPraiseNum.setTextColor(Color.parseColor("#999999"));
                // Example: a comment that is not praised, with a count of 3, becomes praised with
                // a count of 4.
                comment.praiseCount = comment.praiseCount + 1;
                tvPraiseNum.setText(String.valueOf(comment.praiseCount));
            }
        }

        /**
         * praiseStatus is 1 when the comment is now praised and -1 when it is not, as togglePraise
         * computes after the local flip.
         */
        private void sendPraise(int commentId, int praiseStatus) {
            RequestBuilder requestBuilder = HttpClient.newRequest();
            requestBuilder.url(ApiUrls.PRAISE_COMMENT);
            requestBuilder.addIntParam("commentId", commentId);
            requestBuilder.addIntParam("isPraise", praiseStatus);
            requestBuilder.addParam("userId", (Object) UserUtils.getUserId(context));
            requestBuilder.setContext(context);
            requestBuilder.addParam("channelCode", (Object) "CS_APP_ANDROID");
            // Captures the comment now, because the holder may be rebound to another comment
            // before the request ends.
            final AnswerCommentEntity praised = comment;
            requestBuilder.build().execute(new JsonCallback2() {
                @Override
                public void onResponse(JSONObject response, int id) {
                    // Only releases the shared flag. The response body is not checked, so the
                    // local toggle stays.
                    setPraising(false);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    setPraising(false);
                    // If no comment was captured, nothing was toggled, so there is nothing to
                    // undo.
                    if (praised == null) return;
                    // If the row still shows the same comment, updatePraiseState flips it back and
                    // redraws the widgets. Example: praised with 4 returns to not praised with 3.
                    if (praised == comment) {
                        updatePraiseState(praised);
                    } else {
                        // If the holder now shows another comment, only the old entity is
                        // restored, leaving this row's widgets alone. Example: true with 4 becomes
                        // false, then 4 + (-1) = 3.
                        praised.isPraise = !praised.isPraise;
                        praised.praiseCount = praised.praiseCount + (praised.isPraise ? 1 : -1);
                    }
                }
            });
        }

        private void setPraising(boolean isPraising) {
            // Writes the static flag, so it covers every holder of every AnswerDetailAdapter
            // instance.
            AnswerDetailAdapter.isPraising = isPraising;
        }



        private void togglePraise(AnswerCommentEntity answerCommentEntity) {
            // The local flip must come first, so that the status sent reflects the new state.
            updatePraiseState(answerCommentEntity);
            sendPraise(answerCommentEntity.commentId, answerCommentEntity.isPraise ? 1 : -1);
        }

        private void showToast(int userId) {
            // Opens the page of the given user ID through the navigator.
            Navigator.openUserPage(userId);
        }


        private void loadAvatar(AnswerCommentEntity comment) {
            // Decodes the avatar at 70 dp square, converted to pixels for this display.
            int size = (int) DensityUtils.dpToPx(context, 70.0F);

            RoundingParams rounding = RoundingParams.fromCornersRadius(DensityUtils.dpToPx(this.context, 4.0F));
            GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(context.getResources());
            builder.setRoundingParams(rounding);
            builder.setPlaceholderImage(ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_square, null));
            // A new hierarchy with 4 dp rounded corners and a square placeholder is built on each
            // bind. The placeholder shows until the image arrives.
            GenericDraweeHierarchy hierarchy = builder.build();
            // The avatar URL is derived from the user ID alone.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(comment.userId)));
            requestBuilder.setResizeOptions(new ResizeOptions(size, size));
            // Lets progressive JPEGs show partial scans while they download.
            requestBuilder.setProgressiveRenderingEnabled(true);
            ImageRequest request = requestBuilder.build();
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);
            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
            ivAvater.setHierarchy(hierarchy);
            ivAvater.setController(controller);
        }


        // Relative time within a day, plain date after that
        private String formatTime(String gmtCreate) {
            currentTime = System.currentTimeMillis();

            Date date;
            try {
                // Any string not matching the date-time pattern yields an empty time label.
                date = dateTimeFormat.parse(gmtCreate);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }

            long postTime = date.getTime();
            // A post time later than now, for example from a skewed clock, also yields an empty
            // label.
            if (currentTime - postTime < 0) return "";
            // Example: 90,000 ms is not under 60,000 but is under 3,600,000, so 90,000 / 60,000
            // gives 1 minute. The long division always rounds down.
            if (currentTime - postTime < 60000L) {
                return (currentTime - postTime) / 1000L + "秒前";
            }
            if (currentTime - postTime < 3600000L) {
                return (currentTime - postTime) / 60000L + "分钟前";
            }
            if (currentTime - postTime < 86400000L) {
                return (currentTime - postTime) / 3600000L + "小时前";
            }
            // At 86,400,000 ms (24 hours) or more, only the date is shown.
            return dateFormat.format(postTime);
        }

        @Override
        public void onClick(View v) {
            // Each branch checks comment because a click can reach a holder that has never been
            // bound.
            if (v.getId() == R.id.item_answer_detail_comment_info_post_user_iv_avater
                    || v.getId() == R.id.item_answer_detail_comment_info_post_user_tv_name) {
                if (comment == null) return;
                showToast(comment.userId);
            } else if (v.getId() == R.id.item_answer_detail_comment_praise
                    || v.getId() == R.id.item_answer_detail_comment_praise_num) {
                if (comment == null) return;
                // A tap during another in-flight praise request is dropped, not queued. The flag
                // is set before togglePraise, so a quick second tap cannot start a second request.
                if (AnswerDetailAdapter.isPraising) return;
                setPraising(true);
                togglePraise(comment);
            } else if (v.getId() == R.id.item_answer_detail_comment_tv_content
                    || v.getId() == R.id.item_answer_detail_comment_praiseandcomment
                    || v.getId() == R.id.item_answer_detail_comment_info_post_user) {
                if (comment == null) return;
                // The content, the praise-and-comment strip and the poster block all open the same
                // floor detail screen.
                AnswerFloorDetailActivity.start(context, comment.commentId);
            } else if (v.getId() == R.id.item_answer_detail_comment_comment_num
                    || v.getId() == R.id.item_answer_detail_comment_comment) {
                if (comment == null) return;
                // Opens the same screen with the keyboard shown, for taps on the reply count or
                // icon.
                AnswerFloorDetailActivity.startWithKeyboard(context, comment.commentId);
            }
        }
    }

}
