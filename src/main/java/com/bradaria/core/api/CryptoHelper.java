package com.bradaria.core.api;

import com.bradaria.core.api.crypto.CryptoUtils;

/** Encryption of the user id and order number put into share and pay links. */
public final class CryptoHelper {
    public static final String key = CryptoUtils.DEFAULT_KEY;

    private CryptoHelper() {
    }

    public static String encrypt(String text, String key) throws Exception {
        return CryptoUtils.encrypt(text, key);
    }
}
