/*
 * Sends the section screen's requests and hands each parsed result back to
 * KnowledgeTreeSectionActivity. requestKnowledgeTree fetches a chapter's sections; then
 * setGroupCount takes the number of sections and requestGroupChildren asks for each section's
 * knowledge points, and the last of those answers calls syncNodeIds on the activity. The count
 * requests send a string of node ids and return per-node question stats. resetSectionRecord clears
 * one section and restarts it on success. pendingGroups is the only state shared between
 * callbacks.
 */
package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;
import com.bradaria.core.json.NodeParser;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests of a chapter's section list: its sections, the knowledge points of each section,
 * the questions done of each, and clearing a section's record. The counts are asked for once every
 * section has its knowledge points.
 */
public class KnowledgeTreeSectionPresenter {

    private final KnowledgeTreeSectionActivity activity;
    /**
     * Sections whose child request has not answered yet; set by setGroupCount and lowered once per
     * answer or error.
     */
    private int pendingGroups;

    public KnowledgeTreeSectionPresenter(KnowledgeTreeSectionActivity activity) {
        this.activity = activity;
    }

    public void requestKnowledgeTree(boolean isError, int subjectId, int knowledgeTreeId) {
        // Both the error and the response path dismiss the indicator; a parse failure only prints
        // its trace and leaves the activity's nodes unchanged.
        activity.showLoading();
        tree(isError, subjectId, knowledgeTreeId).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                activity.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                activity.dismissLoading();
                try {
                    activity.setNodes(NodeParser.parseNodeList(response.getJSONArray("trees")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The number of sections whose knowledge points are still to come.
     */
    public void setGroupCount(int groupCount) {
        // Must be set to the number of requestGroupChildren calls before any of them is sent: a
        // value set later overwrites decrements already made. With a count of 0 no request lowers
        // it, so syncNodeIds is never called from here.
        pendingGroups = groupCount;
    }

    public void requestGroupChildren(boolean isError, int subjectId, KnowledgeTreeEntity node, final int groupIndex) {
        tree(isError, subjectId, node.getNodeId()).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // An error counts as an answer, so a failed section does not hold back
                // syncNodeIds; with 3 sections, the third callback, success or failure, brings the
                // count to 0.
                if (--pendingGroups == 0) {
                    activity.syncNodeIds();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    activity.setGroupChildren(NodeParser.parseNodeList(response.getJSONArray("trees")), groupIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The decrement sits outside the try, so a response whose "trees" cannot be parsed
                // is still counted.
                if (--pendingGroups == 0) {
                    activity.syncNodeIds();
                }
            }
        });
    }

    /**
     * knowledgeTreeIds goes out as one parameter exactly as the caller built it.
     */
    public void requestNodeCounts(String knowledgeTreeIds, boolean isError) {
        counts(knowledgeTreeIds, isError).execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    activity.applyNodeStats(NodeParser.parseNodeStatsList(response.getJSONArray("treeQuestionCount")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same count request for one node, with groupIndex carried through so the stats are applied to
     * that section.
     */
    public void requestChildCount(String nodeId, boolean isError, final int groupIndex) {
        counts(nodeId, isError).execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    activity.applyGroupStats(NodeParser.parseNodeStatsList(response.getJSONArray("treeQuestionCount")), groupIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void resetSectionRecord(final int knowledgeTreeId) {
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/clearUserPaper.action")
                .addIntParam("userId", UserUtils.getUserIdNumber(activity))
                .addIntParam("knowledgeTreeId", knowledgeTreeId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(activity, "清除失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Only an "rs" of 1 counts as cleared; a null body or any other value
                        // shows the same failure toast as a network error.
                        if (response != null && response.optInt("rs") == 1) {
                            activity.restartSection(knowledgeTreeId);
                        } else {
                            ToastUtils.show(activity, "清除失败");
                        }
                    }
                });
    }

    /**
     * Shared by the chapter and section requests: knowledgeTreeId is the chapter id or a section's
     * node id as the callers pass it, and isError goes as "1" or "0".
     */
    private com.zhy.http.okhttp.request.RequestCall tree(boolean isError, int subjectId, int knowledgeTreeId) {
        return HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveKnowledgeTree")
                .addParam("userId", UserUtils.getUserId(activity))
                .addParam("subjectId", String.valueOf(subjectId))
                .addParam("knowledgeTreeId", String.valueOf(knowledgeTreeId))
                .addParam("isError", isError ? "1" : "0")
                .build();
    }

    private com.zhy.http.okhttp.request.RequestCall counts(String knowledgeTreeIds, boolean isError) {
        return HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount")
                .addParam("userId", UserUtils.getUserId(activity))
                .addParam("knowledgeTreeIds", knowledgeTreeIds)
                .addParam("isError", isError ? "1" : "0")
                .build();
    }
}
