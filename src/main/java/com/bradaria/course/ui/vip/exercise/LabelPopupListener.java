package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.QuestionBankEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;

/**
 * The favourites screen as its loader sees it: the favourite questions, and the question types to
 * filter them by.
 */
public interface LabelPopupListener {

    void onFavoritesLoaded(QuestionDetail favorites);

    void showLabelPopup(QuestionBankEntity bankData);
}
