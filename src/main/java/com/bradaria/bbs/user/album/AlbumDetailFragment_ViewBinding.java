/*
 * Connects AlbumDetailFragment's fields to its layout and sends taps on the praise icon to the
 * fragment's onClick; the fragment calls ButterKnife.bind in onCreateView and unbind from
 * onDestroyView.
 */
package com.bradaria.bbs.user.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class AlbumDetailFragment_ViewBinding implements Unbinder {
    private AlbumDetailFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View thumbUpView;

    @UiThread
    public AlbumDetailFragment_ViewBinding(final AlbumDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong view type, so the fragment
        // layout must contain all six views.
        target.protraitList = Utils.findRequiredViewAsType(source, R.id.album_portrait_list, "field 'protraitList'", RecyclerView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.album_detail_image, "field 'image'", SimpleDraweeView.class);
        target.thumbNum = Utils.findRequiredViewAsType(source, R.id.album_detail_thumbNum, "field 'thumbNum'", TextView.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.album_detail_updateTime, "field 'updateTime'", TextView.class);
        // One view is both the thumbUpImage field and the click target, so it is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.album_detail_thumbUp, "field 'thumbUpImage' and method 'onClick'");
        target.thumbUpImage = Utils.castView(view, R.id.album_detail_thumbUp, "field 'thumbUpImage'", ImageView.class);
        thumbUpView = view;
        // DebouncingOnClickListener drops a tap that follows another too closely, a guard in
        // addition to praiseRequestPending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.albumDetailScrollview = Utils.findRequiredViewAsType(source, R.id.album_detail_scrollview, "field 'albumDetailScrollview'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.protraitList = null;
        target.image = null;
        target.thumbNum = null;
        target.updateTime = null;
        target.thumbUpImage = null;
        target.albumDetailScrollview = null;

        // Removing the listener stops taps after unbind from reaching a fragment whose view fields
        // are now null.
        thumbUpView.setOnClickListener(null);
        thumbUpView = null;
    }
}
