/*
 * Fills SectionChooseActivity's currentAlbum from the parcelable intent extra "currAlbum", leaving
 * it null when the extra is absent. The target passed to inject must be that activity, or the cast
 * fails.
 */
package com.bradaria.bbs.send;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;

public class SectionChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SectionChooseActivity substitute = (SectionChooseActivity)target;
    substitute.currentAlbum = (ConcernedAlbumsEntity)substitute.getIntent().getParcelableExtra("currAlbum");
  }
}
