// Stand-in for the device's AndroidKeyStore, which no JVM carries and no registry serves: a JCA
// provider of that name with a KeyStore (load, aliases, containsAlias, getKey, deleteEntry) and an
// AES KeyGenerator that takes a KeyGenParameterSpec and keeps the key under its alias. The host
// side (tests, the start) installs it, as a device carries it.
package com.zenbezo.stub;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public class AndroidKeyStoreProvider extends Provider {

    /** The keys of this process, by alias. */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<String, SecretKey>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in for the device's AndroidKeyStore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /**
     * Installs the provider afresh, with no keys: one installed before may come from another
     * class loader of the run.
     */
    public static synchronized void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        KEYS.clear();
    }

    public static class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec naming the alias is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // KeyGenParameterSpec is read by name: it comes from the Android classes of the run.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + params, e);
            }
            this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                // Every key is 256-bit AES from SunJCE, whatever key size the KeyGenParameterSpec
                // names, whereas the Android keystore honours the spec's key size.
                generator.init(256, random != null ? random : new SecureRandom());
                SecretKey key = generator.generateKey();
                // Keys live only in this process-wide map and vanish with the process. Being
                // SunJCE keys, they also expose their bytes. The Android keystore instead keeps
                // keys across restarts and never hands out their material.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of this call, not the time the key was made as the Android keystore
            // does.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
