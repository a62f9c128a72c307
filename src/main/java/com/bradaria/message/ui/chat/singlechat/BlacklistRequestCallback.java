/*
 * Handles the reply to a request that adds the peer to the blacklist or removes it. On failure it
 * posts a runnable to the activity's UI thread, and that runnable switches the control back.
 */
package com.bradaria.message.ui.chat.singlechat;

import com.bradaria.message.im.manager.SimpleImManager;

class BlacklistRequestCallback implements SimpleImManager.ShieldUserCallback {
    final SingleDetailActivity activity;
    /**
     * True when the request was meant to add the peer to the blacklist.
     */
    final boolean blacklist;

    BlacklistRequestCallback(SingleDetailActivity activity, boolean blacklist) {
        this.activity = activity;
        this.blacklist = blacklist;
    }

    @Override
    public void onSuccess() {
        String successLog = "request to make black: " + blacklist + " success!";
    }

    @Override
    public void onFailed(int code, String msg) {
        String errorLog = "request to make black: " + blacklist + " error: " + code + " error msg: " + msg;

        // revert checked status
        this.activity.runOnUiThread(new RevertCheckedRunnable(this));
    }
}
