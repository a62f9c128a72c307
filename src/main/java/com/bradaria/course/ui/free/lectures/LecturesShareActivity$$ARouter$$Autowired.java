/*
 * Fills LecturesShareActivity.courseId from the int Intent extra "courseId", keeping the field's
 * current value when the extra is absent, after fetching the SerializationService through ARouter.
 */
package com.bradaria.course.ui.free.lectures;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LecturesShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LecturesShareActivity substitute = (LecturesShareActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
  }
}
