/*
 * Encrypts text and decrypts bytes with one DESede key. Both directions share crypt, which builds
 * a new Cipher on each call.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The community API's encoding: DESede/ECB/PKCS5Padding, keyed with the first 24 bytes of the key
 * string.
 */
public class DESedeUtil {

    public static byte[] encryptMode(String key, String src) {
        return crypt(Cipher.ENCRYPT_MODE, key, src.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptMode(String key, byte[] src) {
        return new String(crypt(Cipher.DECRYPT_MODE, key, src), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // Shorter keys are zero-padded to 24 bytes. Output grows to whole 8-byte blocks: 10
            // bytes in give 16 out, and 16 in give 24.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
            cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A wrong key usually fails the padding check on decrypt and surfaces here as an
            // unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
