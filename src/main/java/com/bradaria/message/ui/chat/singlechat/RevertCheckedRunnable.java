/*
 * Puts the blacklist switch back to the opposite of the state the failed request asked for.
 */
package com.bradaria.message.ui.chat.singlechat;

class RevertCheckedRunnable implements Runnable {
    final BlacklistRequestCallback callback;

    RevertCheckedRunnable(BlacklistRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.setBlacklistChecked(!this.callback.blacklist);
    }
}
