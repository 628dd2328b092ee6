/*
 * Shows a form fetched from the server as read-only rows and turns some of its actions into
 * buttons. onCreate decodes the breadcrumb from the intent. It builds the page path from
 * TakeAction plus the last item's ObjectId, then calls LoadForm. LoadForm sends a GET, parses the
 * answer with Simple XML into the shared form field, and rebuilds the layout from it. A button
 * click goes to PostForm, which posts a header-only copy of form and, on POST_SUCCESS, calls
 * LoadForm again so the screen shows the server's new state.
 */
package com.zenbezo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Shows the RTForm of the last breadcrumb item read-only; each ENDOFLISTBUTTONCLICK action is a
 * button that posts the form header to the action's Url.
 */
public class RelocationActivity extends BreadcrumbActivity {

    /**
     * Replaced on each successful load; PostForm copies its header, so it always belongs to the
     * form whose buttons are on screen.
     */
    private RTForm form = new RTForm();
    private LinearLayout linearlayout;
    private ProgressBar mProgressBar;
    /**
     * Relative path, appended to settings.ApiUrl when loading.
     */
    private String formpage = "";
    /**
     * Breadcrumb title, used whenever the loaded form has an empty Name.
     */
    private String formtitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.INVISIBLE);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);

        // The extra key must match, spelling included, the one the opening screen writes.
        oBreadcrumb = RTBreadcrumb.LoadFromXML(getIntent().getStringExtra("INTENT_BREADCUMB"));
        // For example, if TakeAction gives "task/getform/" and ObjectId is "2", the page is
        // "task/getform/2".
        formpage = oBreadcrumb.TakeAction() + oBreadcrumb.Last().ObjectId;
        formtitle = oBreadcrumb.Last().Title;
        // Shown until the form's own Name arrives in LoadForm.
        setTitle(formtitle);

        LoadForm();
    }

    /**
     * The bar starts INVISIBLE, and each LoadForm toggles it once going in and once on both the
     * success and error paths. A pair of calls therefore leaves it hidden; an unpaired call would
     * leave it showing.
     */
    private void ToggleProgressBar() {
        mProgressBar.setVisibility(mProgressBar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private void LoadForm() {
        // Shows the bar while the request is in flight; the second toggle is in whichever listener
        // answers.
        ToggleProgressBar();
        final RTSettings settings = new RTSettings(true, getApplicationContext());
        VolleyGetRequest request = new VolleyGetRequest(settings.ApiUrl + formpage, settings.GetUserName(), settings.GetPassword(), settings.GetLanguage(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Serializer serializer = new Persister();
                            // Every double-quote character is stripped from the body before
                            // parsing, so a value containing one arrives without it.
                            form = serializer.read(RTForm.class, response.replace("\"", ""));
                            setTitle(form.Name.length() > 0 ? form.Name : formtitle);
                            // Clearing first lets a reload after PostForm replace the rows instead
                            // of appending a second set.
                            linearlayout.removeAllViews();

                            // One inflated row per field, in server order; the action buttons are
                            // added after all of them.
                            for (RTFormField field : form.Fields) {
                                View child = getLayoutInflater().inflate(R.layout.form_read_only_item_generic, null);
                                TextView title = (TextView) child.findViewById(R.id.item_title);
                                title.setText(field.Label);
                                title.setTextColor(settings.GetToolBarBackgroundColor());
                                // 1900-01-01 is the empty-date value, shown as blank.
                                ((TextView) child.findViewById(R.id.item_value)).setText(field.Value.equals("1900-01-01") ? "" : field.Value);
                                linearlayout.addView(child);
                            }

                            // Actions may be absent; any action whose Event is not
                            // ENDOFLISTBUTTONCLICK gets no view.
                            if (form.Actions != null) {
                                for (final RTAction action : form.Actions) {
                                    if (action.Event.equals(Constants.EVENT_ENDOFLISTBUTTONCLICK)) {
                                        View actionview = getLayoutInflater().inflate(R.layout.dashboard_item_buton_detail, null);
                                        Button button = (Button) actionview.findViewById(R.id.item_button);
                                        button.setBackgroundColor(settings.GetToolBarBackgroundColor());
                                        button.setTextColor(Color.WHITE);
                                        button.setText(action.Title);
                                        // action is final per loop pass, so each listener posts to
                                        // its own action's Url.
                                        button.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                PostForm(action.Url);
                                            }
                                        });
                                        linearlayout.addView(actionview);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parse or inflate failure shows the exception message; the bar is
                            // still hidden by the toggle that follows.
                            ShowMessage(ex.getMessage());
                        }
                        ToggleProgressBar();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure only hides the bar; the rows from any earlier
                        // load stay and no message is shown.
                        ToggleProgressBar();
                    }
                });
        // Each load creates a new request queue for this one request.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Posts the form header, without the field values, as AccountActivity.PostForm does for a
     * read-only form.
     */
    private void PostForm(String url) {
        RTForm pMessage = new RTForm();
        pMessage.Id = form.Id;
        pMessage.Name = form.Name;
        pMessage.Code = form.Code;
        pMessage.ObjectId = form.ObjectId;
        pMessage.ObjectAction = form.ObjectAction;
        // An empty list rather than null, so the serialized message still carries a Fields element
        // with no entries.
        pMessage.Fields = new ArrayList<RTFormField>();

        RTSettings settings = new RTSettings(true, getApplicationContext());
        // url is relative to ApiUrl, like formpage, and the body is the header serialized as XML.
        VolleyPostRequest request = new VolleyPostRequest(settings.ApiUrl + url, settings.GetUserName(), settings.GetPassword(), settings.GetLanguage(),
                pMessage.Serialize("XML"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Serializer serializer = new Persister();
                            // Quotes are stripped here as in LoadForm before the result is parsed.
                            RTPostResult postresult = serializer.read(RTPostResult.class, response.replace("\"", ""));
                            ShowMessage(postresult.Message);
                            // The server's message is shown either way; only a success reloads,
                            // which rebuilds rows and buttons from the new state.
                            if (postresult.Result.equals(Constants.POST_SUCCESS)) {
                                LoadForm();
                            }
                        } catch (Exception ex) {
                            ShowMessage(ex.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure does not reload, so the old form stays on screen.
                        ShowMessage("Could not process the request");
                    }
                });
        Volley.newRequestQueue(this).add(request);
    }
}
