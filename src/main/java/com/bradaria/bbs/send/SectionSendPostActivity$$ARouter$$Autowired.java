/*
 * Copies the launch intent's extras into the post activity's fields when the activity calls
 * ARouter's inject in onCreate, before it reads those fields.
 */
package com.bradaria.bbs.send;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SectionSendPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SectionSendPostActivity substitute = (SectionSendPostActivity)target;
    // The current field value is the default, so a missing int extra keeps the field's initial
    // value, 0, for both ids.
    substitute.albumParentId = substitute.getIntent().getIntExtra("albumParentId", substitute.albumParentId);
    substitute.albumChildId = substitute.getIntent().getIntExtra("albumChildId", substitute.albumChildId);
    // String extras have no default, so each of these fields is null when its key is absent from
    // the intent.
    substitute.albumName = substitute.getIntent().getStringExtra("albumName");
    substitute.topicContent = substitute.getIntent().getStringExtra("topicContent");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.hintContent = substitute.getIntent().getStringExtra("hintContent");
    substitute.image = substitute.getIntent().getStringExtra("image");
  }
}
