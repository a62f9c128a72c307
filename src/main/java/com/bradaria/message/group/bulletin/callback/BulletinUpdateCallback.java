/*
 * Listener contract that BulletinUpdatePresenter calls with the bulletin entity read back from
 * storage.
 */
package com.bradaria.message.group.bulletin.callback;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.chat.util.StoreMarker;

public interface BulletinUpdateCallback extends StoreMarker {
    void onUpdated(GroupBulletinEntity messageEntity);
}
