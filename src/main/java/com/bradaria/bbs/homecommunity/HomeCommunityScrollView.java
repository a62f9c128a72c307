/*
 * Pull-to-refresh scroll view that reports the inner view's vertical scroll offset to one optional
 * listener. The scroll listener is attached to the inner view's tree observer only after the first
 * global layout. That one-shot layout listener removes itself, so the scroll listener is added
 * once.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 社区可刷新scrollview
 */
public class HomeCommunityScrollView extends PullToRefreshScrollView{
    private ScrollListener scrollListener;
    /**
     * Reads getScrollY on every scroll change. With no listener set it does nothing, so a listener
     * can be set or replaced at any time.
     */
    final ViewTreeObserver.OnScrollChangedListener scrollChangedListener=new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scrollListener == null) return;
            scrollListener.onScroll(getRefreshableView().getScrollY());
        }
    };


    public HomeCommunityScrollView(Context context) {
        super(context);
        initScrollListener();
    }

    public HomeCommunityScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    /**
     * Package-private callback. It receives the vertical offset in pixels of the inner scrolling
     * view.
     */
    interface ScrollListener{
        void onScroll(int scroll);
    }
    public void setOnScrollListner(ScrollListener scrollListener){
        this.scrollListener=scrollListener;
    }

    private void initScrollListener(){
        //首次布局完成后再注册滚动监听
        getRefreshableView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = getRefreshableView().getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16. Older versions use the older
                // method name, which does the same thing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) observer.removeOnGlobalLayoutListener(this);
                else observer.removeGlobalOnLayoutListener(this);
                observer.addOnScrollChangedListener(scrollChangedListener);
            }
        });
    }


}
