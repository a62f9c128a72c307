/*
 * Copies the launch Intent's extras into AddrBookActivity's share fields, using each field's name
 * as the key. A missing String extra leaves the field null. The int and boolean reads pass the
 * field's current value as the default, so a missing extra keeps that value. inject must run
 * before the activity reads these fields.
 */
package com.bradaria.message.ui.addrbook;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddrBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddrBookActivity substitute = (AddrBookActivity)target;
    substitute.shareTitle = substitute.getIntent().getStringExtra("shareTitle");
    substitute.shareContent = substitute.getIntent().getStringExtra("shareContent");
    substitute.shareType = substitute.getIntent().getIntExtra("shareType", substitute.shareType);
    substitute.shareParams = substitute.getIntent().getStringExtra("shareParams");
    substitute.shareLogo = substitute.getIntent().getStringExtra("shareLogo");
    substitute.shareRemark = substitute.getIntent().getStringExtra("shareRemark");
    substitute.isTeamGroupShare = substitute.getIntent().getBooleanExtra("isTeamGroupShare", substitute.isTeamGroupShare);
  }
}
