/*
 * Callback reporting either an error code with message or the loaded bulletin entity.
 */
package com.bradaria.message.group.bulletin.callback;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;

public interface BulletinResultCallback {
    void onError(int code, String msg);

    void onLoaded(GroupBulletinEntity messageEntity);
}
