package com.bradaria.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Told when the message tab of the home screen is tapped twice.
 */
public interface MessageDoubleTapService extends IProvider {

    void onDoubleTap();
}
