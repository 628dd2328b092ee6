/*
 * Covers the web page screen end to end against ApiServer: loading the guide page, revealing and
 * using the Share menu item, and going back. It also covers the XML round trip of RTWebView
 * through SimpleXML's Persister, the scanner screen's up navigation to AccountsActivity, and key
 * creation and deletion as seen through CurrentSession's alias list.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.core.app.NavUtils;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;
import org.simpleframework.xml.core.Persister;

public class WebViewAndLibraryTest extends AppTestBase {

    @Test
    public void theWebPageScreenLoadsThePageAndSharesItsAddress() {
        addAccount("123456");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        android.widget.LinearLayout items = main.findViewById(R.id.linearlayout);
        // The main menu from ApiServer has five items, and child 3 is the relocation guide item
        // (web/getpage/1, a web view), which the next line opens.
        waitFor(() -> items.getChildCount() == 5);
        items.getChildAt(3).findViewById(R.id.item_button).performClick();

        // The options menu exists before the page's answer arrives, as on a device.
        api.hold = new CountDownLatch(1);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, nextStarted(main));
        WebViewActivity page = controller.get();
        Menu menu = new RoboMenu(page);
        // The options menu is built before setup, and Share stays hidden until the page's actions
        // have arrived.
        page.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.share).isVisible());
        controller.setup();
        // The main looper runs for a second while answers are held, then the latch is released so
        // the answer can come in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        api.hold.countDown();
        WebView webView = page.findViewById(R.id.webview);
        // This is the Url ApiServer's web/getpage answer gives for ACME, and the title is the
        // instance name plus " relocation guide".
        String address = api.base() + "/acme/pages/guide.html";
        waitFor(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("Acme Relocations relocation guide", page.getTitle().toString());
        // The Share item of the menu the screen holds, whichever created it.
        MenuItem shareItem = ReflectionHelpers.getStaticField(WebViewActivity.class, "itmShare");
        assertTrue(shareItem.isVisible());

        page.onOptionsItemSelected(shareItem);
        Intent chooser = nextStarted(page);
        // The started intent is a chooser wrapping an ACTION_SEND whose text is the page address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT));

        page.onBackPressed();
        assertOpens(Main2Activity.class, nextStarted(page));
    }

    @Test
    public void aSerializedWebViewReadsBackToTheSameValues() throws Exception {
        RTWebView webView = new RTWebView();
        webView.Id = "1";
        webView.Name = "Guide";
        webView.Code = "GUIDE";
        webView.Title = "Relocation guide";
        webView.Url = "http://127.0.0.1/guide.html";

        // Serialize's output is read back with a plain Persister, so it must be XML that SimpleXML
        // maps onto RTWebView.
        RTWebView read = new Persister().read(RTWebView.class, webView.Serialize("XML"));
        assertEquals("GUIDE", read.Code);
        assertEquals("Relocation guide", read.Title);
        assertEquals("http://127.0.0.1/guide.html", read.Url);

        // A view whose Title is unset cannot be written: null, not an error text taken for XML.
        webView.Title = null;
        assertEquals(null, webView.Serialize("XML"));
    }

    @Test
    public void theScannerScreenOpensFromTheAccountsScreenAndGoesUp() {
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        accounts.GoToActivityAddAccount();
        // GoToActivityAddAccount starts the scanner screen, whose title is Scanner.
        Intent scannerIntent = nextStarted(accounts);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scannerIntent).setup().get();
        assertEquals("Scanner", scanner.getTitle().toString());

        // Up is handled by the action bar and leads to the declared parent screen.
        assertTrue(shadowOf(scanner).clickMenuItem(android.R.id.home));
        assertOpens(AccountsActivity.class, NavUtils.getParentActivityIntent(scanner));
    }

    @Test
    public void aCreatedKeyIsListedByTheSessionUntilItIsDeleted() {
        // The application context of the run is a CurrentSession, so the test casts it to reach
        // the session's key list.
        CurrentSession session = (CurrentSession) context;
        RTSecurity security = new RTSecurity();
        security.createNewKeys(context, "RTTESTKEY");
        session.LoadKeyStore();
        assertTrue(session.keyAliases.contains("RTTESTKEY"));

        security.deleteKey("RTTESTKEY");
        // The aliases are cleared before reloading, so the second check sees only what the
        // keystore lists after the deletion.
        session.keyAliases.clear();
        session.LoadKeyStore();
        assertFalse(session.keyAliases.contains("RTTESTKEY"));
    }
}
