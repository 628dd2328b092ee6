/*
 * Encrypts and decrypts strings with an AES key held in the Android Keystore under a caller-given
 * alias, creating the key on first use. The constructor loads the keystore; Encrypt and Decrypt
 * each fetch the key through getSecretKey, which generates it when it is missing. Encrypt emits
 * Base64 of the IV followed by the GCM ciphertext, and Decrypt splits that same layout, so a value
 * decrypts only under the alias that encrypted it. Both return "" on any failure.
 */
package com.zenbezo;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class RTKeyStore {
    public static final String PIN_KEY = "RTPINKEY";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    /**
     * Decrypt treats the first 12 bytes of its input as the IV, so the IV that Encrypt prepends
     * must have this length.
     */
    private static final int GCM_IV_LENGTH = 12;
    private java.security.KeyStore keyStore;
    private KeyGenerator keyGenerator;

    public RTKeyStore() {
        try {
            // If this fails, the exception is dropped and keyStore may be null or unloaded; later
            // Encrypt and Decrypt calls then throw internally and return "".
            this.keyStore = java.security.KeyStore.getInstance(AndroidKeyStore);
            keyStore.load(null);
        } catch (Exception ex) {

        }
    }

    /**
     * Creates an AES key for GCM without padding under alias, usable for both encryption and
     * decryption. An existing alias is left untouched. Failures are dropped, so the caller's
     * second lookup decides the outcome.
     */
    private void GenerateKey(String alias) {
        try {

            if (!this.keyStore.containsAlias(alias)) {

                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false).build());
                keyGenerator.generateKey();

            }

        } catch (Exception ex) {

        }
    }

    /**
     * Reads the key once and generates it if it is absent or unreadable, then reads it again. That
     * second read is unguarded, so its exception reaches Encrypt or Decrypt, which turn it into
     * "".
     */
    private Key getSecretKey(Context context, String alias) throws Exception {

        Key key = null;
        try {
            key = this.keyStore.getKey(alias, null);
            Log.d("Encrypt getSecretKey", "key was found");
        } catch (Exception ex) {
            Log.d("Encrypt getSecretKey", ex.getMessage());
        }
        if (key == null) {
            GenerateKey(alias);
        }
        key = this.keyStore.getKey(alias, null);
        return key;

    }


    /**
     * Returns the GCM IV followed by the ciphertext, as Base64, or "" if any step throws.
     */
    public String Encrypt(Context context, String message, String KeyAlias) {
        String result = "";
        try {

            Cipher cipher = Cipher.getInstance(AES_MODE);


            cipher.init(Cipher.ENCRYPT_MODE, this.getSecretKey(context, KeyAlias));
            // getBytes uses the platform default charset, UTF-8 on Android, and Decrypt rebuilds
            // the string with the same default.
            byte[] encryptedBytes = cipher.doFinal(message.getBytes());
            // The IV that GCM made goes in front of the ciphertext, so Decrypt can read it back.
            byte[] iv = cipher.getIV();
            // For a 4-byte message, GCM yields 4 bytes plus a 16-byte tag; adding the 12-byte IV
            // gives 32 bytes, which encode to 44 Base64 characters.
            byte[] ivAndEncryptedBytes = new byte[iv.length + encryptedBytes.length];
            System.arraycopy(iv, 0, ivAndEncryptedBytes, 0, iv.length);
            System.arraycopy(encryptedBytes, 0, ivAndEncryptedBytes, iv.length, encryptedBytes.length);
            // Base64.DEFAULT inserts line breaks into longer output.
            result = Base64.encodeToString(ivAndEncryptedBytes, Base64.DEFAULT);

        } catch (Exception ex) {
            Log.d("Encrypt Exception", ex.getMessage());
        }

        return result;
    }

    public String Decrypt(Context context, String encrypted, String KeyAlias) {


        String result = "";

        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);

            // Encrypt's output: the GCM IV, then the ciphertext, as Base64.
            byte[] ivAndEncryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, this.getSecretKey(context, KeyAlias), new GCMParameterSpec(128, ivAndEncryptedBytes, 0, GCM_IV_LENGTH));

            // Decrypts every byte after the IV. A changed byte, a wrong key or input shorter than
            // 12 bytes throws, so the result stays "".
            byte[] decryptedBytes = cipher.doFinal(ivAndEncryptedBytes, GCM_IV_LENGTH, ivAndEncryptedBytes.length - GCM_IV_LENGTH);


            result = new String(decryptedBytes);

        } catch (Exception ex) {
            Log.d("Encrypt Exception", ex.getMessage());
        }

        return result;
    }


}
