/*
 * Feeds a list of knowledge-tree nodes to an AdapterView, one row per node. getView reuses a row
 * when it can, fills it through bindNode and installs the list's long-press listener, which passes
 * the pressed node to the callback. The node list can be swapped with updateNodes, and a null list
 * shows as empty.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;
import com.bradaria.core.greendao.entity.TreeQuestionCount;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * The chapters of a subject's knowledge tree with the questions done of each; a long press asks to
 * clear a chapter's record.
 */
public class ExerciseKnowledgeTreeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * May be null, which reads as no rows; replaced whole by updateNodes.
     */
    private List<KnowledgeTreeEntity> nodes;
    private ExerciseKnowledgeTreeCallback callback;

    public ExerciseKnowledgeTreeAdapter(Context context, List<KnowledgeTreeEntity> nodes) {
        this.inflater = LayoutInflater.from(context);
        this.nodes = nodes;
    }

    /**
     * Optional; without it, long presses are still consumed but reported to no one.
     */
    public void setCallback(ExerciseKnowledgeTreeCallback callback) {
        this.callback = callback;
    }

    public void updateNodes(List<KnowledgeTreeEntity> nodes) {
        this.nodes = nodes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_exercise_knowledge_node, parent, false);
        }
        bindNode(convertView, nodes.get(position));
        ((AdapterView<?>) parent).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> list, View view, int at, long id) {
                if (callback != null) {
                    callback.onGroupLongClick(nodes.get(at));
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * Shows a node's name and its done/total count; the count stays empty until it has loaded.
     */
    static void bindNode(View row, KnowledgeTreeEntity node) {
        ((TextView) row.findViewById(R.id.tv_course_exercise_node_name)).setText(node.getNodeName());
        // For completeNum 3 and totalNum 10 the row reads 3/10.
        TreeQuestionCount count = node.getCountEntity();
        ((TextView) row.findViewById(R.id.tv_course_exercise_node_count))
                .setText(count == null ? "" : count.getCompleteNum() + "/" + count.getTotalNum());
    }
}
