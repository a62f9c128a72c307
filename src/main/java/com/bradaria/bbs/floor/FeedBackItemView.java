/*
 * Renders one reply in a floor's reply list as a single styled text line: the poster's name as a
 * user link, an optional floor-owner tag, an optional reply-to name and tag, a colon, then the
 * highlighted reply body. The entity constructor runs in a fixed order: it stores the unfold
 * listener, computes dimensions, applies style, and only then sets the entity, because building
 * the content reads all of these. When an unfold listener is supplied, the text is foldable and
 * this view handles the unfold click itself. Long bodies go to the outer listener; short ones are
 * expanded in place.
 */
package com.bradaria.bbs.floor;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradaria.bbs.PostTagSpans;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.Navigator;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.customView.weiboview.LinkSpan;
import com.bradaria.core.ui.customView.weiboview.TextLengthUtils;
import com.bradaria.core.ui.i.TextHighlighter;
import com.bradaria.core.utils.DensityUtils;

public class FeedBackItemView extends WeiboTextView implements OnUrlClickListener{


    private int paddingHorizontal; //水平方向左右固定Padding值

    private int paddingVertical;
    private int minHeight;
    private boolean autoLinkEnabled;

    private TopicReply entity; // 数据需要设置在style设置之后

    private int authorId;

    private Context context;

    private OnUrlClickListener unfoldListener;

    public FeedBackItemView(Context context) {
        this(context, (AttributeSet)null);
    }

    public FeedBackItemView(Context context, TopicReply entity){
        this(context, entity, null);
    }

    /**
     * Chains through the one-argument constructor down to the base view. The listener must be
     * stored before setEntity, since buildContent reads it to decide foldability.
     */
    public FeedBackItemView(Context context, TopicReply entity, OnUrlClickListener listener) {

        // 设置垂直居中
        this(context);
        this.unfoldListener = listener;
        this.setGravity(Gravity.CENTER_VERTICAL);

        // Must run before applyStyle, which reads the padding and minimum height computed here.
        initDimens();

        applyStyle();

        this.setEntity(entity);
    }

    public FeedBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;


    }

    private void initDimens(){
        int width = DensityUtils.getScreenSize(context)[0];
        // The minimum view height becomes 22dp plus 2 × 4dp of vertical padding, i.e. 30dp.
        this.paddingVertical = (int) DensityUtils.dipToPx(context, 4);
        this.paddingHorizontal = (int) DensityUtils.dipToPx(context, 10);
        this.minHeight = (int) DensityUtils.dipToPx(context, 22);
    }

    /**
     * 设置控件的基础样式(控件可能多处使用)
     */
    private void applyStyle(){

        // 设置控件宽度高度
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置控件高度，宽度默认（填充父控件）
        this.setMinimumHeight(this.minHeight + this.paddingVertical*2);
        // 设置控件内边距
        this.setPadding(this.paddingHorizontal, this.paddingVertical,
                this.paddingHorizontal, this.paddingVertical);
        // 设置 Item 背景色
        this.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // The float overload of setTextSize takes scaled pixels, so this is 14sp.
        this.setTextSize(14.0f);

        this.setWeiboEllipse("...显示全文");
        // Collapsed text is limited to 100, as the base view measures length, and ends with the
        // ellipsis label set above.
        this.setMaxWeiboLength(100);
        // 设置链接颜色
        this.setLinkColor(Color.parseColor("#ce0000"));

        if(this.autoLinkEnabled){
            // 开启链接自动获取
            this.setAutolinkType(LinkInfo.TYPE_URL);
            this.setOnUrlClickListner(new OnUrlClickListener() {
                @Override
                public void onUrlClick(LinkInfo info) {
                    // Links with no value are ignored; only type 1 values are opened as web pages.
                    if(info == null){
                        return;
                    }else if(info.value == null || info.value.length() < 1){
                        return;
                    }else if(info.type == 1){
                        // 处理链接
                        Navigator.openWebPage(info.value, "");
                    }
                }
            });
        }
    }

    /**
     * 添加内容数据
     */
    private void buildContent(){
        if(entity == null){
            return;
        }
        String name = entity.getUserNickname();
        // authorId is filled from the post master id by setEntity just before this runs.
        boolean posterIsFloorOwner = entity.getUserId() == authorId ? true : false;

        String subName = entity.getReplyToUserNickname();
        boolean subPosterIsFloorOwner = entity.getReplyToUserId() == authorId ? true : false;

        String content = entity.getContent();
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // name
        spannable.append(name);
        // namedIndex marks where the next segment starts; each segment is spanned from it to the
        // current length. Example: name "Ann" gets a link span over 0..3, then "楼主" is spanned
        // over 3..5.
        int namedIndex=spannable.length();
        OnUrlClickListener listener=new OnUrlClickListener() {
            @Override
            public void onUrlClick(LinkInfo info) {
                // Only type 5 links navigate. Integer.valueOf throws NumberFormatException if the
                // value is not a decimal integer.
                if(info.type == 5){
                    markLinkClicked();
                    Navigator.openUserPage(Integer.valueOf(info.value));
                }
            }
        };
        spannable.setSpan(new LinkSpan(LinkInfo.create(entity.getUserId()+""), listener,
                       Color.parseColor("#353e54")), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 楼主标签
        if(posterIsFloorOwner){
            spannable.append("楼主");
            // The image span covers the two appended characters, so the tag drawable is drawn in
            // their place, aligned to the baseline.
            spannable.setSpan(new ImageSpan(PostTagSpans.createFloorOwnerSpan(this.context)
                            .getDrawable(), ImageSpan.ALIGN_BASELINE),
                    namedIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            namedIndex=spannable.length();
        }
        // subName
        if( entity.getReplyToUserId() != 0 && subName != null ){
            spannable.append("回复" + subName);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#353e54")), namedIndex, spannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            namedIndex=spannable.length();
        }
        // subPosterIsFloorOwner
        if(subPosterIsFloorOwner){
            spannable.append("楼主");
            spannable.setSpan(new ImageSpan(PostTagSpans.createFloorOwnerSpan(this.context)
                            .getDrawable(), ImageSpan.ALIGN_BASELINE),
                    namedIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            namedIndex=spannable.length();
        }
        spannable.append("：");
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#353e54")), namedIndex, spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        namedIndex=spannable.length();
        // The body is passed through the highlighter first, and the whole highlighted run is then
        // colored gray.
        spannable.append(TextHighlighter.highlight(this, content));
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), namedIndex,spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if(this.unfoldListener != null){
            this.setFoldable(true);
        }else{
            this.setFoldable(false);
        }

        if(this.unfoldListener != null){
            this.setOnUnfoldClickListner(this);
        }

        // This is set last, so the base view receives the text with every span already attached.
        this.setWeiboText(spannable);
    }

    /**
     * 展开点击：内容较长时交给外部监听处理，否则直接显示全文
     */
    @Override
    public void onUrlClick(LinkInfo info) {
        if(this.unfoldListener == null){
            return;
        }
        // Length is measured with TextLengthUtils on the full, unfolded content.
        int weiboLength = TextLengthUtils.getLength(getWeiboFullContent());

        // Example: a length of 450 is forwarded to the outer listener, while 250 is expanded in
        // place with setText.
        if( weiboLength > 400){
            this.unfoldListener.onUrlClick(info);
        }else{
            this.setText(getWeiboFullContent());
        }
    }


    /**
     * A null entity leaves the current text and authorId unchanged. A view made with a constructor
     * that takes no listener stays non-foldable, even after setEntity is called.
     */
    public void setEntity(TopicReply one) {
        this.entity = one;
        if(this.entity == null)
            return;
        this.authorId = this.entity.getPostMasterUserId();
        this.buildContent();
    }
}
