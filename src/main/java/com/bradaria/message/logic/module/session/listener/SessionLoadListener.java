package com.bradaria.message.logic.module.session.listener;

/**
 * Result of loading one page of sessions of a type; isAll tells whether the load covered all
 * sessions of that type.
 */
public interface SessionLoadListener {
    void onLoadSessionCompleted(int sessionType, boolean isAll);

    void onLoadSessionFailed(int sessionType, boolean isAll);
}
