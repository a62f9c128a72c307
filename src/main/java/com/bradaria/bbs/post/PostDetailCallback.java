/*
 * Callbacks by which post-detail parts report a tab change, a new count and an updated post.
 */
package com.bradaria.bbs.post;

import com.bradaria.core.greendao.entity.Post;

/**
 * 帖子详情回调
 */
interface PostDetailCallback {

    void onTabSelected(int position);

    void onCountChanged(int count);

    void onDataChanged(Post t);
}
