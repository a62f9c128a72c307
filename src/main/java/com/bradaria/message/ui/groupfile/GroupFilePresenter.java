/*
 * Controls paging of group file loads; the activity resets its state before each refresh.
 */
package com.bradaria.message.ui.groupfile;

public interface GroupFilePresenter {
    void setPageSize(int pageSize);

    void loadFiles(long groupId);

    void setLoadFinished(boolean finished);

    void setMessageId(int messageId);
}
