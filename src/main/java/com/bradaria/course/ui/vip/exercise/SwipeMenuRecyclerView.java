/*
 * A RecyclerView that keeps track of the row whose SwipeMenuLayout menu may be open. When a touch
 * goes down on a different row while that menu is open, it closes the menu. On ACTION_DOWN it
 * records the touch point. It then either closes an open menu on another row and intercepts the
 * gesture, or remembers the touched row's SwipeMenuLayout and position. Later events compare the
 * finger's travel with the system touch slop to decide whether the list intercepts or leaves the
 * gesture to the row. openedLayout and openedPosition are protected for subclasses.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件描述：可以侧滑的Recycler
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    protected SwipeMenuLayout openedLayout;//记录打开的状态
    protected ViewConfiguration viewConfiguration;
    private int downX;
    private int downY;
    /**
     * -1 means no row is recorded. It is reset to -1 whenever a menu has just been closed.
     */
    protected int openedPosition=-1;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        viewConfiguration = ViewConfiguration.get(getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs first so RecyclerView's own gesture tracking sees every event. Its result is
        // kept for move events that neither test below overrides.
        boolean result = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                int position = getChildAdapterPosition(findChildViewUnder((int) ev.getX(), (int) ev.getY()));
                // A down on a different row while the recorded menu is open closes it and
                // intercepts. The tap is therefore consumed by the list and does not reach the
                // other row.
                if (position != openedPosition && openedLayout != null && openedLayout.isMenuOpen()) {
                    openedLayout.closeMenu();
                    result=true;
                }else{
                    result = false;
                }
                // The touched row's menu layout is recorded before the check below. When a menu
                // was just closed, that check clears the record again, so the next down starts
                // with nothing recorded.
                ViewHolder holder=  findViewHolderForAdapterPosition(position);
                if(holder!=null) {
                    View view = findSwipeMenuLayout((ViewGroup)holder.itemView);

                    if(view!=null&&view instanceof SwipeMenuLayout) {
                        openedLayout = (SwipeMenuLayout)view;
                        openedPosition=position;
                    }
                }
                // This undoes the record made just above whenever a menu was closed on this down.
                if(result==true){
                    openedLayout = null;
                    openedPosition = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // The offsets are measured from the down point: dx is positive when the finger
                // moved left and dy is positive when it moved up.
                int dx = (int) (downX - ev.getX());
                int dy = (int) (downY - ev.getY());
                // Horizontal travel beyond the slop is left to the row so it can swipe its menu.
                // For example, with a slop of 8, dx 12 gives false even while dy is large.
                if (Math.abs(dx) > viewConfiguration.getScaledTouchSlop()) {
                    result = false;
                }
                // Travel under the slop on both axes counts as a tap and is not intercepted. For
                // example, dx 3 and dy 20 (slop 8) matches neither test and keeps super's result,
                // so the list can scroll.
                if (Math.abs(dy) < viewConfiguration.getScaledTouchSlop() && Math.abs(dx) < viewConfiguration.getScaledTouchSlop()) {
                    result = false;
                }
                break;
        }
        return result;
    }

    /**
     * recyclerview内部寻找SwipeMenuLayout
     */
    private View findSwipeMenuLayout(ViewGroup viewGroup){
        if(viewGroup instanceof SwipeMenuLayout){
            return viewGroup;
        }else{
            // Breadth-first search: children are appended and the head is removed, so a
            // SwipeMenuLayout nearer the row root is found before a deeper one.
            List<View> mList=new ArrayList<>();
            mList.add(viewGroup);
            for(;!mList.isEmpty();){
                View current=mList.remove(0);
                if(current instanceof ViewGroup){
                    if(current instanceof SwipeMenuLayout){
                        return (ViewGroup)current;
                    }
                    int count= ((ViewGroup)current).getChildCount();
                    for(int i=0;i<count;i++){
                        mList.add(((ViewGroup) current).getChildAt(i));
                    }
                }
            }
        }
        // When no SwipeMenuLayout is found, the row view itself is returned. The caller's
        // instanceof check then rejects it and leaves the record unchanged.
        return viewGroup;
    }
}
