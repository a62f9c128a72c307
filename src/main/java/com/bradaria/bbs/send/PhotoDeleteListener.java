/*
 * Callback that tells a photo grid which PhotoInfo the user removed.
 */
package com.bradaria.bbs.send;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public interface PhotoDeleteListener {

    void onPhotoDelete(PhotoInfo photo);

}
