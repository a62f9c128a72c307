package com.bradaria.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.message.ui.fragment.homemessage.HomeMessageFragment;
import com.bradaria.router.messageservice.MessageDoubleTapService;

/**
 * A second tap on the message tab moves the conversation list to its next unread conversation.
 */
@Route(path = "/message/MessageDoubleTapServiceImpl")
public class MessageDoubleTapServiceImpl implements MessageDoubleTapService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onDoubleTap() {
        HomeMessageFragment fragment = HomeMessageFragment.getShownInstance();
        if (fragment != null) {
            fragment.scrollToNextUnread();
        }
    }
}
