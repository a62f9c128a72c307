/*
 * Turns touches on a TextView into clicks on the ClickableSpan or ClickableImageSpan under the
 * finger. onTouchEvent maps the touch point to a character offset, then fires onClick on release
 * and highlights the span's range on press. RichHtml.fromHtml installs the shared instance on its
 * TextView.
 */
package com.bradaria.core.rich;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovement extends LinkMovementMethod {

    private static ClickableSpanMovement instance;

    private final String TAG = ClickableSpanMovement.class.getSimpleName();

    /**
     * Lazily creates one instance shared by every TextView that uses it. The object holds no
     * per-view state.
     */
    public static ClickableSpanMovement getInstance() {
        if (instance == null) {
            instance = new ClickableSpanMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        int action = event.getAction();
        Log.e(TAG, "onTouchEvent: action=" + action);
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            // Touch coordinates are shifted into layout space. For example, x=50 with 12 px total
            // left padding and scrollX 0 becomes x=38, which then picks the line and the character
            // offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] images = buffer.getSpans(off, off, ClickableImageSpan.class);

            // Text links take priority over image spans at the same offset, and only the first
            // span found is used.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true consumes down, up and cancel over a span; cancel changes nothing
                // else.
                return true;
            } else if (images.length != 0) {
                Log.e(TAG, "onTouchEvent: 11111");
                if (action == MotionEvent.ACTION_UP) {
                    Log.e(TAG, "onTouchEvent: 22222");
                    images[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Log.e(TAG, "onTouchEvent: 33333");
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(images[0]),
                            buffer.getSpanEnd(images[0]));
                }
                return true;
            } else {
                // A touch outside any span clears the selection and reports the event as not
                // handled. Moves and other actions are never handled here.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }
}
