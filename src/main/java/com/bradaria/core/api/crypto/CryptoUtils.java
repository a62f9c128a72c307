/*
 * Encrypts and decrypts text with DES. The String-key overloads turn the key into UTF-8 bytes and
 * pass it to the byte-array overloads, which build a fresh Cipher and key on each call, so calls
 * share no state. Encryption goes from text to UTF-8 to cipher bytes to Base64 without line
 * breaks, and decryption runs those steps backwards.
 */
package com.bradaria.core.api.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, with the cipher text in Base64. Used for the user id
 * and token that are handed to web pages and share links, and for encrypted message text.
 */
public final class CryptoUtils {
    public static final String DEFAULT_KEY = "YOUR_DES_KEY";
    public static final String TOKEN_KEY = "YOUR_TOKEN_KEY";
    public static final byte[] DEBUG_KEY = "YOUR_DEBUG_KEY".getBytes(StandardCharsets.UTF_8);
    public static final byte[] RELEASE_KEY = "YOUR_RELEASE_KEY".getBytes(StandardCharsets.UTF_8);

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private CryptoUtils() {
    }

    public static String encrypt(String text, String key) throws Exception {
        return encrypt(text, key.getBytes(StandardCharsets.UTF_8));
    }

    public static String encrypt(String text, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        // PKCS5 padding rounds the output up to the next multiple of 8 bytes, so a 5-byte text
        // gives 8 cipher bytes and an 8-byte text gives 16.
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        return decrypt(text, key.getBytes(StandardCharsets.UTF_8));
    }

    public static String decrypt(String text, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        // The input must be the unwrapped Base64 that encrypt produces, and it must be decrypted
        // with the same key bytes.
        byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static SecretKey secretKey(byte[] key) throws Exception {
        // DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when fewer
        // are given, so longer keys that share those 8 bytes act as one key.
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
    }
}
