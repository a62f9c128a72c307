package com.bradaria.bbs.agency;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into the activity. albumName is null when absent; parentId is read from
 * "albumParentId" and keeps its current value when that key is missing.
 */
public class AgencyDetailParentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    AgencyDetailParentActivity substitute = (AgencyDetailParentActivity) target;
    substitute.albumName = substitute.getIntent().getStringExtra("albumName");

    substitute.parentId = substitute.getIntent().getIntExtra("albumParentId", substitute.parentId);
  }
}
