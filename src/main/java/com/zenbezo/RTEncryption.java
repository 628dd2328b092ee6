/*
 * Offers static encrypt and decrypt calls that share one derived key and one byte layout: the IV,
 * then the ciphertext with its tag. decrypt undoes exactly what encrypt writes.
 */
package com.zenbezo;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the stored username and password unreadable: AES-GCM under the application's key, a fresh
 * IV in front of every ciphertext, the whole written as Base64.
 */
public class RTEncryption {

    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private static SecretKeySpec key() throws Exception {
        // The key is the SHA-256 digest of the application id, 32 bytes and so AES-256, and it is
        // the same on every call.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String value) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // 128-bit authentication tag. A new random 12-byte IV on each call makes equal inputs
        // encrypt to different output.
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        // Example: a 5-byte value gives 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String value) throws Exception {
        byte[] data = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // The first 12 bytes are read back as the IV. If any byte has changed or the key differs,
        // doFinal throws AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
