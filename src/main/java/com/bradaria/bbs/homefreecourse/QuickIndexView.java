/*
 * Draws a column of letters and reports which one a finger is over. onSizeChanged splits the
 * height into equal cells, and onDraw centres each letter in its cell. onTouchEvent turns the
 * touch height into a cell index and calls the IndexListener whenever that index changes. The
 * letters match the group letters that the location activity loads.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradaria.core.utils.DensityUtils;

/**
 * 侧边按头字母排序
 */
public class QuickIndexView extends View {

    private static final String[] INDEX_LETTERS = new String[]{"A", "B", "C", "F", "G", "H", "J",
            "L", "N", "Q", "S", "T", "X", "Y", "Z"};
    private Paint paint;
    private int width;
    private int cellHeight;
    /**
     * -1 means no letter is selected, so the first touch of a gesture always reports.
     */
    private int selectedIndex = -1;
    private IndexListener listener;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setColor(Color.parseColor("#ff7767"));
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.spToPx(getContext(), 11.0F));
        paint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
// 先要循环把索引字母画出来
        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            String letter = INDEX_LETTERS[i];
            Rect bounds = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            // With width 40 and text 10 wide, x is 15; with 30-pixel cells and text 10 high, the
            // baseline of letter i sits at 20 + cellHeight * i.
            int x = (width - bounds.width()) / 2;
            int y = (cellHeight + bounds.height()) / 2 + cellHeight * i;

            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division: a 450-pixel height gives 30-pixel cells. Leftover pixels at the bottom
        // map past the last letter, and the touch checks ignore them.
        width = getMeasuredWidth();
//因为宽度从左边到右边是固定的，只需要知道高度上等份中的一份
        cellHeight = getMeasuredHeight() / INDEX_LETTERS.length;
    }

    @Override
//当有接触事件的时候会回调的方法
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example with 30-pixel cells: a y of 95 gives 3, which is F. The cast truncates
                // toward zero, so a y a little above the top still gives 0, while -35 gives -1 and
                // is ignored. A touch on the letter already selected is dropped.
                int index1 = (int) event.getY() / cellHeight;
                if (index1 >= 0 && index1 < INDEX_LETTERS.length && index1 != selectedIndex) {
                    selectedIndex = index1;

                    if (listener != null) {
                        listener.onIndexChanged(INDEX_LETTERS[selectedIndex]);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index2 = (int) event.getY() / cellHeight;
                if (index2 >= 0 && index2 < INDEX_LETTERS.length && index2 != selectedIndex) {
                    /**
                     * selectedIndex的作用:
                     * 主要防止再去回调onIndexChanged(),再去滚动Activity中的RecyclerView
                     */
                    selectedIndex = index2;

                    if (listener != null) {
                        listener.onIndexChanged(INDEX_LETTERS[selectedIndex]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //消费了
                selectedIndex = -1;
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    public interface IndexListener {
        void onIndexChanged(String word);
    }

    public void setOnIndexChangeListener(IndexListener listener) {
        this.listener = listener;
    }
}
