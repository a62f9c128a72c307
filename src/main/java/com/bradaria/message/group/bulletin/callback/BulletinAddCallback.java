/*
 * Listener contract through which added group bulletins are delivered as stored entities to
 * registered receivers.
 */
package com.bradaria.message.group.bulletin.callback;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.chat.util.StoreMarker;

public interface BulletinAddCallback extends StoreMarker {
    void onAdded(GroupBulletinEntity messageEntity);
}
