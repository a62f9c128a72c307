package com.bradaria.bbs.user.profile;

import com.bradaria.core.greendao.entity.MyDynamicEntity;

import java.util.List;

public interface QuestionDataSource {
    /**
     * The remote source sends schoolMark as "homeType".
     */
    void loadQuestionList(int userId, int schoolMark, ListCallback<List<MyDynamicEntity>> callback);

    /**
     * The next loadQuestionList asks for the first page again.
     */
    void resetPage();

    /**
     * The remote source sends userId as the answer id and schoolMark as the praise flag.
     */
    void praiseAnswer(int userId, int schoolMark, DataCallback<Integer> callback);
}
