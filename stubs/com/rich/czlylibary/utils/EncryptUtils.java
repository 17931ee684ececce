/*
 * Stand-in for the Migu SDK's EncryptUtils (com.rich.czlylibary; no registry serves the SDK):
 * encrypts request bodies and headers with a channel key: AES/ECB/PKCS5Padding under the MD5 of the
 * key (a null key counts as empty), Base64 (no wrap) text out. The content server stand-in decrypts
 * with the same key.
 */
package com.rich.czlylibary.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private final SecretKeySpec key;

    public EncryptUtils(String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes("UTF-8"));
        this.key = new SecretKeySpec(k, "AES");
    }

    public String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
    }

    public String decrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key);
        return new String(c.doFinal(java.util.Base64.getDecoder().decode(text.trim())), "UTF-8");
    }
}
