/*
 * Connects one album detail row's views to AlbumDetailAdapter.ViewHolder: ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name, the constructor fills the
 * portrait and both badge fields, and unbind clears them again.
 */
package com.bradaria.bbs.user.album;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class AlbumDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlbumDetailAdapter.ViewHolder target;

    @UiThread
    public AlbumDetailAdapter$ViewHolder_ViewBinding(AlbumDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks this id or the view has another
        // type, so a renamed id fails as soon as a holder is created.
        target.image = Utils.findRequiredViewAsType(source, R.id.album_detail_item_image, "field 'image'", SimpleDraweeView.class);
        target.imageVip = Utils.findRequiredViewAsType(source, R.id.album_detail_iv_user_vip, "field 'imageVip'", ImageView.class);
        target.imageTeacher = Utils.findRequiredViewAsType(source, R.id.ablum_detail_iv_user_teacher, "field 'imageTeacher'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDetailAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.imageVip = null;
        target.imageTeacher = null;
    }
}
