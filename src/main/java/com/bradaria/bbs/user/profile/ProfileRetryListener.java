package com.bradaria.bbs.user.profile;

/**
 * A single no-argument notification hook, onRetry.
 */
public interface ProfileRetryListener {
    void onRetry();
}
