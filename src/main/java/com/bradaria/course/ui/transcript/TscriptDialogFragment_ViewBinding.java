/*
 * Binds TscriptDialogFragment's views by id from a source view and routes taps on the two score
 * text views to the fragment's onViewClicked. The constructor fills the fragment's fields and
 * installs the listeners. unbind reverses this once, clearing those fields and listeners, and a
 * second call throws.
 */
package com.bradaria.course.ui.transcript;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class TscriptDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private TscriptDialogFragment target;

    /**
     * Holds the tv_has_scores view so unbind can remove its listener.
     */
    private View ticketsView;

    /**
     * Holds the tv_no_scores view so unbind can remove its listener.
     */
    private View noScoresView;

    @UiThread
    public TscriptDialogFragment_ViewBinding(final TscriptDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_has_scores, "field 'tvHasScores' and method 'onViewClicked'");
        target.tvHasScores = Utils.castView(view, R.id.tv_has_scores, "field 'tvHasScores'", TextView.class);
        ticketsView = view;
        // Quick repeat taps are dropped by the debouncing listener. Both views share
        // onViewClicked, which can tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_scores, "field 'tvNoScores' and method 'onViewClicked'");
        target.tvNoScores = Utils.castView(view, R.id.tv_no_scores, "field 'tvNoScores'", TextView.class);
        noScoresView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are bound as fields only, with no click handling.
        target.llChooseService = Utils.findRequiredViewAsType(source, R.id.ll_choose_service, "field 'llChooseService'", LinearLayout.class);
        target.tvAddWarning = Utils.findRequiredViewAsType(source, R.id.tv_add_warning, "field 'tvAddWarning'", TextView.class);
        target.tvAddDetail = Utils.findRequiredViewAsType(source, R.id.tv_add_detail, "field 'tvAddDetail'", TextView.class);
        target.llAddTicket = Utils.findRequiredViewAsType(source, R.id.ll_add_ticket, "field 'llAddTicket'", LinearLayout.class);
        target.ivAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TscriptDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind reaches the exception above.
        this.target = null;

        target.tvHasScores = null;
        target.tvNoScores = null;
        target.llChooseService = null;
        target.tvAddWarning = null;
        target.tvAddDetail = null;
        target.llAddTicket = null;
        target.ivAddIcon = null;

        // Removing the listeners drops the references they hold to the fragment.
        ticketsView.setOnClickListener(null);
        ticketsView = null;
        noScoresView.setOnClickListener(null);
        noScoresView = null;
    }
}
