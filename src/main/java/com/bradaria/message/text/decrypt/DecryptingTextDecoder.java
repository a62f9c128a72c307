/*
 * Decrypts each incoming message text for the IM SDK's text decoding, using CryptoUtils with its
 * default key. Any exception is printed, and an empty string comes back instead.
 */
package com.bradaria.message.text.decrypt;

import com.bradaria.core.api.crypto.CryptoUtils;
import im.client.sdk.core.message.manager.MessageTextHelper;

public class DecryptingTextDecoder implements MessageTextHelper.TextDecoder {

    @Override
    public String decode(String msg) {
        return decryptText(msg);
    }

    private String decryptText(String text){
        String plainText = "";
        try {
            plainText = CryptoUtils.decrypt(text, CryptoUtils.DEFAULT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }
}
