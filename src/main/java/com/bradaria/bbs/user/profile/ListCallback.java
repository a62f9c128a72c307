/*
 * Asynchronous reply for one list page plus a source-computed boolean.
 */
package com.bradaria.bbs.user.profile;

public interface ListCallback<T> {
    void onLoaded(T data, boolean hasMore);

    void onError(Exception e);
}
