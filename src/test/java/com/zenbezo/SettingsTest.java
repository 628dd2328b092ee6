/*
 * Drives SettingsActivity through Robolectric against ApiServer. It covers picking a language from
 * the popup list, setting and clearing a PIN, turning on the fingerprint switch, and the password
 * recover and reset dialogs. openSettings first adds the account for registration code 123456,
 * which ApiServer serves as ACME. storedSetting reads the single settings row back, so tests can
 * see what was written, including the PIN in its stored form. enterPin and submit note the latest
 * AlertDialog before clicking a switch, pass it to dialogAfter to get the dialog the click opened,
 * then fill its fields and confirm it.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.zenbezo.stub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    private SettingsActivity openSettings() {
        addAccount("123456");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** PIN, PINIsActive and FingerprintIsActive of the one settings row. */
    private String[] storedSetting() {
        DBManager db = new DBManager(context);
        db.open();
        Cursor cursor = db.fetch_setting();
        // Every call also asserts that the table still holds exactly one row. Values are read as
        // strings, so the flags compare as "1" and "0".
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String[] row = {cursor.getString(cursor.getColumnIndex("PIN")), cursor.getString(cursor.getColumnIndex("PINIsActive")),
                cursor.getString(cursor.getColumnIndex("FingerprintIsActive"))};
        db.close();
        return row;
    }

    @Test
    public void aPickedLanguageIsStoredForTheAccount() {
        SettingsActivity settings = openSettings();
        TextView language = settings.findViewById(R.id.lblTranslationValue);
        assertEquals("English", language.getText().toString());

        // Clicking the label opens a popup list with two languages, English and Nederlands, so
        // position 1 picks NL, which is then stored for the active account.
        language.performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView languages = popup.getContentView().findViewById(R.id.option_list);
        assertEquals(2, languages.getCount());
        shadowOf(languages).performItemClick(1);

        assertEquals("Language was selected!", ShadowToast.getTextOfLatestToast());
        assertEquals("NL", new RTSettings(true, context).GetLanguage());
        // Changing the language leaves the active account as it was.
        assertEquals("ACME", new RTSettings(true, context).Code);
    }

    private void enterPin(SettingsActivity settings, String pin) {
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(R.id.chkPIN).performClick();
        AlertDialog dialog = dialogAfter(previous);
        ((EditText) dialog.findViewById(R.id.txtCode)).setText(pin);
        confirm(dialog);
    }

    @Test
    public void thePinIsStoredEncryptedAndClearedWithItsSwitch() {
        SettingsActivity settings = openSettings();
        // An empty PIN is refused with a toast, asserted at once with no waiting.
        enterPin(settings, "");
        assertEquals("You must provide a PIN!", ShadowToast.getTextOfLatestToast());
        ((Switch) settings.findViewById(R.id.chkPIN)).setChecked(false);

        // Clicking a checked switch clears the PIN, as at the end of this test, so the switch was
        // set back off first and this click turns it on again.
        enterPin(settings, "4321");
        String[] stored = storedSetting();
        // The row holds a transformed PIN that RTKeyStore decrypts back to 4321 with its PIN_KEY
        // alias.
        assertNotEquals("4321", stored[0]);
        assertEquals("4321", new RTKeyStore().Decrypt(context, stored[0], RTKeyStore.PIN_KEY));
        assertEquals("1", stored[1]);
        assertTrue(new RTSettings(true, context).GetPINAuthenticationIsActive());
        // A freshly built screen shows the switch checked, read from the stored row rather than
        // from the earlier screen.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.chkPIN)).isChecked());

        // Turning fingerprint on leaves the stored PIN text unchanged and sets FingerprintIsActive
        // to "1".
        reopened.findViewById(R.id.chkFingerprint).performClick();
        assertEquals(stored[0], storedSetting()[0]);
        assertEquals("1", storedSetting()[2]);

        // Clicking the checked PIN switch empties the PIN and sets PINIsActive to "0".
        reopened.findViewById(R.id.chkPIN).performClick();
        assertEquals("", storedSetting()[0]);
        assertEquals("0", storedSetting()[1]);
    }

    /**
     * Fills fields[i] with values[i], so values needs at least as many entries as fields, or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private void submit(SettingsActivity settings, int switchId, int[] fields, String... values) {
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        settings.findViewById(switchId).performClick();
        AlertDialog dialog = dialogAfter(previous);
        for (int i = 0; i < fields.length; i++) {
            ((TextView) dialog.findViewById(fields[i])).setText(values[i]);
        }
        confirm(dialog);
    }

    @Test
    public void recoverPasswordRefusesAnEmptyEmailAndPostsAnEmail() {
        SettingsActivity settings = openSettings();
        // A single space counts as no email, so the input is refused as blank.
        submit(settings, R.id.chkPasswordRecover, new int[]{R.id.editEmail}, " ");
        assertEquals("You must provide an email", ShadowToast.getTextOfLatestToast());

        // A registered email is posted to ApiServer, and the toast is awaited because it follows
        // the server's answer. The check uses startsWith because the message ends with the
        // address.
        submit(settings, R.id.chkPasswordRecover, new int[]{R.id.editEmail}, ApiServer.USERNAME);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("An email to reset your password was sent"));
    }

    @Test
    public void resetPasswordChecksItsInputThenChangesThePassword() {
        SettingsActivity settings = openSettings();
        int[] fields = {R.id.txtCurrentPwd, R.id.txtNewPwd, R.id.txtNewPwdConfirmation};
        // A wrong current password and, next, a mismatched confirmation are both asserted at once,
        // without waiting for the server.
        submit(settings, R.id.chkPasswordReset, fields, "guess", "n3w", "n3w");
        assertEquals("Your current password is incorrect", ShadowToast.getTextOfLatestToast());
        submit(settings, R.id.chkPasswordReset, fields, ApiServer.PASSWORD, "n3w", "n3x");
        assertEquals("The passwords don't match", ShadowToast.getTextOfLatestToast());

        submit(settings, R.id.chkPasswordReset, fields, ApiServer.PASSWORD, "n3w", "n3w");
        waitFor(() -> "Your password was changed".equals(ShadowToast.getTextOfLatestToast()));
        // After the change, ApiServer's user table holds the new password for that user, so the
        // app posted it as the value ApiServer reads from the form.
        assertEquals("n3w", api.instance("123456").users.get(ApiServer.USERNAME));
    }
}
