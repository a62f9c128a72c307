/*
 * Renders one reply under an answer comment as a single styled text line: the author's nickname as
 * a tappable user link, then optionally " 回复 " and the replied-to nickname as a second link, a
 * full-width colon, and the reply text in grey. The constructor fixes the row's padding,
 * background, text size and width once. Each non-null setEntity call resets the reply fields,
 * reads them from the JSON and rebuilds the text and click handler through buildContent. A tap on
 * the row goes to the listener from setOnAnswerReplyClick, and that field is read at click time,
 * so the listener may be set before or after the data.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.Nullable;

import com.bradaria.core.Navigator;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.customView.weiboview.LinkSpan;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.ui.text.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerFeedBackItemView extends WeiboTextView {

    /**
     * Kept for the pixel conversions in initDimens and for the current-user check in buildContent.
     */
    private Context context;
    private int userId;
    private String userNickname;
    private int screenWidth;
    private int smallPadding;
    private int mediumPadding;
    private int minHeight;
    /**
     * The reply-target fields are filled by setEntity and read only by buildContent.
     */
    private int replyToUserId;
    private String replyToUserNickname;
    private int replyToReplyId;
    private String replyContent;

    /**
     * The last JSON object given to setEntity; it is passed back as it stands to the listener on a
     * tap.
     */
    private JSONObject entity;
    private AnswerReplyListener replyListener;

    public AnswerFeedBackItemView(Context context) {
        this(context,null);
    }

    public AnswerFeedBackItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initDimens must run before applyStyle, which uses the pixel sizes it computes. The entity
     * field is still null at this point, so setEntity(entity) returns at once and the text stays
     * empty until a caller supplies data.
     */
    public AnswerFeedBackItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFoldable(false);
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);
        initDimens();
        applyStyle();
        setEntity(entity);
    }


    /**
     * 设置实体数据
     * @param data
     */
    public void setEntity(JSONObject data){
        // A null argument leaves the previous text, fields and click handler in place.
        if (data == null){
            return;
        }

        // Each key is read in its own try, so a missing key skips only that field. The field then
        // keeps the empty value it is reset to below.
        this.entity = data;
        userNickname = "";
        userId = 0;
        replyToUserId = 0;
        // Reset to null rather than "", because buildContent treats null as having no reply
        // target.
        replyToUserNickname = null;
        replyToReplyId = 0;
        replyContent = "";
        try{
            userNickname = data.getString("userNickname");
        }catch (JSONException e){
        }

        try{
            userId = data.getInt("userId");
        }catch (JSONException e){
        }

        try{
            replyToUserId = data.getInt("replyToUserId");
        }catch (JSONException e){
        }

        try{
            replyToUserNickname = data.getString("replyToUserNickname");
        }catch (JSONException e){
        }

        try{
            data.getInt("questionId");
        }catch (JSONException e){
        }

        try{
            data.getInt("answerId");
        }catch (JSONException e){
        }

        try{
            data.getInt("commentId");
        }catch (JSONException e){
        }

        try{
            data.getInt("replyId");
        }catch (JSONException e){
        }

        try{
            replyToReplyId = data.getInt("replyToReplyId");
        }catch (JSONException e){
        }

        try{
            replyContent = data.getString("replyContent");
        }catch (JSONException e){
        }

        // Runs on every non-null setEntity, so a recycled row replaces both its text and its click
        // handler.
        buildContent();

    }


    /**
     * 内容样式
     */
    private void buildContent(){

        String nickName = userNickname;
        // The id is turned into a decimal string for LinkInfo.fromUserId; for example, userId 42
        // gives "42". The nickname may be "" when the key was missing.
        String nickUserId = "" + userId;

        String replyToName = replyToUserNickname;
        String replyToUserId = "" + this.replyToUserId;

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(nickName);

        // One listener serves both name links. It acts only on links of type 5 and parses
        // info.value back to an int to open that user's page.
        OnUrlClickListener listener = new OnUrlClickListener() {
            @Override
            public void onUrlClick(LinkInfo info) {
                if (info.type == 5){
                    //点击昵称
                    markLinkClicked();
                    Navigator.openUserPage(Integer.valueOf(info.value));

                }
            }
        };

        int nickColor = Color.parseColor("#353e54");
        LinkInfo nicknameInfo = LinkInfo.fromUserId(nickUserId);

        LinkSpan span = new LinkSpan(nicknameInfo, listener, nickColor);
        // The span runs from 0 to the current length, so it covers exactly the nickname.
        ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int pos = ssb.length();

        //回复谁
        if (replyToReplyId != 0 && replyToUserNickname != null){
            ssb.append(" 回复 " + replyToName);

            LinkInfo replyToInfo = LinkInfo.fromUserId(replyToUserId);
            LinkSpan replyToSpan = new LinkSpan(replyToInfo, listener, nickColor);
            // pos + 4 skips the four characters of " 回复 " (space, two characters, space), so the
            // link starts at the name. For example, nickname "Ann" gives pos 3, and the link
            // starts at index 7.
            ssb.setSpan(replyToSpan, pos + 4, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = ssb.length();
        }

        ssb.append("：");
        // pos is moved past the colon so that the grey span covers only the reply content.
        pos = ssb.length();

        ssb.append(TextHighlighter.highlight(this, replyContent));
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setWeiboText(ssb);

        // A new listener replaces the old one on each rebuild. A matching user id routes taps to
        // onOwnReplyClick; any other id routes them to onReplyClick with the author's nickname.
        if (userId == UserUtils.getCurrentUserId(context)){
            //是我自己,点击删除
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null){
                        replyListener.onOwnReplyClick(entity);
                    }
                }
            });
        }else{
            //不是我,点击回复
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null){
                        replyListener.onReplyClick(userNickname, entity);
                    }
                }
            });
        }

    }

    /**
     * 初始化
     */
    private void initDimens() {
        screenWidth = DensityUtils.getScreenWidth(context);

        // 4dp is used for vertical padding, 10dp for horizontal padding and 22dp for the text's
        // minimum height. dip2px results are cast to int.
        smallPadding = (int) DensityUtils.dip2px(context, 4);
        mediumPadding = (int) DensityUtils.dip2px(context, 10);
        minHeight = (int) DensityUtils.dip2px(context, 22);
    }

    /**
     *视图样式
     */
    private void applyStyle() {
        setBackgroundColor(Color.parseColor("#F8F8F8"));

        // The row takes the full screen width as AbsListView layout params. The minimum height
        // adds the top and bottom padding to the 22dp, so the text area itself keeps at least
        // 22dp.
        setLayoutParams(new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(minHeight + smallPadding * 2);
        setPadding(mediumPadding, smallPadding, mediumPadding, smallPadding);

        setTextSize(14);
        setLineSpacing(DensityUtils.dip2px(context, 3), 1f);

    }


    /**
     * Package-private callback: onReplyClick receives the author's nickname and the entity, and
     * onOwnReplyClick receives only the entity.
     */
    interface AnswerReplyListener{
        void onReplyClick(String otherNickName, JSONObject data);
        void onOwnReplyClick(JSONObject data);
    }

    public void setOnAnswerReplyClick(AnswerReplyListener listener){
        replyListener = listener;
    }

}
