/*
 * Copies intent extras into AnswerFloorDetailActivity's @Autowired fields when ARouter injects a
 * target. nickName is read as is and is null when absent. The boolean and int extras default to
 * the field's current value, so a missing extra leaves that field unchanged.
 */
package com.bradaria.bbs.ask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerFloorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Casting the target means any object other than AnswerFloorDetailActivity throws
    // ClassCastException.
    AnswerFloorDetailActivity substitute = (AnswerFloorDetailActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
    substitute.fromInteract = substitute.getIntent().getBooleanExtra("fromInteract", substitute.fromInteract);
    substitute.replyPostReplyId = substitute.getIntent().getIntExtra("replyPostReplyId", substitute.replyPostReplyId);
    substitute.replyUserId = substitute.getIntent().getIntExtra("replyUserId", substitute.replyUserId);
    substitute.commentId = substitute.getIntent().getIntExtra("commentId", substitute.commentId);
  }
}
