package com.zenbezo;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class DashboardActivity extends AppCompatActivity {
    private static MenuItem itmPlaceHolder;
    private RTBreadcrumb oBreadcrumb;
    String currentimagePath = null;
    private RTMenu MainMenu = new RTMenu();
    private String CurrentActionId = null;
    private String CurrentAction = null;

    public void ShowError(String error)
    {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    public void ShowMessage(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

        // The current entry is removed after the default back handling, so GoBackToActivity
        // targets the previous breadcrumb entry.
        super.onBackPressed();
        this.oBreadcrumb.RemoveLast();
        GoBackToActivity(this.oBreadcrumb);
    }

    public void GoBackToActivity(RTBreadcrumb o)
    {
        Intent intent = new Intent();

        // With no breadcrumb, this falls back to Main2Activity without a breadcrumb extra.
        if (o == null)
        {
            intent = new Intent(this, Main2Activity.class);
        }
        else
        {
            List<RTBreadcrumbItem> items = o.Items;
            // Reads the last entry, so the list must not be empty. There is no WEBVIEW case, so
            // such an entry reopens Main2Activity.
            String t = items.get(o.Items.size()-1).ActivityType;
            switch (t)
            {
                case "FORM":
                    intent = new Intent(this, RelocationActivity.class);
                    break;
                case "DASHBOARD":
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                case "LIST":
                    intent = new Intent(this, ListActivity.class);
                    break;
                default:
                    intent = new Intent(this, Main2Activity.class);
                    break;
            }
            intent.putExtra("INTENT_BREADCUMB",this.oBreadcrumb.Deserialize());
        }
        startActivityForResult(intent, 56);
        // Finishing this activity keeps it from remaining beneath the activity it navigates back
        // to.
        finish();
    }


    public void GoToActivity(RTMenuItem menuItem, String objectId, String title, Boolean goBack)
    {
        try
        {
            RTBreadcrumbItem bdItem = new RTBreadcrumbItem();
            bdItem.ObjectId = objectId;
            bdItem.ActivityType = menuItem.Type;
            bdItem.Action = menuItem.Action;
            bdItem.MenuId = menuItem.Id;
            bdItem.Title = title;
            bdItem.GoBack = goBack;
            // The item is added before the intent is built, so the started activity receives a
            // trail that already ends with itself.
            this.oBreadcrumb.AddItem(bdItem);
            final Intent intent = new Intent();
            Intent intent2;
            switch (menuItem.Type)
            {
                case "LIST":
                    intent2 = new Intent(this, ListActivity.class);
                    break;
                case "FORM":
                    intent2 = new Intent(this, RelocationActivity.class);
                    break;
                case "DASHBOARD":
                    intent2 = new Intent(this, DashboardActivity.class);
                    break;
                case "WEBVIEW":
                    intent2 = new Intent(this, WebViewActivity.class);
                    break;
                default:
                    intent2 = new Intent(this, Main2Activity.class);
                    break;
            }

            intent2.putExtra("INTENT_BREADCUMB",this.oBreadcrumb.Deserialize());
            // This activity is not finished here, so it stays on the back stack.
            startActivityForResult(intent2, 56);
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    private void LoadMainMenu(String menuId) {


        RTSettings settings = new RTSettings(true, this.getApplicationContext());
        // The menu id is appended directly, e.g. "7" gives ApiUrl + "menu/getmenu/7".
        String url = settings.ApiUrl+"menu/getmenu/" + menuId;

        String username = settings.GetUserName();
        String password = settings.GetPassword();
        String language = settings.GetLanguage();

        RequestQueue queue = Volley.newRequestQueue(this);
        VolleyGetRequest jStrRepGet = new VolleyGetRequest(
                url,
                username,
                password,
                language,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        Serializer serializer = new Persister();
                        try {
                            // The menu comes back wrapped in quotes; strip them before parsing
                            String rawJson = response.replace("\"", "");
                            MainMenu = serializer.read(RTMenu.class, rawJson);
                            // A missing or empty item list hides the placeholder menu item. Any
                            // other list shows it.
                            if (MainMenu.Items==null) {
                                DashboardActivity.itmPlaceHolder.setVisible(false);
                                return;
                            }

                            int sizeMenu = MainMenu.Items.size();
                            try
                            {
                                if (sizeMenu == 0) {

                                    DashboardActivity.itmPlaceHolder.setVisible(false);
                                }
                                else {

                                    DashboardActivity.itmPlaceHolder.setVisible(true);
                                }
                            }
                            catch (Exception e)
                            {}
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        );

        queue.add(jStrRepGet);


    }

    public void CaptureImage(View view, String Action, String ActionID ) {
        Intent takeImageInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle the capture intent. Otherwise the call does
        // nothing and shows no message.
        if (takeImageInt.resolveActivity(getPackageManager()) != null)
        {
            File imageFile = null;
            try {
                imageFile = getimageFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (imageFile != null)
            {
                // The authority string must match the FileProvider declared for this package, or
                // getUriForFile throws.
                Uri imgUri = FileProvider.getUriForFile(this, "com.zenbezo.android.fileprovider", imageFile);
                this.CurrentActionId = ActionID;
                // Action and id are concatenated without a separator, e.g. "PHOTO" and "12" give
                // "PHOTO12".
                this.CurrentAction = Action + ActionID;
                takeImageInt.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                // Request code 4 marks a camera capture, distinct from 56, which is used for
                // navigation.
                startActivityForResult(takeImageInt, 4);
            }
        }
    }



    private File getimageFile() throws IOException
    {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "jpg_" + timestamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile appends random digits between the "jpg_<yyyyMMdd_HHmmss>_" prefix and
        // ".jpg", so two captures within the same second still get distinct files.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Records the path before the camera writes to it, so the file can be found again once the
        // capture result comes back.
        currentimagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

}
