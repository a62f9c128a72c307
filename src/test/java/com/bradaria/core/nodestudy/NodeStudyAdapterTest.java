/*
 * Binds rows of NodeStudyAdapter inside a real activity and checks their labels, rating and
 * last-study marker. It also checks that taps on the exercise and course labels reach the listener
 * with the node id, finished flag and position. The listener appends each call to actions as a
 * string, so the order and the arguments compare as one list.
 */
package com.bradaria.core.nodestudy;

import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NodeStudyAdapterTest {
    private final List<String> actions = new ArrayList<>();
    /**
     * Each callback records a string such as "exercise:801:false:0" or "course:801:0".
     */
    private final NodeStudyAdapter.OnNodeActionListener listener = new NodeStudyAdapter.OnNodeActionListener() {
        @Override
        public void onNodeStudied(int knowledgeNodeId, boolean finished, int position) {
            actions.add("exercise:" + knowledgeNodeId + ":" + finished + ":" + position);
        }

        @Override
        public void onNodeClicked(NodeEntity entity, int position) {
            actions.add("course:" + entity.getKnowledgeNodeId() + ":" + position);
        }
    };

    /**
     * Each node gets one short video with id 9000 plus the node id, built from the given length in
     * seconds and in milliseconds.
     */
    private static NodeEntity node(int id, String name, String frequency, String mastery, int total, int done,
                                   int seconds) {
        List<ShortVideoEntity> videos = new ArrayList<>();
        videos.add(new ShortVideoEntity(9000 + id, 0L, seconds * 1000L, seconds, null, id, false));
        return new NodeEntity(id, name, frequency, mastery, total, done, videos, false);
    }

    /**
     * Creates a holder for the row's view type, binds it, and attaches it under a content view of
     * a set-up activity so the row has a parent.
     */
    private View bind(NodeStudyAdapter adapter, int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        parent.addView(holder.itemView);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nodeRowShowsProgressAndLeadsToCourseAndExercise() {
        List<NodeEntity> nodes = List.of(
                node(801, "Depreciation methods", "高频", "MASTERY_UNMASTERED", 12, 5, 190),
                node(802, "Inventory valuation", "中频", "MASTERY_MASTERED", 8, 8, 230));
        // 801 is the node whose row shows tv_last_study; the row of node 802 hides it.
        NodeStudyAdapter adapter = new NodeStudyAdapter(nodes, listener, 801);

        View row = bind(adapter, 0);

        assertEquals("未掌握", text(row, R.id.tv_master_type));
        assertEquals("知识点1：Depreciation methods", text(row, R.id.tv_node_name));
        // 190 seconds is shown as "3min": 190 / 60 gives 3 and the remainder is dropped.
        assertEquals("听课 3min", text(row, R.id.tv_go_course));
        // The label shows done over total questions: 5 of 12.
        assertEquals("练习 5/12题目", text(row, R.id.tv_go_exercise));
        // Node 801's frequency value gives a rating of 3 stars.
        assertEquals(3.0f, ((RatingBar) row.findViewById(R.id.star)).getRating(), 0f);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_last_study).getVisibility());
        tap(row.findViewById(R.id.tv_go_exercise));
        tap(row.findViewById(R.id.tv_go_course));
        // The exercise tap reports finished false for node 801 (5 of 12, unmastered); node 802 (8
        // of 8, mastered) reports true below.
        assertEquals(List.of("exercise:801:false:0", "course:801:0"), actions);
    }

    @Test
    public void masteredRowOfAnotherNodeIsFinishedWithoutMarker() {
        List<NodeEntity> nodes = List.of(
                node(801, "Depreciation methods", "高频", "MASTERY_UNMASTERED", 12, 5, 190),
                node(802, "Inventory valuation", "中频", "MASTERY_MASTERED", 8, 8, 230));
        NodeStudyAdapter adapter = new NodeStudyAdapter(nodes, listener, 801);

        View row = bind(adapter, 1);

        assertEquals("已掌握", text(row, R.id.tv_master_type));
        // The marker is INVISIBLE rather than GONE, so the row keeps its space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_last_study).getVisibility());
        tap(row.findViewById(R.id.tv_go_exercise));
        assertEquals(List.of("exercise:802:true:1"), actions);
    }

    @Test
    public void nodeWithoutShortVideosShowsCourseWithoutDuration() {
        // With an empty short-video list, the course label has no duration and the exercise label
        // shows 0 of 6.
        List<NodeEntity> nodes = List.of(
                new NodeEntity(803, "Bad debts", "高频", "MASTERY_UNMASTERED", 6, 0, new ArrayList<>(), false));
        NodeStudyAdapter adapter = new NodeStudyAdapter(nodes, listener, 803);

        View row = bind(adapter, 0);

        assertEquals("听课", text(row, R.id.tv_go_course));
        assertEquals("练习 0/6题目", text(row, R.id.tv_go_exercise));
    }
}
