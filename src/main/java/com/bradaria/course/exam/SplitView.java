/*
 * Custom ViewGroup that stacks three children and lets the user drag the boundary between them
 * vertically. splitTop is the shared state: the top child is measured to that height, the middle
 * child is laid out to end there, and the bottom child starts there and fills the rest. setupViews
 * must run after the children are added and before layout, because onLayout uses the child
 * references without checks. When a drag ends, the listener learns whether the split rests at its
 * upper limit, its lower limit or in between.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bradaria.course.R;

public class SplitView extends ViewGroup implements View.OnTouchListener {

    /**
     * Fraction of the measured height used for the first split.
     */
    private float splitRatio;
    private int minSplitTop;
    private int minSplitBottom;


    private View topView;
    private View middleView;
    private View bottomView;
    /**
     * Pixel y of the boundary. Zero means it has not been computed yet, and onMeasure then sets
     * both the initial and the default split.
     */
    private int splitTop;
    private int defaultSplitTop;
    private int touchSlop;
    private int touchDownY = 0;

    private ExamStateListener slidingListener;

    public SplitView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Moves the split to its upper limit, the larger of minSplitTop and the middle child's current
     * height, so the middle child never reaches above the top edge.
     */
    public void setSplitToMinimum() {
        splitTop = Math.max(minSplitTop, middleView.getHeight());
        requestLayout();
    }

    public void restoreDefaultSplit() {
        splitTop = defaultSplitTop;
        requestLayout();
    }

    /**
     * The middle child overlaps the bottom of the top child, because the top child is measured to
     * splitTop tall and the middle one ends at splitTop.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        topView.layout(0, 0, topView.getMeasuredWidth(),
                topView.getMeasuredHeight());
        middleView.layout(0, splitTop - middleView.getMeasuredHeight(),
                middleView.getMeasuredWidth(),
                splitTop);
        bottomView.layout(0, splitTop,
                bottomView.getMeasuredWidth(),
                splitTop + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Skips child measurement until setupViews has assigned all three children.
        if (getChildCount() != 3
                || topView == null || middleView == null || bottomView == null) {
            return ;
        }
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a view 1000 px tall with ratio 0.382 starts with splitTop 382. Later passes
        // keep the dragged value.
        if (splitTop == 0) {
            // 仅在尚未确定分割位置时按比例计算，并记为默认位置
            splitTop = (int) (height * splitRatio);
            defaultSplitTop = splitTop;
        }
        measureChild(topView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(splitTop, MeasureSpec.EXACTLY));
        measureChild(middleView, widthMeasureSpec, heightMeasureSpec);
        // The bottom child gets the remaining height, taken from the value super.onMeasure already
        // recorded.
        measureChild(bottomView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - splitTop,
                        MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dY = (int) (event.getY() - touchDownY);
                if (Math.abs(dY) > touchSlop) {
                    if(dY > 0){
                        // Subtracting the slop stops the split from jumping by the threshold once
                        // dragging starts. With slop 8, a move of 30 shifts it by 22.
                        splitTop += dY - touchSlop;
                    } else {
                        splitTop += dY + touchSlop;
                    }
                    // Clamps splitTop between the upper limit (the larger of minSplitTop and the
                    // middle height) and the lower limit (minSplitBottom above the bottom edge).
                    if (splitTop < minSplitTop || splitTop < middleView.getHeight()) {
                        splitTop = Math.max(minSplitTop, middleView.getHeight());
                    } else if (splitTop > getHeight() || splitTop > getHeight() - minSplitBottom) {
                        splitTop = Math.min(getHeight(), getHeight() - minSplitBottom);
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Without a listener, the release is not consumed and the tap reset below is
                // skipped.
                if (slidingListener == null) {
                    return false;
                } else if (splitTop == Math.max(minSplitTop, middleView.getHeight())) {
                    Log.e("SplitView", "top");
                    slidingListener.onFinish();
                } else if (splitTop == getHeight() - minSplitBottom) {
                    Log.e("SplitView", "bottom");
                    slidingListener.onReset();
                } else {
                    Log.e("SplitView", "mid");
                    slidingListener.onSubmitted();
                }
                // A release at the same y as the press, i.e. a tap, puts the split back at its
                // default after the listener has been notified.
                if (touchDownY == (int) event.getY()) {
                    restoreDefaultSplit();
                }
                return true;
        }
        return false;
    }

    public void setSplitViewSlidingListener(ExamStateListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    /**
     * Children are taken by index, so the order must be top, middle, bottom. The drag bar, or the
     * middle child when no bar is given, receives the touch events.
     */
    public void setupViews(View dragBar) {
        topView = getChildAt(0);
        middleView = getChildAt(1);
        bottomView = getChildAt(2);

        View touchView = dragBar == null ? middleView : dragBar;
        touchView.setOnTouchListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // When an attribute is absent, the ratio defaults to 0.382 and both minimums to zero. The
        // touch slop comes from the system configuration.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SplitView);
        splitRatio = array.getFloat(R.styleable.SplitView_splitRatio, 0.382f);
        minSplitTop = array.getDimensionPixelSize(R.styleable.SplitView_minSplitTop, 0);
        minSplitBottom = array.getDimensionPixelSize(R.styleable.SplitView_minSplitBottom, 0);
        array.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
