/*
 * Adapts a list of knowledge-tree nodes to an ExpandableListView: each node is a group row, and
 * its child list supplies the rows beneath it. Group and child rows inflate the same layout, are
 * filled by ExerciseKnowledgeTreeAdapter.bindNode, and differ only in the child's wider left
 * padding. Binding a group row also installs a long-press handler on the list that passes long
 * presses on group rows to the callback.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;
import com.bradaria.ucapp.R;

import java.util.Collections;
import java.util.List;

/**
 * The sections of a chapter, each opening to its knowledge points, with the questions done of each;
 * a long press on a section asks to clear its record.
 */
public class KnowledgeTreeSectionAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    /**
     * The list passed in is kept by reference, not copied, so the caller's later changes show
     * here.
     */
    private final List<KnowledgeTreeEntity> nodes;
    private ExerciseKnowledgeTreeCallback callback;

    public KnowledgeTreeSectionAdapter(Context context, List<KnowledgeTreeEntity> nodes) {
        this.inflater = LayoutInflater.from(context);
        this.nodes = nodes;
    }

    public void setCallback(ExerciseKnowledgeTreeCallback callback) {
        this.callback = callback;
    }

    /**
     * A node whose child list is null counts as having no children, so getChildrenCount gives 0
     * instead of failing on null.
     */
    public List<KnowledgeTreeEntity> getChildren(int groupPosition) {
        List<KnowledgeTreeEntity> children = nodes.get(groupPosition).getChildList();
        return children == null ? Collections.<KnowledgeTreeEntity>emptyList() : children;
    }

    @Override
    public int getGroupCount() {
        return nodes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return nodes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id says nothing about which
        // node a row holds once the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_exercise_knowledge_node, parent, false);
        }
        ExerciseKnowledgeTreeAdapter.bindNode(convertView, nodes.get(groupPosition));
        final ExpandableListView list = (ExpandableListView) parent;
        // The handler is set on the whole list and replaced each time a group row binds; it works
        // out the pressed row at press time rather than using this groupPosition.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> view, View row, int at, long id) {
                // The flat position counts group rows and open child rows together; packing it
                // gives the row's kind and group index. With group 0 open on two children, flat
                // position 3 is group 1.
                long packed = list.getExpandableListPosition(at);
                // Child rows, and any press while no callback is set, return false so the list
                // handles the press as usual.
                if (callback == null || ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    return false;
                }
                callback.onGroupLongClick(nodes.get(ExpandableListView.getPackedPositionGroup(packed)));
                return true;
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_exercise_knowledge_node, parent, false);
            // The padding is tripled only on first inflation, so a reused child row keeps its
            // indent instead of growing at every bind; 16px of left padding becomes 48px.
            convertView.setPadding(convertView.getPaddingLeft() * 3, convertView.getPaddingTop(),
                    convertView.getPaddingRight(), convertView.getPaddingBottom());
        }
        ExerciseKnowledgeTreeAdapter.bindNode(convertView, getChildren(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
