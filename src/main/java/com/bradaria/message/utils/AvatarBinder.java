package com.bradaria.message.utils;

import android.text.TextUtils;

import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the avatar of an IM user: the stored or fetched head image, else the avatar address of
 * the user's app id. A row recycled before the answer comes keeps the newer image.
 */
public class AvatarBinder {

    public void bind(final SimpleDraweeView view, final int imId) {
        if (view == null) {
            return;
        }
        view.setTag(imId);
        view.setImageURI((String) null);
        if (imId <= 0) {
            return;
        }
        SimpleImManager.getInstance().requestUserInfoByImId(imId, new SimpleImManager.UserInfoCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(final UserInfoEntity userInfo) {
                if (userInfo == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Object tag = view.getTag();
                        if (!(tag instanceof Integer) || (Integer) tag != imId) {
                            return;
                        }
                        String url = userInfo.getHeadImg();
                        if (TextUtils.isEmpty(url)) {
                            url = UserUtils.getAvatarUrl((long) userInfo.getUserId());
                        }
                        view.setImageURI(url);
                    }
                });
            }
        });
    }
}
