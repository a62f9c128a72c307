/*
 * Connects ChatFileDownloadActivity's six view fields to layout views by ID when ButterKnife binds
 * the activity, and clears them again on unbind.
 */
package com.bradaria.message.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class ChatFileDownloadActivity_ViewBinding implements Unbinder {
    private ChatFileDownloadActivity target;

    @UiThread
    public ChatFileDownloadActivity_ViewBinding(ChatFileDownloadActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type and fails with the quoted
        // field name otherwise, so a layout lacking any of these IDs fails at bind time rather
        // than on first use.
        target.fileTypeImg = Utils.findRequiredViewAsType(source, R.id.file_type_img, "field 'fileTypeImg'", ImageView.class);
        target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileNameTv'", TextView.class);
        target.fileDownload = Utils.findRequiredViewAsType(source, R.id.file_download, "field 'fileDownload'", TextView.class);
        target.fileDownProgress = Utils.findRequiredViewAsType(source, R.id.file_down_progress, "field 'fileDownProgress'", ProgressBar.class);
        target.fileDownStatusImg = Utils.findRequiredViewAsType(source, R.id.file_down_status_img, "field 'fileDownStatusImg'", ImageView.class);
        target.fileLocTips = Utils.findRequiredViewAsType(source, R.id.file_loc_tips, "field 'fileLocTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFileDownloadActivity target = this.target;
        // A second unbind throws, since target was nulled by the first; afterwards the activity's
        // view fields are null, so any later use of them would hit null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileTypeImg = null;
        target.fileNameTv = null;
        target.fileDownload = null;
        target.fileDownProgress = null;
        target.fileDownStatusImg = null;
        target.fileLocTips = null;
    }
}
