/*
 * Callback that receives the bulletin entity a removal concerns.
 */
package com.bradaria.message.group.bulletin.callback;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;

public interface BulletinRemoveCallback {
    void onRemoved(GroupBulletinEntity messageEntity);
}
