/*
 * Copies the "mConsultId" int extra into consultId, keeping the field's current value (0 unless
 * set earlier) when the Intent lacks it; ConsultAppointmentDetailActivity triggers this through
 * ARouter's inject in onCreate.
 */
package com.bradaria.message.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsultAppointmentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsultAppointmentDetailActivity substitute = (ConsultAppointmentDetailActivity)target;
    substitute.consultId = substitute.getIntent().getIntExtra("mConsultId", substitute.consultId);
  }
}
