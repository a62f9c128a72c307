package com.bradaria.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Lets the message module get the IM connection ready once a signed-in user enters the app.
 */
public interface IMCallback extends IProvider {

    void prepare();
}
