/*
 * Asynchronous reply carrying either one result value or the failure.
 */
package com.bradaria.bbs.user.profile;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
