/*
 * Builds the header shown above the answer list on the question detail screen. The constructor
 * inflates headerview_question_detail, binds its child views through ButterKnife, registers click
 * handling and adds the inflated root to this FrameLayout. setHeaderData fills the views from one
 * AskEntity and keeps that entity, so taps on the avatar, name, identity or level badge can open
 * the author's profile. Clicks do nothing until setHeaderData has run. showAnswerAndTime and
 * hideAnswerAndTime toggle the row holding the answer count and update time.
 */
package com.bradaria.bbs.qa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostTagSpans;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.ui.i.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提问详情页面的headerView
 */

public class QuestionDetailActHeaderView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View rootView;
    /**
     * Set again at the start of every formatTime call, so each relative time is measured against
     * the moment it is formatted.
     */
    private long now;
    /**
     * Parses createTime and modifyTime. A string that doesn't match this pattern makes formatTime
     * return an empty string. Being static, it is shared by every instance.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used only for times at least a day old: it keeps the year-month-day part and drops the clock
     * time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Last entity passed to setHeaderData. It stays null until then, and onClick checks for that.
     */
    private AskEntity askEntity;

    /**
     * These view fields are assigned by QuestionDetailActHeaderView_ViewBinding when bindViews
     * runs, and set back to null by its unbind.
     */
    SimpleDraweeView ivAvater;
    TextView tvName;
    ImageView ivCoin;
    TextView tvCoinNum;
    TextView tvGrade;
    TextView tvCreateTime;

    TextView tvAnswerNum;
    TextView tvUpdateTime;
    RelativeLayout rlAnswerAndTime;

    TextView tvContent;
    SectionInfoPostImageLayout sivPics;

    ImageView ivIdentity;

    public QuestionDetailActHeaderView(Activity activity) {
        this(activity, null);
    }

    public QuestionDetailActHeaderView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    /**
     * context and activity hold the same Activity. bindViews must run before setClickListeners,
     * because the listeners are attached to the fields that binding fills.
     */
    public QuestionDetailActHeaderView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.context = activity;
        this.activity = activity;
        // Inflated with a null parent, so the XML root's layout_ attributes are not resolved
        // against this FrameLayout; the root is attached by addView below.
        rootView = LayoutInflater.from(activity).inflate(R.layout.headerview_question_detail, null);
        bindViews(rootView);
        setClickListeners();
        init();
        addView(rootView);
    }

    private void init() {
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        // Fake bold thickens the glyph strokes of the question text without needing a bold
        // typeface.
        tvContent.getPaint().setFakeBoldText(true);
        // Switches the picture layout to nine-grid mode before setHeaderData hands it any list.
        sivPics.setNineGridMode();
    }

    private void setClickListeners() {
        ivAvater.setOnClickListener(this);
        tvGrade.setOnClickListener(this);
        tvName.setOnClickListener(this);
        ivIdentity.setOnClickListener(this);
    }

    /**
     * 设置用户头像
     */
    private void setAvatar(AskEntity askEntity) {
        // The 70dp size is used as the decode size in ResizeOptions, so Fresco downsamples large
        // avatars instead of decoding them at full resolution.
        int avatarSize = (int) DensityUtils.dpToPx(context, 70.0F);

        RoundingParams rounding = RoundingParams.fromCornersRadius(DensityUtils.dpToPx(context, 4.0F));

        //构建Drawees层级
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
        builder.setRoundingParams(rounding);
        // The square avatar placeholder shows until the request below delivers an image.
        builder.setPlaceholderImage(ResourcesCompat.getDrawable(getResources(), R.drawable.avatar_square, null));
        GenericDraweeHierarchy hierarchy = builder.build();

        // The avatar URL is built from the author's userId, not read from a URL field of the
        // entity.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarUrl(askEntity.userId)))
                .setResizeOptions(new ResizeOptions(avatarSize, avatarSize))
                .setProgressiveRenderingEnabled(true)
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();

        // Both the hierarchy and the controller are replaced on every call, so a repeated
        // setHeaderData starts a fresh request.
        ivAvater.setHierarchy(hierarchy);
        ivAvater.setController(controller);
    }

    /**
     * Touches views, so it must run on the UI thread. It can be called again with new data, but
     * the coin views change only when scores is non-zero and the identity image only when isVip is
     * non-zero, so a later zero keeps what an earlier call showed.
     */
    public void setHeaderData(AskEntity askEntity) {
        this.askEntity = askEntity;
        tvName.setText(askEntity.userNickname);

        // Level bands: 5 or less uses the low background, 6 to 10 the mid one, above 10 the high
        // one. For example, gradeCode 7 fails the first test and passes the second, giving mid.
        if (askEntity.gradeCode <= 5) {
            tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_low);
        } else if (askEntity.gradeCode > 5 && askEntity.gradeCode <= 10) {
            tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_mid);
        } else {
            tvGrade.setBackgroundResource(R.drawable.item_section_info_post_user_background_grade_high);
        }

        tvGrade.setText("Lv." + askEntity.gradeCode);

        String time;
        // A null or empty createTime leaves the create-time text blank instead of calling
        // formatTime.
        if (askEntity.createTime != null && !askEntity.createTime.equals("")) {
            time = formatTime(askEntity.createTime);
        } else {
            time = "";
        }
        tvCreateTime.setText(time);

        // With zero scores the coin views keep their layout defaults. Otherwise a finished
        // question (isEnd) gets the grey coin and text colour, and an open one the coloured coin.
        if (askEntity.scores != 0) {
            if (askEntity.isEnd == true) {
                tvCoinNum.setTextColor(Color.parseColor("#C0C0C0"));
                ivCoin.setImageResource(R.drawable.item_question_detail_info_post_user_iv_coin_gray);
            } else {
                tvCoinNum.setTextColor(Color.parseColor("#FCBC34"));
                ivCoin.setImageResource(R.drawable.item_question_detail_info_post_user_iv_coin);
            }
            // The empty-string concatenation turns the int into text; passing an int straight to
            // setText would be read as a string resource ID.
            tvCoinNum.setText("" + askEntity.scores);
        }

        // isVip 1 selects the vip drawable, and any other non-zero value the teacher drawable.
        if (askEntity.isVip != 0) {
            if (askEntity.isVip == 1) {
                ivIdentity.setImageResource(R.drawable.sunland_vip);
            } else {
                ivIdentity.setImageResource(R.drawable.teacher);
            }
        }

        // Only isVip 2 hides the level badge; every other value shows it.
        tvGrade.setVisibility((askEntity.isVip == 2) ? GONE : VISIBLE);

        // Cleared first so the old text is gone before the new spannable is built.
        tvContent.setText("");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The span covers index 0 to 1, the single character, and draws the ask icon in its place,
        // sized to the measured text height. The trailing space stays as a gap before the content.
        ssb.append("问 ");
        ssb.setSpan(PostTagSpans.createAskIcon(context, PostTagSpans.measureTextHeight(tvContent)), 0, 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Whatever spans highlight adds to the content are carried into ssb by append, shifted two
        // characters to the right.
        CharSequence span = TextHighlighter.highlight(tvContent, (CharSequence) askEntity.content);
        ssb.append(span);
        tvContent.setText(ssb);

        sivPics.setList(askEntity.mediaLinks);

        // A count of 0 or less shows the no-answers text. For example, 3 produces "全部回答 (3)".
        if (askEntity.answerCount <= 0) {
            tvAnswerNum.setText("暂无用户回答");
        } else {
            tvAnswerNum.setText("全部回答 (" + askEntity.answerCount + ")");
        }

        String updatetime;
        // Fallback order is modifyTime, then createTime, then empty. With both missing, the label
        // reads just "更新于".
        if (askEntity.modifyTime != null && !askEntity.modifyTime.equals("")) {
            updatetime = formatTime(askEntity.modifyTime);
        } else if (askEntity.createTime != null && !askEntity.createTime.equals("")) {
            updatetime = formatTime(askEntity.createTime);
        } else {
            updatetime = "";
        }

        tvUpdateTime.setText("更新于" + updatetime);

        //头像
        setAvatar(askEntity);
    }

    /**
     * Turns a server timestamp into a short relative label. A parse failure gives "". A future
     * time gives "0秒前", under a minute gives seconds, under an hour minutes, under a day hours,
     * and anything older the plain date. For example, 90 000 ms ago passes the minute test and
     * divides to 90000 / 60000 = 1, giving "1分钟前".
     */
    private String formatTime(String time) {
        String mytime = "";
        now = System.currentTimeMillis();
        Date date;
        try {
            date = timeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return mytime;
        }
        long past = date.getTime();

        if ((now - past) < 0) {
            return "0秒前";
        } else if ((now - past) < 60 * 1000) {
            mytime = (now - past) / 1000 + "秒前";
            return mytime;
        } else if ((now - past) < 60 * 60 * 1000) {
            mytime = (now - past) / 60000 + "分钟前";
            return mytime;
        } else if ((now - past) < 24 * 60 * 60 * 1000) {
            mytime = (now - past) / 3600000 + "小时前";
            return mytime;
        } else {
            // past is passed as a long; DateFormat.format accepts a Number and treats it as epoch
            // milliseconds.
            return dateFormat.format(past);
        }
    }

    private void openUserProfile(int userId) {
        Navigator.openUserProfile(userId);
    }

    public void showAnswerAndTime() {
        rlAnswerAndTime.setVisibility(VISIBLE);
    }

    public void hideAnswerAndTime() {
        rlAnswerAndTime.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // One listener serves four views, so the tapped view is identified by its resource ID.
        int viewId = view.getId();

        if (viewId == R.id.item_question_detail_info_post_user_iv_avater ||
                viewId == R.id.item_question_detail_info_post_user_tv_name ||
                viewId == R.id.item_question_detail_info_post_user_iv_identity ||
                viewId == R.id.item_question_detail_info_post_user_tv_grade) {
            // Taps before setHeaderData are ignored, because there is no userId to open yet.
            if (askEntity == null) {
                return;
            }
            // The event is tracked with the author's userId before the profile is opened.
            EventTracker.trackEventWithId(activity, "question userinfor", "QuestionPAGE", askEntity.userId);
            openUserProfile(askEntity.userId);
        }
    }
}
