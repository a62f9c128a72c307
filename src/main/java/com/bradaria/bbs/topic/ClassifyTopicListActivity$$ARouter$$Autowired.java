/*
 * When ARouter injects a ClassifyTopicListActivity, copies its two routed fields from the
 * launching Intent: classifyId keeps its current value if that extra is absent, but classifyName
 * is overwritten and becomes null when its extra is missing.
 */
package com.bradaria.bbs.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifyTopicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifyTopicListActivity substitute = (ClassifyTopicListActivity)target;
    substitute.classifyId = substitute.getIntent().getIntExtra("classifyId", substitute.classifyId);
    substitute.classifyName = substitute.getIntent().getStringExtra("classifyName");
  }
}
