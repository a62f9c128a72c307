/*
 * Reads the "chatMsgEntity" Parcelable extra from the launching Intent into
 * ChatFileDownloadActivity.chatMessage; when the extra is absent the field stays null and the
 * activity sets up no download.
 */
package com.bradaria.message.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.dao.ChatMessageToUserEntity;

public class ChatFileDownloadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatFileDownloadActivity substitute = (ChatFileDownloadActivity)target;
    substitute.chatMessage = (ChatMessageToUserEntity) substitute.getIntent().getParcelableExtra("chatMsgEntity");
  }
}
