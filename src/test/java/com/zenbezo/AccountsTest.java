/*
 * Robolectric tests of adding, choosing, updating and deleting accounts through AccountsActivity's
 * dialogs, run against the ApiServer that AppTestBase starts. enterCode opens the code dialog with
 * the FAB, types the code and confirms it, recording the dialog in codeDialog. login must follow
 * enterCode: it waits for a dialog other than codeDialog, fills it in and returns the next started
 * intent. The tests then check the started screens, the answers the server recorded and what
 * RTSettings stored.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.stub.ApiServer;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTestBase {

    /**
     * Set by enterCode so login can tell the login dialog apart from the code dialog.
     */
    private AlertDialog codeDialog;

    /** FAB, registration code, login: the intent of the policy screen, or null. */
    private AccountsActivity enterCode(String code) {
        // setup drives the activity through create, start and resume before the FAB is clicked.
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        accounts.findViewById(R.id.fab).performClick();
        // null means any dialog, the first one the FAB shows.
        codeDialog = dialogAfter(null);
        ((EditText) codeDialog.findViewById(R.id.txtCode)).setText(code);
        confirm(codeDialog);
        return accounts;
    }

    private Intent login(AccountsActivity accounts, String password) {
        // Waits until a newer dialog than the code dialog appears, which happens only after the
        // code is accepted.
        AlertDialog loginDialog = dialogAfter(codeDialog);
        ((EditText) loginDialog.findViewById(R.id.txtUsername)).setText("Staff@Example.com");
        ((EditText) loginDialog.findViewById(R.id.txtPassword)).setText(password);
        confirm(loginDialog);
        // With the right password this is the intent for AccountActivity, the policy screen.
        return nextStarted(accounts);
    }

    @Test
    public void addingAnAccountStoresItAndOpensItsMainMenu() {
        // The code is checked over a slow network without holding the screen.
        CountDownLatch slowNetwork = api.hold = new CountDownLatch(1);
        // If the test fails before the countDown below, this still releases the latch after five
        // seconds.
        Executors.newSingleThreadScheduledExecutor().schedule(slowNetwork::countDown, 5, TimeUnit.SECONDS);
        AccountsActivity accounts = enterCode("123456");
        // The count is still 1, so enterCode returned while the server's answer was held; checking
        // the code did not block the screen.
        assertEquals(1, slowNetwork.getCount());
        // Releases the held answer so the login dialog can appear.
        slowNetwork.countDown();
        Intent policy = login(accounts, ApiServer.PASSWORD);
        assertOpens(AccountActivity.class, policy);

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, policy).setup().get();
        // The form is built asynchronously; 10001 is the Accept button asserted below, so its
        // presence means the form has arrived.
        waitFor(() -> account.findViewById(10001) != null);
        assertEquals("Privacy Policy", account.getTitle().toString());
        // View 2 shows the language name, while the server receives the code "EN" for the same
        // field.
        assertEquals("English", ((TextView) account.findViewById(2)).getText().toString());
        ((EditText) account.findViewById(3)).setText("+31 20 555 0101");
        Button accept = account.findViewById(10001);
        assertEquals("Accept", accept.getText().toString());
        accept.performClick();

        Intent main = nextStarted(account);
        assertOpens(Main2Activity.class, main);
        // The typed phone number is posted under field id "3", keyed by the user.
        assertEquals("+31 20 555 0101", api.instance("123456").policyAnswers.get(ApiServer.USERNAME).get("3"));
        assertEquals("EN", api.instance("123456").policyAnswers.get(ApiServer.USERNAME).get("2"));
        // The boolean constructor reads the current account, which login has just stored.
        RTSettings settings = new RTSettings(true, context);
        assertEquals("ACME", settings.Code);
        assertEquals("Acme Relocations", settings.Name);
        assertEquals(api.base() + "/acme/api/", settings.ApiUrl);
        assertEquals(ApiServer.USERNAME, settings.GetUserName());
        assertTrue(settings.Logo.length() > 0);
        // The status colour comes from the instance and here is rgb(0, 114, 180).
        assertEquals(android.graphics.Color.rgb(0, 114, 180), settings.GetStatusBackgroundColor());
        assertEquals(Arrays.asList("English", "Nederlands"), settings.AvailableLanguages(context));

        Main2Activity menu = Robolectric.buildActivity(Main2Activity.class, main).setup().get();
        LinearLayout items = menu.findViewById(R.id.linearlayout);
        // The menu is loaded from the server; five items means the answer has been applied.
        waitFor(() -> items.getChildCount() == 5);
        assertEquals("My relocation", ((Button) items.getChildAt(0).findViewById(R.id.item_button)).getText().toString());
    }

    @Test
    public void aCodeOfOtherThanSixDigitsIsRefused() {
        // Five digits are refused before any request, so the toast can be read at once without
        // waitFor.
        AccountsActivity accounts = enterCode("12345");
        assertEquals("You must provide a 6 digit code!", ShadowToast.getTextOfLatestToast());
        // No screen was started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(accounts).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        enterCode("999999");
        // The server answers asynchronously, so the test waits for the exact toast text, which
        // must match the app's string character for character.
        waitFor(() -> "You registration code is no longer valid!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndGoesBack() {
        // The policy intent is still started; the failure shows only when AccountActivity loads.
        Intent policy = login(enterCode("123456"), "wrong");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, policy).setup().get();
        // On the failed login the policy screen sends the user back to the main screen.
        assertOpens(Main2Activity.class, nextStarted(account));
        assertEquals("Your username or password is not correct", ShadowToast.getTextOfLatestToast());
        // No account was saved, so the current code is empty.
        assertEquals("", new RTSettings(true, context).Code);
    }

    @Test
    public void theAccountsListSelectsUpdatesAndDeletesAccounts() {
        addAccount("123456");
        addAccount("654321");
        // The last account added becomes current: 654321 is GLOBEX.
        assertEquals("GLOBEX", new RTSettings(true, context).Code);

        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        LinearLayout list = accounts.findViewById(R.id.linearlayout);
        // One row per stored account.
        assertEquals(2, list.getChildCount());

        // Tapping a row makes its account current and opens the main screen.
        list.getChildAt(0).performClick();
        assertOpens(Main2Activity.class, nextStarted(accounts));
        assertEquals("ACME", new RTSettings(true, context).Code);

        // Only the server's copy changes here; the update button must fetch it.
        api.instance("123456").name = "Acme Global Relocations";
        list.getChildAt(0).findViewById(R.id.btnUpdate).performClick();
        // The update is asynchronous, so the test waits for ACME's stored Name to change.
        waitFor(() -> new RTSettings("ACME", context).Name.equals("Acme Global Relocations"));
        // Updating an account does not change which account is current.
        assertEquals("ACME", new RTSettings(true, context).Code);
        assertEquals("Acme Global Relocations", ((TextView) list.getChildAt(0).findViewById(R.id.lblname)).getText().toString());

        // Deleting removes the row at once and the account's stored settings.
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("", new RTSettings("GLOBEX", context).Code);
    }

    @Test
    public void theMainScreenOpensAMenuItemsScreen() {
        addAccount("123456");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        LinearLayout items = main.findViewById(R.id.linearlayout);
        waitFor(() -> items.getChildCount() == 5);

        // Menu item 1 opens the task list.
        items.getChildAt(1).findViewById(R.id.item_button).performClick();
        Intent list = nextStarted(main);
        assertOpens(ListActivity.class, list);
        RTBreadcrumb breadcrumb = RTBreadcrumb.LoadFromXML(list.getStringExtra("INTENT_BREADCUMB"));
        // The first breadcrumb item records the main screen, and the last one carries the item's
        // action with its id already included.
        assertEquals(Constants.TYPE_MAIN, breadcrumb.Items.get(0).ActivityType);
        assertEquals("task/getlist/1", breadcrumb.Last().Action);
    }

    @Test
    public void withoutAnAccountTheLauncherLeadsToTheAccountsScreen() {
        // With no stored account, the main screen starts the accounts screen right away.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertOpens(AccountsActivity.class, nextStarted(main));
    }
}
