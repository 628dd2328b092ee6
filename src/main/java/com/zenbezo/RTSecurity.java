/*
 * Creates and deletes AES keys in the Android keystore under an alias the caller chooses.
 */
package com.zenbezo;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;

import javax.crypto.KeyGenerator;

public class RTSecurity {

    public ArrayList keyAliases = new ArrayList<>();
    private KeyStore keyStore;

    private KeyGenerator keyGenerator;

    /**
     * Each key is for CBC encryption and decryption with PKCS7 padding and needs no user
     * authentication. Errors are swallowed, so the caller gets no sign of failure.
     */
    public void createNewKeys(Context _context, String keyName)
    {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");

            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The keystore must be loaded before use, and this store takes null with no password.
            keyStore.load(null);
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();
        }    catch (Exception ex)
            {
            }

    }

    /**
     * createNewKeys must run on this object first, because keyStore is set only there; otherwise a
     * NullPointerException escapes this catch.
     */
    public void deleteKey(String _keyName)
    {
        try {
            keyStore.deleteEntry(_keyName);
        } catch (KeyStoreException e) {

        }

    }

}
