/*
 * Fills NewCourseListActivity's fields through ARouter. inject looks up the serialization service
 * and sets singleChannelService to the provider found at the route
 * "/message/SingleChannelServiceImpl". The target passed in must be a NewCourseListActivity, or
 * the cast throws.
 */
package com.bradaria.course.ui.vip.vipCourse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.service.channelservice.SingleChannelService;

public class NewCourseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCourseListActivity substitute = (NewCourseListActivity)target;
    substitute.singleChannelService = (SingleChannelService) ARouter.getInstance().build("/message/SingleChannelServiceImpl").navigation();
  }
}
