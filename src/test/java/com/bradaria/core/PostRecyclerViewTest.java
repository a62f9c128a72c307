/*
 * Places a PostRecyclerView at 480 by 800 pixels in a bare activity and fills it with fifty rows,
 * each 100 pixels high. It then scrolls the inner RecyclerView in seven small steps, idling the
 * main looper after each one so the scroll listener runs. Finally it checks the last values the
 * listener reported: first visible position, visible count, total count and scrolled height.
 */
package com.bradaria.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostRecyclerViewTest {
    /**
     * Row height in pixels: 800 pixels of list show eight rows, and the scrolled height can be
     * checked in whole rows.
     */
    private static final int ROW = 100;

    /** Fifty rows of a fixed height. */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("post " + position);
        }

        @Override
        public int getItemCount() {
            // Fixed count that the listener's totalCount must equal.
            return 50;
        }
    }

    @Test
    public void scrollingReportsPositionAndScrolledHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostRecyclerView list = new PostRecyclerView(activity, null);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setAdapter(new Rows());
        // Holds first, visible, total and scrollHeight from the latest callback; an array lets the
        // lambda write them.
        int[] last = new int[4];
        list.addScrollListener((pv, first, visibleCount, totalCount, scrollHeight) -> {
            last[0] = first;
            last[1] = visibleCount;
            last[2] = totalCount;
            last[3] = scrollHeight;
        });
        // Measuring and laying out by hand lets rows exist before the first scroll step.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // A finger scroll arrives as many small steps, so every row passes the top.
        for (int i = 0; i < 7; i++) {
            // Each step scrolls the inner RecyclerView by 50 pixels, and idling the main looper
            // afterwards delivers the listener call.
            list.getRefreshableView().scrollBy(0, 50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Seven steps of 50 give 350 pixels: 350 / 100 puts row 3 at the top, and 3 rows of 100
        // plus 50 into row 3 makes the reported 350.
        assertEquals(3, last[0]);
        assertTrue(last[1] > 0);
        assertEquals(50, last[2]);
        assertEquals(350, last[3]);
    }
}
