/*
 * A ListView that can send a whole touch gesture to one chosen child view, and can drop layout
 * requests while a flag is set. On each down event it scans the visible item rows. A touch on a
 * row's delete button makes that row the blocking view, and a touch elsewhere asks rows to close
 * their delete buttons. While a blocking view is set, every event goes to it instead of the list,
 * until an up or cancel clears it.
 */
package com.bradaria.course.ui.Download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.MotionEventCompat;

public class DownloadingListView extends ListView {

    private boolean scrolling = false;
    private View blockingView;

    public DownloadingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DownloadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadingListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {// 只在down事件时查找处理事件的item
            // Child indices are counted from the first visible position, so adapter position i is
            // child i - start.
            int start = getFirstVisiblePosition();
            int end = getLastVisiblePosition();
            View itemView;
            for (int i = start; i <= end; i++) {
                itemView = getChildAt(i - start);
                if (itemView instanceof DownloadingResourceItemView) {// 如果当前item为layout才开始处理事件
                    DownloadingResourceItemView item = (DownloadingResourceItemView) itemView;
                    if (item.isTouchInsideItem(ev)) {// 如果point位于当前item内
                        if (item.isTouchOnDeleteButton(ev)) {// 如果point位于当前delete_btn区域内
                            blockingView = item;
                            return blockingView.dispatchTouchEvent(ev);// 后续事件都交给该item处理
                        } else {// 当没有点击到当前item的delete_btn时
                            // A delete button was open and has been closed; returning false on the
                            // down means the list takes no part in the rest of this gesture.
                            if (item.closeDeleteButton()) {
                                // 返回true时，不继续向下传递down事件
                                return false;
                            } else {
                                // No button was open on the touched row, so scanning stops and the
                                // list handles the down as usual.
                                break;// 继续传递事件
                            }
                        }
                    } else {
                        item.closeDeleteButton();
                    }
                }
            }
        }
        if (blockingView != null) {
            boolean result = blockingView.dispatchTouchEvent(ev);
            // The field is cleared only after forwarding, so the up or cancel itself still reaches
            // the blocking view.
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                blockingView = null;
            }
            return result;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests dropped while scrolling is true are not replayed when it goes back to false.
     */
    public void requestLayout() {
        if (!scrolling)
            super.requestLayout();
    }

    public void setScrolling(boolean b) {
        scrolling = b;
    }

    /**
     * 设置接下来接收触摸事件的view，直到up或cancel事件为止
     * @param view
     */
    public void setBlockTouchEventView(View view) {
        blockingView = view;
    }
}
