package com.bradaria.bbs.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extras "topicId", "topicTitle" and "fromTopic" into the activity; a missing id keeps
 * its current value.
 */
public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity) target;
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.topicTitle = substitute.getIntent().getStringExtra("topicTitle");
    substitute.fromTopic = substitute.getIntent().getStringExtra("fromTopic");
  }
}
