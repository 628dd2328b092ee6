/*
 * The entry screen first checks for a stored account code and applies the account's branding
 * colours. It then seeds a breadcrumb with a root item for itself and fetches the main menu from
 * the API. Each item of the parsed XML menu becomes an inflated button. Tapping a button opens
 * that item's screen through the breadcrumb, which carries the trail onward. The options menu
 * opens settings or the accounts list without touching the trail.
 */
package com.zenbezo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * The launcher. Without an active account it leads to the accounts screen; otherwise it shows the
 * active account's main menu, and each item opens its screen by Type.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * onOptionsItemSelected matches on these two ids; any other id goes to the superclass.
     */
    private static final int MENU_SETTINGS_ID = 1;
    private static final int MENU_ACCOUNTS_ID = 2;

    private RTBreadcrumb oBreadcrumb;
    /**
     * Replaced by each successful parse; starts empty so nothing is listed before the response.
     */
    private RTMenu MainMenu = new RTMenu();
    private LinearLayout linearlayout;
    private ProgressBar mProgressBar;
    private RTSettings oSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oSettings = new RTSettings(true, getApplicationContext());
        // An empty Code means no active account. The return skips setContentView and the request,
        // so nothing runs against empty settings.
        if (oSettings.Code.length() == 0) {
            startActivity(new Intent(this, AccountsActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_account);
        setTitle(oSettings.Name);

        CurrentSession cs = (CurrentSession) getApplication();
        // Branding must be loaded before the colour getters are read; the status bar colour also
        // tints the progress spinner below.
        cs.LoadBranding();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(cs.getToolBarColor()));
        getWindow().setStatusBarColor(cs.getStatusBarColor());
        getWindow().setNavigationBarColor(cs.getNavigationBarColor());

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(cs.getStatusBarColor(), PorterDuff.Mode.SRC_IN);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);

        // The main screen is the root of every trail, so going back from a first-level screen
        // lands here.
        oBreadcrumb = new RTBreadcrumb();
        RTBreadcrumbItem item = new RTBreadcrumbItem();
        item.ActivityType = Constants.TYPE_MAIN;
        item.MenuId = RTMenu.MENU_MAIN_ID;
        item.Title = oSettings.Name;
        oBreadcrumb.AddItem(item);

        LoadMainMenu();
    }

    private void LoadMainMenu() {
        // The path is appended straight to ApiUrl, so ApiUrl must end with a slash for the two to
        // join.
        String url = oSettings.ApiUrl + "menu/getmenu/" + RTMenu.MENU_MAIN_ID;

        VolleyGetRequest request = new VolleyGetRequest(url, oSettings.GetUserName(), oSettings.GetPassword(), oSettings.GetLanguage(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden first in both callbacks, so the spinner stops whether parsing
                        // succeeds or fails.
                        mProgressBar.setVisibility(View.INVISIBLE);
                        try {
                            Serializer serializer = new Persister();
                            MainMenu = serializer.read(RTMenu.class, response.replace("\"", ""));
                            // Cleared before buttons are added, so a repeated load does not
                            // duplicate them.
                            linearlayout.removeAllViews();
                            for (final RTMenuItem menuItem : MainMenu.Items) {
                                // With a null parent, inflate ignores the layout parameters on the
                                // item's root view.
                                View child = getLayoutInflater().inflate(R.layout.dashboard_item_buton_detail, null);
                                Button button = (Button) child.findViewById(R.id.item_button);
                                button.setText(menuItem.Title);
                                button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Each listener captures its own final menuItem. The empty
                                        // objectId means a list opened from here requests its
                                        // action with nothing appended. Request code 56 is the
                                        // same one that list rows use.
                                        startActivityForResult(oBreadcrumb.GoTo(Main2Activity.this, menuItem, "", menuItem.Title), 56);
                                    }
                                });
                                linearlayout.addView(child);
                            }
                        } catch (Exception ex) {
                            ShowMessage(ex.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        ShowMessage("The menu could not be loaded");
                    }
                });
        // Shown just before the request is queued. Volley delivers both callbacks on the main
        // thread, so they may touch views.
        mProgressBar.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show; the settings title is literal and the accounts title
        // comes from Constants.
        menu.add(0, MENU_SETTINGS_ID, 0, "Settings");
        menu.add(0, MENU_ACCOUNTS_ID, 0, Constants.MENU_ACCOUNTS_TITLE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SETTINGS_ID:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case MENU_ACCOUNTS_ID:
                startActivity(new Intent(this, AccountsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void ShowMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
