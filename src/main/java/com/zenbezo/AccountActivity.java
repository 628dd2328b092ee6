/*
 * Builds a server-described form screen for setting up a new account, using the base address and
 * credentials passed in the launching intent. onCreate reads the navigation trail and credentials
 * from the intent, then LoadForm fetches the form at the base address plus "/setup/getpolicy",
 * parses the XML reply into an RTForm and inflates one row per field, giving editable inputs
 * sequential view ids. A button action calls PostForm, which reads the inputs back by those same
 * ids and hands the serialised form to Post. A SUCCESS reply with an ACCOUNT action either opens
 * Main2Activity directly or first calls SaveAccount, which stores the account in the local
 * database, selects it and then opens Main2Activity. The fields form, formisreadonly and the three
 * intent strings carry state between these asynchronous steps, so the loaded form must arrive
 * before PostForm can send anything useful.
 */
package com.zenbezo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Keeps the last parsed form and its read-only flag between LoadForm and PostForm, so a post
 * always works on the form from the most recent successful reply, together with the view ids that
 * reply's rows were given.
 */
public class AccountActivity extends AppCompatActivity {

    private Menu mActionsMenu;
    /**
     * Navigation trail passed in by the launching screen; its last item describes this screen, and
     * RemoveLast drops that item before the trail is handed back to Main2Activity.
     */
    private RTBreadcrumb oBreadcrumb;
    private View rootView;
    /**
     * Replaced by every parsed LoadForm reply; PostForm copies its header and walks its Fields, so
     * the post reflects whichever form was loaded last.
     */
    private RTForm form = new RTForm();
    /**
     * Result of the latest Post reply; its Result, Action.Type, Action.Event and Action.Url decide
     * whether the account is saved, the dashboard opens or an error is shown.
     */
    private RTPostResult postresult = new RTPostResult();
    /**
     * Source of the options menu: onPrepareOptionsMenu rebuilds the menu from its items whenever
     * the list is non-empty.
     */
    private RTMenu MainMenu = new RTMenu();

    /**
     * Starts true and is reset from form.ReadOnly on every reply. While true, LoadForm builds
     * display-only rows and PostForm sends an empty field list.
     */
    private boolean formisreadonly = true;
    private String recordid = "";
    private String formactionid = "";
    /**
     * First taken from the breadcrumb in onCreate, then overwritten by the ObjectAction of each
     * loaded form.
     */
    private String formaction = "";
    /**
     * Same lifecycle as formaction: breadcrumb value first, then the ObjectId of each loaded form.
     */
    private String formobjectid = "";
    /**
     * Fallback title: the reply's form name is used when non-empty, otherwise this breadcrumb
     * title.
     */
    private String formtitle = "";
    /**
     * Breadcrumb menu id at start, replaced by form.Menu once a form arrives.
     */
    private String menuid = "";
    private String formid = "";

    /**
     * Row view for the field being built inside LoadForm's reply handler. It is a field rather
     * than a local so the anonymous listener class can assign it; each pass of the loop overwrites
     * it and then adds it to linearlayout.
     */
    private View child = null;
    /**
     * Container for every row and action button; LoadForm empties it before requesting, and rows
     * are appended in the order of form.Fields followed by the action buttons.
     */
    private LinearLayout linearlayout;
    private ProgressBar mProgressBar;

    /**
     * Image view of the most recent IMAGE row; DownloadImageTask also writes its downloaded bitmap
     * here, so both target whichever image row was built last.
     */
    private ImageView img_value = null;

    /**
     * Replaced in onCreate by settings built from the application context; read-only rows take
     * their title and icon colour from this object.
     */
    private RTSettings oSettings = new RTSettings();
    /**
     * NewAccountUserName, NewAccountPassword and NewAccountUrl come from intent extras and are the
     * only credentials and base address used by LoadForm, Post and SaveAccount; stored settings
     * are not consulted for them.
     */
    private String NewAccountUserName = "";
    private String NewAccountPassword = "";
    private String NewAccountUrl = "";

    /**
     * Reads the screen description from the intent, colours the progress bar and system bars, and
     * starts the first form load. The load is asynchronous, so everything after the LoadForm call
     * runs before any reply arrives.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Placeholder title; LoadForm's reply handler replaces it with the form name or the
        // breadcrumb title.
        this.setTitle("Please wait");

        this.setContentView(R.layout.activity_account);

        // The up arrow is handled in onOptionsItemSelected by going back one step in the trail.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Boolean bolBottomNavigationMenu = true;


        // The bottom-navigation colour paints the navigation bar, the status colour both tints the
        // progress bar and paints the status bar, and the toolbar colour fills the action bar.
        oSettings = new RTSettings(bolBottomNavigationMenu, getApplicationContext());
        int oBackgroundColor = oSettings.GetBottomNavigationBackgroundColor();
        int oTextColor = oSettings.GetStatusBackgroundColor();
        final int oStatusBarColor = oTextColor;
        final int oToolBarBackgroundColor = oSettings.GetToolBarBackgroundColor();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(oTextColor, PorterDuff.Mode.SRC_IN);
        // The bar must start hidden because ToggleProgressBar only flips visibility. LoadForm's
        // first flip shows it and the callback's flip hides it again, so starting visible would
        // leave it shown for the whole load.
        mProgressBar.setVisibility(View.INVISIBLE);


        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);

        Intent intent = getIntent();
        if (this.oBreadcrumb == null)
        {
            this.oBreadcrumb = new RTBreadcrumb();
        }

        // The trail must hold at least one item, because every read below takes the last one with
        // size() - 1.
        this.oBreadcrumb = RTBreadcrumb.LoadFromXML(intent.getStringExtra("INTENT_BREADCUMB"));


        // Absent extras come back as null from getStringExtra; the base address is concatenated
        // with relative paths later, so it must be present for any request to reach the server.
        NewAccountUserName = intent.getStringExtra("INTENT_NEWACCOUNTUSERNAME");
        NewAccountPassword = intent.getStringExtra("INTENT_NEWACCOUNTPASSWORD");
        NewAccountUrl = intent.getStringExtra("INTENT_NEWACCOUNTURL");

        // A pending NewAction wins over the item's Action and is cleared on the shared breadcrumb,
        // so the trail later serialised by GoBackToActivity no longer carries it. For an item with
        // NewAction "A" and Action "B", formaction becomes "A" and NewAction becomes "". If
        // NewAction is null, length() throws, the catch swallows it and formaction keeps "".
        try
        {
            if (this.oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).NewAction.length() > 0) {
                this.formaction = this.oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).NewAction;
                this.oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).NewAction  = "";

            } else {

                this.formaction = this.oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).Action;
            }
        }
        catch (Exception ex)
        {

        }
        // Object id, title and menu id of the current screen come from the same last item;
        // formtitle is later the fallback window title.
        this.formobjectid = this.oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).ObjectId;
        this.formtitle = oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).Title;
        this.menuid = oBreadcrumb.Items.get(this.oBreadcrumb.Items.size() - 1).MenuId;
        try {
            // The first load always targets the policy path under the new account's base address,
            // not the breadcrumb action. LoadForm catches its own errors after its first progress
            // toggle, so this toast can only appear when that toggle throws.
            LoadForm(NewAccountUrl + "/setup/getpolicy", this.formtitle, bolBottomNavigationMenu);
        }
        catch(Exception ex)
        {
            ShowMessage(ex.getMessage());
        }


        if (formid.equals("1")) {
            oTextColor = Color.WHITE;
        }



        //-- set navigation colors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The bar colour calls below exist from API 21, which the surrounding version check
            // guarantees.
            Window oWindow = this.getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the colours
            // set just below; it is cleared only when the status colour and the current navigation
            // bar colour are both black, so those two colours are then not drawn by the window.
            if(oStatusBarColor == Color.BLACK && oWindow.getNavigationBarColor() == Color.BLACK)
            {
                oWindow.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            else
            {
                oWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            oWindow.setNavigationBarColor(oBackgroundColor);
            oWindow.setStatusBarColor(oStatusBarColor);
            // Create a new ColorDrawable with the toolbar color
            ColorDrawable colorDrawable = new ColorDrawable(oToolBarBackgroundColor);
            // The action bar background takes the toolbar colour from settings, matching the
            // titles and icons of the form rows.
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true lets the menu show; its items are added in onPrepareOptionsMenu, not
        // here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow drops the current screen from the trail and starts Main2Activity with the
        // shortened trail. The call then still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home)
        {
            oBreadcrumb.RemoveLast();
            GoBackToActivity(oBreadcrumb);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu)
    {

        try
        {
            // The menu is cleared and rebuilt only when MainMenu holds at least one item; with a
            // null or empty list the menu passed in is left untouched.
            if (MainMenu != null) {
                if (MainMenu.Items != null) {
                    if (MainMenu.Items.size() > 0)
                    {

                        menu.clear();
                        for (RTMenuItem oMenuItem : MainMenu.Items)
                        {
                            // Each item's Id must parse as an integer; a non-numeric Id throws,
                            // the catch swallows it, and the menu keeps only the items added
                            // before it. Group and order are both 0, so items appear in list
                            // order.
                            menu.add(0, Integer.parseInt(oMenuItem.Id), 0, oMenuItem.Title);
                        }
                    }
                }
            }

        }
        catch (Exception e)
        {

        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Sends the form header with its fields. On an editable form, each field that the user can
     * change takes its value from the input the form built for it.
     */
    private void PostForm(String formaction)
    {
        // Any exception while reading inputs or serialising is swallowed, so nothing is sent and
        // no message appears. The header fields are copied one by one, but the field objects
        // themselves are shared with form, so values read from the inputs are written into
        // form.Fields as well.
        try
        {

            RTForm pMessage = new RTForm();
            pMessage.Id = form.Id;
            pMessage.Name = form.Name;
            pMessage.Code = form.Code;
            pMessage.ObjectId = form.ObjectId;
            pMessage.ObjectAction = form.ObjectAction;
            pMessage.Fields = new ArrayList<RTFormField>();

            // The inputs carry the ids LoadForm gave them: the next one for each field, one more
            // for a CURRENCY's spinner, one for each further option of a VISIBILITY field.
            int intId = 0;
            // Worked example of the id walk for fields TEXT, CURRENCY, VISIBILITY with three
            // options and SWITCH: the text box is 1, the currency box 2 and its spinner 3, the
            // checkboxes 4, 5 and 6, and the switch 7. Formats not listed below, such as DATE,
            // OPTION, LABEL or BUTTON, still consume one id each and are sent with the value they
            // were loaded with.
            for (RTFormField pItem : formisreadonly ? new ArrayList<RTFormField>() : form.Fields)
            {
                intId++;
                switch (pItem.Format)
                {
                    case "NUMBER":
                    case "TEXT":
                        pItem.Value = ((EditText) findViewById(intId)).getText().toString();
                        break;
                    case "SWITCH":
                        // The switch state is turned into text with RTUtils.GetStringFromBoolean;
                        // LoadForm filled the switch through RTUtils.GetBooleanFromString.
                        pItem.Value = RTUtils.GetStringFromBoolean(((Switch) findViewById(intId)).isChecked());
                        break;
                    case "CURRENCY":
                        pItem.Value = ((EditText) findViewById(intId)).getText().toString();
                        intId++;
                        // The spinner was filled from Values in list order, so position i maps to
                        // Values[i] and its Key becomes the field's Tag. With no items the
                        // position is -1 (AdapterView.INVALID_POSITION), get throws, and the whole
                        // post is dropped by the catch.
                        pItem.Tag = pItem.Values.get(((Spinner) findViewById(intId)).getSelectedItemPosition()).Key;
                        break;
                    case "VISIBILITY":
                        pItem.Value = "";
                        // Joins the keys of checked boxes with semicolons in Values order; for
                        // options EXTCON, CSTCT and EMP with the first and third checked, Value
                        // becomes "EXTCON;EMP". Ids with no view, or a view that is not a
                        // CheckBox, fail the instanceof test and are skipped.
                        for (int i = 0; i < pItem.Values.size(); i++)
                        {
                            View oBox = findViewById(intId + i);
                            if (oBox instanceof CheckBox && ((CheckBox) oBox).isChecked())
                            {
                                pItem.Value = pItem.Value + (pItem.Value.length() > 0 ? ";" : "") + pItem.Values.get(i).Key;
                            }
                        }
                        // The loop already used the field's own id for the first option, so the
                        // counter moves on by options minus one; three options add 2. The max
                        // keeps a field with no options from moving the counter backwards.
                        intId = intId + Math.max(pItem.Values.size() - 1, 0);
                        break;
                }
                pMessage.Fields.add(pItem);
            }

            // The payload is the XML form of the copy; Post appends the action's relative address
            // to the account base address.
            String serialized_message = pMessage.Serialize("XML");


            Post(formaction, serialized_message);
        }
        catch (Exception e)
        {


        }
    }


    private void UpdateForm(RTForm oRTForm, Boolean bolBottombar) {



        try {


            if (bolBottombar) {
            }

        } catch (Exception e) {

        }

    }

    /**
     * Sends the form XML with the intent credentials and the language code "EN", then parses the
     * reply as an RTPostResult. Only a SUCCESS result carrying an ACCOUNT action with a non-blank
     * Url leads to another screen or to SaveAccount.
     */
    private void Post(String url, String xml) {


        RTSettings oRTSettings = new RTSettings(true, getApplicationContext());
        // The relative url is appended with no separator added, so it must start with whatever
        // separator the base address lacks.
        String oFullUrl = NewAccountUrl + url;
        String oUserName = NewAccountUserName;
        String oPassword = NewAccountPassword;

        VolleyPostRequest volleyPostRequest = new VolleyPostRequest(
                oFullUrl,
                oUserName,
                oPassword, "EN",
                xml,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Serializer serializer = new Persister();
                        try {
                            // Every double-quote character is removed before Simple XML reads the
                            // reply; LoadForm and SaveAccount strip their replies the same way.
                            response = response.replace("\"", "");
                            postresult = serializer.read(RTPostResult.class, response);


                            // Result must equal "SUCCESS" exactly; any other result, like any
                            // parse failure, shows the same generic message.
                            if (postresult.Result.equals("SUCCESS")) {

                                // A SUCCESS reply with no Action or with a blank Url changes
                                // nothing and shows nothing.
                                if (postresult.Action != null) {
                                    if (postresult.Action.Url.trim().length() > 0) {
                                        try {


                                            // Only the ACCOUNT type is handled; any other type
                                            // leaves the screen as it is. A null Type makes the
                                            // switch throw, which the inner catch shows as a toast
                                            // with the exception's message.
                                            switch (postresult.Action.Type) {
                                                case "ACCOUNT":


                                                    // Event "NONE" goes straight to the dashboard; any
                                                    // other event first saves the account described at
                                                    // the action's Url, resolved against the same base
                                                    // address.
                                                    if (postresult.Action.Event.equals("NONE"))
                                                    {
                                                        Intent mainIntent = new Intent(AccountActivity.this, Main2Activity.class);
                                                        startActivityForResult(mainIntent, Constants.NEW_ACCOUNT_REQUEST);
                                                    }
                                                    else
                                                    {
                                                        // The plain credentials are passed on; SaveAccount
                                                        // sends them as-is with its request and stores only
                                                        // their encrypted forms.
                                                        SaveAccount((NewAccountUrl + postresult.Action.Url), NewAccountUserName, NewAccountPassword);
                                                    }
                                                    break;
                                            }

                                        }
                                        catch (Exception ex)
                                        {
                                            ShowError(ex.getMessage());
                                        }
                                    }
                                }

                            } else {

                                ShowError("Could not process the request");

                            }

                        } catch (Exception ex) {
                            ShowError("Could not process the request");
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                    }
                }
        );
        // Each call builds a new queue from this activity and adds the single request to it.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(volleyPostRequest);
    }

    /**
     * Fetches the account description form from theurl and stores it as a local instance. It then
     * makes that account current and opens the dashboard. When any step throws, no screen opens;
     * a failure on the reply shows an error.
     */
    public void SaveAccount(final String theurl, String username, String password)
    {

        // Both values are encrypted before the request is made, so an encryption failure ends the
        // method in the outer catch with no request sent and no message.
        try {
            String oEUsername = RTEncryption.encrypt(username);
            String oEPassword = RTEncryption.encrypt(password);

            // theurl is already absolute; the plain credentials authenticate this GET.
            VolleyGetRequest mRequest = new VolleyGetRequest(theurl,
                    username, password, "EN",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response)
                        {

                            Serializer serializer = new Persister();
                            try
                            {

                                response = response.replace("\"", "");
                                RTForm pForm = serializer.read(RTForm.class, response);

                                // The lists are collected while parsing, so every field has been
                                // read before the database is opened.
                                List<RTFormFieldItem> oCountryList = new ArrayList<RTFormFieldItem>();
                                List<RTFormFieldItem> oRegionList = new ArrayList<RTFormFieldItem>();
                                List<RTFormFieldItem> oLanguageList = new ArrayList<RTFormFieldItem>();

                                String oAccountId = "";
                                String oAccountName = "";
                                String oAccountShortName = "";
                                String oAccountServerUrl = "";
                                String oAccountReloLibraryUrl = "";
                                String oAccountLabelsUrl = "";

                                String oAppLogoUrl = "";
                                String oBrandingId = "";
                                String oLegalNoticeUrl = "";
                                String oAppBackgroundColor  = "";
                                String oAppToolBarBackgroundColor  = "";

                                // Fields are matched by Id: ids 1 to 6 fill the instance record, 8
                                // to 12 the branding record, and 13 to 15 the country, region and
                                // language lists. Any other id, such as 7, is ignored, and a
                                // repeated id overwrites the earlier value.
                                for (RTFormField pItem : pForm.Fields) {


                                    switch (pItem.Id) {
                                        case "1":
                                            oAccountId = pItem.Value.trim();
                                            break;
                                        case "2":
                                            oAccountName = pItem.Value.trim();
                                            break;
                                        case "3":
                                            oAccountShortName = pItem.Value.trim();
                                            break;
                                        case "4":
                                            oAccountServerUrl = pItem.Value.trim();
                                            break;
                                        case "5":
                                            oAccountReloLibraryUrl = pItem.Value.trim();
                                            break;
                                        case "6":
                                            oAccountLabelsUrl = pItem.Value.trim();
                                            break;
                                        case "8":
                                            oAppLogoUrl = pItem.Value.trim();
                                            break;
                                        case "9":
                                            oBrandingId = pItem.Value.trim();
                                            // falls through to field 10
                                        case "10":
                                            // Because field 9 falls through, the background colour
                                            // holds field 9's value until a field 10 is met; with
                                            // fields in the order 9 then 10 it ends with field
                                            // 10's value, and with 10 then 9 it ends with field
                                            // 9's.
                                            oAppBackgroundColor = pItem.Value.trim();
                                            break;
                                        case "11":
                                            oAppToolBarBackgroundColor = pItem.Value.trim();
                                            break;
                                        case "12":
                                            oLegalNoticeUrl = pItem.Value.trim();
                                            break;
                                        case "13":

                                            // Items are copied in reply order and written to the
                                            // database in that order later.
                                            for (RTFormFieldItem pItem2 : pItem.Values) {
                                                oCountryList.add(pItem2);
                                            }
                                            break;
                                        case "14":
                                            for (RTFormFieldItem pItem2 : pItem.Values) {
                                                oRegionList.add(pItem2);
                                            }
                                            break;
                                        case "15":
                                            for (RTFormFieldItem pItem2 : pItem.Values) {
                                                oLanguageList.add(pItem2);
                                            }
                                            break;
                                    }
                                }


                                // Writes go instance first, then branding, then the lists keyed by
                                // the trimmed account id. A null Key, Text or Tag makes trim
                                // throw, which skips every later step, including the selection and
                                // the dashboard launch, and shows the generic error.
                                DBManager dbManager = new DBManager(getApplicationContext());
                                dbManager.open();

                                dbManager.insert_instance(oAccountId, oAccountName, oAccountShortName, oAccountServerUrl, oAccountReloLibraryUrl, oAccountLabelsUrl,oEUsername, oEPassword, 0);
                                dbManager.insert_branding(oAccountId, oAppLogoUrl, oBrandingId, oAppBackgroundColor,oAppToolBarBackgroundColor,oLegalNoticeUrl);

                                for(RTFormFieldItem oCountryItem : oCountryList)
                                {
                                    dbManager.insert_country(oCountryItem.Key.trim(), oCountryItem.Text.trim(), oAccountId.trim());
                                }

                                for(RTFormFieldItem oRegionItem : oRegionList)
                                {
                                    dbManager.insert_region(oRegionItem.Key.trim(), oRegionItem.Text.trim(), oRegionItem.Tag.trim(), oAccountId.trim());
                                }

                                for(RTFormFieldItem oSupportedLanguageItem : oLanguageList)
                                {
                                    dbManager.insert_language(oSupportedLanguageItem.Key.trim(), oSupportedLanguageItem.Text.trim(), oSupportedLanguageItem.Tag.trim(), oAccountId.trim());
                                }



                                //-- set settings
                                RTSettings oSettings = new RTSettings(oAccountId.trim(), getApplicationContext());
                                oSettings.Select(getApplicationContext());


                                //-- close database
                                dbManager.close();

                                //-- go to dashboard
                                Intent mainIntent = new Intent(AccountActivity.this, Main2Activity.class);
                                // The dashboard opens only after every write and the selection
                                // have completed without throwing.
                                startActivityForResult(mainIntent, Constants.NEW_ACCOUNT_REQUEST);

                            } catch (Exception ex) {
                                ShowError("Could not process the request");
                            }

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                        }
                    });
            RequestQueue mQueue = Volley.newRequestQueue(this);
            mQueue.add(mRequest);
        }
        catch (Exception ex)
        {

        }


    }


    //UI

    private void ToggleProgressBar()
    {
        if (mProgressBar.getVisibility() == ProgressBar.VISIBLE)
        {
            mProgressBar.setVisibility(ProgressBar.INVISIBLE);
        } else {
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    /**
     * Requests a form, then in the reply handler rebuilds the screen from it: the title, the
     * shared form state, one row per field and the action buttons. The progress bar is toggled
     * once before the request and once in whichever listener runs.
     */
    private void LoadForm(String theurl, String menutitle, Boolean bolBottombar)
    {
        ToggleProgressBar();


        try {



            this.linearlayout.setVisibility(View.VISIBLE);

            // Removing old rows keeps a reload from appending a second copy of the form.
            this.linearlayout.removeAllViews();


            // Editable rows take their colours from this fresh settings object, while read-only
            // rows use the oSettings field built in onCreate.
            RTSettings oRTSettings = new RTSettings(true, getApplicationContext());
            String oUserName = NewAccountUserName;
            String oPassword = NewAccountPassword;

            RTUtils.Log("API", theurl);

            VolleyGetRequest mRequest = new VolleyGetRequest(theurl,
                    oUserName,
                    oPassword, "EN",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {

                            Serializer serializer = new Persister();
                            try
                            {
                                // The id counter restarts at zero for every reply so the ids match
                                // the walk PostForm makes over the same form.
                                int intId = 0;

                                response = response.replace("\"", "");
                                // Assigning the field means PostForm later works on this reply. A
                                // parse failure leaves the previous form in place and lands in the
                                // outer catch, which skips the row building.
                                form = serializer.read(RTForm.class, response);


                                // The form's own name wins; an empty name falls back to the title
                                // passed in, which onCreate took from the breadcrumb.
                                setTitle(form.Name.length() > 0 ? form.Name : menutitle);

                                try
                                {
                                    // When the form carries no Error, the NullPointerException is
                                    // caught right here and building continues. On the
                                    // login-failed code the message is shown and Main2Activity is
                                    // started, while the rows below are still built on this
                                    // screen.
                                    if (form.Error.Code.equals(Constants.ERROR_LOGIN_FAILED_CODE))
                                    {
                                        ShowMessage(form.Error.Message);
                                        GoBackToActivity(oBreadcrumb);


                                    }
                                }
                                catch (Exception ex)
                                {

                                }

                                // Replaces the breadcrumb-derived action and object id with the
                                // values from the reply.
                                formaction = form.ObjectAction;
                                formobjectid = form.ObjectId;

                                // Only the exact text "1" makes the form read-only; any other
                                // value gives editable inputs. A null ReadOnly throws into the
                                // outer catch and no rows are built.
                                if (form.ReadOnly.equals("1"))
                                {
                                    formisreadonly = true;
                                } else
                                {
                                    formisreadonly = false;
                                }
                                // The menu id is also replaced by the reply's value.
                                menuid = form.Menu;

                                UpdateForm(form, bolBottombar);

                                for (RTFormField pItem : form.Fields)
                                {


                                    intId++;

                                    // Literal backslash-n sequences become comma separators for
                                    // the action intents, so "a\nb" is dialled, mailed or searched
                                    // as "a, b". The display text further down turns the same
                                    // sequences into real line breaks instead.
                                    final String item_value = pItem.Value.replace("\\n", ", ");


                                    if (formisreadonly)
                                    {
                                        // Read-only rows are chosen by Type, while editable rows
                                        // further down are chosen by Format.
                                        switch (pItem.Type)
                                        {
                                            case "EMAIL":
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_email, null);
                                                ImageButton messagebtn = (ImageButton) child.findViewById(R.id.imagebuttonemail);
                                                messagebtn.setImageResource(R.drawable.ic_message);
                                                messagebtn.setColorFilter(oSettings.GetToolBarBackgroundColor());

                                                messagebtn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        // Uri.fromParts encodes the address as the mailto
                                                        // target, and the chooser lets the user pick a mail
                                                        // app.
                                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                "mailto",item_value, null));
                                                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                                    }
                                                });
                                                break;

                                            case "MOBILE":
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_mobile, null);
                                                ImageButton teldialbtn = (ImageButton) child.findViewById(R.id.imagebuttonphone);
                                                teldialbtn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item_value));
                                                        startActivity(dialIntent);
                                                    }
                                                });


                                                ImageButton messagedialbtn = (ImageButton) child.findViewById(R.id.imagebuttontextmessage);
                                                messagedialbtn.setImageResource(R.drawable.ic_textmessage);
                                                messagedialbtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                messagedialbtn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {

                                                        Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" +
                                                                item_value));
                                                        startActivity(dialIntent);
                                                    }
                                                });
                                                break;

                                            case "PHONE":
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_phone, null);
                                                // Same prefilled-dialer behaviour as the mobile row,
                                                // with a single button.
                                                ImageButton phonedialbtn = (ImageButton) child.findViewById(R.id.imagebuttonphone);
                                                phonedialbtn.setImageResource(R.drawable.ic_phone);
                                                phonedialbtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                phonedialbtn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item_value));
                                                        startActivity(dialIntent);
                                                    }
                                                });

                                                break;

                                            case "MAP":
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_location, null);
                                                ImageButton mapbtn = (ImageButton) child.findViewById(R.id.imagebuttonlocation);
                                                mapbtn.setImageResource(R.drawable.ic_location);
                                                mapbtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                mapbtn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        // A geo URI with coordinates 0,0 and the value as
                                                        // the query asks a map app to search for the text
                                                        // rather than show a fixed point.
                                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" +
                                                                item_value));
                                                        startActivity(mapIntent);
                                                    }
                                                });
                                                break;

                                            case "URL":
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_generic, null);
                                                // The whole row is clickable and the value is parsed
                                                // as the URI to view.
                                                child.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                                                        urlIntent.setData(Uri.parse(item_value));
                                                        startActivity(urlIntent);
                                                    }
                                                });
                                                break;

                                            case "VISIBILITY":

                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_visibility, null);
                                                // Each icon starts hidden and appears when its code
                                                // occurs anywhere in Value, a substring test; a
                                                // Value of "EXTCON;EMP" shows the EXTCON and EMP
                                                // icons and hides the others. TRFREE has no icon in
                                                // this read-only row.
                                                ImageView eXTCONImage = (ImageView) child.findViewById(R.id.imgEXTCON);
                                                eXTCONImage.setVisibility(View.INVISIBLE);
                                                if (pItem.Value.indexOf("EXTCON") > -1) {

                                                    eXTCONImage.setVisibility(View.VISIBLE);
                                                }
                                                ImageView cSTCTImage = (ImageView) child.findViewById(R.id.imgCSTCT);
                                                cSTCTImage.setVisibility(View.INVISIBLE);
                                                if (pItem.Value.indexOf("CSTCT") > -1) {

                                                    cSTCTImage.setVisibility(View.VISIBLE);
                                                }
                                                ImageView eMPImage = (ImageView) child.findViewById(R.id.imgEMP);
                                                eMPImage.setVisibility(View.INVISIBLE);
                                                if (pItem.Value.indexOf("EMP") > -1) {

                                                    eMPImage.setVisibility(View.VISIBLE);
                                                }
                                                ImageView tPARTYImage = (ImageView) child.findViewById(R.id.imgTPARTY);
                                                tPARTYImage.setVisibility(View.INVISIBLE);
                                                if (pItem.Value.indexOf("TPARTY") > -1) {

                                                    tPARTYImage.setVisibility(View.VISIBLE);
                                                }
                                                ImageView sPLCTImage = (ImageView) child.findViewById(R.id.imgSPLCT);
                                                sPLCTImage.setVisibility(View.INVISIBLE);
                                                if (pItem.Value.indexOf("SPLCT") > -1) {

                                                    sPLCTImage.setVisibility(View.VISIBLE);
                                                }
                                                break;

                                            case "CONTACT":


                                                // All four buttons start hidden; each entry in
                                                // Values reveals the button matching its Key, and a
                                                // MOBILE entry reveals both the mobile dial and the
                                                // text button. A later entry with the same Key
                                                // replaces the earlier listener, so the last number
                                                // wins.
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_contacts, null);
                                                ImageButton emailbtn = (ImageButton) child.findViewById(R.id.imagebuttonemail);
                                                emailbtn.setImageResource(R.drawable.ic_message);
                                                emailbtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                emailbtn.setVisibility(View.INVISIBLE);

                                                ImageButton mobiledialbtn = (ImageButton) child.findViewById(R.id.imagebuttonmobilephone);
                                                mobiledialbtn.setImageResource(R.drawable.ic_mobile);
                                                mobiledialbtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                mobiledialbtn.setVisibility(View.INVISIBLE);

                                                ImageButton textmessagebtn = (ImageButton) child.findViewById(R.id.imagebuttontextmessage);
                                                textmessagebtn.setImageResource(R.drawable.ic_textmessage);
                                                textmessagebtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                textmessagebtn.setVisibility(View.INVISIBLE);

                                                ImageButton phonebtn = (ImageButton) child.findViewById(R.id.imagebuttonphone);
                                                phonebtn.setImageResource(R.drawable.ic_phone);
                                                phonebtn.setColorFilter(oSettings.GetToolBarBackgroundColor());
                                                phonebtn.setVisibility(View.INVISIBLE);

                                                for(RTFormFieldItem pItem2 : pItem.Values)
                                                {
                                                    // The text is captured per entry, so each listener
                                                    // keeps the number of the entry that created it.
                                                    String phonevalue = pItem2.Text;
                                                    switch(pItem2.Key)
                                                    {
                                                        case "EMAIL":
                                                            emailbtn.setVisibility(View.VISIBLE);
                                                            emailbtn.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                public void onClick(View v)
                                                                {
                                                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                            "mailto",phonevalue, null));
                                                                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                                                }
                                                            });
                                                            break;

                                                        case "MOBILE":
                                                            mobiledialbtn.setVisibility(View.VISIBLE);
                                                            mobiledialbtn.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                public void onClick(View v)
                                                                {
                                                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonevalue));
                                                                    startActivity(dialIntent);
                                                                }
                                                            });

                                                            textmessagebtn.setVisibility(View.VISIBLE);
                                                            textmessagebtn.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                public void onClick(View v)
                                                                {

                                                                    Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" +
                                                                            phonevalue));
                                                                    startActivity(dialIntent);
                                                                }
                                                            });
                                                            break;
                                                        case "PHONE":
                                                            phonebtn.setVisibility(View.VISIBLE);
                                                            phonebtn.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                public void onClick(View v)
                                                                {
                                                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonevalue));
                                                                    startActivity(dialIntent);
                                                                }
                                                            });
                                                            break;

                                                    }
                                                }

                                                break;

                                            case "IMAGE":
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_image, null);
                                                img_value = (ImageView) child.findViewById(R.id.img_value);


                                                try
                                                {
                                                    // The value is Base64 image data, decoded and
                                                    // resized through RTUtils.getResizedBitmap with 500;
                                                    // any throw leaves the image view without a bitmap
                                                    // while the row is still added.
                                                    byte[] decodedString = Base64.decode(pItem.Value, Base64.DEFAULT);
                                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                                                            decodedString.length);
                                                    img_value.setImageBitmap(RTUtils.getResizedBitmap(decodedByte, 500));

                                                } catch (Exception e) {
                                                }


                                                // A non-empty Tag other than the text "NULL" makes
                                                // the image clickable; otherwise the action
                                                // indicator next to it is hidden.
                                                if (pItem.Tag.length() > 0 && !pItem.Tag.equals("NULL")) {

                                                    img_value.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        public void onClick(View v)
                                                        {

                                                            RTMenuItem oItem = new RTMenuItem();
                                                            oItem.Id = "12";
                                                            oItem.Code = "11-01";
                                                            oItem.Name = "Summary";
                                                            oItem.Title = "Photos";
                                                            oItem.Action = pItem.Tag;
                                                            oItem.Type = "FORM";

                                                        }
                                                    });
                                                } else {

                                                    ImageView imageView = (ImageView) child.findViewById(R.id.imd_action);
                                                    imageView.setVisibility(View.INVISIBLE);

                                                }
                                                break;
                                            // Every other type shows the plain label and value
                                            // row.
                                            default:
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_generic, null);

                                                break;
                                        }

                                        // Title and value each have their own try, so a row layout
                                        // lacking one of the two ids still gets the other.
                                        try
                                        {
                                            TextView tv_title = (TextView) child.findViewById(R.id.item_title);
                                            tv_title.setText(pItem.Label);
                                            tv_title.setTextColor(oSettings.GetToolBarBackgroundColor());
                                        }
                                        catch (Exception ex)
                                        {

                                        }

                                        try
                                        {
                                            TextView tv_value = (TextView) child.findViewById(R.id.item_value);
                                            // The value "1900-01-01" shows as blank; any other
                                            // value has literal backslash-n sequences turned into
                                            // the platform line separator.
                                            if (pItem.Value.equals("1900-01-01")) {
                                                tv_value.setText("");
                                            } else {
                                                tv_value.setText(pItem.Value.replace("\\n", System.getProperty("line.separator")));
                                            }
                                        }
                                        catch (Exception ex)
                                        {

                                        }
                                    }
                                    else
                                    {

                                        // Each editable input gets the counter's current id so
                                        // PostForm can find it again; formats without an input,
                                        // such as BUTTON, LABEL and READONLY, still consume one
                                        // id.
                                        switch (pItem.Format)
                                        {
                                            case "NUMBER":
                                                child = getLayoutInflater().inflate(R.layout.form_item_amountbox, null);
                                                TextView edbox_label_amountbox = (TextView) child.findViewById(R.id.item_title);
                                                edbox_label_amountbox.setText(pItem.Label);
                                                edbox_label_amountbox.setTextColor(oRTSettings.GetToolBarBackgroundColor());

                                                EditText ed_value_amountbox = (EditText) child.findViewById(R.id.item_value);
                                                ed_value_amountbox.setText(pItem.Value);
                                                ed_value_amountbox.setId(intId);
                                                break;
                                            case "BUTTON":
                                                child = getLayoutInflater().inflate(R.layout.form_item_button, null);
                                                Button btn_edit_button = (Button) child.findViewById(R.id.item_button);
                                                btn_edit_button.setText(pItem.Label);

                                                break;

                                            // Shown like a read-only row with no id, so the
                                            // field's value is sent back unchanged.
                                            case "LABEL":
                                            case "READONLY":
                                                //-- show readonly data
                                                child = getLayoutInflater().inflate(R.layout.form_read_only_item_generic, null);

                                                try
                                                {
                                                    TextView edbox_label = (TextView) child.findViewById(R.id.item_title);
                                                    edbox_label.setText(pItem.Label);
                                                    edbox_label.setTextColor(oSettings.GetToolBarBackgroundColor());
                                                }
                                                catch (Exception ex)
                                                {

                                                }


                                                try
                                                {
                                                    TextView edbox_value = (TextView) child.findViewById(R.id.item_value);
                                                    edbox_value.setGravity(Gravity.LEFT);
                                                    edbox_value.setText(pItem.Value);
                                                }
                                                catch (Exception ex)
                                                {

                                                }


                                                break;
                                            case "DATE":
                                                child = getLayoutInflater().inflate(R.layout.form_item_datebox, null);
                                                TextView edbox_label_datebox = (TextView) child.findViewById(R.id.item_title);
                                                edbox_label_datebox.setText(pItem.Label);
                                                edbox_label_datebox.setTextColor(oRTSettings.GetToolBarBackgroundColor());

                                                EditText btn_value_datebox = (EditText) child.findViewById(R.id.item_value);
                                                final Calendar oCalendar = Calendar.getInstance();
                                                oCalendar.setTime(new Date(System.currentTimeMillis()));
                                                // values are "yyyy-MM-dd"; Calendar months are zero-based
                                                int year = Integer.parseInt(pItem.Value.substring(0, 4)) == 1900 ? oCalendar.get(Calendar.YEAR) : Integer.parseInt(pItem.Value.substring(0, 4));
                                                final int month = Integer.parseInt(pItem.Value.substring(0, 4)) == 1900 ? oCalendar.get(Calendar.MONTH) : Integer.parseInt(pItem.Value.substring(5, 7)) - 1;
                                                final int day = Integer.parseInt(pItem.Value.substring(0, 4)) == 1900 ? oCalendar.get(Calendar.DAY_OF_MONTH) : Integer.parseInt(pItem.Value.substring(8, 10));
                                                btn_value_datebox.setTag(pItem.Tag);
                                                // The 1900-01-01 marker leaves the box empty and
                                                // shows the Tag as a hint. Any other value is shown
                                                // formatted with the Tag used as a SimpleDateFormat
                                                // pattern, so an invalid pattern also throws into
                                                // the outer catch.
                                                if (pItem.Value.equals("1900-01-01")) {
                                                    btn_value_datebox.setHint(pItem.Tag);
                                                } else {


                                                    java.util.Calendar oUpdatedDate = Calendar.getInstance();
                                                    oUpdatedDate.set(Calendar.YEAR, year);
                                                    oUpdatedDate.set(Calendar.MONTH, month);
                                                    oUpdatedDate.set(Calendar.DATE, day);
                                                    btn_value_datebox.setText(new SimpleDateFormat(pItem.Tag).format(oUpdatedDate.getTime()));
                                                }
                                                btn_value_datebox.setId(intId);
                                                // TYPE_NULL keeps the soft keyboard from opening, so
                                                // the box cannot be typed into.
                                                btn_value_datebox.setInputType(InputType.TYPE_NULL);
                                                btn_value_datebox.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                        java.util.Calendar oUpdatedDate = Calendar.getInstance();
                                                        oUpdatedDate.set(Calendar.YEAR, year);
                                                        oUpdatedDate.set(Calendar.MONTH, month);
                                                        oUpdatedDate.set(Calendar.DATE, day);
                                                    }
                                                });
                                                btn_value_datebox.setOnFocusChangeListener(new View.OnFocusChangeListener()
                                                {
                                                    @Override
                                                    public void onFocusChange(View v, final boolean hasFocus)
                                                    {
                                                        if (hasFocus)
                                                        {
                                                            java.util.Calendar oUpdatedDate = Calendar.getInstance();
                                                            oUpdatedDate.set(Calendar.YEAR, year);
                                                            oUpdatedDate.set(Calendar.MONTH, month);
                                                            oUpdatedDate.set(Calendar.DATE, day);
                                                        }
                                                    }
                                                });
                                                break;
                                            case "SWITCH":
                                                child = getLayoutInflater().inflate(R.layout.form_item_switch, null);
                                                TextView edbox_label_switch = (TextView) child.findViewById(R.id.item_title);
                                                edbox_label_switch.setTextColor(oRTSettings.GetToolBarBackgroundColor());
                                                edbox_label_switch.setText(pItem.Label);
                                                Switch btn_value_switch = (Switch) child.findViewById(R.id.item_value);
                                                btn_value_switch.setText("");
                                                // The switch starts from
                                                // RTUtils.GetBooleanFromString of the value;
                                                // PostForm reads it back by this id.
                                                btn_value_switch.setChecked(RTUtils.GetBooleanFromString(pItem.Value));
                                                btn_value_switch.setId(intId);

                                                break;

                                            case "VISIBILITY":
                                                child = getLayoutInflater().inflate(R.layout.form_item_visibilitybox, null);
                                                TextView edbox_title_textbox = (TextView) child.findViewById(R.id.item_title);
                                                edbox_title_textbox.setText(pItem.Label);
                                                edbox_title_textbox.setTextColor(oRTSettings.GetToolBarBackgroundColor());

                                                // CSTCT gates EMP and TPARTY: checking it checks and
                                                // enables both, and unchecking clears and disables
                                                // both. They start disabled until that happens.
                                                CheckBox eXTCONCheckBox = (CheckBox) child.findViewById(R.id.chkEXTCON);
                                                CheckBox cSTCTCheckBox = (CheckBox) child.findViewById(R.id.chkCSTCT);
                                                CheckBox eMPCheckBox = (CheckBox) child.findViewById(R.id.chkEMP);
                                                CheckBox tPARTYCheckBox = (CheckBox) child.findViewById(R.id.chkTPARTY);
                                                CheckBox tRFREECheckBox = (CheckBox) child.findViewById(R.id.chkTRFREE);
                                                CheckBox sPLCTCheckBox = (CheckBox) child.findViewById(R.id.chkSPLCT);

                                                eXTCONCheckBox.setVisibility(View.INVISIBLE);
                                                cSTCTCheckBox.setVisibility(View.INVISIBLE);
                                                eMPCheckBox.setEnabled(false);
                                                tPARTYCheckBox.setEnabled(false);

                                                // The listener is attached before the loop below
                                                // restores saved state, so loading a Value that
                                                // contains "CSTCT" fires it too; a saved "CSTCT"
                                                // alone comes up with EMP and TPARTY also checked.
                                                cSTCTCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                                                {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                                        if (isChecked) {

                                                            eMPCheckBox.setChecked(true);
                                                            tPARTYCheckBox.setChecked(true);
                                                            eMPCheckBox.setEnabled(true);
                                                            tPARTYCheckBox.setEnabled(true);
                                                        } else {

                                                            eMPCheckBox.setChecked(false);
                                                            tPARTYCheckBox.setChecked(false);
                                                            eMPCheckBox.setEnabled(false);
                                                            tPARTYCheckBox.setEnabled(false);
                                                        }
                                                    }
                                                });


                                                // All boxes begin hidden, and only options listed in
                                                // Values become visible, in whatever order the reply
                                                // gives.
                                                eMPCheckBox.setVisibility(View.INVISIBLE);
                                                tPARTYCheckBox.setVisibility(View.INVISIBLE);
                                                tRFREECheckBox.setVisibility(View.INVISIBLE);
                                                sPLCTCheckBox.setVisibility(View.INVISIBLE);

                                                Boolean bolFound = false;
                                                // Ids follow the Values order: for a field numbered
                                                // 4 with options CSTCT, EMP and TPARTY they become
                                                // 4, 5 and 6. A key outside the six known ones still
                                                // consumes an id without any view, which PostForm's
                                                // instanceof test then skips.
                                                for (RTFormFieldItem pItem2 : pItem.Values) {

                                                    // the first option keeps the field's id, each further option takes the next one
                                                    if (!bolFound) {

                                                        bolFound = true;
                                                    } else {

                                                        intId = intId + 1;
                                                    }

                                                    switch (pItem2.Key) {
                                                        case "EXTCON":
                                                            eXTCONCheckBox.setVisibility(View.VISIBLE);
                                                            eXTCONCheckBox.setText(pItem2.Text);
                                                            eXTCONCheckBox.setId(intId);

                                                            // The initial check state uses the same substring
                                                            // test as the read-only icons.
                                                            if ((pItem.Value.indexOf("EXTCON") > -1)) {

                                                                eXTCONCheckBox.setChecked(true);
                                                            }
                                                            break;

                                                        case "CSTCT":
                                                            cSTCTCheckBox.setVisibility(View.VISIBLE);
                                                            cSTCTCheckBox.setText(pItem2.Text);
                                                            cSTCTCheckBox.setId(intId);

                                                            if ((pItem.Value.indexOf("CSTCT") > -1)) {

                                                                cSTCTCheckBox.setChecked(true);
                                                                eMPCheckBox.setEnabled(true);
                                                                tPARTYCheckBox.setEnabled(true);
                                                            }
                                                            break;

                                                        case "EMP":
                                                            eMPCheckBox.setVisibility(View.VISIBLE);
                                                            eMPCheckBox.setText(pItem2.Text);
                                                            eMPCheckBox.setId(intId);

                                                            if ((pItem.Value.indexOf("EMP") > -1)) {

                                                                eMPCheckBox.setChecked(true);
                                                            }
                                                            break;

                                                        case "TPARTY":
                                                            tPARTYCheckBox.setVisibility(View.VISIBLE);
                                                            tPARTYCheckBox.setText(pItem2.Text);
                                                            tPARTYCheckBox.setId(intId);

                                                            if ((pItem.Value.indexOf("TPARTY") > -1)) {

                                                                tPARTYCheckBox.setChecked(true);
                                                            }
                                                            break;

                                                        case "TRFREE":
                                                            tRFREECheckBox.setVisibility(View.VISIBLE);
                                                            tRFREECheckBox.setText(pItem2.Text);
                                                            tRFREECheckBox.setId(intId);

                                                            if ((pItem.Value.indexOf("TRFREE") > -1)) {

                                                                tRFREECheckBox.setChecked(true);
                                                            }
                                                            break;

                                                        case "SPLCT":
                                                            sPLCTCheckBox.setVisibility(View.VISIBLE);
                                                            sPLCTCheckBox.setText(pItem2.Text);
                                                            sPLCTCheckBox.setId(intId);

                                                            if ((pItem.Value.indexOf("SPLCT") > -1)) {

                                                                sPLCTCheckBox.setChecked(true);
                                                            }
                                                            break;

                                                    }
                                                }
                                                break;

                                            case "OPTION":
                                                // Shows the Text of the option whose Key equals the
                                                // field's Value; PostForm does not read this format,
                                                // so the stored key is sent back unchanged.
                                                child = getLayoutInflater().inflate(R.layout.form_item_optionbox, null);
                                                TextView edbox_title_optionbox = (TextView) child.findViewById(R.id.item_title);
                                                TextView edbox_value_optionbox = (TextView) child.findViewById(R.id.item_value);


                                                edbox_title_optionbox.setText(pItem.Label);
                                                edbox_title_optionbox.setTextColor(oRTSettings.GetToolBarBackgroundColor());
                                                edbox_value_optionbox.setId(intId);
                                                edbox_value_optionbox.setHint("select");


                                                List<String> oFilterList = new ArrayList<>();
                                                for (RTFormFieldItem pItem2 : pItem.Values) {

                                                    if (pItem2.Key.equals(pItem.Value)) {

                                                        edbox_value_optionbox.setText(pItem2.Text);
                                                    }
                                                    oFilterList.add(pItem2.Text);
                                                }
                                                edbox_value_optionbox.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View arg)
                                                    {

                                                    }
                                                });
                                                break;
                                            case "OPTION_COUNTRY":
                                                child = getLayoutInflater().inflate(R.layout.form_item_optionbox, null);
                                                TextView edbox_title_country = (TextView) child.findViewById(R.id.item_title);
                                                TextView edbox_value_country = (TextView) child.findViewById(R.id.item_value);


                                                edbox_title_country.setText(pItem.Label);
                                                edbox_title_country.setTextColor(oRTSettings.GetToolBarBackgroundColor());
                                                edbox_value_country.setId(intId);
                                                // The country row shows the value text directly, or
                                                // the "select" hint when it is blank, and keeps the
                                                // field's Tag on the view.
                                                if (pItem.Value.trim().length() > 0) {
                                                    edbox_value_country.setText(pItem.Value.trim());
                                                } else {
                                                    edbox_value_country.setHint("select");
                                                }

                                                edbox_value_country.setTag(pItem.Tag);

                                                List<String> oFilterList_country = new ArrayList<>();
                                                for (RTFormFieldItem pItem2 : pItem.Values) {
                                                    oFilterList_country.add(pItem2.Text);
                                                }
                                                edbox_value_country.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View arg)
                                                    {

                                                    }
                                                });
                                                break;

                                            case "OPTION_STATE":
                                                child = getLayoutInflater().inflate(R.layout.form_item_optionbox2, null);
                                                TextView edbox_title_country2 = (TextView) child.findViewById(R.id.item_title);
                                                TextView edbox_value_country2 = (TextView) child.findViewById(R.id.item_value);
                                                TextView item_title2 = (TextView) child.findViewById(R.id.item_title2);
                                                TextView item_value2 = (TextView) child.findViewById(R.id.item_value2);


                                                item_title2.setTextColor(oRTSettings.GetToolBarBackgroundColor());
                                                edbox_title_country2.setTextColor(oRTSettings.GetToolBarBackgroundColor());


                                                // The label, value and tag are each split on a
                                                // literal pipe, the first part for the first box and
                                                // the second for the second; "A|B" titles the boxes
                                                // A and B. Trailing empty parts are dropped by
                                                // split, so "X|" yields a single part.
                                                String[] oLabelArray = pItem.Label.trim().split("\\|");
                                                if (oLabelArray.length > 1) {

                                                    edbox_title_country2.setText(oLabelArray[0]);
                                                    item_title2.setText(oLabelArray[1]);
                                                } else {

                                                    edbox_title_country2.setText(oLabelArray[0]);
                                                }
                                                edbox_value_country2.setId(intId);
                                                // Offsetting the second box by 100 keeps its id
                                                // apart from the sequential ids while the form uses
                                                // fewer than 100 of them.
                                                item_value2.setId(intId + 100);
                                                // With an empty Tag both boxes show the "select"
                                                // hint and carry empty tags, whatever the value
                                                // holds.
                                                if (pItem.Tag.trim().length() > 0) {

                                                    String[] oValueArray = pItem.Value.trim().split("\\|");
                                                    String[] oTagArray = pItem.Tag.trim().split("\\|");
                                                    if (oValueArray.length > 1) {

                                                        edbox_value_country2.setText(oValueArray[0]);
                                                        item_value2.setText(oValueArray[1]);
                                                    } else {

                                                        edbox_value_country2.setText(oValueArray[0]);
                                                        item_value2.setTag("");
                                                        item_value2.setHint("select");
                                                    }

                                                    if (oTagArray.length > 1) {
                                                        edbox_value_country2.setTag(oTagArray[0]);
                                                        item_value2.setTag(oTagArray[1]);
                                                    } else {
                                                        edbox_value_country2.setTag(oTagArray[0]);
                                                        item_value2.setTag("");
                                                        item_value2.setHint("select");
                                                    }

                                                } else {

                                                    edbox_value_country2.setHint("select");
                                                    item_value2.setHint("select");

                                                    edbox_value_country2.setTag("");
                                                    item_value2.setTag("");
                                                }


                                                List<String> oFilterList2_country = new ArrayList<>();
                                                for (RTFormFieldItem pItem3 : pItem.Values) {
                                                    oFilterList2_country.add(pItem3.Text);
                                                }
                                                edbox_value_country2.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View arg)
                                                    {

                                                    }
                                                });
                                                item_value2.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View arg)
                                                    {

                                                    }
                                                });
                                                break;


                                            case "CURRENCY":
                                                child = getLayoutInflater().inflate(R.layout.form_item_currencybox, null);

                                                TextView edbox_title_currencybox = (TextView) child.findViewById(R.id.item_title);
                                                edbox_title_currencybox.setText(pItem.Label);
                                                edbox_title_currencybox.setTextColor(oRTSettings.GetToolBarBackgroundColor());


                                                // The amount box takes the field's id and the
                                                // spinner the next one, the pairing PostForm relies
                                                // on.
                                                EditText edbox_value_currencybox = (EditText) child.findViewById(R.id.item_value_currency);
                                                edbox_value_currencybox.setText(pItem.Value);
                                                edbox_value_currencybox.setId(intId);

                                                int spnr_id_currencybox = R.id.item_spinner_currency;

                                                Spinner spnr_select_currencybox = (Spinner) child.findViewById(R.id.item_spinner_currency);
                                                List<String> oFilterList_currencybox = new ArrayList<>();
                                                for (RTFormFieldItem pItem2_currencybox : pItem.Values) {
                                                    oFilterList_currencybox.add(pItem2_currencybox.Text);
                                                }

                                                final ArrayAdapter<String> spinnerArrayAdapter_currencybox = new ArrayAdapter<String>(AccountActivity.this, android.R.layout.simple_spinner_dropdown_item, oFilterList_currencybox);
                                                spinnerArrayAdapter_currencybox.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spnr_select_currencybox.setAdapter(spinnerArrayAdapter_currencybox);
                                                // Preselects the option whose Key equals the Tag,
                                                // located by its Text through getPosition; with
                                                // repeated texts the first matching position is
                                                // chosen.
                                                if (pItem.Tag != null) {

                                                    for (RTFormFieldItem pItem2_currencybox : pItem.Values)
                                                    {
                                                        if (pItem.Tag.equals(pItem2_currencybox.Key))
                                                        {
                                                            spnr_select_currencybox.setSelection(spinnerArrayAdapter_currencybox.getPosition(pItem2_currencybox.Text));
                                                            break;
                                                        }
                                                    }

                                                }
                                                // The extra increment makes the next field's id skip
                                                // the one the spinner just took.
                                                intId = intId + 1;
                                                spnr_id_currencybox = intId;
                                                spnr_select_currencybox.setId(spnr_id_currencybox);
                                                break;

                                            case "TIMESPENT":
                                                child = getLayoutInflater().inflate(R.layout.form_item_time, null);
                                                TextView edbox_label_time = (TextView) child.findViewById(R.id.item_title);
                                                edbox_label_time.setText(pItem.Label);
                                                edbox_label_time.setTextColor(oRTSettings.GetToolBarBackgroundColor());
                                                EditText edbox_value_time = (EditText) child.findViewById(R.id.item_value);
                                                edbox_value_time.setText(pItem.Value);
                                                edbox_value_time.setId(intId);
                                                // Like the date box, the time box takes no keyboard
                                                // input.
                                                edbox_value_time.setInputType(InputType.TYPE_NULL);
                                                edbox_value_time.setOnClickListener(new View.OnClickListener()
                                                {
                                                    public void onClick(View v)
                                                    {
                                                    }
                                                });
                                                break;
                                            case "TEXT":
                                            default:
                                                child = getLayoutInflater().inflate(R.layout.form_item_textbox, null);
                                                TextView edbox_title = (TextView) child.findViewById(R.id.item_title);
                                                edbox_title.setText(pItem.Label);
                                                edbox_title.setTextColor(oRTSettings.GetToolBarBackgroundColor());

                                                EditText edbox_value = (EditText) child.findViewById(R.id.item_value);
                                                if (pItem.Format.equals("READONLY")) {

                                                    edbox_value.setEnabled(false);
                                                }

                                                int intLines = 0;
                                                // Size must parse as an integer or the outer catch
                                                // stops the remaining rows. Known sizes set the line
                                                // count, such as "2000" giving 7 lines, while any
                                                // other positive size keeps the layout's default.
                                                if (Integer.parseInt(pItem.Size) > 0) {

                                                    switch (pItem.Size) {
                                                        case "250":
                                                            intLines = 3;
                                                            break;
                                                        case "450":
                                                            intLines = 3;
                                                            break;
                                                        case "1000":
                                                            intLines = 5;
                                                            break;
                                                        case "2000":
                                                            intLines = 7;
                                                            break;
                                                    }

                                                    //-- only the known sizes change the line count
                                                    if (intLines > 0) {
                                                        edbox_value.setLines(intLines);
                                                    }
                                                }
                                                edbox_value.setText(pItem.Value);
                                                edbox_value.setId(intId);
                                                break;

                                        }

                                    }

                                    // Every branch above assigns child, so each field adds exactly
                                    // one row.
                                    linearlayout.addView(child);


                                }


                                int intActionIndex = 0;
                                for (final RTAction oAction : form.Actions)
                                {
                                    intActionIndex++;
                                    final String actiontitle = oAction.Title;
                                    // Action views are numbered 10001, 10002 and so on by position
                                    // in form.Actions, well above the field ids.
                                    final int actionviewid = 10000 + intActionIndex;

                                    // An end-of-list action becomes a toolbar-coloured button that
                                    // posts the current inputs to the action's Url.
                                    if (oAction.Event.equals("ENDOFLISTBUTTONCLICK"))
                                    {
                                        View actionview = getLayoutInflater().inflate(R.layout.dashboard_item_buton_detail, null);
                                        Button btn_load_more = (Button) actionview.findViewById(R.id.item_button);
                                        btn_load_more.setId(actionviewid);
                                        btn_load_more.setBackgroundColor(oRTSettings.GetToolBarBackgroundColor());
                                        btn_load_more.setTextColor(Color.WHITE);


                                        btn_load_more.setText(actiontitle);
                                        btn_load_more.setOnClickListener(new View.OnClickListener()
                                        {
                                            public void onClick(View v)
                                            {
                                                PostForm(oAction.Url);
                                            }
                                        });
                                        linearlayout.addView(actionview);
                                    }
                                    else
                                    {
                                        if (oAction.Event.equals("SWIPELEFT") || oAction.Event.equals("SWIPERIGHT"))
                                        {
                                            final Boolean bolSwipeLeft = oAction.Event.equals("SWIPELEFT");
                                            final Boolean bolSwipeRight = oAction.Event.equals("SWIPERIGHT");
                                            // The container holds a single touch listener, so a
                                            // later swipe action replaces an earlier one. The
                                            // captured flags make only the matching direction act,
                                            // and acting drops the last breadcrumb item.
                                            linearlayout.setOnTouchListener(
                                                    new OnSwipeTouchListener(AccountActivity.this)
                                                    {
                                                        @Override
                                                        public void onSwipeBottom()
                                                        {

                                                        }

                                                        @Override
                                                        public void onSwipeRight()
                                                        {
                                                            if (bolSwipeRight)
                                                            {
                                                                oBreadcrumb.RemoveLast();

                                                                RTMenuItem oItem = new RTMenuItem();
                                                                oItem.Id = "98";
                                                                oItem.Code = "98";
                                                                oItem.Name = "98";
                                                                oItem.Title = oAction.Title;
                                                                oItem.Action = oAction.Url;
                                                                oItem.Type = oAction.Type;
                                                            }
                                                        }

                                                        @Override
                                                        public void onSwipeLeft()
                                                        {
                                                            if (bolSwipeLeft)
                                                            {
                                                                oBreadcrumb.RemoveLast();

                                                                RTMenuItem oItem = new RTMenuItem();
                                                                oItem.Id = "98";
                                                                oItem.Code = "98";
                                                                oItem.Name = "98";
                                                                oItem.Title = oAction.Title;
                                                                oItem.Action = oAction.Url;
                                                                oItem.Type = oAction.Type;
                                                            }
                                                        }

                                                        @Override
                                                        public void onSwipeTop()
                                                        {

                                                        }
                                                    });
                                        }
                                    }


                                }

                            }
                            catch (Exception ex)
                            {
                                // Any throw stops building the remaining rows and actions; rows
                                // already added stay on screen.
                                ex.printStackTrace();
                            }

                            // Placed after the catch so the bar hides whether or not the reply
                            // could be used.
                            ToggleProgressBar();


                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request hides the bar too; no message is shown.
                            ToggleProgressBar();


                        }
                    });


            RequestQueue mQueue = Volley.newRequestQueue(this);
            mQueue.add(mRequest);

        }
        catch (Exception ex)
        {

        }


    }



    /**
     * Shows the text as a long toast; ShowMessage below behaves identically.
     */
    public void ShowError(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void ShowMessage(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the theme's window background and uses the resolved data as a colour for rootView.
     */
    public void ResetBackgroundColor()
    {
        TypedValue typedValue = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true))
        {
            final int color = typedValue.data;
            rootView.setBackgroundColor(color);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        oBreadcrumb.RemoveLast();
        GoBackToActivity(oBreadcrumb);


    }

    /**
     * Starts Main2Activity with the serialised trail. It serialises the oBreadcrumb field rather
     * than the argument; every caller here passes that field, so the two are the same. The trail
     * must still hold an item after RemoveLast, or the read of the last item throws.
     */
    public void GoBackToActivity(RTBreadcrumb breadcrumb)
    {
        String activitytype = breadcrumb.Items.get(breadcrumb.Items.size() - 1).ActivityType;
        Intent mainIntent = new Intent(this, Main2Activity.class);
        mainIntent.putExtra("INTENT_BREADCUMB", oBreadcrumb.Deserialize());


        // The same request code as the other main-screen launches in this class.
        startActivityForResult(mainIntent, Constants.NEW_ACCOUNT_REQUEST);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only delegates to the superclass.
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Downloads bitmaps off the main thread and hands the result to img_value on the main thread.
     * Given several URLs, each is fetched in turn and only the last bitmap is kept.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls)
        {
            Bitmap map = null;
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result)
        {
            img_value.setImageBitmap(result);
        }

        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url)
        {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1;

            try {
                stream = getHttpConnection(url);
                bitmap = BitmapFactory.
                        decodeStream(stream, null, bmOptions);
                stream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString)
                throws IOException {
            InputStream stream = null;
            URL url = new URL(urlString);
            // A non-HTTP connection fails the cast inside the try and leaves the stream null, as
            // does any response code other than 200.
            URLConnection connection = url.openConnection();

            try {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();

                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }
}
