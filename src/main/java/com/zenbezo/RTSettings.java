/*
 * Loads one tenant's identity, API address, branding colours and PIN setting from the local
 * database through DBManager, and writes tenant selection and language back to it. Each loading
 * constructor reads three cursors in turn: instance rows fill the identity fields, branding rows
 * matched on the tenant code fill the colour strings, and the setting table supplies the PIN flag.
 * The country and language lookups filter on the Code field, which only those constructors fill.
 * Each database method opens its own DBManager and closes it before returning.
 */
package com.zenbezo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public class RTSettings {

    /**
     * Username and Password hold the stored form; GetUserName and GetPassword return them after
     * RTEncryption.decrypt. Photo is kept untrimmed, and Logo is trimmed only by the code-based
     * constructor.
     */
    public String Code = "", Name = "", User = "", Username = "", Password = "", ApiUrl = "", Logo = "", Photo = "";
    public Boolean Active = false, PINAuthenticationIsActive = false;
    public String Language = "EN";

    /**
     * Colours are stored as strings, but the getters parse only the rgb(r,g,b) form, so these hex
     * defaults fail to parse and each getter returns its own fallback numbers.
     */
    public String TextColorPrimary = "", StatusBackgroundColor = "#303f9f", ToolBarBackgroundColor = "#0072b4";
    public String BottomNavigationBarColor = "#0072b4";
    public String WindowBackgroundColor = "";

    public RTSettings() {
    }

    /**
     * Loads the active tenant; boolFetchInstance is never read and only separates this overload
     * from the String one. Every row whose Active column parses to 1 overwrites the fields, so
     * with several active rows the last in cursor order wins. A non-numeric Active value throws
     * NumberFormatException out of the constructor, and with no active row every field keeps its
     * default.
     */
    public RTSettings(Boolean boolFetchInstance, Context context) {
        DBManager db = new DBManager(context);
        Cursor cursor;
        db.open();
        cursor = db.fetch_instance();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("Active"))) == 1) {
                    Code = cursor.getString(cursor.getColumnIndex("Code")).trim();
                    Name = cursor.getString(cursor.getColumnIndex("Name")).trim();
                    Logo = cursor.getString(cursor.getColumnIndex("Logo"));
                    Photo = cursor.getString(cursor.getColumnIndex("UserPhoto"));
                    User = cursor.getString(cursor.getColumnIndex("UserFullname")).trim();
                    Username = cursor.getString(cursor.getColumnIndex("Username")).trim();
                    Password = cursor.getString(cursor.getColumnIndex("Password")).trim();
                    // Example: a stored address containing …/RTWeb.Api/… becomes …/RTWeb.Api.2/…
                    // through the rewrite below, while one already containing RTWeb.Api.2 is left
                    // alone, so repeated loads never add the suffix twice.
                    ApiUrl = cursor.getString(cursor.getColumnIndex("Api")).trim();
                    // Point older API addresses at RTWeb.Api.2
                    if (ApiUrl.indexOf("RTWeb.Api.2") == -1) ApiUrl = ApiUrl.replace("RTWeb.Api", "RTWeb.Api.2");
                    Active = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Active"))) == 1;
                    // A null Language value makes toUpperCase throw, and the catch turns that into
                    // "EN".
                    try {
                        Language = cursor.getString(cursor.getColumnIndex("Language")).toUpperCase().trim();
                    } catch (Exception e) {
                        Language = "EN";
                    }
                    Log.d("Found", Code);
                }
            }
        }

        cursor.close();
        // Branding is read after the instance because it matches on the Code just loaded; with
        // several matching rows the last one's values stay.
        cursor = db.fetch_branding();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // The branding Code is compared untrimmed against the trimmed instance Code, so a
                // stored value with surrounding spaces never matches and the default colours
                // remain.
                if (cursor.getString(cursor.getColumnIndex("Code")).equals(Code)) {
                    TextColorPrimary = cursor.getString(cursor.getColumnIndex("TextColorPrimary"));
                    StatusBackgroundColor = cursor.getString(cursor.getColumnIndex("StatusBarColor"));
                    ToolBarBackgroundColor = cursor.getString(cursor.getColumnIndex("ToolBarColor"));
                    BottomNavigationBarColor = cursor.getString(cursor.getColumnIndex("BottomNavigationBarColor"));
                    WindowBackgroundColor = cursor.getString(cursor.getColumnIndex("WindowBackgroundColor"));
                }
            }
        }

        cursor.close();
        cursor = db.fetch_setting();
        // The PIN flag is read only when the setting table holds exactly one row; zero or several
        // rows leave it false, and only the text "1" turns it on.
        if (cursor.getCount() == 1) {
            cursor.moveToPosition(-1);

            while (cursor.moveToNext()) {
                PINAuthenticationIsActive = cursor.getString(cursor.getColumnIndex("PINIsActive")).equals("1");
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Loads the tenant whose Code column equals strCode exactly, active or not; Active is copied
     * from that row rather than required. Branding is matched against strCode itself, so colours
     * load even when no instance row matches.
     */
    public RTSettings(String strCode, Context context) {
        DBManager db = new DBManager(context);
        Cursor cursor;
        db.open();
        cursor = db.fetch_instance();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Code")).equals(strCode)) {
                    Log.d("Found", strCode);
                    Code = cursor.getString(cursor.getColumnIndex("Code")).trim();
                    Name = cursor.getString(cursor.getColumnIndex("Name")).trim();
                    Logo = cursor.getString(cursor.getColumnIndex("Logo")).trim();
                    User = cursor.getString(cursor.getColumnIndex("UserFullname")).trim();
                    Photo = cursor.getString(cursor.getColumnIndex("UserPhoto"));
                    Username = cursor.getString(cursor.getColumnIndex("Username")).trim();
                    Password = cursor.getString(cursor.getColumnIndex("Password")).trim();
                    ApiUrl = cursor.getString(cursor.getColumnIndex("Api")).trim();
                    // Point older API addresses at RTWeb.Api.2
                    if (ApiUrl.indexOf("RTWeb.Api.2") == -1) ApiUrl = ApiUrl.replace("RTWeb.Api", "RTWeb.Api.2");
                    Active = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Active"))) == 1;
                    try {
                        Language = cursor.getString(cursor.getColumnIndex("Language")).toUpperCase().trim();
                    } catch (Exception e) {
                        Language = "EN";
                    }
                }
            }
        }

        cursor.close();
        cursor = db.fetch_branding();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Code")).equals(strCode)) {
                    TextColorPrimary = cursor.getString(cursor.getColumnIndex("TextColorPrimary"));
                    StatusBackgroundColor = cursor.getString(cursor.getColumnIndex("StatusBarColor"));
                    ToolBarBackgroundColor = cursor.getString(cursor.getColumnIndex("ToolBarColor"));
                    BottomNavigationBarColor = cursor.getString(cursor.getColumnIndex("BottomNavigationBarColor"));
                    WindowBackgroundColor = cursor.getString(cursor.getColumnIndex("WindowBackgroundColor"));
                }
            }
        }

        cursor.close();
        cursor = db.fetch_setting();
        if (cursor.getCount() == 1) {
            cursor.moveToPosition(-1);

            while (cursor.moveToNext()) {
                PINAuthenticationIsActive = cursor.getString(cursor.getColumnIndex("PINIsActive")).equals("1");
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Collects country names for rows whose Instance equals this tenant's Code, in cursor order;
     * duplicates are kept, and an empty list means no row matched.
     */
    public ArrayList<String> lstOfCountries(Context context) {
        ArrayList<String> lstOfCountries = new ArrayList<>();

        DBManager db = new DBManager(context);
        Cursor cursor;

        db.open();
        cursor = db.fetch_country();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Instance")).equals(Code)) {
                    lstOfCountries.add(cursor.getString(cursor.getColumnIndex("Name")));
                }
            }
        }
        cursor.close();
        db.close();
        return lstOfCountries;
    }

    /**
     * Reverse of lstOfCountries: the first row matching both this tenant and strName supplies its
     * Code and ends the loop; no match returns an empty string.
     */
    public String GetCountryCode(String strName, Context context) {
        String strResult = "";

        DBManager db = new DBManager(context);
        Cursor cursor;

        db.open();
        cursor = db.fetch_country();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Instance")).equals(Code) && cursor.getString(cursor.getColumnIndex("Name")).equals(strName)) {
                    strResult = cursor.getString(cursor.getColumnIndex("Code"));
                    break;
                }
            }
        }
        cursor.close();
        db.close();
        return strResult;
    }

    /**
     * Same tenant filter over the language table, returning NativeName values; GetLanguageCode
     * maps a chosen name back to its code.
     */
    public ArrayList<String> AvailableLanguages(Context context) {
        ArrayList<String> lstOfLanguages = new ArrayList<>();

        DBManager db = new DBManager(context);
        Cursor cursor;

        db.open();
        cursor = db.fetch_language();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Instance")).equals(Code)) {
                    lstOfLanguages.add(cursor.getString(cursor.getColumnIndex("NativeName")));
                }
            }
        }
        cursor.close();
        db.close();
        return lstOfLanguages;
    }

    public String GetLanguageCode(String strName, Context context) {
        String strResult = "";

        DBManager db = new DBManager(context);
        Cursor cursor;

        db.open();
        cursor = db.fetch_language();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Instance")).equals(Code) && cursor.getString(cursor.getColumnIndex("NativeName")).equals(strName)) {
                    strResult = cursor.getString(cursor.getColumnIndex("Code"));
                    break;
                }
            }
        }
        cursor.close();
        db.close();
        return strResult;
    }

    /**
     * Codes are compared case-insensitively, so a stored "en" matches a Language of "EN". No
     * matching row returns an empty string; a null strCode throws, which GetTranslationLanguage
     * catches.
     */
    public String GetLanguageName(Context context, String strCode) {
        String strResult = "";

        DBManager db = new DBManager(context);
        Cursor cursor;

        db.open();
        cursor = db.fetch_language();
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("Instance")).equals(Code) && cursor.getString(cursor.getColumnIndex("Code")).toUpperCase().equals(strCode.toUpperCase())) {
                    strResult = cursor.getString(cursor.getColumnIndex("NativeName"));
                    break;
                }
            }
        }
        cursor.close();
        db.close();
        return strResult;
    }

    public void LoadSettings() {

    }

    /**
     * Rewrites this tenant's instance row with Active 1 and strLanguage, reusing the other loaded
     * fields. This object's Language field is left unchanged, so GetLanguage reports the old value
     * until a new RTSettings is loaded. Always returns true.
     */
    public Boolean SelectLanguage(Context context, String strLanguage) {

        DBManager db = new DBManager(context);
        db.open();
        db.update_instance(Code, Name, ApiUrl, Logo, User, Photo, Username, Password, 1, strLanguage);
        db.close();

        return true;
    }

    /**
     * A fresh RTSettings(true, context) finds the row now active, which is written back with
     * Active 0 from its own fields; then this object's fields are written with Active 1. The order
     * matters when this tenant is already active: deactivating first and activating last leaves it
     * active. Always returns true.
     */
    public Boolean Select(Context context) {
        RTSettings rtSettings = new RTSettings(true, context);

        DBManager db = new DBManager(context);
        db.open();
        //Deactivating old tenant
        Log.d("Disabling = ", "'" + rtSettings.Code + "'");
        db.update_instance(rtSettings.Code, rtSettings.Name, rtSettings.ApiUrl, rtSettings.Logo, rtSettings.User, rtSettings.Photo, rtSettings.Username, rtSettings.Password, 0, rtSettings.Language);

        //Activating selected tenant
        Log.d("Activating = ", "'" + Code + "'");
        db.update_instance(Code, Name, ApiUrl, Logo, User, Photo, Username, Password, 1, Language);
        db.close();

        return true;
    }

    public int GetWhiteColor() {
        int red = 255;
        int green = 255;
        int blue = 255;
        return Color.rgb(red, green, blue);
    }

    public int GetGreyColor() {
        int red = 211;
        int green = 211;
        int blue = 211;
        return Color.rgb(red, green, blue);
    }

    public int GetBackgroundColor() {
        int red = 0;
        int green = 114;
        int blue = 180;
        try {
            String string = StatusBackgroundColor.toUpperCase().replace("RGB(", "").toUpperCase().replace(")", "");
            String[] colors = string.split(",");
            red = Integer.parseInt(colors[0]);
            green = Integer.parseInt(colors[1]);
            blue = Integer.parseInt(colors[2]);
        } catch (Exception e) {
        }

        // The background is always light grey, whatever the branding says
        red = 220;
        green = 220;
        blue = 220;

        return Color.rgb(red, green, blue);
    }

    /**
     * Parses StatusBackgroundColor, the same string GetStatusBackgroundColor reads, but falls back
     * to 0, 114, 180.
     */
    public int GetMainColor() {
        int red = 0;
        int green = 114;
        int blue = 180;
        try {
            // Example: "rgb(10,20,30)" uppercases to "RGB(10,20,30)", loses "RGB(" and ")", and
            // splits into 10, 20 and 30. A space after a comma makes parseInt fail, and a failure
            // after red is set keeps that red with the fallback green and blue; fewer than three
            // parts fail at the first missing index in the same way.
            String string = StatusBackgroundColor.toUpperCase().replace("RGB(", "").toUpperCase().replace(")", "");
            String[] colors = string.split(",");
            red = Integer.parseInt(colors[0]);
            green = Integer.parseInt(colors[1]);
            blue = Integer.parseInt(colors[2]);
        } catch (Exception e) {
        }
        return Color.rgb(red, green, blue);
    }

    /**
     * With the default "#303f9f" the string has no commas, so parseInt fails on the first part and
     * all three fallback values are returned.
     */
    public int GetStatusBackgroundColor() {
        int red = 48;
        int green = 63;
        int blue = 159;
        try {
            String string = StatusBackgroundColor.toUpperCase().replace("RGB(", "").toUpperCase().replace(")", "");
            String[] colors = string.split(",");
            red = Integer.parseInt(colors[0]);
            green = Integer.parseInt(colors[1]);
            blue = Integer.parseInt(colors[2]);
        } catch (Exception e) {
        }

        return Color.rgb(red, green, blue);
    }

    /**
     * Same parsing applied to ToolBarBackgroundColor, with the GetMainColor fallback.
     */
    public int GetToolBarBackgroundColor() {
        int red = 0;
        int green = 114;
        int blue = 180;
        try {
            String string = ToolBarBackgroundColor.toUpperCase().replace("RGB(", "").toUpperCase().replace(")", "");
            String[] colors = string.split(",");
            red = Integer.parseInt(colors[0]);
            green = Integer.parseInt(colors[1]);
            blue = Integer.parseInt(colors[2]);
        } catch (Exception e) {
        }

        return Color.rgb(red, green, blue);
    }

    public int GetBottomNavigationBackgroundColor() {
        int red = 0;
        int green = 114;
        int blue = 180;
        try {
            String string = BottomNavigationBarColor.toUpperCase().replace("RGB(", "").toUpperCase().replace(")", "");
            String[] colors = string.split(",");
            red = Integer.parseInt(colors[0]);
            green = Integer.parseInt(colors[1]);
            blue = Integer.parseInt(colors[2]);
        } catch (Exception e) {
        }

        return Color.rgb(red, green, blue);
    }

    public Boolean GetPINAuthenticationIsActive() {
        return PINAuthenticationIsActive;
    }

    /**
     * Passes the stored Username through RTEncryption.decrypt and lowercases the result; any
     * exception, including a null result reaching toLowerCase, gives an empty string.
     */
    public String GetUserName() {
        String unpack = "";
        try {
            unpack = Username;

            unpack = RTEncryption.decrypt(unpack).toLowerCase();
        } catch (Exception e) {
            unpack = "";
        }
        return unpack;
    }

    public String GetPassword() {
        String unpack = "";
        try {
            unpack = Password;

            unpack = RTEncryption.decrypt(unpack);
        } catch (Exception e) {
            unpack = "";
        }
        return unpack;
    }

    /**
     * "English" comes back only when the lookup throws; a Language code with no matching row
     * yields an empty string instead.
     */
    public String GetTranslationLanguage(Context context){
        String unpack = "English";

        try {
            unpack = GetLanguageName(context, Language);
        } catch (Exception e) {
            unpack = "English";
        }

        return unpack;
    }

    /**
     * A null Language throws inside the try and gives "EN".
     */
    public String GetLanguage() {
        String unpack = "EN";
        try {
            unpack = Language.toUpperCase();
        } catch (Exception e) {
            unpack = "EN";
        }
        return unpack;
    }

}
