/*
 * Fills the ARouter @Autowired fields of a SectionInfoActivity. It reads the albumId and
 * childAlbumId int extras from its launching Intent. When an extra is absent, the field keeps its
 * current value.
 */
package com.bradaria.bbs.section;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SectionInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SectionInfoActivity substitute = (SectionInfoActivity)target;
    substitute.albumId = substitute.getIntent().getIntExtra("albumId", substitute.albumId);
    substitute.childAlbumId = substitute.getIntent().getIntExtra("childAlbumId", substitute.childAlbumId);
  }
}
