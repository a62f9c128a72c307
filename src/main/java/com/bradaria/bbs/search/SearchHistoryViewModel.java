/*
 * Holds the search page's history state for data binding. The stored list comes from UserUtils,
 * and historyItems mirrors either its first two entries or all of them, depending on collapsed.
 * addHistory and removeHistory each read the stored list, change it, save it and then rebuild
 * historyItems in the current mode. collapsible and showToggle are recomputed on each rebuild. The
 * remaining handlers set the clear-confirmation flag, reset the input text and record tracking
 * events.
 */
package com.bradaria.bbs.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

public class SearchHistoryViewModel {

    private Context context;

    /**
     * 是否处于折叠状态，折叠时最多显示两条历史
     */
    public ObservableBoolean collapsed = new ObservableBoolean(true);

    /**
     * 搜索记录项内容
     */
    public ObservableArrayList<String> historyItems = new ObservableArrayList<>();

    /**
     * Set by onClearClick and reset once addHistory has started a search.
     */
    public ObservableBoolean clearConfirmShown = new ObservableBoolean(false);

    /**
     * 折叠显示且记录超过2项时为 true
     */
    public ObservableBoolean collapsible = new ObservableBoolean(true);

    public ObservableField<String> inputText = new ObservableField<>("");

    public ObservableBoolean showToggle = new ObservableBoolean(false);

    public SearchHistoryViewModel(Context context) {
        this.context = context;
    }

    public void addHistory(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<String> history = UserUtils.getSearchHistory(context);
        // A repeated term is moved rather than duplicated: it is removed and reinserted at the
        // front.
        if (history.contains(content)) {
            history.remove(content);
        }
        history.add(0, content);
        // Keeps the newest ten; adding an eleventh term drops the entry at index 10, the oldest.
        while (history.size() > 10) {
            history.remove(10);
        }
        saveHistory(history);
        if (collapsed.get()) {
            showCollapsedHistory();
        } else {
            showAllHistory();
        }
        // Each added term also opens the result screen for it.
        context.startActivity(SearchResultActivity.newIntent(context, content));
        clearConfirmShown.set(false);
    }

    public void removeHistory(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<String> history = UserUtils.getSearchHistory(context);
        int size = history.size();
        // Only the first matching entry is removed; an absent term still leads to a save and a
        // rebuild.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(content, history.get(i))) {
                history.remove(i);
                break;
            }
        }
        saveHistory(history);
        if (collapsed.get()) {
            showCollapsedHistory();
        }else {
            showAllHistory();
        }
    }

    private void saveHistory(List<String> history) {
        UserUtils.saveSearchHistory(context, history);
    }

    private void persistHistory() {
        // Saves historyItems rather than a freshly read list; clearHistory calls this right after
        // clearing, so an empty list is written.
        UserUtils.saveSearchHistory(context, historyItems);
    }

    /**
     * 显示折叠的搜索历史，最多显示2条历史记录
     * 若多于两条则自动折叠，否则不能折叠
     */
    public void showCollapsedHistory() {
        historyItems.clear();
        List<String> history = UserUtils.getSearchHistory(context);
        if (history == null) {
            return;
        }
        // With five stored terms this shows the first two and turns on the toggle; with two or
        // fewer, all are shown and nothing can fold.
        if (history.size() <= 2) {
            historyItems.addAll(history);
            collapsible.set(false);
            showToggle.set(false);
        }else {
            collapsible.set(true);
            historyItems.add(history.get(0));
            historyItems.add(history.get(1));
            showToggle.set(true);
            collapsed.set(true);
        }
    }

    /**
     * 显示所有搜索历史，最多显示10条
     */
    public void showAllHistory() {
        historyItems.clear();
        historyItems.addAll(UserUtils.getSearchHistory(context));
        collapsible.set(false);
        collapsed.set(false);
        // The toggle appears whenever there are more than two entries, so the user can fold the
        // list again.
        if (historyItems.size() <= 2) {
            showToggle.set(false);
        }else {
            showToggle.set(true);
        }
    }

    public void clearHistory() {
        historyItems.clear();
        persistHistory();
    }

    public void onClearClick(View v) {
        clearConfirmShown.set(true);
    }

    public void onInputClearClick(View v) {
        inputText.set("");
        EventTracker.track(context, "Input_box_delete", "Searchpage");
    }

    public void onInputClick(View v) {
        EventTracker.track(context, "Input_box", "Searchpage");
    }
}
