/*
 * Tests of ListActivity and RelocationActivity reached from the ACME account's main menu, run
 * against the ApiServer. fromMainMenu adds the account, waits for the five menu items, clicks the
 * one at the given position and returns the intent it starts. rows waits for the list adapter and
 * then populates the ListView so that getChildAt returns row views. The tests use position 1 for
 * the task list, 4 for a file list and 2 for a task form.
 */
package com.zenbezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListAndFormTest extends AppTestBase {

    /** A screen opened from the main screen's menu item at the given position. */
    private Intent fromMainMenu(int position) {
        addAccount("123456");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        android.widget.LinearLayout items = main.findViewById(R.id.linearlayout);
        waitFor(() -> items.getChildCount() == 5);
        items.getChildAt(position).findViewById(R.id.item_button).performClick();
        return nextStarted(main);
    }

    /**
     * populateItems is needed so rows exist as child views; otherwise getChildAt finds none.
     */
    private static ListView rows(ListActivity list) {
        ListView rows = list.findViewById(R.id.option_list);
        waitFor(() -> rows.getAdapter() != null);
        shadowOf(rows).populateItems();
        return rows;
    }

    @Test
    public void theTaskListShowsItsRowsAndARowOpensItsForm() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class, fromMainMenu(1)).setup().get();
        ListView rows = rows(list);
        assertEquals("Tasks", list.getTitle().toString());
        // Two tasks; row 0 shows its title and date as sent.
        assertEquals(2, rows.getCount());
        assertEquals("Book removal company", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("2027-01-15", ((TextView) rows.getChildAt(0).findViewById(R.id.date)).getText().toString());

        // Row 1 opens the form of the task with ObjectId "2".
        shadowOf(rows).performItemClick(1);
        Intent form = nextStarted(list);
        assertOpens(RelocationActivity.class, form);
        RTBreadcrumb breadcrumb = RTBreadcrumb.LoadFromXML(form.getStringExtra("INTENT_BREADCUMB"));
        assertEquals("task/getform/", breadcrumb.Last().Action);
        assertEquals("2", breadcrumb.Last().ObjectId);

        // Back from the list goes to the main screen.
        list.onBackPressed();
        assertOpens(Main2Activity.class, nextStarted(list));
    }

    @Test
    public void theIconOfAFileRowOpensItsAddress() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class, fromMainMenu(4)).setup().get();
        ListView rows = rows(list);
        assertEquals("welcome-guide.pdf", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A .pdf row shows the pdf icon, and file rows have an empty date.
        assertEquals(R.drawable.pdf, shadowOf(((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.item_info)).getDrawable()).getCreatedFromResId());
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.date)).getText().toString());

        // The icon, not the row, opens the file's server address.
        rows.getChildAt(1).findViewById(R.id.item_info).performClick();
        // The start is read from the application rather than the list.
        Intent view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(api.base() + "/acme/files/city.png", view.getDataString());

        // With no app that views such a file, the tap says so instead of crashing.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes the start fail because no app handles the intent, so the
        // toast is shown.
        rows.getChildAt(1).findViewById(R.id.item_info).performClick();
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markingATaskCompleteChangesItOnTheServer() {
        // Menu item 2 opens the form directly.
        RelocationActivity form = Robolectric.buildActivity(RelocationActivity.class, fromMainMenu(2)).setup().get();
        android.widget.LinearLayout fields = form.findViewById(R.id.linearlayout);
        // Four children: three read-only fields followed by one action button.
        waitFor(() -> fields.getChildCount() == 4);
        assertEquals("Task: Book removal company", form.getTitle().toString());
        // The third field holds the completed state, "no" before the post.
        assertEquals("no", ((TextView) fields.getChildAt(2).findViewById(R.id.item_value)).getText().toString());

        Button markAsComplete = fields.getChildAt(3).findViewById(R.id.item_button);
        assertEquals(Constants.ACTION_MARKASCOMPLETE_TITLE, markAsComplete.getText().toString());
        // Posts the header to the action's Url.
        markAsComplete.performClick();

        waitFor(() -> "The task was marked as complete".equals(ShadowToast.getTextOfLatestToast()));
        // The server task "1" now has "1" in its fourth column.
        assertEquals("1", api.instance("123456").tasks.get("1")[3]);
        // After POST_SUCCESS the form reloads and is rebuilt, still four children, now showing
        // "yes".
        waitFor(() -> fields.getChildCount() == 4 && "yes".equals(((TextView) fields.getChildAt(2).findViewById(R.id.item_value)).getText().toString()));
    }
}
