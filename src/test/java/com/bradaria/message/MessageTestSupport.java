package com.bradaria.message;

import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.reflect.Field;

/** The IM state that outlives a Robolectric test. */
final class MessageTestSupport {
    private MessageTestSupport() {
    }

    /**
     * Signs the process-wide IM manager out, as the app does at sign-out. A pre-login that an earlier
     * test left waiting for an answer (Robolectric drops the looper's pending callbacks between
     * tests) would stay "loading" for ever, so that flag is cleared too.
     */
    static void signedOutIm() throws Exception {
        SimpleImManager im = SimpleImManager.getInstance();
        im.logOut();
        Field helperField = SimpleImManager.class.getDeclaredField("preLoadHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(im);
        Field loading = helper.getClass().getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(helper, false);
    }
}
