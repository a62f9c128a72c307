/*
 * Paging and praise actions for a user's question list; detach stops further view updates.
 */
package com.bradaria.bbs.user.profile;

public interface QuestionListPresenter {
    void loadMore(int userId, int schoolMark);

    void refreshList(int userId, int schoolMark);

    void praiseAnswer(int userId, int schoolMark, DataCallback<Integer> callback);

    void detach();
}
