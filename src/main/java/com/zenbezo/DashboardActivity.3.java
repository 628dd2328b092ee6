package com.zenbezo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class DashboardActivity extends AppCompatActivity {

    private String action = "";

    //Popup generation
    View child = null;

    /**
     * Both colors stay 0, which is fully transparent, unless they are set before a popup is built.
     * They tint the checked switch thumb, the dialog buttons and the titles.
     */
    int navigationBarColor = 0;
    int toolBarColor = 0;

    RTForm popupform = null;
    private String popupformaction = "";
    private String popupformactionid = "";
    /**
     * This flag becomes true once a text box gets content, and nothing in this method resets it.
     */
    private Boolean popupformactioncanbeexecuted = false;
    LinearLayout popuplinearlayout = null;


    /**
     * The popup form is fetched from the API, one control is built per field, and the form is
     * shown in a dialog whose positive button posts it. Nothing is shown if the request or the
     * parsing fails.
     */
    private void CallPopUp(View _vw, String _formurl, String _formparameters, Boolean _refresh) {

        //Loading Pop-up
        LayoutInflater _layoutinflater = getLayoutInflater();

        final View alertLayout = _layoutinflater.inflate(R.layout.popup_generic_window, null);

        try {
            popuplinearlayout = alertLayout.findViewById(R.id.popup_generic_window_container);
            // The freshly inflated container is cleared so it holds only the generated field
            // views.
            popuplinearlayout.removeAllViews();

            RTSettings _settings = new RTSettings(true, getApplicationContext());

            // The parameters are appended as given, so they must already include their own query
            // delimiters.
            String _url = _settings.ApiUrl + _formurl + (_formparameters.length() > 0 ? _formparameters : "");
            String _username = _settings.GetUserName();
            String _password = _settings.GetPassword();
            String _lang = _settings.GetLanguage();
            // A new request queue is created for each popup.
            RequestQueue queue = Volley.newRequestQueue(DashboardActivity.this);

            VolleyGetRequest stringRequest = new VolleyGetRequest(_url, _username, _password, _lang,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Serializer serializer = new Persister();


                            try {
                                // Every double quote is removed from the body before the parser
                                // reads it.
                                response = response.replace("\"", "");

                                // The form and its action and id are kept in fields so the
                                // positive button can post them. Opening another popup overwrites
                                // them.
                                popupform = serializer.read(RTForm.class, response);

                                popupformaction = popupform.ObjectAction;
                                popupformactionid = popupform.ObjectId;

                                // Each control that carries a value gets the next id, starting at
                                // 1, so ids follow form order. A field with several inputs uses
                                // several ids: text, currency and switch fields give the ids 1,
                                // then 2 and 3, then 4.
                                int index = 0;

                                for(RTFormField field : popupform.Fields) {

                                    index++;
                                    field.Value.replace("\\n",", ");

                                    switch ( field.Format ) {

                                        case "SWITCH":
                                            //Object Switch
                                            child = getLayoutInflater().inflate(R.layout.form_item_switch, null);
                                            TextView switchtitle = ((TextView) child.findViewById(R.id.item_title));
                                            switchtitle.setTextColor(_settings.GetToolBarBackgroundColor());
                                            switchtitle.setText(field.Label);

                                            Switch switchfield = ((Switch) child.findViewById(R.id.item_value));
                                            switchfield.setText("");
                                            Boolean checksw = false;
                                            checksw = RTUtils.GetBooleanFromString(field.Tag);
                                            switchfield.setChecked(checksw);
                                            // The switch's id is what ties it to its position in
                                            // the form.
                                            switchfield.setId(index);

                                            // States are matched in order and the first match
                                            // wins, so the disabled state must come before
                                            // checked. A disabled switch is gray even when
                                            // checked.
                                            ColorStateList colorStateThumb = new ColorStateList(
                                                    new int[][]{
                                                            new int[]{-android.R.attr.state_enabled},
                                                            new int[]{android.R.attr.state_checked},
                                                            new int[]{}},
                                                    new int[]{Color.LTGRAY, navigationBarColor, Color.LTGRAY });
                                            switchfield.setThumbTintList(colorStateThumb);

                                            // The track tint is applied only on Android N and
                                            // later. Older versions keep the default track.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                ColorStateList colorStateTrack = new ColorStateList(
                                                        new int[][]{
                                                                new int[]{-android.R.attr.state_enabled},
                                                                new int[]{}},
                                                        new int[]{Color.LTGRAY,Color.LTGRAY });
                                                switchfield.setTrackTintList(colorStateTrack);
                                                switchfield.setTrackTintMode(PorterDuff.Mode.OVERLAY);
                                            }


                                            break;
                                        case "VISIBILITY":
                                            //Object Visibility checkboxes
                                            child = getLayoutInflater().inflate(R.layout.form_item_visibilitybox, null);
                                            TextView label = ((TextView) child.findViewById(R.id.item_title));
                                            label.setText(field.Label);
                                            label.setTextColor(_settings.GetToolBarBackgroundColor());

                                            CheckBox _chkEXTCON = ((CheckBox) child.findViewById(R.id.chkEXTCON));
                                            CheckBox _chkCSTCT = ((CheckBox) child.findViewById(R.id.chkCSTCT));
                                            CheckBox _chkEMP = ((CheckBox) child.findViewById(R.id.chkEMP));
                                            CheckBox _chkTPARTY = ((CheckBox) child.findViewById(R.id.chkTPARTY));
                                            CheckBox _chkTRFREE = ((CheckBox) child.findViewById(R.id.chkTRFREE));
                                            CheckBox _chkSPLCT = ((CheckBox) child.findViewById(R.id.chkSPLCT));

                                            // EXTCON and CSTCT stay hidden unless an item with
                                            // their key is present. EMP and TPARTY start disabled
                                            // and are enabled only while CSTCT is checked.
                                            _chkEXTCON.setVisibility(View.INVISIBLE);
                                            _chkCSTCT.setVisibility(View.INVISIBLE);
                                            _chkEMP.setEnabled(false);
                                            _chkTPARTY.setEnabled(false);

                                            // This listener is attached before the checkbox states
                                            // are loaded, so loading CSTCT as checked at the
                                            // setChecked call below also checks and enables EMP
                                            // and TPARTY, even when their keys are absent from the
                                            // value.
                                            _chkCSTCT. setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    if (isChecked) {
                                                        _chkEMP.setChecked(true);
                                                        _chkTPARTY.setChecked(true);
                                                        _chkEMP.setEnabled(true);
                                                        _chkTPARTY.setEnabled(true);
                                                    }
                                                    else {
                                                        _chkEMP.setChecked(false);
                                                        _chkTPARTY.setChecked(false);
                                                        _chkEMP.setEnabled(false);
                                                        _chkTPARTY.setEnabled(false);
                                                    }
                                                }
                                            });

                                            // The remaining boxes also stay hidden until a
                                            // matching item is found. INVISIBLE keeps their space
                                            // in the layout.
                                            _chkEMP.setVisibility(View.INVISIBLE);
                                            _chkTPARTY.setVisibility(View.INVISIBLE);
                                            _chkTRFREE.setVisibility(View.INVISIBLE);
                                            _chkSPLCT.setVisibility(View.INVISIBLE);


                                            Boolean exists = false;
                                            // The first item reuses the field's id and each later
                                            // item takes the next one. An item whose key matches
                                            // no checkbox still uses up an id.
                                            for(RTFormFieldItem item : field.Values) {


                                                if (exists) {
                                                    index++;
                                                }

                                                exists = true;

                                                if (item.Key.equals("EXTCON")) {
                                                    _chkEXTCON.setVisibility(View.VISIBLE);
                                                    _chkEXTCON.setText(item.Text);
                                                    _chkEXTCON.setId(index);

                                                    // The box is checked whenever field.Value contains
                                                    // the key as a substring anywhere, not only as a
                                                    // whole separated token.
                                                    if (field.Value.indexOf("EXTCON")>-1) {
                                                        _chkEXTCON.setChecked(true);
                                                    }
                                                }
                                                if (item.Key.equals("CSTCT")) {
                                                    _chkCSTCT.setVisibility(View.VISIBLE);
                                                    _chkCSTCT.setText(item.Text);
                                                    _chkCSTCT.setId(index);


                                                    if (field.Value.indexOf("CSTCT")>-1) {
                                                        _chkCSTCT.setChecked(true);
                                                        _chkEMP.setEnabled(true);
                                                        _chkTPARTY.setEnabled(true);
                                                    }
                                                }
                                                if (item.Key.equals("EMP")) {
                                                    _chkEMP.setVisibility(View.VISIBLE);
                                                    _chkEMP.setText(item.Text);
                                                    _chkEMP.setId(index);

                                                    if (field.Value.indexOf("EMP")>-1) {
                                                        _chkEMP.setChecked(true);
                                                    }
                                                }
                                                if (item.Key.equals("TPARTY")) {
                                                    _chkTPARTY.setVisibility(View.VISIBLE);
                                                    _chkTPARTY.setText(item.Text);
                                                    _chkTPARTY.setId(index);

                                                    if (field.Value.indexOf("TPARTY")>-1) {
                                                        _chkTPARTY.setChecked(true);
                                                    }
                                                }
                                                if (item.Key.equals("TRFREE")) {
                                                    _chkTRFREE.setVisibility(View.VISIBLE);
                                                    _chkTRFREE.setText(item.Text);
                                                    _chkTRFREE.setId(index);

                                                    if (field.Value.indexOf("TRFREE")>-1) {
                                                        _chkTRFREE.setChecked(true);
                                                    }
                                                }
                                                if (item.Key.equals("SPLCT")) {
                                                    _chkSPLCT.setVisibility(View.VISIBLE);
                                                    _chkSPLCT.setText(item.Text);
                                                    _chkSPLCT.setId(index);

                                                    if (field.Value.indexOf("SPLCT")>-1) {
                                                        _chkSPLCT.setChecked(true);
                                                    }
                                                }
                                            }
                                            break;

                                        case "DATE":
                                            child = getLayoutInflater().inflate(R.layout.form_item_datebox, null);
                                            TextView datetitle = ((TextView) child.findViewById(R.id.item_title));
                                            datetitle.setText(field.Label);
                                            datetitle.setTextColor(_settings.GetToolBarBackgroundColor());

                                            EditText textdatebox = ((EditText) child.findViewById(R.id.item_value));

                                            // The value must be yyyy-MM-dd. A value that cannot be
                                            // parsed throws here, and the catch below then drops
                                            // the whole popup.
                                            java.text.DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                            Date formatdate = format.parse(field.Value);
                                            java.util.Date currentDate = new Date(System.currentTimeMillis());

                                            // The tag goes on the view so the display pattern
                                            // stays available once a date is picked.
                                            textdatebox.setTag(field.Tag);

                                            //1900-01-01 marks an empty date: show the hint and start the picker today
                                            if (field.Value.equals("1900-01-01")) {
                                                textdatebox.setHint(field.Tag);
                                                formatdate = currentDate;
                                            } else {
                                                // Tag is the display pattern for a real date and the
                                                // hint for an empty one, so a single string serves
                                                // both roles.
                                                java.text.DateFormat formattedformat = new SimpleDateFormat(field.Tag);
                                                textdatebox.setText(formattedformat.format(formatdate));
                                            }

                                            textdatebox.setId((index));
                                            // TYPE_NULL keeps the soft keyboard away, so the
                                            // picker is the only way to enter a date.
                                            textdatebox.setInputType(InputType.TYPE_NULL);

                                            // Java requires effectively final copies for the
                                            // anonymous listeners. The picker therefore always
                                            // opens at the date loaded with the form, or at today
                                            // for an empty date.
                                            int tmpindex = index;
                                            Date tmpformatdate = formatdate;


                                            textdatebox.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    CallDatePickerPopUp(tmpindex, tmpformatdate);
                                                }
                                            });

                                            // The first tap on an unfocused box gives it focus
                                            // instead of firing a click, so focus opens the picker
                                            // as well.
                                            textdatebox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    if(hasFocus==true) {
                                                        CallDatePickerPopUp(tmpindex, tmpformatdate);
                                                    }
                                                }
                                            });


                                            break;
                                        case "OPTION":
                                            child = getLayoutInflater().inflate(R.layout.form_item_optionbox, null);
                                            TextView vwtitle = ((TextView) child.findViewById(R.id.item_title));
                                            TextView vwgeneric = ((TextView) child.findViewById(R.id.item_value));
                                            vwtitle.setText(field.Label);
                                            vwtitle.setTextColor(_settings.GetToolBarBackgroundColor());
                                            vwgeneric.setId(index);
                                            vwgeneric.setHint("select");

                                            final String lblTitle_singleOption = field.Label;
                                            // Entries keep the server's order, so a dialog index
                                            // maps directly to field.Values.
                                            final String[] availableItems_singleoption = new String[field.Values.size()];

                                            Integer i = 0;


                                            ArrayList<String> array_spinner=new ArrayList<String>();

                                            for(RTFormFieldItem item : field.Values) {
                                                availableItems_singleoption[i] = item.Text;
                                                // The current value is matched by key but shown by
                                                // text. With no match, the "select" hint stays
                                                // visible.
                                                if (item.Key.equals(field.Value)) {

                                                    vwgeneric.setText(item.Text);
                                                }

                                                array_spinner.add(item.Text);

                                                i++;
                                            }


                                            vwgeneric.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(final View view) {

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
                                                    builder.setTitle(lblTitle_singleOption);
                                                    builder.setCancelable(false);
                                                    // Picking an entry writes its text into the tapped
                                                    // view. The key is not stored on the view.
                                                    builder.setItems(availableItems_singleoption, new DialogInterface.OnClickListener() {

                                                        public void onClick(DialogInterface dialog, int item) {
                                                            ((TextView) view).setText(availableItems_singleoption[item]);
                                                        }
                                                    });

                                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){

                                                        public void onClick(DialogInterface dialog, int which) {

                                                            dialog.dismiss();

                                                        }
                                                    });

                                                    AlertDialog alert = builder.create();

                                                    alert.setCanceledOnTouchOutside(true);
                                                    alert.show();
                                                    // getButton and the title view are only available
                                                    // after show(), so the colors are set after the
                                                    // dialog appears.
                                                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(toolBarColor);

                                                    int textViewId = alert.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                                                    TextView tv = (TextView) alert.findViewById(textViewId);
                                                    tv.setTextColor(toolBarColor);
                                                }
                                            });



                                            break;

                                        case "CURRENCY":
                                            //Object CURRENCYBOX
                                            child = getLayoutInflater().inflate(R.layout.form_item_currencybox, null);
                                            ((TextView) child.findViewById(R.id.item_title)).setText(field.Label);
                                            ((TextView) child.findViewById(R.id.item_title)).setTextColor(_settings.GetToolBarBackgroundColor());

                                            ((EditText) child.findViewById(R.id.item_value_currency)).setText(field.Value);
                                            ((EditText) child.findViewById(R.id.item_value_currency)).setId(index);

                                            Spinner spinner_currency = ((Spinner) child.findViewById(R.id.item_spinner_currency));


                                            ArrayList<String> array_spinner_currency=new ArrayList<String>();
                                            for(RTFormFieldItem item : field.Values) {
                                                array_spinner_currency.add(item.Text);
                                            }

                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(DashboardActivity.this, android.R.layout.simple_spinner_dropdown_item, array_spinner_currency);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinner_currency.setAdapter(adapter);

                                            //Preselect the currency given in the tag
                                            if (field.Tag!=null) {
                                                for(RTFormFieldItem item : field.Values) {
                                                    if (field.Tag.equals(item.Key)) {
                                                        spinner_currency.setSelection(adapter.getPosition(item.Text));
                                                        break;
                                                    }
                                                }
                                            }

                                            // The amount box keeps the field's id and the spinner
                                            // takes the next one, so this field uses two
                                            // consecutive ids.
                                            index++;
                                            spinner_currency.setId(index);
                                            break;
                                        case "HIDDEN":

                                            child = getLayoutInflater().inflate(R.layout.form_item_hidden, null);
                                            TextView hiddenvalue = ((TextView) child.findViewById(R.id.item_value));
                                            hiddenvalue.setText(field.Value);
                                            hiddenvalue.setId(index);
                                            hiddenvalue.setVisibility(View.INVISIBLE);

                                            break;

                                        case "LABEL":
                                            //Object Label
                                            child = getLayoutInflater().inflate(R.layout.form_item_label, null);
                                            ((TextView) child.findViewById(R.id.item_title)).setText(field.Label);
                                            ((TextView) child.findViewById(R.id.item_title)).setTextColor(_settings.GetToolBarBackgroundColor());

                                            ((TextView) child.findViewById(R.id.item_value)).setText(field.Value);
                                            ((TextView) child.findViewById(R.id.item_value)).setId(index);

                                            break;
                                        default:
                                            //Object TextBox
                                            child = getLayoutInflater().inflate(R.layout.form_item_textbox, null);
                                            ((TextView) child.findViewById(R.id.item_title)).setText(field.Label);
                                            ((TextView) child.findViewById(R.id.item_title)).setTextColor(_settings.GetToolBarBackgroundColor());

                                          final EditText valueBox = ((EditText) child.findViewById(R.id.item_value));



                                            // Size must parse as an integer, otherwise the
                                            // exception aborts the popup. A size of zero or below
                                            // gives a single-line box.
                                            if (Integer.parseInt(field.Size)>0) {
                                                int switch_value = -1;

                                                // Only the listed sizes set a height: 250 and 450
                                                // give 3 lines, 1000 gives 5, 2000 and 4000 give 7,
                                                // and 8000 gives 15. Any other positive size is
                                                // multi-line with the default height.
                                                switch (field.Size) {
                                                    case "250":
                                                        switch_value = 5;
                                                        break;
                                                    case "450":
                                                        switch_value = 4;
                                                        break;
                                                    case "1000":
                                                        switch_value = 3;
                                                        break;
                                                    case "2000":
                                                        switch_value = 2;
                                                        break;
                                                    case "4000":
                                                        switch_value = 1;
                                                        break;
                                                    case "8000":
                                                        switch_value = 0;
                                                        break;
                                                }

                                                switch (switch_value) {
                                                    case 1:
                                                    case 2:
                                                        valueBox.setLines(7);
                                                        break;
                                                    case 0:
                                                        valueBox.setLines(15);
                                                        break;
                                                    case 3:
                                                        valueBox.setLines(5);
                                                        break;
                                                    case 4:
                                                    case 5:
                                                        valueBox.setLines(3);
                                                        break;
                                                }

                                                valueBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                            } else {
                                                valueBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                            }

                                            // The server sends line breaks as a literal backslash
                                            // followed by n. They are turned into real line
                                            // separators for editing.
                                            valueBox.setText(field.Value.replace("\\n", System.getProperty("line.separator")));
                                            valueBox.setId(index);

                                            valueBox.addTextChangedListener(new TextWatcher() {

                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                    //called when text is about to be modified
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    //called every time a change happens inside the text box
                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    // The flag only ever becomes true here, once any
                                                    // text box has had non-empty content. Clearing the
                                                    // box later does not reset it.
                                                    if (valueBox.getText().toString().length()>0) {
                                                        popupformactioncanbeexecuted = true;
                                                    }

                                                }
                                            });


                                            break;
                                    }

                                    // Each field adds exactly one child to the container. A hidden
                                    // field still takes up its invisible row.
                                    popuplinearlayout.addView(child);
                                }

                                String _confirmactiontitle = "Confirm";
                                // The positive button takes the title of the last action.
                                // "Confirm" is used only when the form has no actions.
                                for(RTAction _action : popupform.Actions) {
                                    _confirmactiontitle = _action.Title;
                                }

                                AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this);
                                // An empty title falls back to "Info".
                                alert.setTitle(popupform.Title.length()>0 ? popupform.Title : "Info");

                                alert.setView(alertLayout);
                                // Back and outside taps do not close the form. Only the two
                                // buttons close it, and both dismiss it automatically.
                                alert.setCancelable(false);
                                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });


                                alert.setPositiveButton(_confirmactiontitle, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        ShowMessage("Please wait...");
                                        // The form is posted with the same refresh flag the popup
                                        // was opened with.
                                        PostPopUpForm(_refresh);
                                    }
                                });


                                AlertDialog dialog = alert.create();
                                dialog.show();
                                // The buttons exist only after show(), so their colors are applied
                                // here.
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(toolBarColor);
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(toolBarColor);

                                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                                TextView tv = (TextView) dialog.findViewById(textViewId);
                                tv.setTextColor(toolBarColor);



                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ShowMessage("ZECA PICA 1");

                                return;
                            }





                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                     ShowMessage("ZECA PICA2");
                }


            }
            );

            queue.add(stringRequest);
        } catch (Exception ex) {
            ShowMessage("ZECA PICA");
        }

    }

}
