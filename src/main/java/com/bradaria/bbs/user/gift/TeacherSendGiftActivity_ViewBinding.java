/*
 * Binds TeacherSendGiftActivity's gift grid, images, balance and bottom bar views from a root view
 * by resource id. Clicks on the send, minus and plus views go to the activity's onClick. Those
 * three views are kept in fields so unbind can remove their listeners after clearing the
 * activity's view references.
 */
package com.bradaria.bbs.user.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class TeacherSendGiftActivity_ViewBinding implements Unbinder {

    private TeacherSendGiftActivity target;

    /**
     * These three are held only so unbind can detach the click listeners set in the constructor.
     */
    private View sendView;
    private View subView;
    private View plusView;

    @UiThread
    public TeacherSendGiftActivity_ViewBinding(final TeacherSendGiftActivity activity, View view) {
        this.target = activity;
        // Each lookup throws IllegalStateException when its id is missing from activity_send_gift
        // or the view has another type, so the layout must contain all ten ids.
        activity.giftList = Utils.findRequiredViewAsType(view, R.id.send_gift_giftlist, "field 'giftList'", RecyclerView.class);

        activity.showingImage = Utils.findRequiredViewAsType(view, R.id.send_gift_showing, "field 'showingImage'", SimpleDraweeView.class);
        activity.animView = Utils.findRequiredViewAsType(view, R.id.send_gift_animationView, "field 'animView'", SimpleDraweeView.class);
        activity.sunlandAmount = Utils.findRequiredViewAsType(view, R.id.send_gift_sunlandamount, "field 'sunlandAmount'", TextView.class);
        // The view is found once, cast to TextView for the field, and the same uncast reference is
        // kept for the listener.
        View sendButtonView = Utils.findRequiredView(view, R.id.send_gift_bottom_send, "field 'sendButton' and method 'onClick'");
        activity.sendButton = Utils.castView(sendButtonView, R.id.send_gift_bottom_send, "field 'sendButton'", TextView.class);
        sendView = sendButtonView;
        // DebouncingOnClickListener suppresses rapid repeated clicks before passing the clicked
        // view to onClick, which dispatches on its id.
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.giftNumber = Utils.findRequiredViewAsType(view, R.id.send_gift_bottom_number, "field 'giftNumber'", TextView.class);
        activity.needAmount = Utils.findRequiredViewAsType(view, R.id.send_gift_bottom_text, "field 'needAmount'", TextView.class);
        activity.textSinglePrice = Utils.findRequiredViewAsType(view, R.id.send_gift_single_price, "field 'textSinglePrice'", TextView.class);
        View subButtonView = Utils.findRequiredView(view, R.id.send_gift_bottom_sub, "field 'subButton' and method 'onClick'");
        activity.subButton = Utils.castView(subButtonView, R.id.send_gift_bottom_sub, "field 'subButton'", ImageView.class);
        subView = subButtonView;
        // The minus view shares the same onClick, which tells the three views apart by view id.
        subButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View plusButtonView = Utils.findRequiredView(view, R.id.send_gift_bottom_plus, "field 'plusButton' and method 'onClick'");
        activity.plusButton = Utils.castView(plusButtonView, R.id.send_gift_bottom_plus, "field 'plusButton'", ImageView.class);
        plusView = plusButtonView;
        plusButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TeacherSendGiftActivity activity = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.giftList = null;
        activity.showingImage = null;
        activity.animView = null;
        activity.sunlandAmount = null;
        activity.sendButton = null;
        activity.giftNumber = null;
        activity.needAmount = null;
        activity.textSinglePrice = null;
        activity.subButton = null;
        activity.plusButton = null;

        // The listeners capture the activity, so they are removed and the held views nulled, and
        // the views no longer reach the activity through them.
        sendView.setOnClickListener(null);
        sendView = null;
        subView.setOnClickListener(null);
        subView = null;
        plusView.setOnClickListener(null);
        plusView = null;
    }
}
