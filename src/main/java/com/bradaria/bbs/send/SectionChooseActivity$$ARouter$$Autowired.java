package com.bradaria.bbs.send;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;

public class SectionChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    SectionChooseActivity substitute = (SectionChooseActivity)target;
    // Reads extra "currAlbum", a different key from the "album" result extra.
    substitute.currentAlbum = (ConcernedAlbumsEntity)substitute.getIntent().getParcelableExtra("currAlbum");
  }
}
