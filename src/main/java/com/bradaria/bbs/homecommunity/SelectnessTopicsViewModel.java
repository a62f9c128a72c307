/*
 * Fetches the first page of up to four topics as soon as it is built, and exposes them to data
 * binding as an observable list plus a hasData flag. A successful response is parsed, entries with
 * an empty title are dropped, and the rest are appended to topics. A request error or a missing
 * resultList reports code 2 to the optional ErrorListener. A null response only updates the empty
 * state. The request starts in the constructor, before setCallback can run, so a failure that
 * arrives earlier reaches no listener. The click handlers record tracking events and open topic
 * screens through PostNavigator.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.PostNavigator;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectnessTopicsViewModel {

  /**
   * Starts true so content shows until a load proves it empty; updateEmptyState is the only place
   * that sets it false, and parseTopics the only place that sets it true.
   */
  public final ObservableBoolean hasData = new ObservableBoolean(true);
  public final ObservableArrayList<TopicEntity> topics = new ObservableArrayList<>();

  private Context context;
  private HomeBBSSelectnessFragment.ErrorListener callback;

  public SelectnessTopicsViewModel(Context context) {
    // Only the application context is kept; it serves tracking, user lookups and the request tag.
    this.context = context.getApplicationContext();
    loadTopics();
  }

  private void updateEmptyState() {
    // hasData is cleared only while the list is empty, so a failed reload leaves items that are
    // already shown visible.
    if (topics == null || topics.size() <= 0) hasData.set(false);
  }

  public void onMoreClick() {
    EventTracker.track(context, "click topic more", "chosenpage", UserUtils.getUserType(context));
    PostNavigator.openTopicList();
  }

  /**
   * parseTopics adds to topics without clearing it, so each call appends the fetched page to what
   * is already there.
   */
  public void loadTopics() {
    RequestBuilder builder = HttpClient.newRequest();
    builder.url(ApiUrls.TOPIC_LIST);
    builder.addIntParam("pageNo", 1);
    // Four items line up with the four tracked slots in onTopicClick.
    builder.addIntParam("pageSize", 4);
    builder.addParam("userId", (Object) UserUtils.getUserId(context));
    builder.tag(context);
    builder.build().execute(new JsonCallback3() {
      @Override
      public void onResponse(JSONObject jsonObject, int i) {
        if (jsonObject == null) {
          updateEmptyState();
          return;
        }
        try {
          // getJSONArray throws when the key is missing or is not an array, which leads to the
          // catch branch.
          JSONArray jsonArray = jsonObject.getJSONArray("resultList");
          parseTopics(jsonArray);
        } catch (JSONException e) {
          e.printStackTrace();
          updateEmptyState();
          // Reports the same code 2 that the request-error path uses.
          if (callback != null) callback.onError(2);
        }
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        updateEmptyState();
        if (callback != null) callback.onError(2);
      }
    });
  }

  private void parseTopics(JSONArray jsonArray) {
    if (jsonArray == null || jsonArray.length() < 1) {
      updateEmptyState();
      return;
    }
    List<TopicEntity> topicList = TopicEntity.parseList(jsonArray);
    if (topicList == null || topicList.size() < 1) {
      updateEmptyState();
      return;
    }
    int size = topicList.size();
    if (size >= 1) {
      hasData.set(true);
      for (int i = 0; i < size; i++) {
        TopicEntity topicEntity = topicList.get(i);
        // Null or untitled entries are skipped after hasData is already true. For example, if
        // three topics are parsed and one has an empty title, two are added.
        if (topicEntity != null && !TextUtils.isEmpty(topicEntity.getTopicTitle())) {
          topics.add(topicEntity);
        }
      }
    }
  }

  public void setCallback(HomeBBSSelectnessFragment.ErrorListener callback) {
    this.callback = callback;
  }

  public void onTopicClick(TopicEntity entity, int position) {
    if (entity == null) return;
    PostNavigator.openTopic(entity.getTopicTitle(), "");
    String key = "";
    // Positions 1 to 4 pick a per-slot event name; any other position keeps the initial key and is
    // still tracked.
    switch (position) {
      case 1:
        key = "click topic1";
        break;
      case 2:
        key = "click topic2";
        break;
      case 3:
        key = "click topic3";
        break;
      case 4:
        key = "click topic4";
        break;
    }
    EventTracker.track(context, key, "chosenpage", UserUtils.getUserType(context));
  }
}
