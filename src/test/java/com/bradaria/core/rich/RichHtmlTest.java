/*
 * Checks how RichHtml turns post HTML into Spanned text: bold spans, links, line breaks, font
 * colour and the widening of non-breaking spaces. Images are numbered in document order, and a tap
 * on one reports its source through ClickableSpanMovement. NATIVE graphics mode gives real text
 * layout, so a touch can be aimed at an exact image position.
 */
package com.bradaria.core.rich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RichHtmlTest {

    /**
     * Returns the part of the text covered by the given span.
     */
    private static String spanned(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void postHtmlBecomesStyledTextWithLinks() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String[] ready = new String[1];

        // fromHtml also installs ClickableSpanMovement on the view, and rendering alone never
        // calls the image-tap callback.
        Spanned text = RichHtml.fromHtml(view,
                "Hello <b>bold</b><br>see <a href=\"https://example.test/p/1\">link</a>&nbsp;end",
                txt -> ready[0] = txt);

        // One &nbsp; becomes four U+00A0 characters. trim removes any whitespace added around the
        // result.
        assertEquals("Hello bold\nsee link\u00A0\u00A0\u00A0\u00A0end", text.toString().trim());
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("bold", spanned(text, bold));
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("https://example.test/p/1", link.getURL());
        assertEquals("link", spanned(text, link));
        assertNull("rendering alone opens no image", ready[0]);
        assertSame(ClickableSpanMovement.getInstance(), view.getMovementMethod());
    }

    @Test
    public void imagesAreNumberedInOrderAndATapHandsOverItsSource() {
        List<String> asked = new ArrayList<>();
        List<String> tapped = new ArrayList<>();
        // The image getter receives the source, a zero-based position and a dimension. The 40 by
        // 40 bounds give each image a size that a touch can hit.
        Spanned text = RichHtml.parseHtml("<img src=\"a.png\"/> and <img src=\"b.png\"/>",
                (source, position, dimen) -> {
                    asked.add(position + ":" + source);
                    ColorDrawable image = new ColorDrawable(Color.RED);
                    image.setBounds(0, 0, 40, 40);
                    return image;
                }, tapped::add, null);

        assertEquals(List.of("0:a.png", "1:b.png"), asked);
        ClickableImageSpan[] images = text.getSpans(0, text.length(), ClickableImageSpan.class);
        assertEquals(2, images.length);
        assertEquals("b.png", images[1].getSource());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMovementMethod(ClickableSpanMovement.getInstance());
        view.setText(text);
        // Width is exactly 400 and height at most 200, so a layout exists for
        // getPrimaryHorizontal.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        // Adding 20 to the second image's left edge lands in the middle of its 40-pixel width, and
        // y 20 is its vertical middle. DOWN then UP at the same point forms a tap.
        float x = view.getLayout().getPrimaryHorizontal(text.getSpanStart(images[1])) + 20;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 20, 0));
        assertEquals(List.of("b.png"), tapped);
    }

    @Test
    public void pairedBreakGivesOneLineAndFontColourApplies() {
        // The paired "<br></br>" yields a single newline, and #ff0000 must equal Color.RED.
        Spanned text = RichHtml.parseHtml("a<br></br><font color=\"#ff0000\">b</font>", null, null, null);

        assertEquals("a\nb", text.toString().trim());
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, colour.getForegroundColor());
        assertEquals("b", spanned(text, colour));
    }
}
