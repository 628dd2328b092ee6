package com.zenbezo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DashboardActivity extends AppCompatActivity {
    String currentimagePath = null;
    View child = null;
    private ImageView img_value = null;
    RTSettings oSettings = new RTSettings();

    private void CallDatePickerPopUp(final int EditTextId, Date Current) {

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                StringBuffer strBuf = new StringBuffer();
                // DatePicker months are 0-based, so month 0 becomes "01". The result is always
                // yyyy-MM-dd with zero padding.
                strBuf.append(String.format("%04d", year)).append("-").append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", dayOfMonth));

                TextView tTxtDateString = null;

                // The target view must carry a date pattern in its tag. If the tag is missing or
                // not a valid pattern, the exception is swallowed and the text is left unchanged.
                tTxtDateString = DashboardActivity.this.findViewById((int) EditTextId);
                Date selectedDate  = null;
                try {
                    selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(strBuf.toString());

                    // the view's tag holds the display date pattern
                    SimpleDateFormat oSDF = new SimpleDateFormat(tTxtDateString.getTag().toString());
                    Date dat = selectedDate ;
                    String tDateStr = oSDF.format(dat);
                    tTxtDateString.setText(tDateStr.toString());
                } catch (Exception e) {
                }
            }
        };
        Calendar cal = Calendar.getInstance();
        cal.setTime(Current);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = null;
        // Calendar.MONTH is also 0-based, so it can be passed to the dialog unchanged.
        datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, mDateSetListener, year, month, day);

        datePickerDialog.setTitle("Please select date.");
        oSettings = new RTSettings(true, getApplicationContext());
        oSettings.GetBottomNavigationBackgroundColor();
        oSettings.GetStatusBackgroundColor();
        oSettings.GetToolBarBackgroundColor();
        datePickerDialog.show();
    }

    RTForm popupform = null;
    private String popupformaction = "";
    private String popupformactionid = "";

    private void PostPopUpForm(Boolean bRefresh) {

        // Any exception, such as a missing view, a wrong view type or a bad TIMESPENT value, ends
        // the method silently without calling Post.
        try {
            RTForm oForm = new RTForm();
            oForm.Id = popupform.Id;
            oForm.Name = popupform.Name;
            oForm.Code = popupform.Code;
            oForm.Title =  popupform.Title ;
            oForm.Type =  popupform.Type ;
            oForm.ObjectId = popupformactionid;
            oForm.ObjectAction = popupformaction;
            oForm.Fields = new ArrayList<RTFormField>();
            // view ids are assigned sequentially, one per field plus extra views
            int nViewIndex = 0;
            String sValue = "";
            String sTag = "";
            for (RTFormField oField : popupform.Fields) {
                // View ids are read back by position, so the order and count here must match how
                // the popup's views were created. Each field claims the next id. For example,
                // fields LABEL, CURRENCY, TEXT use ids 1, 2–3 and 4.
                nViewIndex  = nViewIndex + 1;
                sValue = "";
                sTag = "";
                switch ( oField.Format)
                {
                    case "LABEL":
                        sValue = "";
                        sTag = "";
                        break;
                    case "NUMBER":
                        sValue = ((EditText)((View)this.child).getRootView().findViewById(nViewIndex)).getText().toString();
                        break;
                    case "OPTION":
                        sValue = ((TextView)child.getRootView().findViewById(nViewIndex)).getText().toString();
                        //set Field Key Value
                        for (RTFormFieldItem oCurrentItem : oField.Values) {
                            // The displayed text is mapped back to its key. There is no break, so
                            // the last item with matching text wins.
                            if ( sValue.equals(oCurrentItem.Text)) {
                                sValue = oCurrentItem.Key;
                            }
                        };
                        // "select" means no choice was made, so the field's previous Value is sent
                        // unchanged.
                        if (sValue.equals("select")) {
                            sValue =oField.Value;
                        }
                        break;
                    case "CURRENCY":
                        String strTagCurrency = "";
                        sValue = ((EditText)((View)this.child).getRootView().findViewById(nViewIndex)).getText().toString();
                        // A CURRENCY field uses two consecutive ids: the amount EditText, then the
                        // currency Spinner right after it.
                        nViewIndex  = nViewIndex + 1;
                        strTagCurrency = ((Spinner)child.getRootView().findViewById(nViewIndex)).getSelectedItem().toString();
                        //set Currency Key Value
                        for (RTFormFieldItem oCurrentItem : oField.Values) {
                            // The first item with matching text supplies the key. If none matches,
                            // the displayed currency text itself becomes the tag.
                            if ( strTagCurrency.equals(oCurrentItem.Text)) {
                                strTagCurrency = oCurrentItem.Key; break;
                            }
                        }
                        sTag = strTagCurrency;
                        break;
                    case "VISIBILITY":
                        sValue = "";
                        sTag = "";
                        // The value lists the checked keys in the order of oField.Values, joined
                        // by ";" (for example "EXTCON;EMP"). It is empty when nothing is checked.
                        for (RTFormFieldItem oCurrentItem : oField.Values) {
                            CheckBox tChkBoxKey = null;
                            if ( oCurrentItem.Key.equals("EXTCON")) {
                                // Each recognised VISIBILITY key reads the checkbox at the current
                                // id and then advances. Items with other keys use no id. After the
                                // last checkbox the counter already points one id past it, and the
                                // next field's increment moves one further.
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "EXTCON";
                                }
                            }
                            if ( oCurrentItem.Key.equals("CSTCT")) {
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "CSTCT";
                                }

                            };
                            if ( oCurrentItem.Key.equals("EMP")) {
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "EMP";
                                }
                            };
                            if ( oCurrentItem.Key.equals("TPARTY")) {
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "TPARTY";
                                }
                            };
                            if ( oCurrentItem.Key.equals("TRFREE")) {
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "TRFREE";
                                }
                            };
                            if ( oCurrentItem.Key.equals("SPLCT")) {
                                tChkBoxKey = ((CheckBox)child.getRootView().findViewById(nViewIndex));
                                nViewIndex  = nViewIndex + 1;
                                if (tChkBoxKey.isChecked()) {
                                    sValue = sValue   + ((sValue.length() > 0) ? ";" : "") + "SPLCT";
                                }
                            };
                        }
                        break;
                    case "DATE":
                        // This value is kept when the text does not parse with the view's tag
                        // pattern. Otherwise the date is rewritten as yyyy-MM-dd.
                        sValue = "1900-01-01";
                        EditText tTxtDateStringEdit = ((EditText)child.getRootView().findViewById(nViewIndex));
                        SimpleDateFormat oSDF = new SimpleDateFormat(tTxtDateStringEdit.getTag().toString());
                        Date dat = new Date();
                        try {
                            dat = oSDF.parse(tTxtDateStringEdit.getText().toString());
                            oSDF = new SimpleDateFormat("yyyy-MM-dd");
                            String tDateStr = oSDF.format(dat.getTime());
                            sValue = tDateStr;
                        } catch (ParseException e) {
                        }
                        break;
                    case "TIMESPENT":
                        tTxtDateStringEdit = ((EditText)child.getRootView().findViewById(nViewIndex));
                        String s = tTxtDateStringEdit.getText().toString();
                        String[] duration = s.split(":");
                        // The text must be "h:mm" (for example "2:30" gives 150). Text without a
                        // colon or with non-numbers throws. The catch at the end of the method
                        // swallows it, and nothing is posted.
                        int minutes  = Integer.parseInt(duration[0]) * 60 + Integer.parseInt(duration[1]);
                        sValue = String.valueOf(minutes);
                        break;
                    case "HIDDEN":
                        sValue = ((TextView)child.getRootView().findViewById(nViewIndex)).getText().toString();
                        break;
                    case "SWITCH":
                        Switch oSwitch = ((Switch)child.getRootView().findViewById(nViewIndex));
                        sValue = RTUtils.GetStringFromBoolean(oSwitch.isChecked());
                        break;
                    default:
                        sValue = ((EditText)((View)this.child).getRootView().findViewById(nViewIndex)).getText().toString();
                        break;
                }
                RTFormField tField = new RTFormField();
                // This is the same object as oField, not a copy. Setting Value and Tag below also
                // overwrites the entries in popupform.Fields.
                tField =  oField;
                tField.Value = sValue;
                tField.Tag = sTag;
                oForm.Fields.add(tField);
            };
            String sData = oForm.Serialize("XML");
            Post(oForm.ObjectAction, sData, bRefresh);
        }
        catch (Exception ex) {}
    }

    private String CurrentActionId = null;
    private String CurrentAction = null;

    /**
     * Builds a string of the given length from the 36 digits and lowercase letters. nextInt(36)
     * spans exactly that alphabet, and length 0 gives "".
     */
    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 4: //Capture Camera
                if (resultCode == RESULT_OK) {
                    // currentimagePath must point to the file the camera wrote. The whole file is
                    // read into memory, and its length is narrowed to int.
                    File imgFile = new  File(currentimagePath);
                    int size = (int) imgFile.length();
                    byte[] bytes = new byte[size];
                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(imgFile));
                        buf.read(bytes, 0, bytes.length);
                        buf.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // File Upload
                    RTFile oFile = new RTFile();
                    oFile.Id = "0";
                    oFile.RelatedId = CurrentActionId;
                    oFile.RelatedType = "2";//Action
                    oFile.Name = imgFile.getName();
                    oFile.Value = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    oFile.Extension = ""; //File Name Extension

                    String sData = oFile.Serialize("XML");
                    Post(CurrentAction, sData, false);
                }
                // The pending action is cleared whether or not the result was OK. A later result
                // therefore needs a new CurrentAction and CurrentActionId.
                CurrentAction = "";
                CurrentActionId = "";
                break;
            case 5: //Browse Attach File
                if(resultCode == RESULT_OK)
                {
                    Uri uri = data.getData();
                    File f = new File(uri.toString());
                    String filepath = f.getAbsolutePath();
                    byte[] bytes = null;
                    if (uri.toString().startsWith("content://")) {
                        try {
                            InputStream iStream =
                                    getContentResolver().openInputStream(uri);
                            InputStreamReader isr = new InputStreamReader(iStream);
                            bytes = readBytes(iStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    String fileName = "";
                    if (uri.toString().startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // The file name comes from the provider's display name. It stays
                                // empty if the query returns no row.
                                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uri.toString().startsWith("file://")) {
                        fileName = f.getName();
                    }

                    // File Upload
                    RTFile oFile = new RTFile();
                    oFile.Id = "0";
                    oFile.RelatedId = CurrentActionId;
                    oFile.RelatedType = "2";//Action
                    // Underscores are stripped from the name, so "my_file.pdf" is sent as
                    // "myfile.pdf".
                    oFile.Name = fileName.replace("_","");
                    oFile.Value = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    oFile.Extension = ""; //File Name Extension

                    String sData = oFile.Serialize("XML");
                    Post(CurrentAction, sData, false);
                }
                CurrentAction = "";
                CurrentActionId = "";
                break;
            case 6: //Select from Gallery
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();

                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The image is re-encoded as PNG whatever its source format. PNG is
                        // lossless, so the quality argument has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG,100, stream);
                        byte[] bytes = stream.toByteArray();

                        // File Upload
                        RTFile oFile = new RTFile();
                        oFile.Id = "0";
                        oFile.RelatedId = CurrentActionId;
                        oFile.RelatedType = "2";//Action
                        // Gallery uploads get a generated 20-character name plus ".png", because
                        // the source name is not looked up.
                        oFile.Name = getRandomString(20) + ".png";
                        oFile.Value = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        oFile.Extension = ""; //File Name Extension

                        String sData = oFile.Serialize("XML");
                        Post(CurrentAction, sData, false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                CurrentAction = "";
                CurrentActionId = "";
                break;
        }

    }

    /**
     * Reads until end of stream in 1024-byte chunks and returns everything read. The stream is not
     * closed here, so the caller keeps ownership.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // we need to know how many bytes were read to write them to the byteBuffer
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap map = null;
            // Every URL is downloaded, but only the last bitmap is kept and returned. No URLs
            // gives null.
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread, so the view can be updated here. result is null when the
            // download or decoding failed.
            img_value.setImageBitmap(result);
        }

        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution.
            bmOptions.inSampleSize = 1;

            try {
                stream = getHttpConnection(url);
                bitmap = BitmapFactory.
                        decodeStream(stream, null, bmOptions);
                if (stream != null) {
                    stream.close();
                }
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
            URLConnection connection = url.openConnection();

            try {
                // The cast and the request are inside the try. A non-HTTP connection or a failed
                // request yields null rather than an exception.
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();

                // Any status other than 200 returns a null stream.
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
