// Stand-in for the in-house IM SDK: receiver of consult messages.
package lib.im.android.sdk.chat.receiver;

import chat.model.BaseConsultMsgModel;

public interface ConsultMessageReceiver {
    void onReceiveConsultMsg(BaseConsultMsgModel msgModel);
}
