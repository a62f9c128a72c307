/*
 * Copies two launch extras into a PostFloorActivity when ARouter injects it: "postSlaveId" as an
 * int and "showKeyBoardFromPostDetail" as a boolean. The two fields hold usable values only after
 * inject has run on that activity.
 */
package com.bradaria.bbs.floor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extras "postSlaveId" and "showKeyBoardFromPostDetail" into the activity; missing
 * ones keep the current values.
 */
public class PostFloorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostFloorActivity substitute = (PostFloorActivity) target;
    // The field's own value is the fallback, so a missing extra leaves the field as it was: 0 or
    // false on a new activity.
    substitute.postSlaveId = substitute.getIntent().getIntExtra("postSlaveId", substitute.postSlaveId);
    substitute.showKeyBoardFromPostDetail = substitute.getIntent().getBooleanExtra("showKeyBoardFromPostDetail", substitute.showKeyBoardFromPostDetail);
  }
}
