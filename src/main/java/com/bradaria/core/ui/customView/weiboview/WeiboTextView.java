package com.bradaria.core.ui.customView.weiboview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.span.at.AtUserSpans;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * Text view for post texts: web addresses and topics become tappable links
 * ({@link #setOnUrlClickListner(OnUrlClickListener)}), and a text longer than the maximum length
 * ({@link #setMaxWeiboLength(int)}) is cut with a "full text" link that calls the unfold listener.
 */
public class WeiboTextView extends AppCompatTextView {

    private static final int LINK_COLOR = Color.parseColor("#4A90E2");

    private OnUrlClickListener urlClickListener;
    private OnUrlClickListener unfoldClickListener;
    private int maxWeiboLength = Integer.MAX_VALUE;
    private int autolinkType = LinkInfo.TYPE_TOPIC;
    private boolean foldable = true;
    private boolean linkClicked;
    private int linkColor = LINK_COLOR;
    private String ellipse;
    private CharSequence fullContent;

    public WeiboTextView(Context context) {
        this(context, null);
    }

    public WeiboTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public WeiboTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Whether a text longer than the maximum length is cut; on by default.
     */
    public void setFoldable(boolean foldable) {
        this.foldable = foldable;
    }

    /**
     * Called by a link's listener, so that the tap on the link is not also taken as a tap on the
     * whole view.
     */
    public void markLinkClicked() {
        linkClicked = true;
    }

    @Override
    public boolean performClick() {
        if (linkClicked) {
            linkClicked = false;
            return true;
        }
        return super.performClick();
    }

    public void setOnUrlClickListner(OnUrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setOnUnfoldClickListner(OnUrlClickListener listener) {
        this.unfoldClickListener = listener;
    }

    /** The text put after a cut text in place of the default "… full text". */
    public void setWeiboEllipse(String ellipse) {
        this.ellipse = ellipse;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    /** The whole text last set, before any cut. */
    public CharSequence getWeiboFullContent() {
        return fullContent;
    }

    public void setMaxWeiboLength(int maxWeiboLength) {
        this.maxWeiboLength = maxWeiboLength;
    }

    /**
     * Which links are made: {@link LinkInfo#TYPE_URL} web addresses only, larger values also topics.
     */
    public void setAutolinkType(int autolinkType) {
        this.autolinkType = autolinkType;
    }

    public void setWeiboText(CharSequence text) {
        setText(build(text));
    }

    public void setWeiboText(CharSequence text, List<AtUserEntity> atUsers) {
        setTextWithAtUsers(text, atUsers);
    }

    public void setTextWithAtUsers(CharSequence text, List<AtUserEntity> atUsers) {
        CharSequence withUsers = atUsers == null || atUsers.isEmpty()
                ? text : AtUserSpans.apply(text, atUsers, urlClickListener);
        setText(build(withUsers));
    }

    private CharSequence build(CharSequence text) {
        if (text == null) {
            fullContent = null;
            return "";
        }
        SpannableStringBuilder builder = LinkParser.parse(new SpannableStringBuilder(text),
                autolinkType, urlClickListener, linkColor);
        fullContent = new SpannableStringBuilder(builder);
        if (foldable && TextLengthUtils.getLength(builder) > maxWeiboLength) {
            int end = cutIndex(builder, maxWeiboLength);
            builder.delete(end, builder.length());
            int start = builder.length();
            if (ellipse != null) {
                builder.append(ellipse);
            } else {
                builder.append("…");
                start = builder.length();
                builder.append(getContext().getString(R.string.core_weibo_full_text));
            }
            LinkInfo unfold = LinkInfo.create(builder.subSequence(start, builder.length()).toString());
            builder.setSpan(new LinkSpan(unfold, unfoldClickListener, linkColor), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The index at which the first maxLength counted characters end.
     */
    private static int cutIndex(CharSequence text, int maxLength) {
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 0x80 ? 1 : 2;
            if ((halves + 1) / 2 > maxLength) {
                return i;
            }
        }
        return text.length();
    }
}
