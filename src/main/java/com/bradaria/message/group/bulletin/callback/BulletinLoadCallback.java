/*
 * Two-outcome callback for a bulletin load: a failure code with description, or success.
 */
package com.bradaria.message.group.bulletin.callback;

public interface BulletinLoadCallback {
    void onFailure(int result, String desc);

    void onSuccess();
}
