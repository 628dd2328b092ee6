/*
 * Shows a server-described web page for the last item of a breadcrumb trail passed in the
 * launching intent. onCreate decodes the trail, takes the action, object id and title from its
 * last item, and LoadWebForm asks the API through Volley for an XML description whose Url the
 * WebView then loads. Back and Up both remove the last trail item, and GoBackToActivity starts the
 * screen matching the new last item's ActivityType, handing the trimmed trail on. The share item
 * stays hidden until the response lists action "15"; it then shares the loaded URL.
 */
package com.zenbezo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class WebViewActivity extends AppCompatActivity {

    private WebView wv1;
    private RTBreadcrumb oBreadcrumb;
    private ProgressBar mProgressBar;
    private String webviewaction = "";
    private String webviewtitle = "";
    private String webviewobjectid = "";
    private String webviewurl = "";
    /**
     * Static, so it holds the share item of the most recently created options menu; the response
     * callback in LoadWebForm enables it.
     */
    private static MenuItem itmShare;
    /**
     * Replaced by the object parsed from each API response.
     */
    private RTWebView webview = new RTWebView();
    /**
     * Replaced in onCreate by a context-backed instance.
     */
    private RTSettings oSettings = new RTSettings();
    private Menu mActionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oSettings = new RTSettings(true,getApplicationContext());

        int BottomNavigationBackgroundColor = oSettings.GetBottomNavigationBackgroundColor();
        int StatusBackgroundColor = oSettings.GetStatusBackgroundColor();
        int ToolBarBackgroundColor = oSettings.GetToolBarBackgroundColor();

        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(StatusBackgroundColor, PorterDuff.Mode.SRC_IN);
        mProgressBar.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();


        if (oBreadcrumb == null) {
            oBreadcrumb = new RTBreadcrumb();
        }

        // The trail arrives as XML under the extra key INTENT_BREADCUMB, the same key
        // GoBackToActivity writes.
        oBreadcrumb = RTBreadcrumb.LoadFromXML(intent.getStringExtra("INTENT_BREADCUMB"));

        // A null action on the last item ends in the empty catch, leaving the fields at their
        // empty defaults.
        try {
            // A pending NewAction on the last breadcrumb item takes precedence over its regular Action
            if (oBreadcrumb.Items.get(oBreadcrumb.Items.size() - 1).NewAction.length() > 0) {
                 webviewobjectid = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).ObjectId;
                 webviewaction = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).NewAction;
                 webviewtitle = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).Title;
                // The pending action is consumed, so later use of this item in the trail falls
                // back to its regular Action.
                oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).NewAction = "";
            } else {
                webviewobjectid = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).ObjectId;
                webviewaction = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).Action;
                webviewtitle = oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).Title;
            }
        } catch (Exception ex) {

        }

        setTitle(oBreadcrumb.Items.get(oBreadcrumb.Items.size()-1).Title);

        wv1 = (WebView) findViewById(R.id.webview);
        wv1.setWebViewClient(new MyBrowser());

        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The request path is the action followed by the object id, for example action "form/" and
        // id "42" give "form/42", which LoadWebForm appends to ApiUrl.
        LoadWebForm(webviewaction + (webviewobjectid.length() > 0 ? webviewobjectid : ""), webviewtitle);

        // The window bar colour setters used below exist from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();

            // With both bars black the app stops drawing the system bar backgrounds; otherwise the
            // flag is set so the colours below are applied.
            if ((StatusBackgroundColor == Color.BLACK) && (window.getNavigationBarColor() == Color.BLACK)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setNavigationBarColor(BottomNavigationBackgroundColor);
            window.setStatusBarColor(StatusBackgroundColor);

            ActionBar ab = getSupportActionBar();
            ab.setBackgroundDrawable(new ColorDrawable(ToolBarBackgroundColor));
        }

    }


    /**
     * Keeps every link followed in the page inside wv1; returning true tells the WebView the
     * navigation was handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen; the previous one is then started anew with the
        // trimmed trail.
        super.onBackPressed();
        oBreadcrumb.RemoveLast();
        GoBackToActivity(oBreadcrumb);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webviewoperations, menu);
        mActionsMenu = menu;
        itmShare = mActionsMenu.findItem(R.id.share);
        // Hidden and disabled until a loaded page lists action "15".
        itmShare.setEnabled(false);
        itmShare.setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up does the same trimming as back, then still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            oBreadcrumb.RemoveLast();
            GoBackToActivity(oBreadcrumb);
        }
        if (item.getItemId() == R.id.share) {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, webviewtitle);
            // The shared text is the URL last loaded into the WebView, empty until a response
            // arrives.
            sendIntent.putExtra(Intent.EXTRA_TEXT, webviewurl);
            startActivity(Intent.createChooser(sendIntent, "Share "+ webviewtitle));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the target from the ActivityType of the trail's last item; an unrecognised type goes
     * to Main2Activity. Both callers pass oBreadcrumb, which is also what Deserialize turns into
     * the string the target's onCreate reads with LoadFromXML.
     */
    public void GoBackToActivity(RTBreadcrumb pBreadcrumb) {

        List<RTBreadcrumbItem> items = pBreadcrumb.Items;

        Intent intent;
        switch (items.get(pBreadcrumb.Items.size() - 1).ActivityType) {
            case "LIST":
                intent = new Intent(WebViewActivity.this, ListActivity.class);
                break;

            case "FORM":
                intent = new Intent(WebViewActivity.this, RelocationActivity.class);
                break;

            case "WEBVIEW":
                intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                break;

            default:
                intent = new Intent(WebViewActivity.this, Main2Activity.class);
                break;

        }
        intent.putExtra("INTENT_BREADCUMB", oBreadcrumb.Deserialize());
        startActivityForResult(intent, 56);

    }

    /**
     * Calls must come in pairs: one before a request and one on each completion path, so the bar
     * ends invisible.
     */
    private void ToggleProgressBar() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void LoadWebForm(String baseurl, String formtitle) {
        // Volley runs the request asynchronously; the bar shows until its answer or error arrives.
        ToggleProgressBar();
        try {
            // Settings are read afresh for each load, so credentials and language reflect the
            // current stored values.
            RTSettings settings = new RTSettings(true,getApplicationContext());
            String url = settings.ApiUrl + baseurl;
            String username = settings.GetUserName();
            String password = settings.GetPassword();
            String language = settings.GetLanguage();


            // Each load builds its own request queue; the listeners below run once the request
            // completes.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            VolleyGetRequest stringRequest = new VolleyGetRequest(url, username, password, language,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String xml) {
                            Serializer serializer = new Persister();
                            try {
                                // Every double quote is stripped from the body before Simple XML
                                // parses it into RTWebView.
                                String xmlBody = xml.replace("\"", "");
                                Log.d("Form = ", xmlBody);
                                webview = serializer.read(RTWebView.class, xmlBody);
                                // An empty server title falls back to the breadcrumb title.
                                setTitle(webview.Title.length() > 0 ? webview.Title : formtitle);

                                // Action "15" makes the share menu item available
                                for (RTAction action : webview.Actions) {
                                    switch (action.Id) {
                                        case "15":
                                            itmShare.setEnabled(true);
                                            itmShare.setVisible(true);
                                            break;
                                    }
                                }
                                // Kept for the share intent built in onOptionsItemSelected.
                                webviewurl = webview.Url;
                                wv1.loadUrl(webview.Url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse or load failures show a toast; the bar is hidden
                                // afterwards either way.
                                ShowError("The page could not be loaded");
                            }
                            ToggleProgressBar();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only logged, with no message to the user.
                    Log.d("ERROR", "error => " + error.toString());
                    ToggleProgressBar();
                }
            }
            );
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            // Failures while building or queuing the request are logged and the bar toggled back,
            // since no callback will run.
            Log.e("Error:", e.getMessage());
            ToggleProgressBar();
        }
    }


    public void ShowError(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }


}
