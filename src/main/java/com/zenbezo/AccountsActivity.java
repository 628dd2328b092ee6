/*
 * Lists the accounts stored on the device as rows in a vertical layout, and lets the user add,
 * refresh, delete or open an account. Adding runs from the floating button to a registration-code
 * dialog, then to RTRegistration, which returns an API url into newaccountapiurl, then to a login
 * dialog and GoToActivityPolicy, which starts AccountActivity with the credentials and that url.
 * Refreshing goes through SaveAccount: a Volley request fetches the instance description as XML,
 * parses it into an RTForm, writes it through DBManager and redraws the list with LoadAccounts.
 * The breadcrumb and the colours read in onCreate are shared state that the navigation methods,
 * the dialogs and the row icons all depend on.
 */
package com.zenbezo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Extends AppCompatActivity so that getSupportActionBar is available for the up arrow and the
 * toolbar colour.
 */
public class AccountsActivity extends AppCompatActivity {

    /**
     * Navigation trail rebuilt from the launching intent. Each navigation method appends an item
     * to this same object and passes it on as a string, so it grows with every navigation made
     * from this screen.
     */
    private RTBreadcrumb oBreadcrumb;
    /**
     * Holds the most recently inflated account row. Each pass of LoadAccounts reassigns it, so the
     * row listeners use the per-row local values and not this field.
     */
    private View child = null;
    private LinearLayout linearlayout;
    /**
     * API url of the account being added. The RTRegistration result, onActivityResult and the
     * delayed NEWACCOUNT handler in onCreate can each set it, and GoToActivityPolicy forwards it
     * to AccountActivity; an empty string means no url has been obtained yet.
     */
    private String newaccountapiurl = "";

    private View rootView;
    private ProgressBar mProgressBar;
    /**
     * The three colours are 0 until onCreate copies them from the active account's RTSettings.
     * They are then reused for the system bars, the action bar, the floating button and the dialog
     * text.
     */
    private int navigationBarColor = 0;
    private Context AppContext;
    private int statusBarColor = 0;
    private int toolBarColor = 0;

    /**
     * Settings of the active account. LoadAccounts reads its toolbar colour to tint every row's
     * icons, so it must be assigned before the first LoadAccounts call.
     */
    private RTSettings oSettings = null;
    private RelativeLayout listViewContainer;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The order of steps matters: LoadAccounts toggles mProgressBar, so the bar must be found and
     * hidden first, and the colours must be read before anything is styled with them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Accounts");

        linearlayout = findViewById(R.id.linearlayout);


        Intent intent = getIntent();

        if (oBreadcrumb == null) {
            oBreadcrumb = new RTBreadcrumb();
        }

        // The breadcrumb arrives as an XML string under the INTENT_BREADCUMB extra and is rebuilt
        // by RTBreadcrumb.LoadFromXML, replacing the empty one created just above.
        RTBreadcrumb oActivityBreadcrumb = RTBreadcrumb.LoadFromXML(intent.getStringExtra("INTENT_BREADCUMB"));

        oBreadcrumb = oActivityBreadcrumb;

        // Clears NewAction on the last breadcrumb item. With an empty item list the index is -1,
        // and with a null action length() throws; in both cases the exception is swallowed and the
        // breadcrumb stays as loaded.
        try {
            if(oActivityBreadcrumb.Items.get(oBreadcrumb.Items.size() - 1).NewAction.length() > 0) {
                oBreadcrumb.Items.get(oBreadcrumb.Items.size() - 1).NewAction = "";
            }
        } catch (Exception ex) {
        }

        Boolean blnCurrent = true;

        // The Boolean overload gives the active account's settings. SaveAccount uses the same
        // overload to decide which account is active, while the row handlers build RTSettings from
        // an account code.
        oSettings = new RTSettings(blnCurrent, getApplicationContext());

        navigationBarColor = oSettings.GetBottomNavigationBackgroundColor();
        statusBarColor = oSettings.GetStatusBackgroundColor();
        toolBarColor = oSettings.GetToolBarBackgroundColor();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner is tinted with the status bar colour and starts invisible, so the first
        // ToggleProgressBar call in LoadAccounts shows it and the second hides it again.
        mProgressBar.getIndeterminateDrawable().setColorFilter(statusBarColor, PorterDuff.Mode.SRC_IN);
        mProgressBar.setVisibility(View.INVISIBLE);

        // Runs synchronously on the main thread, reading the database and building all rows before
        // onCreate continues.
        LoadAccounts();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button starts the add-account flow with the registration-code
                // dialog.
                CallAppTokenRegistrationPopUp(view);
            }
        });

        // Apply the account's branding colours to the system bars and the add button
        try {
            // setStatusBarColor and setNavigationBarColor exist only from API 21. The
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag must be set for these colours to be drawn; it
            // is cleared only when the status colour and the window's current navigation colour
            // are both black.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                // getNavigationBarColor reads the colour the window has before the assignment
                // below, not navigationBarColor.
                if(statusBarColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }


                window.setNavigationBarColor(navigationBarColor);
                window.setStatusBarColor(statusBarColor);
                fab.setBackgroundColor(navigationBarColor);
            }
        } catch (Exception ex) {
            ShowError(ex.getMessage());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();

            if(statusBarColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            window.setNavigationBarColor(navigationBarColor);
            window.setStatusBarColor(statusBarColor);

            // The action bar background and the button tint use the toolbar colour, and the
            // button's ripple uses the status colour. Setting a tint list is what colours a
            // FloatingActionButton.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(toolBarColor));


            fab.setBackgroundTintList(ColorStateList.valueOf(toolBarColor));
            fab.setRippleColor(statusBarColor);
        }

        try {

            // When the NEWACCOUNT extra is absent, getStringExtra returns null and length()
            // throws. The empty catch then leaves newaccountapiurl as the empty string.
            String newAccountUrl = intent.getStringExtra("NEWACCOUNT");

            if(newAccountUrl.length() > 0) {

                // The Handler is bound to the main looper, so the url is stored about 100 ms later
                // on the main thread, after onCreate has returned.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newaccountapiurl = newAccountUrl;
                    }
                }, 100);

            }

        } catch (Exception ex)
        {
        }


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // LoadAccounts finishes synchronously, so the pull-to-refresh indicator can be cleared as
        // soon as it returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadAccounts();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only delegates to the framework. Requests from this activity use SCANNER_REQUEST,
        // NEW_ACCOUNT_REQUEST or 56.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            super.onActivityResult(requestCode, resultCode, intent);

            // Takes the "result" extra from any returning activity, whatever the request code. A
            // null intent makes this throw; the empty catch then keeps the previous url.
            newaccountapiurl = intent.getStringExtra("result");

        } catch (Exception ex) {
        }
    }

    /**
     * Opens ScannerActivity for a result. Its answer comes back through onActivityResult as the
     * "result" extra.
     */
    public void GoToActivityAddAccount() {

        Intent intent = new Intent(AccountsActivity.this, com.zenbezo.ScannerActivity.class);

        startActivityForResult(intent, Constants.SCANNER_REQUEST);


    }


    public void ShowMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pushes a breadcrumb item built from the menu item, then starts AccountActivity with the
     * breadcrumb string, the typed credentials and newaccountapiurl. Only the NEW_ACCOUNT_REQUEST
     * code distinguishes the result, and onActivityResult ignores that code.
     */
    public void GoToActivityPolicy(RTMenuItem oMenuItem, String instance_id, String instance_title, String username, String password) {

        // The item records the menu item's Action, Id and Type and the instance title, which the
        // receiving activity reads from the breadcrumb.
        RTBreadcrumbItem item = new RTBreadcrumbItem();

        item.Action = oMenuItem.Action;
        item.MenuId = oMenuItem.Id;
        item.ActivityType = oMenuItem.Type;
        item.ObjectId = instance_id;
        item.Title = instance_title;

        oBreadcrumb.AddItem(item);

        Intent intent = new Intent(AccountsActivity.this, AccountActivity.class);
        // Deserialize returns the breadcrumb in the string form that LoadFromXML reads back in
        // onCreate.
        intent.putExtra("INTENT_BREADCUMB", oBreadcrumb.Deserialize());
        intent.putExtra("INTENT_NEWACCOUNTUSERNAME", username);
        intent.putExtra("INTENT_NEWACCOUNTPASSWORD", password);
        intent.putExtra("INTENT_NEWACCOUNTURL", newaccountapiurl);

        startActivityForResult(intent, Constants.NEW_ACCOUNT_REQUEST);


    }

    /**
     * Second step of the add-account flow. It is shown only after a registration code has produced
     * a non-empty url.
     */
    private void CallLoginPopUp(View mview) {

        // inflate the login form
        View promptView = getLayoutInflater().inflate(R.layout.login_window, null);

        final EditText txtUsername = (EditText) promptView.findViewById(R.id.txtUsername);
        final EditText txtPassword = (EditText) promptView.findViewById(R.id.txtPassword);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AccountsActivity.this);
        alertDialogBuilder.setTitle("Please provide your login details:");

        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false);
        // Cancel has an empty handler, so it only closes the dialog and no account is started.
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });


        alertDialogBuilder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The username is lowercased before use; the password is passed exactly as typed.
                String username = txtUsername.getText().toString().toLowerCase();
                String password = txtPassword.getText().toString();

                // A fixed menu item of type FORM. GoToActivityPolicy copies its Action, Id and
                // Type into the breadcrumb for AccountActivity.
                RTMenuItem oMenuItem = new RTMenuItem();
                oMenuItem.Id = "210";
                oMenuItem.Code = "210";
                oMenuItem.Name = "PrivacyPolicy";
                oMenuItem.Title = "Privacy Policy";
                oMenuItem.Action = "setup/GetPolicy/";
                oMenuItem.Type = "FORM";

                GoToActivityPolicy(oMenuItem, "", "Privacy Policy", username, password);
            }


        });

        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();

        // A tap outside the dialog dismisses it as well.
        alertD.setCanceledOnTouchOutside(true);

        alertD.show();

        // The buttons and the title view exist only after show(), so this colouring has to come
        // after it. The title id is looked up by its platform name at runtime.
        alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(toolBarColor);
        alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(toolBarColor);
        int alertTitleId = alertD.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView alertTitle = (TextView) alertD.findViewById(alertTitleId);
        alertTitle.setTextColor(toolBarColor);


        return;
    }

    /**
     * First step of the add-account flow. The code is checked remotely, and only a valid code
     * leads on to the login dialog.
     */
    private void CallAppTokenRegistrationPopUp(View mview) {

        // inflate the registration code form
        View promptView = getLayoutInflater().inflate(R.layout.registration_window, null);

        final EditText txtCode = (EditText) promptView.findViewById(R.id.txtCode);

        // Puts the cursor in the code field as soon as the dialog appears.
        txtCode.requestFocus();

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AccountsActivity.this);
        alertDialogBuilder.setTitle("Please provide your registration code:");

        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });


        alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String code = txtCode.getText().toString();

                // Only the length is checked, and it must be exactly 6. For example, "12345" shows
                // the message below while "123456" goes to RTRegistration, and letters are not
                // rejected here.
                if(code.length() == 6) {
                    // Here we will check the token and retrieve the api end point! The answer
                    // comes back on the main thread, which is not held while it is awaited.
                    new RTRegistration() {
                        @Override
                        protected void onPostExecute(String apiurl) {
                            // The url is stored before it is tested, so a successful login later
                            // forwards it through GoToActivityPolicy.
                            newaccountapiurl = apiurl;

                            if(newaccountapiurl.length() > 0) {
                                CallLoginPopUp(linearlayout.getRootView());
                            } else
                            {
                                // An empty url from RTRegistration means the code was not
                                // accepted, and the flow stops at this toast.
                                ShowMessage("You registration code is no longer valid!");
                            }
                        }
                    }.execute(code);

                } else {
                    ShowMessage("You must provide a 6 digit code!");
                }
            }

        });
        // create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();

        alertD.setCanceledOnTouchOutside(true);

        alertD.show();

        alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(toolBarColor);
        alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(toolBarColor);
        int alertTitleId = alertD.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView alertTitle = (TextView) alertD.findViewById(alertTitleId);
        alertTitle.setTextColor(toolBarColor);
    }

    /**
     * Resolves the theme's windowBackground attribute. If the theme does not define it,
     * resolveAttribute returns false and the background stays as it is.
     */
    public void ResetBackgroundColor() {

        TypedValue value = new TypedValue();

        if (getTheme().resolveAttribute(
                android.R.attr.windowBackground, value, true)) {
            int colorFromTheme = value.data;

            rootView.setBackgroundColor(colorFromTheme);
        }

    }

    /**
     * Rebuilds the whole list from the database on each call. onCreate, pull-to-refresh, the
     * delete button and a successful SaveAccount all call it.
     */
    public void LoadAccounts() {

        ToggleProgressBar();

        try {

            // Clears the old rows first, so repeated calls never duplicate accounts.
            linearlayout.removeAllViews();

            DBManager dbManager = new DBManager(getApplicationContext());
            dbManager.open();

            Cursor oCursor = dbManager.fetch_instance();

            if (oCursor.getCount() > 0) {

                // Resetting to before the first row lets the moveToNext loop visit every row,
                // wherever the cursor was left.
                oCursor.moveToPosition(-1);

                while (oCursor.moveToNext()) {


                    String code = oCursor.getString(oCursor.getColumnIndex("Code"));
                    String title = oCursor.getString(oCursor.getColumnIndex("Name"));
                    String logo = oCursor.getString(oCursor.getColumnIndex("Logo"));
                    // Active is read as text and parsed; 1 gives a filled star and any other
                    // number an outlined star. A non-numeric value throws outside the per-row try,
                    // so the outer catch shows the error and the remaining rows are not drawn.
                    int intactive = Integer.parseInt(oCursor.getString(oCursor.getColumnIndex("Active")));
                    Boolean active = (intactive == 1 ? true : false);

                    LayoutInflater layoutInflater = getLayoutInflater();
                    child = layoutInflater.inflate(R.layout.account_item, null);

                    try {

                        ImageView activeImageView = (ImageView) child.findViewById(R.id.imgActive);
                        // Every row's icons are tinted with the active account's toolbar colour,
                        // not the row's own branding.
                        activeImageView.setColorFilter(oSettings.GetToolBarBackgroundColor());

                        if(active) {
                            activeImageView.setImageResource(R.drawable.ic_star_24px);
                        } else {
                            activeImageView.setImageResource(R.drawable.ic_star_border_24px);
                        }


                        final ImageView logoImageView = (ImageView) child.findViewById(R.id.imageview);

                        try {


                            // The logo column holds Base64 image data. Any exception while
                            // decoding, resizing or setting it hides the image, and INVISIBLE
                            // keeps its space, so the row is still added.
                            byte[] decodedString = Base64.decode(logo, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            Bitmap resized = RTUtils.getResizedBitmap(decodedByte, 1000);

                            logoImageView.setImageBitmap(resized);

                            logoImageView.setVisibility(View.VISIBLE);

                        } catch (Exception ex) {

                            logoImageView.setVisibility(View.INVISIBLE);
                        }

                        ImageButton updateButton = (ImageButton) child.findViewById(R.id.btnUpdate);
                        updateButton.setImageResource(R.drawable.ic_autorenew_24px);
                        updateButton.setColorFilter(oSettings.GetToolBarBackgroundColor());
                        // Each listener captures this iteration's code, so a tap acts on its own
                        // row's account whatever child points to later.
                        updateButton.setTag(code);
                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {

                                    // Loads the stored url and credentials for this account and
                                    // calls SaveAccount with add false, which fetches the instance
                                    // again and updates its rows.
                                    RTSettings oMenuSettings = new RTSettings(code, getApplicationContext());

                                    SaveAccount(oMenuSettings.ApiUrl, oMenuSettings.GetUserName(), oMenuSettings.GetPassword(), false);

                                } catch (Exception ex) {

                                    ShowError("Error" + ex.getMessage());

                                }
                            }
                        });

                        ImageButton deleteButton = (ImageButton) child.findViewById(R.id.btnDelete);
                        deleteButton.setImageResource(R.drawable.ic_delete_24px);
                        deleteButton.setColorFilter(oSettings.GetToolBarBackgroundColor());
                        deleteButton.setTag(code);
                        deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Deletes the instance and branding rows for this code through a
                                // fresh DBManager, then redraws the list so the row disappears.
                                DBManager dbManager = new DBManager(getApplicationContext());
                                dbManager.open();

                                dbManager.delete_instance(code);
                                dbManager.delete_branding(code);

                                dbManager.close();

                                LoadAccounts();
                            }
                        });

                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Select returns true when the account became the current one.
                                // Only then is Main2Activity opened, with request code 56.
                                RTSettings oMenuSettings = new RTSettings(code.trim(), getApplicationContext());

                                boolean status = oMenuSettings.Select(getApplicationContext());

                                if (status) {


                                    Intent intent = new Intent(AccountsActivity.this, com.zenbezo.Main2Activity.class);
                                    startActivityForResult(intent,56);
                                }
                            }
                        });

                        final TextView lblname = (TextView) child.findViewById(R.id.lblname);


                        lblname.setText(title);

                        // The row is added only after all its setup succeeds. An exception inside
                        // this try drops the row silently and the loop moves on to the next one.
                        linearlayout.addView(child);

                    } catch (Exception ex)
                    {
                    }



                }
            }

            // Closing happens only on the normal path; the catch below only reports the error.
            oCursor.close();
            dbManager.close();


        } catch (Exception ex) {

            ShowError("Error " + ex.getMessage());
        }

        // Second toggle, which hides the spinner again. Both toggles happen within one main-thread
        // call.
        ToggleProgressBar();
    }

    /**
     * Flips the visibility instead of setting it, so the calls must come in pairs. One unmatched
     * call would leave the bar showing while idle and hidden while loading.
     */
    private void ToggleProgressBar() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.INVISIBLE);

        } else {

            mProgressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes the given account current and closes this screen only when Select reports success.
     */
    public void SetAsDefault(String code) {


        RTSettings oMenuSettings = new RTSettings(code, getApplicationContext());

        boolean status = oMenuSettings.Select(getApplicationContext());

        if (status) {

            finish();
        }
    }

    /**
     * Only when no instance is stored, this adds one fixed account through SaveAccount with add
     * true, which also makes it current.
     */
    public void AddTestAccounts() {

        DBManager dbManager = new DBManager(getApplicationContext());
        dbManager.open();

        Cursor oCursor = dbManager.fetch_instance();

        dbManager.close();

        if (oCursor.getCount() == 0) {

            String addapi = "http://api.moving-service.example/api/";
            String addusername = "jane.doe@moving-service.example";
            String addpassword = "PASSWORD_PLACEHOLDER";

            SaveAccount(addapi, addusername, addpassword, true);
        }
        oCursor.close();
    }

    /**
     * Encrypts the credentials, then fetches the instance description from apiurl. It either
     * inserts a new account (add true) or updates the stored one, all inside the Volley callback;
     * the method itself returns before anything is saved.
     */
    public void SaveAccount(final String apiurl, final String username, final String password, final Boolean add) {

        try {



            // The encrypted forms are what gets stored in the database. The plain username and
            // password are what VolleyGetRequest receives.
            String encryptedusername = RTEncryption.encrypt(username);
            final String encryptedpassword = RTEncryption.encrypt(password);

            // The endpoint path is appended after a slash, and the language code sent with the
            // request is fixed to EN.
            String url = apiurl + "/setup/getinstance";

            String languagecode = "EN";

            // A new request queue is created on each call rather than shared.
            RequestQueue rq = Volley.newRequestQueue(this);

            VolleyGetRequest request = new VolleyGetRequest(url, username, password, languagecode,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String resp) {

                            String code = "";
                            RTForm oForm;

                            try {

                                Serializer serializer = new Persister();
                                // Every double quote is removed from the response before Simple
                                // XML reads it into RTForm, including any quotes inside field
                                // values.
                                oForm = serializer.read(RTForm.class, resp.replace("\"", ""));

                                String name = "";
                                String logo = "";
                                String primarycolor = "";
                                String secondarycolor = "";
                                String toolbarcolor = "";
                                String statusbarcolor = "";

                                String api = "";
                                String apikey = "";
                                String language = "";
                                String country = "";

                                List<RTFormFieldItem> oCountries = new ArrayList<>();
                                List<RTFormFieldItem> oRegions = new ArrayList<>();
                                List<RTFormFieldItem> oLanguages = new ArrayList<>();

                                // Stays 0 on the add path; the update path recomputes it from the
                                // active account.
                                int intactive = 0;

                                // Each field is matched by its Id string. Ids not listed, such as
                                // "7", are ignored, and when an id repeats, the later value wins.
                                for (RTFormField oRTFormField : oForm.Fields) {

                                    switch (oRTFormField.Id) {
                                        case "1":
                                            code = oRTFormField.Value.trim();
                                            break;
                                        case "2":
                                            name = oRTFormField.Value.trim();
                                            break;
                                        case "3":
                                            api = oRTFormField.Value.trim();
                                            break;
                                        case "4":
                                            apikey = oRTFormField.Value.trim();
                                            break;
                                        case "5":
                                            language = oRTFormField.Value.trim();
                                            break;
                                        case "6":
                                            country = oRTFormField.Value.trim();
                                            break;
                                        case "8":
                                            logo = oRTFormField.Value.trim();
                                            break;
                                        case "9":
                                            primarycolor = oRTFormField.Value.trim();
                                            // falls through: field 9 also sets the secondary colour
                                        case "10":
                                            secondarycolor = oRTFormField.Value.trim();
                                            break;
                                        case "11":
                                            statusbarcolor = oRTFormField.Value.trim();
                                            break;
                                        case "12":
                                            toolbarcolor = oRTFormField.Value.trim();
                                            break;
                                        // Ids 13 to 15 carry item lists in Values instead of a
                                        // single Value. They are collected here and written after
                                        // the instance row.
                                        case "13":

                                            for(RTFormFieldItem oRTFormFieldItem : oRTFormField.Values)
                                            {
                                                oCountries.add(oRTFormFieldItem);
                                            }
                                            break;
                                        case "14":

                                            for(RTFormFieldItem oRTFormFieldItem : oRTFormField.Values)
                                            {
                                                oRegions.add(oRTFormFieldItem);
                                            }
                                            break;
                                        case "15":

                                            for(RTFormFieldItem oRTFormFieldItem : oRTFormField.Values)
                                            {
                                                oLanguages.add(oRTFormFieldItem);
                                            }
                                            break;

                                    }

                                }


                                DBManager dbManager = new DBManager(getApplicationContext());

                                dbManager.open();

                                // The insert path writes the instance and its branding, then each
                                // country, region and language item with key, text and tag
                                // trimmed, all keyed by the trimmed code.
                                if (add) {
                                    dbManager.insert_instance(code, name, api, apikey, language, country, encryptedusername, encryptedpassword, intactive);
                                    dbManager.insert_branding(code, logo, primarycolor, secondarycolor, statusbarcolor, toolbarcolor);

                                    for(RTFormFieldItem oRTFormFieldItem : oCountries)
                                    {
                                        dbManager.insert_country(oRTFormFieldItem.Key.trim(),  oRTFormFieldItem.Text.trim(),  code.trim());
                                    }

                                    for(RTFormFieldItem oRTFormFieldItem : oRegions)
                                    {
                                        dbManager.insert_region(oRTFormFieldItem.Key.trim(),  oRTFormFieldItem.Text.trim(),  oRTFormFieldItem.Tag.trim(),  code.trim());
                                    }

                                    for(RTFormFieldItem oRTFormFieldItem : oLanguages)
                                    {
                                        dbManager.insert_language(oRTFormFieldItem.Key.trim(),  oRTFormFieldItem.Text.trim(),  oRTFormFieldItem.Tag.trim(),  code.trim());
                                    }

                                    // Makes the newly added account the current one, so the next
                                    // RTSettings(true, ...) returns it.
                                    RTSettings oMenuSettings = new RTSettings(code.trim(), getApplicationContext());

                                    oMenuSettings.Select(getApplicationContext());
                                    ShowMessage("inside add account");
                                } else {
                                    // Marks the row active only when the current account's Code
                                    // equals the fetched code. For example, refreshing an account
                                    // that is not current stores 0.
                                    intactive = (new RTSettings(true, getApplicationContext()).Code.equals(code)? 1:0);

                                    dbManager.update_instance(code, name, api, apikey, language, country, encryptedusername, encryptedpassword, intactive, "EN");
                                    dbManager.update_branding(code, logo, primarycolor, secondarycolor, statusbarcolor, toolbarcolor);

                                    for(RTFormFieldItem oRTFormFieldItem : oCountries)
                                    {
                                        dbManager.update_country(oRTFormFieldItem.Key,  oRTFormFieldItem.Text,  code);
                                    }

                                    for(RTFormFieldItem oRTFormFieldItem : oRegions)
                                    {
                                        dbManager.update_region(oRTFormFieldItem.Key,  oRTFormFieldItem.Text,  oRTFormFieldItem.Tag,  code);
                                    }

                                    for(RTFormFieldItem oRTFormFieldItem : oLanguages)
                                    {
                                        dbManager.update_language(oRTFormFieldItem.Key,  oRTFormFieldItem.Text,  oRTFormFieldItem.Tag,  code);
                                    }
                                }

                                // Volley delivers responses on the main thread, so LoadAccounts
                                // can redraw the views directly from here.
                                dbManager.close();
                                LoadAccounts();
                            }
                            catch (Exception ex)
                            {
                                // Parse and database errors end up here and show their message.
                                ShowError(ex.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures all show the same fixed message.
                            ShowError("Could not process the request");
                        }
                    }

            );

            // Queuing starts the request asynchronously, and the listeners above run later.
            rq.add(request);

        } catch (Exception ex) {

            ShowError(ex.getMessage());
        }
    }

    /**
     * Appends a breadcrumb item, then opens the activity for the menu item's Type; any unknown
     * type falls back to Main2Activity. Any exception is swallowed, so a null Type ends with no
     * navigation while the breadcrumb item has already been added.
     */
    public void GoToActivity(RTMenuItem oMenuItem, String instance_id, String instance_title, String username, String password) {
        try {

            RTBreadcrumbItem item = new RTBreadcrumbItem();

            item.ObjectId = instance_id;
            item.ActivityType = oMenuItem.Type;
            item.Action = oMenuItem.Action;
            item.MenuId = oMenuItem.Id;
            item.Title = instance_title;

            oBreadcrumb.AddItem(item);

            Intent intent;

            switch (oMenuItem.Type) {
                case "LIST":
                    intent = new Intent(this, ListActivity.class);
                    break;
                case "FORM":
                    intent = new Intent(this, RelocationActivity.class);
                    break;
                case "WEBVIEW":
                    intent = new Intent(this, WebViewActivity.class);
                    break;
                case "DASHBOARD":
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                default:
                    intent = new Intent(this, Main2Activity.class);
                    break;
            }

            // Unlike GoToActivityPolicy, this passes no url extra, only the breadcrumb and the
            // credentials.
            intent.putExtra("INTENT_BREADCUMB", oBreadcrumb.Deserialize());
            intent.putExtra("INTENT_NEWACCOUNTUSERNAME", username);
            intent.putExtra("INTENT_NEWACCOUNTPASSWORD", password);

            startActivityForResult(intent, 56);

        } catch (Exception ex) {

        }

    }

    /**
     * Shows the message as a long toast, just like ShowMessage.
     */
    public void ShowError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
