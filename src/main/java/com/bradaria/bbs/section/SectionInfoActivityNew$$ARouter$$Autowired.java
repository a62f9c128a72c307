/*
 * Injects the route extras into a SectionInfoActivityNew: albumId and childAlbumId are read as int
 * extras from its intent, and a missing extra leaves the field's current value (0 unless already
 * set) in place.
 */
package com.bradaria.bbs.section;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SectionInfoActivityNew$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SectionInfoActivityNew substitute = (SectionInfoActivityNew)target;
        substitute.albumId = substitute.getIntent().getIntExtra("albumId", substitute.albumId);
        substitute.childAlbumId = substitute.getIntent().getIntExtra("childAlbumId", substitute.childAlbumId);
    }
}
