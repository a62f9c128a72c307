package com.bradaria.bbs.user;

/**
 * Results of a follow or unfollow request.
 */
public interface FollowCallback {
    /**
     * A message to show, such as the failure text.
     */
    void onMessage(String msg);

    /**
     * The user is now followed; relation is the new relation to them.
     */
    void onRelationUpdated(int relation);

    void onUnfollowed();
}
