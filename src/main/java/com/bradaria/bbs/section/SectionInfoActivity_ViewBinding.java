/*
 * ButterKnife-style binder for SectionInfoActivity: the constructor looks up the list, the
 * back-to-top button and the outer layout by id in the given root view and stores them in the
 * activity, and unbind clears them again.
 */
package com.bradaria.bbs.section;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;

public class SectionInfoActivity_ViewBinding implements Unbinder {
    private SectionInfoActivity target;

    @UiThread
    public SectionInfoActivity_ViewBinding(SectionInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_listview, "field 'listView'", PostRecyclerView.class);
        target.btn2Top = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_btn_backToTop, "field 'btn2Top'", Button.class);
        target.layoutOutter = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_layout_outter, "field 'layoutOutter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionInfoActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.btn2Top = null;
        target.layoutOutter = null;
    }
}
