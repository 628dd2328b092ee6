/*
 * Robolectric tests of the relocation dashboard: its sections, the notes dialog, camera and file
 * uploads, a completed download, the overflow menu and back navigation. openDashboard adds the
 * ACME account, opens the main screen's first item and builds the dashboard while the server's
 * answer is held. It then waits for the tenth section. It keeps the controller so a test can
 * recreate the screen. Sections are addressed by child index through section.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.zenbezo.stub.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {

    /**
     * Kept from openDashboard so aCompletedDownloadIsOpened can recreate the same screen.
     */
    private ActivityController<DashboardActivity> controller;

    /** The relocation dashboard as the main screen's first item opens it. */
    private DashboardActivity openDashboard() {
        addAccount("123456");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        LinearLayout items = main.findViewById(R.id.linearlayout);
        waitFor(() -> items.getChildCount() == 5);
        items.getChildAt(0).findViewById(R.id.item_button).performClick();
        // The action bar is drawn before the page's answer arrives, as over a network.
        api.hold = new CountDownLatch(1);
        // The click only starts an intent; the dashboard's own request goes out during setup,
        // while the hold set above is in place.
        controller = Robolectric.buildActivity(DashboardActivity.class, nextStarted(main));
        DashboardActivity dashboard = controller.setup().get();
        // Idling for a second with the answer held lets the action bar be drawn before the data
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        api.hold.countDown();
        // Index 9 is the last of the ten sections, so its presence means the page has been fully
        // built.
        waitFor(() -> section(dashboard, 9) != null);
        return dashboard;
    }

    /**
     * The container whose children are the dashboard sections.
     */
    private static LinearLayout sections(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.linearlayout);
    }

    private static android.view.View section(DashboardActivity dashboard, int index) {
        return sections(dashboard).getChildAt(index);
    }

    @Test
    public void theDashboardShowsItsSectionsAndASectionOpensItsScreen() {
        DashboardActivity dashboard = openDashboard();
        assertEquals("Relocation 1", dashboard.getTitle().toString());
        // Ten sections, with Tasks at index 1.
        assertEquals(10, sections(dashboard).getChildCount());
        assertEquals("Tasks", ((TextView) section(dashboard, 1).findViewById(R.id.item_title)).getText().toString());

        section(dashboard, 1).performClick();
        Intent list = nextStarted(dashboard);
        assertOpens(ListActivity.class, list);
        RTBreadcrumb breadcrumb = RTBreadcrumb.LoadFromXML(list.getStringExtra("INTENT_BREADCUMB"));
        // Unlike the main menu's "task/getlist/1", the section keeps the action and the id "1"
        // apart.
        assertEquals("task/getlist/", breadcrumb.Last().Action);
        assertEquals("1", breadcrumb.Last().ObjectId);
    }

    /**
     * previous must be the latest dialog already seen, so dialogAfter returns the new notes dialog
     * and not a stale one.
     */
    private AlertDialog openMyNotes(DashboardActivity dashboard, AlertDialog previous) {
        section(dashboard, 5).performClick();
        AlertDialog notes = dialogAfter(previous);
        // The notes fields arrive asynchronously; view 1 appears once they are built.
        waitFor(() -> notes.findViewById(1) != null);
        return notes;
    }

    @Test
    public void myNotesPostsTheTypedValuesAndShowsThemNextTime() {
        DashboardActivity dashboard = openDashboard();
        AlertDialog notes = openMyNotes(dashboard, null);
        assertEquals("Prefers morning calls", ((EditText) notes.findViewById(1)).getText().toString());
        assertTrue(((Switch) notes.findViewById(2)).isChecked());
        // The date is shown as dd/MM/yyyy.
        assertEquals("01/03/2027", ((EditText) notes.findViewById(3)).getText().toString());
        assertEquals("House", ((TextView) notes.findViewById(4)).getText().toString());

        ((EditText) notes.findViewById(1)).setText("Call after 5pm \\ weekdays");
        ((Switch) notes.findViewById(2)).setChecked(false);
        // Clicking the date field opens a DatePickerDialog, which becomes the latest dialog.
        notes.findViewById(3).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, so JUNE gives "20/06/2027" on screen and "2027-06-20" when
        // posted.
        picker.updateDate(2027, Calendar.JUNE, 20);
        confirm(picker);
        assertEquals("20/06/2027", ((EditText) notes.findViewById(3)).getText().toString());
        ((TextView) notes.findViewById(4)).setText("Flat");
        ((EditText) notes.findViewById(5)).setText("1500");
        ((Spinner) notes.findViewById(6)).setSelection(1);
        ((CheckBox) notes.findViewById(12)).setChecked(true);
        // The positive button posts the notes.
        confirm(notes);

        waitFor(() -> "Your notes were saved".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Instance acme = api.instance("123456");
        // The Java literal has one backslash, which must reach the server unchanged.
        assertEquals("Call after 5pm \\ weekdays", acme.notes.get("1"));
        // The switch turned off is posted as "0".
        assertEquals("0", acme.notes.get("2"));
        assertEquals("2027-06-20", acme.notes.get("3"));
        // The text "Flat" is posted as "FLAT".
        assertEquals("FLAT", acme.notes.get("4"));
        assertEquals("1500", acme.notes.get("5"));
        // View ids are not the posted keys: spinner view 6 posts as "5.currency", checkbox view 12
        // changes the list posted under "6", and the untouched time-spent value stays "1:30" under
        // "9".
        assertEquals("USD", acme.notes.get("5.currency"));
        assertEquals("EXTCON;EMP;TPARTY", acme.notes.get("6"));
        assertEquals("1:30", acme.notes.get("9"));

        // picker is passed because it was the latest dialog, so the notes dialog that opens after
        // it is the one returned.
        AlertDialog again = openMyNotes(dashboard, picker);
        assertEquals("Call after 5pm \\ weekdays", ((EditText) again.findViewById(1)).getText().toString());
        // The reopened dialog reloads the saved values from the server.
        assertEquals(false, ((Switch) again.findViewById(2)).isChecked());

        // A stored CSTCT leaves EMP and TPARTY as stored, unchecked here.
        api.instance("123456").notes.put("6", "CSTCT");
        AlertDialog third = openMyNotes(dashboard, again);
        assertTrue(((CheckBox) third.findViewById(10)).isChecked());
        assertEquals(false, ((CheckBox) third.findViewById(11)).isChecked());
        assertEquals(false, ((CheckBox) third.findViewById(12)).isChecked());

        // Time spent that is not h:mm is not posted, and the user is told.
        ((EditText) third.findViewById(15)).setText("90");
        // The other fields in this dialog are left as loaded before confirming.
        confirm(third);
        // The error toast appears and the stored time under key "9" keeps its earlier value.
        assertEquals("Could not process the request", ShadowToast.getTextOfLatestToast());
        assertEquals("1:30", api.instance("123456").notes.get("9"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploaded() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // A fake camera activity with an image-capture filter, so the capture intent resolves.
        ComponentName cameraApp = new ComponentName("com.example.camera", "Camera");
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(cameraApp, takesPictures);

        // Section 6 starts the camera.
        section(dashboard, 6).performClick();
        Intent capture = nextStarted(dashboard);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Exactly one file exists in the pictures folder once capture starts; the test writes
        // three bytes into it in place of a photo.
        File[] photos = dashboard.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        Files.write(photos[0].toPath(), new byte[]{1, 2, 3});

        // An OK result triggers the upload, and the server stores it under the file's name.
        shadowOf(dashboard).receiveResult(capture, DashboardActivity.RESULT_OK, null);
        waitFor(() -> api.instance("123456").files.containsKey(photos[0].getName()));
        assertEquals(3, api.instance("123456").files.get(photos[0].getName()).length);

        // A file picked by its path, not through a content provider, is uploaded too.
        File picked = new File(dashboard.getFilesDir(), "lease.pdf");
        Files.write(picked.toPath(), new byte[]{4, 5});
        section(dashboard, 7).performClick();
        shadowOf(dashboard).receiveResult(nextStarted(dashboard), DashboardActivity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        waitFor(() -> api.instance("123456").files.containsKey("lease.pdf"));
        // Two bytes written, two bytes received.
        assertEquals(2, api.instance("123456").files.get("lease.pdf").length);
    }

    @Test
    public void aCompletedDownloadIsOpened() throws Exception {
        openDashboard();
        // Turning the phone makes a new screen; only that one listens for downloads.
        DashboardActivity dashboard = controller.recreate().get();
        waitFor(() -> section(dashboard, 9) != null);
        // Exactly one download-complete receiver is registered, so the destroyed screen's receiver
        // is gone.
        assertEquals(1, shadowOf(dashboard.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count());
        // Section 9 queues a download with the DownloadManager.
        section(dashboard, 9).performClick();

        DownloadManager manager = (DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first queued request, whose id the broadcast below sends as 0.
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertNotNull(request);
        assertEquals(api.base() + "/acme/files/welcome-guide.pdf", shadowOf(request).getUri().toString());
        File file = new File(shadowOf(request).getDestination().getPath());
        // The file is fetched from the server into the request's destination in place of the
        // download itself.
        try (java.io.InputStream in = new java.net.URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The download id 0 must match the request so the screen can find its file.
        dashboard.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Intent view = nextStarted(dashboard);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is opened through a content URI rather than a file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("The file was downloaded!", ShadowToast.getTextOfLatestToast());
    }

    /** On a phone of common width, where the action bar has room for all three of its buttons. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOverflowHoldsTheDashboardMenuAndOpensItsScreens() {
        DashboardActivity dashboard = openDashboard();
        View bar = dashboard.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        ArrayList<View> overflow = new ArrayList<View>();
        waitFor(() -> {
            // findViewsWithText appends to the list on each pass; only whether it is empty
            // matters.
            bar.findViewsWithText(overflow, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !overflow.isEmpty();
        });
        overflow.get(0).performClick();
        // Gives the popup time to appear before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ListView items = (ListView) shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
        // Two items in the overflow popup, the first being Tasks.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Tasks", ((MenuItem) items.getAdapter().getItem(0)).getTitle().toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent list = nextStarted(dashboard);
        assertOpens(ListActivity.class, list);
        assertEquals("task/getlist/", RTBreadcrumb.LoadFromXML(list.getStringExtra("INTENT_BREADCUMB")).Last().Action);
    }

    @Test
    public void backFollowsTheBreadcrumb() {
        DashboardActivity dashboard = openDashboard();
        // Back starts the previous breadcrumb screen instead of only finishing.
        dashboard.onBackPressed();
        Intent main = nextStarted(dashboard);
        assertOpens(Main2Activity.class, main);
        // The breadcrumb passed back ends at the main screen.
        assertEquals(Constants.TYPE_MAIN, RTBreadcrumb.LoadFromXML(main.getStringExtra("INTENT_BREADCUMB")).Last().ActivityType);
    }
}
