/*
 * Queries the question-bank server for a subject's paged mock-exam and past-exam paper lists, its
 * first-level chapter nodes, the last-level nodes under one chapter, and the last exercise record,
 * then hands the parsed entities to an ExerciseQueryView. Each load method builds a request on
 * UrlConfig.getTikuUrl() and executes it asynchronously. Every loader except
 * loadLastExerciseRecord shows the loading indicator before the request and hides it when either
 * callback runs. Both paper loaders share the pageSize and pageNo fields. Each response overwrites
 * those fields and advances pageNo unless the last page was reached, so repeated calls walk the
 * list page by page.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.ChapterLastExerciseEntity;
import com.bradaria.course.entity.NodeEntity2;
import com.bradaria.course.entity.RealExamEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExerciseQueryPresenter {

    private ExerciseQueryView view;
    /**
     * Sent with each paper request, then replaced by the pageSize the server returns. optInt gives
     * 0 when that field is absent.
     */
    private int pageSize = 20;
    /**
     * The page to request next. Both paper loaders read and advance it, and no method here sets it
     * back to 1, so starting a list over requires resetting this public field from outside.
     */
    public int pageNo = 1;

    public ExerciseQueryPresenter(ExerciseQueryView view) {
        this.view = view;
    }

    /**
     * Requests the current page of mock exams. Response handling matches loadRealExamPapers,
     * including the shared paging fields.
     */
    public void loadMockExams(final int studentId, int ordDetailId, int subjectId) {
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/mockExamination/queryMockExamination");
        builder.addParam("studentId", studentId);       // 学生 id
        builder.addParam("ordDetailId", ordDetailId);// 产品 id
        builder.addParam("subjectId", subjectId);// 科目 id
        builder.addParam("pageSize", pageSize);
        builder.addParam("pageNo", pageNo);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject data, int i) {
                String message = "queryRealExam onResponse: " + data;
                hideLoading();
                // A null body reports success without showing papers and leaves the paging fields
                // unchanged.
                if (data == null) {
                    notifySuccess();
                    return;
                }

                // The server's pageNo and pageSize replace the local values before the last-page
                // test, so the check uses the page actually returned.
                int total = data.optInt("total");
                pageSize = data.optInt("pageSize");
                pageNo = data.optInt("pageNo");

                JSONArray jsonArray = data.optJSONArray("paperList");
                List<RealExamEntity> realExamEntities = RealExamEntity.fromJsonArray(jsonArray);

                if (view != null) {
                    view.showPapers(total, realExamEntities);
                    // With total 45 and pageSize 20, page 2 gives 40 < 45, so pageNo becomes 3.
                    // Page 3 gives 60 >= 45, so onLastPage fires instead. pageNo only advances
                    // while a view is attached.
                    if (pageNo * pageSize >= total) {
                        view.onLastPage();
                    } else {
                        pageNo++;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                String message = "queryRealExam onError: " + e.getMessage();
                hideLoading();
                notifyFailed();
            }
        });
    }

    /**
     * Same paging flow as loadMockExams, but against the past-exam endpoint. Because both loaders
     * use the same pageNo, switching between the two lists continues from the other list's page
     * unless pageNo is reset.
     */
    public void loadRealExamPapers(int studentId, int ordDetailId, int subjectId) {
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/realExamExercise/queryRealExamPapersBySubjectId");
        builder.addParam("studentId", studentId);       // 学生 id
        builder.addParam("ordDetailId", ordDetailId);// 产品 id
        builder.addParam("subjectId", subjectId);// 科目 id
        builder.addParam("pageSize", pageSize);
        builder.addParam("pageNo", pageNo);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject data, int i) {
                String message = "queryRealExam onResponse: " + data;
                hideLoading();
                if (data == null) {
                    notifySuccess();
                    return;
                }

                int total = data.optInt("total");
                pageSize = data.optInt("pageSize");
                pageNo = data.optInt("pageNo");

                JSONArray jsonArray = data.optJSONArray("paperList");
                List<RealExamEntity> realExamEntities = RealExamEntity.fromJsonArray(jsonArray);

                if (view != null) {
                    view.showPapers(total, realExamEntities);
                    if (pageNo * pageSize >= total) {
                        view.onLastPage();
                    } else {
                        pageNo++;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                String message = "queryRealExam onError: " + e.getMessage();
                hideLoading();
                notifyFailed();
            }
        });

    }

    /**
     * 获取3级目录数据之一
     * @param firstLevelNodeId 一级目录 id
     */
    public void loadRightExerciseNodes(int studentId, int firstLevelNodeId, final int index) {
        // Loads every last-level node under one first-level node. The index comes back to the view
        // unchanged together with the result.
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/chapterExerciseV3/getSubjectLastLevelNodes");
        builder.addParam("studentId", studentId);
        builder.addParam("firstLevelNodeId", firstLevelNodeId);
        builder.setContext(null);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jSONObject, int i) {
                String message = "queryRightExerciseNode onResponse: " + jSONObject;
                hideLoading();
                // A null body, or one with no secondLevelNodeList entries, stops here after hiding
                // the indicator, with no call to onSuccess or showRightExerciseNodes.
                if (jSONObject == null) {
                    return;
                }

                JSONArray secondLevelNodeList = jSONObject.optJSONArray("secondLevelNodeList");
                if (secondLevelNodeList == null || secondLevelNodeList.length() == 0) {
                    return;
                }

                // Flattens the two levels: each second-level group adds its last-level nodes in
                // order. The group's label is built from its sequence, a full-width colon and its
                // name, and is passed to NodeEntity2.fromJsonArray with that group's nodes. For
                // example, sequence "1" and name "Basics" give "1：Basics". TitleItemDecoration
                // starts a new header wherever consecutive NodeEntity2 tags differ.
                List<NodeEntity2> nodeEntities = new ArrayList<>();
                for (int idx = 0; idx < secondLevelNodeList.length(); idx++) {
                    JSONObject secondLevelNodeJSONObject = secondLevelNodeList.optJSONObject(idx);
                    String secondLevelNodeSequence = secondLevelNodeJSONObject.optString("secondLevelNodeSequence");
                    String secondLevelNodeName = secondLevelNodeJSONObject.optString("secondLevelNodeName");
                    String tag = secondLevelNodeSequence + "：" + secondLevelNodeName;

                    JSONArray lastLevelNodeJSONArray = secondLevelNodeJSONObject.optJSONArray("lastLevelNodeList");
                    List<NodeEntity2> lastLevelNodeEntities = NodeEntity2.fromJsonArray(tag, lastLevelNodeJSONArray);
                    nodeEntities.addAll(lastLevelNodeEntities);
                }

                if (view != null) {
                    view.showRightExerciseNodes(nodeEntities, index);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                String message = "queryRightExerciseNode onError: " + e.getMessage();
                hideLoading();
                notifyFailed();
            }
        });
    }

    /**
     * 获取 3 级目录数据之一
     */
    public void loadFirstLevelNodes(int studentId, int ordDetailId, int subjectId) {
        // Loads a subject's first-level chapter nodes along with the total the server reports. A
        // null body reports success instead.
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/chapterExerciseV3/getSubjectFirstLevelNodes");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.setContext(null);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jSONObject, int i) {
                String message = "querySubjectExerciseNodes onResponse: " + jSONObject;
                hideLoading();
                if (jSONObject == null) {
                    notifySuccess();
                    return;
                }

                int total = jSONObject.optInt("total");
                List<ChapterEntity> chapterEntityList = ChapterEntity.parseList(jSONObject.optJSONArray("firstLevelNodeList"));

                if (view != null) {
                    view.showFirstLevelNodes(total, chapterEntityList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                String message = "querySubjectExerciseNodes onError: " + e.getMessage();
                hideLoading();
                notifyFailed();
            }
        });
    }

    /**
     * 获取上次练习记录
     */
    public void loadLastExerciseRecord(int studentId, int ordDetailId, int subjectId) {
        // Fetches the record to resume from without touching the loading indicator. The body is
        // reserialized to a string and handed to JsonUtils.fromJson to build a
        // ChapterLastExerciseEntity.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/chapterExerciseV3/getNextExerciseNode");
        builder.addParam("studentId", studentId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jSONObject, int i) {
                String message = "queryLastExerciseRecord onResponse: " + jSONObject;
                if (jSONObject == null) {
                    return;
                }

                ChapterLastExerciseEntity chapterLastExerciseEntity = JsonUtils.fromJson(jSONObject.toString(), ChapterLastExerciseEntity.class);
                if (view != null) {
                    view.showLastRecord(chapterLastExerciseEntity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Errors here reach only the base callback, never the view.
                super.onError(call, e, i);
                String message = "queryLastExerciseRecord onError: " + e.getMessage();
            }
        });
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void notifySuccess() {
        if (view != null) {
            view.onSuccess();
        }
    }

    private void notifyFailed() {
        if (view != null) {
            view.onFailed();
        }
    }

    /**
     * The show methods receive parsed results and onLastPage ends paging. onSuccess covers an
     * empty response body. onFailed covers a request error in every loader except
     * loadLastExerciseRecord.
     */
    public interface ExerciseQueryView {
        void showPapers(int total, List<RealExamEntity> realExamEntities);

        /**
         * 获取到一级目录
         */
        void showFirstLevelNodes(int total, List<ChapterEntity> chapterEntityList);

        /**
         * 获取到末级目录
         */
        void showRightExerciseNodes(List<NodeEntity2> nodeEntities, int index);

        /**
         * 获取到最近一次练习记录
         */
        void showLastRecord(ChapterLastExerciseEntity chapterLastExerciseEntity);

        void onLastPage();

        void onSuccess();

        void onFailed();

        void showLoading();

        void hideLoading();
    }
}
