/*
 * Runs a settings screen that reads and writes a local settings store and sends password requests
 * to a remote API. onCreate first wires the click handlers. It then loads an RTSettings snapshot
 * to set the starting switch states, the translation language label and whether the password
 * switches are visible, and finally colors the system bars and switch tints. Each PIN or
 * fingerprint change writes the PIN string and both switch states together through
 * DBManager.update_setting. The recover and reset dialogs check their input and build a one-field
 * RTForm. Post serializes it to XML and sends it with VolleyPostRequest, and the reply's message
 * is shown as a toast.
 */
package com.zenbezo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Shows the current translation language. Clicking it opens the language chooser, and picking
     * an item rewrites it.
     */
    TextView lblTranslationValue;
    /**
     * Settings instance shared by the dialogs and the language chooser. onCreate sets it twice and
     * CallLanguagePopUp replaces it, so later reads use whichever instance was created last.
     */
    RTSettings oSettings = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Settings");

        // The cast only succeeds when the application object is a CurrentSession. It supplies the
        // bar and toolbar colors applied near the end of onCreate.
        CurrentSession cs = ((CurrentSession)getApplicationContext());

        final Switch chkReset = (Switch)findViewById(R.id.chkPasswordReset);
        final Switch chkRecover = (Switch)findViewById(R.id.chkPasswordRecover);
        final Switch chkPIN = (Switch)findViewById(R.id.chkPIN);
        final Switch chkFingerprint = (Switch)findViewById(R.id.chkFingerprint);

        lblTranslationValue = (TextView)findViewById(R.id.lblTranslationValue);

        chkRecover.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch works as a button: the click has just toggled it on, so it is
                // unchecked at once and the dialog does the real work.
                chkRecover.setChecked(false);
                CallRecoverPasswordPopUp(v);
            }
        });

        chkReset.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkReset.setChecked(false);
                CallResetPasswordPopUp(v);
            }
        });

        chkPIN.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the state after this click. Turning it on opens PIN
                // entry, and nothing is stored until the popup fires its success event.
                if ( chkPIN.isChecked() == true ){
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final PINPopUpHandler popUp = new PINPopUpHandler( 1 );
                    popUp.ShowPopUp( v, inflater );

                    popUp.setOnEventListener(new GenericSuccessEventListener(){
                        @Override
                        public void onEvent() {
                            RTKeyStore keyStore = new RTKeyStore();
                            // The PIN is stored only in its encrypted form, made by RTKeyStore
                            // under PIN_KEY.
                            String encoded = keyStore.Encrypt(getApplicationContext(), popUp.PIN, RTKeyStore.PIN_KEY );
                            DBManager dbm = new DBManager( getApplicationContext() );
                            dbm.open();
                            // Both switch states are read when the success event fires, not when
                            // the switch was clicked.
                            dbm.update_setting( encoded, chkPIN.isChecked(), chkFingerprint.isChecked() );
                            dbm.close();

                            Log.d("Encrypted PIN = ", encoded );
                        }
                    });
                }else{
                    // Turning the PIN off stores an empty PIN string along with the current state
                    // of both switches.
                    DBManager dbm = new DBManager( getApplicationContext() );
                    dbm.open();
                    dbm.update_setting( "", chkPIN.isChecked(), chkFingerprint.isChecked() );
                    dbm.close();
                }

            }
        });

        chkFingerprint.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fingerprint change must keep the saved PIN. The stored PIN is read back first
                // and written again unchanged, together with the new switch states.
                DBManager dbm = new DBManager( getApplicationContext() );
                dbm.open();
                Cursor cur = dbm.fetch_setting();

                String PIN = "";

                final int numRows = cur.getCount();
                // The PIN is copied only when the settings table has exactly one row. With zero
                // rows or several rows PIN stays "", and that empty value is what update_setting
                // then stores.
                if ( numRows == 1 ){
                    // Puts the cursor before the first row, so the loop's first moveToNext lands
                    // on row 0.
                    cur.moveToPosition(-1);
                    while ( cur.moveToNext() == true ){
                        PIN = cur.getString(cur.getColumnIndex("PIN") );
                    }
                }
                cur.close();
                dbm.update_setting(PIN, chkPIN.isChecked(), chkFingerprint.isChecked() );
                dbm.close();
            }
        });

        lblTranslationValue.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLanguagePopUp( v, getApplicationContext() );
            }
        });

        // A failure while reading settings is shown as a toast instead of ending onCreate. The bar
        // coloring and tinting below still run.
        try{
            oSettings = new RTSettings(true, getApplicationContext() );

            //Codigo
            ShowDebug( oSettings.Language );
            ShowDebug ( oSettings.Language );

            //Permitir hacer Login por codigo o no con PIN.
            boolean pinIsOn = oSettings.GetPINAuthenticationIsActive();

            // The fingerprint switch always starts off, whatever is stored. Only the PIN state is
            // restored from settings.
            chkFingerprint.setChecked( false );
            chkPIN.setChecked( pinIsOn );

            //Lenguaje
            String translationLanguage = oSettings.GetTranslationLanguage( getApplicationContext());
            lblTranslationValue.setText( translationLanguage );


            // The password switches appear only when the stored Code has non-blank text, so a Code
            // of "  " hides them. INVISIBLE keeps their space in the layout.
            if ( oSettings.Code.trim().length() > 0 ){
                chkRecover.setVisibility( View.VISIBLE );
                chkReset.setVisibility( View.VISIBLE );
            }else{
                chkReset.setVisibility( View.INVISIBLE );
                chkRecover.setVisibility( View.INVISIBLE );
            }


        }catch ( Exception ex ){
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG ).show();
        }

        // Window bar color calls need API 21 (LOLLIPOP) or later.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // When the session status-bar color and the window's current navigation-bar color are
            // both black, the system-bar background flag is cleared. Otherwise it is set, and the
            // status and navigation bar colors set next only take effect while that flag is on.
            if (cs.getStatusBarColor() == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setNavigationBarColor(cs.getNavigationBarColor());
            window.setStatusBarColor(cs.getStatusBarColor());
            this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(cs.getToolBarColor()));
        }

        // A fresh instance is created outside the try block, so an exception here is not caught.
        oSettings = new RTSettings(true, getApplicationContext() );
        int bottomNavigationColor = oSettings.GetBottomNavigationBackgroundColor();

        // A ColorStateList uses the first state set that matches, so order matters. A disabled
        // switch is light gray even if it is checked. An enabled, checked switch takes
        // bottomNavigationColor, and an enabled, unchecked one falls through to the empty default
        // set and is light gray.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {  } // default
        };

        int[] thumbColors = new int[] {
                Color.LTGRAY,
                bottomNavigationColor,
                Color.LTGRAY
        };

        ColorStateList thumbList = new ColorStateList(states, thumbColors);
        // Only the reset and recover switches get this tint. The PIN and fingerprint switches keep
        // the theme's tint.
        chkReset.setThumbTintList( thumbList );
        chkRecover.setThumbTintList( thumbList );

        // Track tint is applied only on API 24 (N) and up. Both entries are light gray, so the
        // track color does not change when the switch is checked.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {

            int[][] states2 = new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}};

            int[] trackColors = new int[]{Color.LTGRAY, Color.LTGRAY};

            ColorStateList trackList = new ColorStateList(states2, trackColors);

            chkReset.setTrackTintList(trackList);
            chkReset.setTrackTintMode(PorterDuff.Mode.OVERLAY);

            chkRecover.setTrackTintList(trackList);
            chkRecover.setTrackTintMode(PorterDuff.Mode.OVERLAY);
        }
    }
    /**
     * Shows the available languages in a centered popup list. Picking one updates the label, turns
     * the display name into a language code and saves it with SelectLanguage.
     */
    private void CallLanguagePopUp( View view, Context context ){
        /* create the pop-up to choose the translation language*/
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popup_option_window, null);

        // Creating the PopupWindow
        final PopupWindow popup= new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popup.showAtLocation(view, Gravity.CENTER, 0, 0);


        // Touches that reach the popup's root layout, rather than being handled by the list,
        // dismiss the popup.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent me) {
                popup.dismiss();
                return true;
            }
        });

        // Replaces the shared instance, so the item handler below and any later dialog use this
        // one.
        oSettings = new RTSettings( true, getApplicationContext() );

        ArrayList<String> languages = oSettings.AvailableLanguages(getApplicationContext() );

        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String >(this, R.layout.option_item, R.id.optionlabel, languages);
        final ListView listView = (ListView) layout.findViewById(R.id.option_list);
        listView.setAdapter(listAdapter);
        listView.setClickable (true);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = listView.getItemAtPosition(position);
                lblTranslationValue.setText( String.valueOf(item) );

                // The label shows the display name, but the value saved is the code looked up from
                // that name. The popup closes whether or not SelectLanguage succeeds, and the
                // confirmation appears only when it returns true.
                String languageCode = oSettings.GetLanguageCode( String.valueOf( item ), getApplicationContext() );
                Boolean result = oSettings.SelectLanguage( getApplicationContext(), languageCode );
                if ( result == true ){
                    ShowMessage("Language was selected!");
                }

                popup.dismiss();
            }
        });
    }
    //**********************************************************************************
    private void CallRecoverPasswordPopUp( View view ){
        LayoutInflater inflater = getLayoutInflater ();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate( R.layout.popup_recoverpassword_window, null);

        // The dialog's buttons and title are colored with the toolbar background color.
        int ToolbarColor = oSettings.GetToolBarBackgroundColor();

        final EditText editEmail  = (EditText)dialogView.findViewById(R.id.editEmail);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Recover password:");

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

            }
        });

        alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An email that is empty or only whitespace just shows a message. A non-blank
                // email is sent exactly as typed, without trimming.
                if ( editEmail.getText().toString().trim().length() == 0 ) {
                    ShowMessage("You must provide an email");
                } else {
                    String current = editEmail.getText().toString();
                    RecoverPassword(current);
                }

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        // show() has to come before getButton, which returns null until the dialog has been shown.
        alertDialog.show();
        alertDialog.getButton(alertDialog.BUTTON_NEGATIVE).setTextColor(ToolbarColor);
        alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setTextColor(ToolbarColor);

        // The title view is found through the framework's alertTitle id so its text can be
        // recolored.
        TextView textView = (TextView) alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        textView.setTextColor(ToolbarColor);
    }

    //**********************************************************************************
    private void CallResetPasswordPopUp( View view ){
        LayoutInflater inflater = getLayoutInflater ();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate( R.layout.popup_resetpassword_window, null);

        int ToolbarColor = oSettings.GetToolBarBackgroundColor();

        final TextView txtCurrentPwd  = (TextView)dialogView.findViewById(R.id.txtCurrentPwd);
        final TextView txtNewPwd = (TextView)dialogView.findViewById(R.id.txtNewPwd);
        final TextView txtNewPwdConfirmation = (TextView)dialogView.findViewById(R.id.txtNewPwdConfirmation);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Recover password:");

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

            }
        });

        alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ( txtCurrentPwd.getText().toString().trim().length() == 0 ){
                    ShowMessage("You must provide your current password");
                } else if ( txtCurrentPwd.getText().toString().trim().equals( oSettings.GetPassword()  ) != true ){
                    ShowMessage("Your current password is incorrect");
                } else if ( txtNewPwd.getText().toString().trim().length() == 0 ){
                    ShowMessage("You must provide your new password");
                } else if ( txtNewPwdConfirmation.getText().toString().trim().length() == 0 ){
                    ShowMessage("You must confirm your new password");
                } else if ( txtNewPwdConfirmation.getText().toString().trim().equals( txtNewPwd.getText().toString().trim() ) != true ){
                    ShowMessage("The passwords don't match");
                } else {
                    // The new password is sent untrimmed, even though the checks above compared
                    // trimmed values.
                    String newPwd = txtNewPwd.getText().toString();
                    ResetPassword( newPwd );
                }
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.getButton(alertDialog.BUTTON_NEGATIVE).setTextColor(ToolbarColor);
        alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setTextColor(ToolbarColor);

        TextView textView = (TextView) alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        textView.setTextColor(ToolbarColor);
    }

    /**
     * The flag is always true, so every call shows a long toast.
     */
    public void ShowMessage( String message ){
        boolean showMessage = true;
        if ( showMessage == true ){
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

    }

    //************************************************************************************************************
    private void RecoverPassword( String email ) {
        RTForm f = new RTForm();

        f.Id = Constants.FORM_SETUP_RECOVERPASSWORD_ID;
        f.Name = Constants.FORM_SETUP_RECOVERPASSWORD_NAME;
        f.Code = Constants.FORM_SETUP_RECOVERPASSWORD_CODE;
        f.Menu = "";
        f.ReadOnly = "";
        f.ObjectAction = "";
        f.ObjectId = "";
        f.Fields = new ArrayList<RTFormField>();

        RTFormField field = new RTFormField();
        field.Id = RTFormField.FIELD_SETUP_EMAIL_ID;
        field.Name = RTFormField.FIELD_SETUP_EMAIL_NAME;
        field.Label = "Email";
        field.Size = "0";
        field.Default = "0";
        field.Type = RTFormField.FIELD_TYPE_STRING;
        field.Format = "TEXT";
        field.Value = email;
        field.Values = new ArrayList<RTFormFieldItem>();

        f.Fields.add(field);

        String XMLForm = f.Serialize("XML");

        // The path is relative. Post adds it to the API base URL.
        Post("/setup/RecoverPassword/", XMLForm, "" );
    }
    //************************************************************************************************************
    private void ResetPassword( String newPwd ){
        RTForm f = new RTForm();

        f.Id = Constants.FORM_SETUP_RESETPASSWORD_ID;
        f.Name = Constants.FORM_SETUP_RESETPASSWORD_NAME;
        f.Code = Constants.FORM_SETUP_RESETPASSWORD_CODE;
        f.Menu = "";
        f.ReadOnly = "";
        f.ObjectAction = "";
        f.ObjectId = "";
        f.Fields = new ArrayList<RTFormField>();

        RTFormField field = new RTFormField();
        field.Id = RTFormField.FIELD_SETUP_NEWPASSWORD_ID;
        field.Name = RTFormField.FIELD_SETUP_NEWPASSWORD_NAME;
        field.Label = "New Password";
        field.Size = "0";
        field.Default = "0";
        field.Type = RTFormField.FIELD_TYPE_STRING;
        field.Format = "TEXT";
        field.Value = newPwd;
        field.Values = new ArrayList<RTFormFieldItem>();

        f.Fields.add(field);

        String XMLForm = f.Serialize("XML");

        Post("/setup/RESETPassword/", XMLForm, "" );
    }
    //*******************************************************************************************
    private void Post(String url, String XMLForm, String AllOrRelatedTo ){

        RTSettings s = new RTSettings( true, getApplicationContext() );
        url = s.ApiUrl + url;

        String username = s.GetUserName();
        String password = s.GetPassword();
        String language = s.GetLanguage();
        RequestQueue queue = Volley.newRequestQueue(this);

        Log.d("POST URL", url );

        VolleyPostRequest postRequest = new VolleyPostRequest(url, username, password, language, XMLForm,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Serializer serializer = new Persister();

                        try{
                            // Every double quote is removed from the reply before it is parsed as
                            // XML.
                            response = response.replace("\"", "");
                            Log.d("MORGAN", response );
                            RTPostResult pr = serializer.read(RTPostResult.class, response );

                            ShowMessage(pr.Message);
                        }catch ( Exception ex ){

                            ShowMessage( ex.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("ERROR","error => "+error.toString());
                        ShowMessage( error.toString() );
                    }
                }
        );
        queue.add(postRequest);
    }

    /**
     * The body is empty, so the ShowDebug calls in onCreate have no effect.
     */
    public void ShowDebug( String message ){
    }
}
