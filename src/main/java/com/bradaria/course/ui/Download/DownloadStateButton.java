/*
 * Draws a pill-shaped outline button whose label and colour follow the download status. For START
 * and STOP it also fills the left part of the pill in proportion to progressRate. setStatus and
 * setProgressRate store their value and call refresh, which sets the text and colour and requests
 * a redraw. onDraw then paints the fill, the border and finally the text.
 */
package com.bradaria.course.ui.Download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Download button of a courseware row. It shows the state of the download as text; while the
 * download runs, the part already loaded is filled in behind the percentage.
 */
public class DownloadStateButton extends AppCompatTextView {

    public enum Status {
        INITIAL, WAIT, START, STOP, DONE, ERROR
    }

    /**
     * DONE uses the grey for text and border, and every other status uses the red accent.
     */
    private static final int COLOR_ACCENT = Color.parseColor("#CE0000");
    private static final int COLOR_DONE = Color.parseColor("#999999");

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Status status = Status.INITIAL;
    private float progressRate;

    public DownloadStateButton(Context context) {
        this(context, null);
    }

    public DownloadStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        fillPaint.setStyle(Paint.Style.FILL);
        // This is the same red as COLOR_ACCENT with a low alpha, so the text stays readable over
        // the filled part.
        fillPaint.setColor(Color.parseColor("#33CE0000"));
        refresh();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        // Null falls back to INITIAL. Only DONE and INITIAL reset the progress, so STOP keeps the
        // last percentage and still draws its partial fill.
        this.status = status == null ? Status.INITIAL : status;
        if (this.status == Status.DONE) {
            progressRate = 100f;
        } else if (this.status == Status.INITIAL) {
            progressRate = 0f;
        }
        refresh();
    }

    /**
     * percent is 0 to 100; values outside are clamped.
     */
    public void setProgressRate(float percent) {
        // For example, 130 becomes 100 and -5 becomes 0.
        progressRate = Math.max(0f, Math.min(100f, percent));
        refresh();
    }

    private void refresh() {
        int color = status == Status.DONE ? COLOR_DONE : COLOR_ACCENT;
        setTextColor(color);
        borderPaint.setColor(color);
        switch (status) {
            case WAIT:
                setText("等待中");
                break;
            case START:
                // The cast truncates, so 42.9 shows as 42%.
                setText((int) progressRate + "%");
                break;
            case STOP:
                setText("继续");
                break;
            case DONE:
                setText("已下载");
                break;
            case ERROR:
                setText("重试");
                break;
            default:
                setText("下载");
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps the
        // whole border inside the view.
        float inset = borderPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A radius of half the height gives fully round ends.
        float radius = rect.height() / 2;
        if ((status == Status.START || status == Status.STOP) && progressRate > 0) {
            canvas.save();
            // The clip keeps only the loaded share of the width: a 200 px wide button at 25
            // percent fills its first 50 px.
            canvas.clipRect(0, 0, getWidth() * progressRate / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            canvas.restore();
        }
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        // Calling super last draws the text on top of the fill and the border.
        super.onDraw(canvas);
    }
}
