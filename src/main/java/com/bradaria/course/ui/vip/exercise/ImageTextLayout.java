package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.core.utils.BitmapLoader;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

/**
 * 题目的图文内容：shows question HTML (text with &lt;img&gt; pictures) in one TextView. The text may
 * start with a prefix such as "考点:" or "1/10(单选题)", which is styled apart from the rest.
 * Pictures load in the background and are fitted to the view's width.
 */
public class ImageTextLayout extends LinearLayout {

    /** The title of a question: the prefix is red, the text 16sp. */
    public static final String STYLE_TITLE = "nameTitle";
    /** Answer, exam point and analysis: the prefix is bold, the text 14sp grey. */
    public static final String STYLE_ANALYSIS = "analysis";
    /** Option text: plain 15sp. */
    public static final String STYLE_CONTENT = "content";

    protected final TextView textView;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#323232"));
        textView.setLineSpacing(0, 1.2f);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows html, whose start is the prefix (prefix may be null). The style is one of
     * "nameTitle", "analysis" or "content".
     */
    public void setContent(String prefix, String html, String style) {
        SpannableStringBuilder text = toSpanned(html);
        if (STYLE_TITLE.equals(style)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            styleStart(text, prefix, new ForegroundColorSpan(Color.parseColor("#ce0000")));
        } else if (STYLE_ANALYSIS.equals(style)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#666666"));
            styleStart(text, prefix, new StyleSpan(Typeface.BOLD));
            styleStart(text, prefix, new ForegroundColorSpan(Color.parseColor("#323232")));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        textView.setText(text);
    }

    private static void styleStart(SpannableStringBuilder text, String prefix, Object span) {
        if (TextUtils.isEmpty(prefix) || text.length() < prefix.length()
                || !text.subSequence(0, prefix.length()).toString().equals(prefix)) {
            return;
        }
        text.setSpan(span, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected SpannableStringBuilder toSpanned(String html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        CharSequence spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null);
        // Html.fromHtml ends paragraphs with line breaks; trailing ones are dropped.
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return new SpannableStringBuilder(spanned, 0, end);
    }

    /**
     * Returns an empty placeholder at once and fills it when the picture has loaded.
     */
    private Drawable loadImage(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        holder.setBounds(0, 0, 0, 0);
        BitmapLoader.load(source, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                Bitmap copy = bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), false);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), copy);
                int maxWidth = textView.getWidth() > 0 ? textView.getWidth() : getResources().getDisplayMetrics().widthPixels;
                float density = getResources().getDisplayMetrics().density;
                int width = (int) (copy.getWidth() * density);
                int height = (int) (copy.getHeight() * density);
                if (width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                holder.addLevel(1, 1, drawable);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the text again makes the TextView measure the new picture size.
                textView.setText(textView.getText());
            }

            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
            }
        });
        return holder;
    }
}
