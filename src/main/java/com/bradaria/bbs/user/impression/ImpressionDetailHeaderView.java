/*
 * Header view that shows one impression Comment: its author, grade, score, texts and counts, and
 * whether the current user has praised it. setEntity fills all the views and wires the avatar and
 * thumb taps. A thumb tap goes through togglePraise, which changes the entity and the views at
 * once and then calls sendPraise. The request callback clears isThumbing; on error, revertPraise
 * first undoes the change on the entity stored in praiseEntity. Only one praise request runs at a
 * time.
 */
package com.bradaria.bbs.user.impression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.Comment;
import com.bradaria.core.ui.customView.StarView;
import com.bradaria.core.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.Call;

import org.json.JSONObject;

public class ImpressionDetailHeaderView extends FrameLayout {
    SimpleDraweeView avater;
    ImageView identity;

    ImageView shareImage;

    TextView name;
    TextView grade;
    TextView gradeName;
    TextView modifyTime;
    TextView msgCount;
    TextView shareCount;

    StarView starsView;
    TextView content;

    /**
     * Kept for string lookup and for the user id sent with each praise request.
     */
    private Context context;

    public ImpressionDetailHeaderView(@NonNull Context context) {
        super(context);
        this.context = context;
        //LayoutInflater从xml布局文件导入布局
        View view = LayoutInflater.from(this.context).inflate(R.layout.impression_item, null);
        // Fills the view fields by id from the inflated layout. This must happen before setEntity
        // uses them.
        ButterKnife.bind(this, view);

        //将View作为一个子View添加到当前View中
        this.addView(view);
    }

    public void setEntity(final Comment entity) {
        // A null entity leaves whatever the header showed before.
        if (null == entity) return;

        this.avater.setImageURI(UserUtils.avatarUri(entity.getUserId()));
        // grade 2 teacher 1 vip
        int gradeCode = entity.getGradeCode();
        int resId;
        // Any code other than 1 or 2 hides the identity icon.
        if (gradeCode == 1) {
            resId = R.drawable.sunland_vip;
            identity.setImageResource(resId);
            identity.setVisibility(View.VISIBLE);
        } else if (gradeCode == 2) {
            resId = R.drawable.teacher;
            identity.setImageResource(resId);
            identity.setVisibility(View.VISIBLE);
        } else {
            identity.setVisibility(View.GONE);
        }

        // Teacher entries hide the grade badge, though its text and background are still set
        // below.
        if (gradeCode == 2) {
            grade.setVisibility(View.GONE);
        } else {
            grade.setVisibility(View.VISIBLE);
        }

        this.content.setText(entity.getContent());

        this.msgCount.setText(entity.getCommentNumber() + "");
        this.name.setText(entity.getUserNickname());

        // User level picks the badge: up to 5 is low, 6 to 10 is mid, and above 10 is high, so
        // level 11 gives high.
        if (entity.getUserLevel() <= 5) {
            this.grade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_low);
        } else if (entity.getUserLevel() > 5 && entity.getUserLevel() <= 10) {
            this.grade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_mid);
        } else {
            this.grade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_high);
        }
        this.grade.setText(context.getString(R.string.mine_grade_code, entity.getUserLevel()+""));

        this.msgCount.setText(entity.getCommentNumber() + "");
        // A praise count of 0 or less shows the fixed text label instead of a number.
        if (entity.getPraiseNumber() > 0) {
            this.shareCount.setText(entity.getPraiseNumber() + "");
        } else {
            this.shareCount.setText("赞");
        }

        this.starsView.setStarCount(entity.getScore());

        if (entity.getHasPraisedImpres() == 1) {
            this.shareImage.setImageResource(R.drawable.post_more_thumb_up_clicking);
        } else {
            this.shareImage.setImageResource(R.drawable.post_more_thumb_up_unclick);
        }

        // Listeners are replaced on each setEntity call, so taps always act on the latest entity.
        this.avater.setOnClickListener(v -> {
            Navigator.openUserPage(entity.getUserId());
        });

        this.shareImage.setOnClickListener(v -> {
            togglePraise(entity);
        });

        this.modifyTime.setText(formatDate(entity.getCreateTime()));
    }

    /**
     * Set while a praise request is pending. togglePraise ignores taps until the callback clears
     * it.
     */
    private boolean isThumbing;

    /**
     * Entity of the last toggle, read by the error callback for rollback.
     */
    private Comment praiseEntity;

    public void setIsThumbing(boolean isThumbing) {
        this.isThumbing = isThumbing;
    }

    /**
     * Parses and formats with the same pattern, so only the leading date part survives; any text
     * after a valid date, such as a time, is dropped. An unparseable string yields an empty
     * string.
     */
    private String formatDate(String date) {
        SimpleDateFormat slashFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = slashFormat.format(slashFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    private void togglePraise(Comment entity) {

        if (isThumbing) return;

        setIsThumbing(true);

        praiseEntity = entity;

        // Flag 0 praises and adds one. Flag 1 cancels and subtracts one, and a count of 1 goes to
        // 0 with the text label.
        if (entity.getHasPraisedImpres() == 0) {
            entity.setHasPraisedImpres(1);

            entity.setPraiseNumber(entity.getPraiseNumber() + 1);

            shareImage.setImageResource(R.drawable.post_more_thumb_up_clicking);

            shareCount.setText(entity.getPraiseNumber() + "");

            // The entity's user id is sent as the praised user.
            sendPraise(entity.getId(), 0, entity.getUserId());
        } else if (entity.getHasPraisedImpres() == 1) {
            entity.setHasPraisedImpres(0);

            shareImage.setImageResource(R.drawable.post_more_thumb_up_unclick);

            if (entity.getPraiseNumber() == 1) {
                entity.setPraiseNumber(0);
                shareCount.setText("赞");
            } else {
                entity.setPraiseNumber(entity.getPraiseNumber() - 1);
                shareCount.setText(entity.getPraiseNumber() + "");
            }

            sendPraise(entity.getId(), 1, entity.getUserId());
        }
    }

    /**
     * Undoes one toggle after a failed request. For action 0 the entity becomes unpraised and
     * loses one; for action 1 it becomes praised and gains one. For example, a failed praise that
     * raised the count from 4 to 5 returns it to 4 with the inactive icon.
     */
    private void revertPraise(Comment entity, int action) {
        if (entity == null) return;
        entity.setHasPraisedImpres(action == 0 ? 0 : 1);
        entity.setPraiseNumber(entity.getPraiseNumber() + (action == 0 ? -1 : 1));
        shareImage.setImageResource(action == 0 ? R.drawable.post_more_thumb_up_unclick : R.drawable.post_more_thumb_up_clicking);
        shareCount.setText(entity.getPraiseNumber() > 0 ? entity.getPraiseNumber() + "" : "赞");
    }

    private void sendPraise(int id, int action, int peerUserId) {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.PRAISE_IMPRESSION);
        request.addParam("userId", (Object) UserUtils.getUserId(context));
        request.addIntParam("id", id);
        request.addIntParam("praiseType", action);//点赞/取消点赞，0 点赞，1取消点赞
        request.addIntParam("bePraiseUserId", peerUserId);
        request.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject result, int totalRows) {
                String mes = "praiseByd: " + result;

                // The change already made stands, so success only releases the guard.
                setIsThumbing(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                revertPraise(praiseEntity, action);

                setIsThumbing(false);
            }
        });

    }
}
