/*
 * Wraps a ViewPager in a FrameLayout and drives it from a BaseBannerAdapter through the inner
 * PagesAdapter, which creates and binds a new holder for each page it puts on screen. A posted
 * runnable moves on one page every four seconds while running is true, going from the last page
 * back to the first; start, stop, attach and detach add or remove that callback. The pager's page
 * events update the optional dot row and are passed on to the registered listeners. The dot row is
 * rebuilt when the adapter, the indicator or the data change, and callers must call refresh, or
 * the adapter's notifyDataSetChanged, after changing data.
 */
package com.bradaria.core.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of swipeable pages that turns to the next page by itself every few seconds
 * ({@link #start()}) and marks the current page in an optional row of dots
 * ({@link #setIndicator(LinearLayout)}). Pages come from a {@link BaseBannerAdapter}.
 */
public class BannerV extends FrameLayout {

    /**
     * Delay between automatic turns; it is also the wait before the first turn after start or
     * after the view is attached again.
     */
    private static final long INTERVAL_MS = 4000L;

    /**
     * Holds the view of one page.
     */
    public static class BannerViewHolder {
        public final View itemView;

        public BannerViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Supplies the pages of a banner.
     */
    public abstract static class BaseBannerAdapter<VH extends BannerViewHolder> {
        /**
         * Set by setAdapter, so notifyDataSetChanged can reach the banner; an adapter that has not
         * been set on a banner ignores that call.
         */
        private BannerV banner;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void notifyDataSetChanged() {
            if (banner != null) {
                banner.refresh();
            }
        }
    }

    /**
     * Page listener with empty callbacks, to override only what is needed.
     */
    public static class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final ViewPager viewPager;
    /**
     * The pager has a single listener of its own, which passes every event on to these.
     */
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private BaseBannerAdapter<? extends BannerViewHolder> adapter;
    private LinearLayout indicator;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            // With 0 or 1 page nothing turns, but the timer keeps running, so pages added later
            // start turning. With 3 pages on page 2, (2+1)%3 = 0 goes back to the first page.
            if (running && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            scheduleNext();
        }
    };

    public BannerV(Context context) {
        this(context, null);
    }

    public BannerV(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // An id lets the pager save and restore its state like any other view that has one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Loops over a copy, so a listener can add or remove listeners inside its callback
                // without a ConcurrentModificationException.
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots are updated before the listeners hear of the new page.
                updateIndicator(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(BaseBannerAdapter<? extends BannerViewHolder> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.banner = this;
        }
        // Each call sets a new PagesAdapter, so the pager drops every page of the earlier adapter.
        viewPager.setAdapter(new PagesAdapter());
        buildIndicator();
    }

    public void setIndicator(LinearLayout indicator) {
        this.indicator = indicator;
        buildIndicator();
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Null and duplicates are ignored, so a listener added twice is called only once.
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    public void removePageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    /**
     * Starts turning the pages by itself.
     */
    public void start() {
        running = true;
        // Calling start again restarts the four-second wait instead of queueing a second turn,
        // because scheduleNext removes any pending one first.
        scheduleNext();
    }

    public void stop() {
        running = false;
        // With running false, a turn that is already running neither changes the page nor
        // schedules another.
        removeCallbacks(turnPage);
    }

    /**
     * Rebuilds the pages and the dots after the adapter's data changed.
     */
    public void refresh() {
        PagerAdapter pages = viewPager.getAdapter();
        if (pages != null) {
            // getItemPosition returns POSITION_NONE, so this makes the pager destroy and rebuild
            // every page.
            pages.notifyDataSetChanged();
        }
        buildIndicator();
    }

    private void scheduleNext() {
        // Removing first keeps at most one turn pending, whatever the order of start, reattach and
        // earlier turns.
        removeCallbacks(turnPage);
        if (running) {
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void buildIndicator() {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        int count = getCount();
        // With no page or one page the row is left empty.
        if (count < 2) {
            return;
        }
        // Each dot is 6 dp wide with 3 dp of margin on each side, so the centres of neighbouring
        // dots are 12 dp apart.
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        // Colours the dots for the page the pager shows now, which need not be page 0 after a
        // refresh.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        if (indicator == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white.
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn while the view is off screen. running is left as it was, so
        // attaching the view again resumes the turning.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // scheduleNext posts a turn only if start was called and stop was not called after it.
        scheduleNext();
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return BannerV.this.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object instanceof BannerViewHolder && ((BannerViewHolder) object).itemView == view;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The raw type lets the holder made by the wildcard-typed adapter go back into its own
            // onBindViewHolder. adapter is non-null here, because without one getCount is 0 and no
            // page is asked for.
            BaseBannerAdapter raw = adapter;
            // A new holder is made for each page put on screen; holders are not reused, and the
            // view type is always 0.
            BannerViewHolder holder = raw.onCreateViewHolder(container, 0);
            raw.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((BannerViewHolder) object).itemView);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as changed, so notifyDataSetChanged rebuilds all of them.
            return POSITION_NONE;
        }
    }
}
