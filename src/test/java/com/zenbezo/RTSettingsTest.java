/*
 * Checks that account rows written directly through DBManager come back through RTSettings: the
 * active account, credentials decrypted by RTEncryption, colours parsed from rgb(r,g,b) strings,
 * and language and country codes looked up by their names. It also checks that Select moves the
 * active flag to another account, that the settings table keeps a single row, that RTEncryption
 * round-trips, that an RTBreadcrumb survives the intent extra built by GoTo, and that
 * AccountsActivity shows a row per stored account. store writes every row of one account, and
 * activeFlag reads an Active column back by scanning all instance rows.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RTSettingsTest extends AppTestBase {

    /**
     * Stores one account under code. The instance row gets its username and password already
     * passed through RTEncryption.encrypt, the branding's second colour is the status bar colour,
     * and one language (NL, native name Nederlands) and one country (BE, Belgium) are tied to the
     * same code.
     */
    private void store(String code, String name, int active, String statusBarColor) throws Exception {
        DBManager db = new DBManager(context);
        db.open();
        db.insert_instance(code, name, "http://127.0.0.1:1/" + code + "/api/", "", "Sam", "", RTEncryption.encrypt("staff@example.com"), RTEncryption.encrypt("Pa55"), active);
        db.insert_branding(code, "rgb(1,2,3)", statusBarColor, "rgb(7,8,9)", "rgb(10,11,12)", "");
        db.insert_language("NL", "Dutch", "Nederlands", code);
        db.insert_country("BE", "Belgium", code);
        db.close();
    }

    @Test
    public void anAccountStoredWithDBManagerIsReadBackAsTheActiveSettings() throws Exception {
        store("ACME", "Acme", 1, "rgb(4,5,6)");
        // GLOBEX is stored inactive and with a hex colour, so RTSettings(true, ...) must pick ACME
        // by its Active flag, and GLOBEX later shows the colour fallback.
        store("GLOBEX", "Globex", 0, "#123456");

        RTSettings settings = new RTSettings(true, context);
        assertEquals("ACME", settings.Code);
        assertEquals("Acme", settings.Name);
        assertEquals("staff@example.com", settings.GetUserName());
        assertEquals("Pa55", settings.GetPassword());
        // The language is EN although the only stored language is NL, so the account's language is
        // not taken from the language rows.
        assertEquals("EN", settings.GetLanguage());
        assertEquals(true, settings.Active);
        assertEquals(true, new RTSettings("ACME", context).Active);
        assertEquals(Color.rgb(4, 5, 6), settings.GetStatusBackgroundColor());
        assertEquals(Color.rgb(7, 8, 9), settings.GetToolBarBackgroundColor());
        assertEquals(Color.rgb(10, 11, 12), settings.GetBottomNavigationBackgroundColor());
        // The list holds the native name, which is the third insert_language argument, and
        // GetLanguageCode maps that name back to NL.
        assertEquals(Arrays.asList("Nederlands"), settings.AvailableLanguages(context));
        assertEquals("NL", settings.GetLanguageCode("Nederlands", context));
        assertEquals("BE", settings.GetCountryCode("Belgium", context));

        // A colour that is not rgb(r,g,b) keeps the default.
        assertEquals(Color.rgb(0, 114, 180), new RTSettings("GLOBEX", context).GetMainColor());

        // Select on GLOBEX makes it the account that loads when no code is given, and sets ACME's
        // Active column to 0, so only one account stays active.
        assertTrue(new RTSettings("GLOBEX", context).Select(context));
        assertEquals("GLOBEX", new RTSettings(true, context).Code);
        assertEquals(0, activeFlag("ACME"));
    }

    /**
     * Returns the Active value of the instance row whose Code matches, or -1 when none does. With
     * duplicate codes the last row read wins.
     */
    private int activeFlag(String code) {
        DBManager db = new DBManager(context);
        db.open();
        android.database.Cursor cursor = db.fetch_instance();
        int active = -1;
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex("Code")).equals(code)) {
                active = cursor.getInt(cursor.getColumnIndex("Active"));
            }
        }
        db.close();
        return active;
    }

    @Test
    public void theSettingsTableKeepsOneRow() {
        DBManager db = new DBManager(context);
        db.open();
        // Two writes with different values still leave one row, and RTSettings then reports false
        // for PIN authentication, as the second call's second argument says, so a later write
        // replaces the row.
        db.update_setting("x", true, false);
        db.update_setting("y", false, true);
        assertEquals(1, db.fetch_setting().getCount());
        db.close();
        assertEquals(false, new RTSettings(true, context).GetPINAuthenticationIsActive());
    }

    @Test
    public void encryptionIsReversibleAndHidesTheText() throws Exception {
        String stored = RTEncryption.encrypt("staff@example.com");
        assertNotEquals("staff@example.com", stored);
        // Besides differing from the input, the stored text must not contain any part of the
        // address's local part.
        assertTrue(!stored.contains("staff"));
        assertEquals("staff@example.com", RTEncryption.decrypt(stored));
    }

    @Test
    public void theBreadcrumbSurvivesTheIntentExtra() {
        RTBreadcrumb sent = new RTBreadcrumb();
        RTMenuItem item = new RTMenuItem();
        item.Id = "1";
        item.Type = Constants.TYPE_LIST;
        item.Action = "task/getlist/";
        // GoTo returns the intent for the next screen and leaves the sender's Items empty, so the
        // new step travels only in the serialized extra.
        android.content.Intent intent = sent.GoTo(context, item, "7", "Tasks");
        assertEquals(0, sent.Items.size());

        // The extra is read under the key INTENT_BREADCUMB exactly as spelled. Any other key gives
        // a null extra, which LoadFromXML turns into an empty breadcrumb, as the last assertion
        // shows.
        RTBreadcrumb received = RTBreadcrumb.LoadFromXML(intent.getStringExtra("INTENT_BREADCUMB"));
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, received.Items.size());
        assertEquals("task/getlist/", received.TakeAction());
        assertEquals("7", received.Last().ObjectId);
        assertEquals("Tasks", received.Last().Title);
        assertEquals(Constants.TYPE_LIST, received.Last().ActivityType);
        assertEquals(0, RTBreadcrumb.LoadFromXML(null).Items.size());
    }

    @Test
    public void theAccountsScreenListsTheStoredAccounts() throws Exception {
        store("ACME", "Acme", 1, "rgb(4,5,6)");
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        LinearLayout list = accounts.findViewById(R.id.linearlayout);
        // One stored account gives one child row in the list, labelled with the account name.
        assertEquals(1, list.getChildCount());
        assertEquals("Acme", ((TextView) list.getChildAt(0).findViewById(R.id.lblname)).getText().toString());
    }
}
