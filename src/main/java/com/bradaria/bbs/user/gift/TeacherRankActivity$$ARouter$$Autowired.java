/*
 * Copies the "userId" intent extra into the userId field of the TeacherRankActivity passed to
 * inject, after looking up a SerializationService.
 */
package com.bradaria.bbs.user.gift;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherRankActivity$$ARouter$$Autowired  implements ISyringe{
    private SerializationService serializationService;
    @Override
    public void inject(final Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The target must be a TeacherRankActivity; any other object makes this cast throw
        // ClassCastException.
        TeacherRankActivity substitute = (TeacherRankActivity)target;
        substitute.userId = substitute.getIntent().getStringExtra("userId");
    }
}
