/*
 * Binds LevelRightFragment's views. The constructor, reached through ButterKnife.bind, looks up
 * each header TextView and row LinearLayout by id in the inflated view and stores it in the
 * fragment's fields. unbind clears them again. findRequiredViewAsType throws if a view is missing
 * or has another type, so the layout must keep all eight ids.
 */
package com.bradaria.app.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.ucapp.R;

public class LevelRightFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, so a second unbind call throws instead of clearing twice.
     */
    private LevelRightFragment target;

    @UiThread
    public LevelRightFragment_ViewBinding(LevelRightFragment target, View source) {
        this.target = target;

        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_rule_type_community, "field 'tvCommunity'", TextView.class);
        target.llCommunity = Utils.findRequiredViewAsType(source, R.id.ll_rule_type_community, "field 'llCommunity'", LinearLayout.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_rule_type_course, "field 'tvCourse'", TextView.class);
        target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_rule_type_course, "field 'llCourse'", LinearLayout.class);
        target.tvQuestionLib = Utils.findRequiredViewAsType(source, R.id.tv_rule_type_questionLib, "field 'tvQuestionLib'", TextView.class);
        target.llQuestionLib = Utils.findRequiredViewAsType(source, R.id.ll_rule_type_questionLib, "field 'llQuestionLib'", LinearLayout.class);
        target.tvPortal = Utils.findRequiredViewAsType(source, R.id.tv_rule_type_portal, "field 'tvPortal'", TextView.class);
        target.llPortal = Utils.findRequiredViewAsType(source, R.id.ll_rule_type_portal, "field 'llPortal'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelRightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views of this hierarchy.
        target.tvCommunity = null;
        target.llCommunity = null;
        target.tvCourse = null;
        target.llCourse = null;
        target.tvQuestionLib = null;
        target.llQuestionLib = null;
        target.tvPortal = null;
        target.llPortal = null;
    }
}
