/*
 * ViewPager that lets its content be dragged past its ends with a rubber-band effect. With a
 * single page, or on the first or last page, finger movement shifts the whole view by half the
 * drag through layout(). The resting bounds are recorded on the first shift. On release or cancel,
 * the view returns to those bounds with a short slide animation. While it is stretched, move
 * events are consumed so the pager itself does not scroll.
 */
package com.bradaria.message.ui.chat.sunconsult;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

public class ElasticViewPager extends ViewPager {

    private int currentPosition = 0;

    /**
     * Resting bounds captured on the first stretch; an empty rect means not stretched, and restore
     * empties it again.
     */
    private Rect originalRect = new Rect();

    /**
     * False while the view is shifted; onTouchEvent returns true for move events in that state.
     */
    private boolean atRest = true;

    /**
     * 手指滑动过程按下的X坐标
     */
    private float lastTouchX = 0;

    public ElasticViewPager(Context context) {
        super(context);
    }

    public ElasticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a 40px move shifts the view by 20px. The cast truncates toward zero, so a -15px
     * move shifts it by -7px.
     */
    private void stretch(float xOffset){
        // 首次拉伸时记录原始位置
        if(originalRect.isEmpty()){
            originalRect.set(getLeft(), getTop(), getRight(), getBottom());
        }
        atRest = false;
        // 0-1系数，图片只拉伸像素的一部分，显得不那么离谱
        int translate = (int) (xOffset * 0.5f);
        layout(getLeft() + translate, getTop(), getRight() + translate, getBottom());
    }

    private void restore(){
        // The animation starts at the current offset from the resting left and runs to 0, while
        // layout jumps back at once, so the view appears to slide home over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(getLeft() - originalRect.left, 0f, 0f, 0f);
        animation.setDuration(300);
        startAnimation(animation);
        layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
        atRest = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 手指按下的时候保存当前展示的图片下表和手指在屏幕上的横坐标
        if (ev.getAction()==MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
            // The item is recorded on the down event, so the edge checks use the page the gesture
            // started on.
            currentPosition = getCurrentItem();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action){
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 抬手恢复
                restoreIfStretched();
                break;

            case MotionEvent.ACTION_MOVE:
                // 手指移动，当拉伸时 XOffset计算距离
                if(getAdapter().getCount() == 1){ // 只有1个图片页
                    float touchX = ev.getX();
                    float xOffset = touchX - lastTouchX;
                    lastTouchX = touchX;

                    // Moves of more than 10px in either direction stretch the view; smaller moves
                    // only follow the finger while it is already stretched, and are skipped if
                    // they would land exactly on the resting left.
                    if(xOffset > 10) { // 图片右移，向左拉伸
                        stretch(xOffset);
                    } else if(xOffset < -10){ // 图片左移，向右拉伸
                        stretch(xOffset);
                    } else {
                        if(!atRest) {
                            int targetLeft = getLeft() + (int) (xOffset * 0.5f);
                            if(targetLeft != originalRect.left) {
                                layout(getLeft() + (int) (xOffset * 0.5f), getTop(), getRight() + (int) (xOffset * 0.5f), getBottom());
                            }
                        }
                    }
                } else if(currentPosition==0 || currentPosition==(getAdapter().getCount() - 1)) { // 滑到2个端点
                    float touchX = ev.getX();
                    float xOffset = touchX - lastTouchX;
                    lastTouchX = touchX;

                    if (currentPosition == 0) { // 处理开始页
                        if(xOffset > 10) { // 图片右移，向左拉伸
                            stretch(xOffset);
                        }else if(!atRest) {
                            int targetLeft = getLeft() + (int) (xOffset * 0.5f);
                            // On the first page, small moves are applied only while the left edge
                            // stays at or right of its resting spot, so the view cannot be pushed
                            // past it.
                            if(targetLeft >= originalRect.left) {
                                layout(getLeft() + (int) (xOffset * 0.5f), getTop(), getRight() + (int) (xOffset * 0.5f), getBottom());
                            }
                        }
                    } else { // 处理最后页
                        if(xOffset < -10){ // 图片左移，向右拉伸
                            stretch(xOffset);
                        } else if(!atRest) {
                            int targetRight = getRight() + (int) (xOffset * 0.5f);
                            // Mirror of the first-page rule: on the last page, the right edge may
                            // not move past its resting right edge.
                            if(targetRight <= originalRect.right) {
                                layout(getLeft() + (int) (xOffset * 0.5f), getTop(), getRight() + (int) (xOffset * 0.5f), getBottom());
                            }
                        }
                    }
                } else {
                    // Middle pages never stretch, so these events go to the normal pager handling.
                    atRest = true;
                }

                if(!atRest ){ // 拉伸中时消费该事件
                    return true;
                }
        }

        return super.onTouchEvent(ev);
    }

    private void restoreIfStretched() {
        // Skipping restore when nothing was recorded keeps a plain tap from laying the view out to
        // an empty rect.
        if(!originalRect.isEmpty()){
            restore();
        }

    }


}
