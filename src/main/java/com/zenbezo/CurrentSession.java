/*
 * Keeps app-wide session state on the Application object: the sign-in, PIN and fingerprint flags,
 * the branding colors, the current user's name and email, and the aliases held in the Android
 * keystore. The three flags start false and the colors start at 0. LoadBranding copies the colors
 * and the PIN flag from RTSettings, and keyAliases stays empty until LoadKeyStore runs.
 */
package com.zenbezo;

import android.app.Application;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;

public class CurrentSession extends Application {

    /**
     * Boxed Booleans: the constructor makes all three false, but a setter given null makes its
     * getter return null, and unboxing that null throws.
     */
    private Boolean
            UserIsAuthenticated,
            PINAuthenticationIsActive,
            FingerprintAuthentication;

    private int
            NavigationBarColor,
            StatusBarColor,
            ToolBarColor;

    private String
            name, //The name of the current user
            email;

    public ArrayList keyAliases;
    private KeyStore keyStore;

    public CurrentSession() {
        UserIsAuthenticated = false;
        PINAuthenticationIsActive = false;
        FingerprintAuthentication = false;
        keyAliases = new ArrayList();
    }

    public Boolean getUserIsAuthenticated() {
        return UserIsAuthenticated;
    }

    public void setUserIsAuthenticated(Boolean userIsAuthenticated) {
        UserIsAuthenticated = userIsAuthenticated;
    }

    public Boolean getPINAuthenticationIsActive() {
        return PINAuthenticationIsActive;
    }

    public Boolean getFingerprintAuthenticationIsActive() {
        return FingerprintAuthentication;
    }

    public void setFingerprintAuthentication(Boolean fingerprintAuthentication) {
        FingerprintAuthentication = fingerprintAuthentication;
    }

    public int getNavigationBarColor() {
        return NavigationBarColor;
    }

    public int getStatusBarColor() { return StatusBarColor; }

    public int getToolBarColor() {
        return ToolBarColor;
    }

    /**
     * Each call builds a fresh RTSettings from the application context and overwrites the three
     * colors and the PIN flag.
     */
    public void LoadBranding(){
        RTSettings appSettings = new RTSettings(true,getApplicationContext());
        NavigationBarColor = appSettings.GetBottomNavigationBackgroundColor();
        StatusBarColor = appSettings.GetStatusBackgroundColor();
        ToolBarColor = appSettings.GetToolBarBackgroundColor();
        PINAuthenticationIsActive = appSettings.GetPINAuthenticationIsActive();
    }

    public void LoadKeyStore(){
        try {
            // The keystore must be loaded before aliases() can be read; if getting or loading it
            // fails, the trace is printed and keyAliases is left as it was.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            //Load the keystore
            keyStore.load(null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Aliases are appended to whatever the list already holds; an error partway through the
        // enumeration is swallowed, and the aliases already added are kept.
        try {
            Enumeration enumeration = keyStore.aliases();
            //gets the Strings
            while (enumeration.hasMoreElements()) {
                keyAliases.add(enumeration.nextElement());

            }
        } catch (Exception e) {

        }
    }

    public void CheckPIN(String PIN){
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
