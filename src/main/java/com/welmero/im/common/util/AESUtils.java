/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as unwrapped Base64. Each call builds a fresh Cipher through cipher, which uses the
 * key bytes both as the key and as the IV.
 */
package com.welmero.im.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密接口的 AES（CBC、PKCS5 填充、Base64 文本）；密钥是应用的设置（系统属性 im.aes.key，16 字节），服务器用同一算法
 */
public class AESUtils {
    /**
     * Read once, when the class loads, so setting the property later has no effect.
     */
    public static final String KEY = System.getProperty("im.aes.key", "welmero-im-aes-k");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String plain) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not wrapped. Crypto
            // failures such as a wrong key or bad padding are wrapped in IllegalStateException.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Because the key also serves as the 16-byte IV, it must encode to exactly 16 UTF-8 bytes. Any
     * other length makes init throw, which surfaces as IllegalStateException.
     */
    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }
}
