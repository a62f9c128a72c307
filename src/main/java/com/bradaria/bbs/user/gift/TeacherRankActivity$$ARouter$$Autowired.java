package com.bradaria.bbs.user.gift;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TeacherRankActivity$$ARouter$$Autowired  implements ISyringe{
    private SerializationService serializationService;
    @Override
    public void inject(final Object target) {
        serializationService = a_2.b().a(SerializationService.class);

        TeacherRankActivity substitute = (TeacherRankActivity)target;
        substitute.userId = substitute.getIntent().getStringExtra("userId");
    }
}
