/*
 * Outcome of a mention send: success, or a result code with description.
 */
package com.bradaria.message.group.mention.callback;

public interface MentionResultCallback {
    void onSuccess();

    void onFailure(int result, String description);
}
