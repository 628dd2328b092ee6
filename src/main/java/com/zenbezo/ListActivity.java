/*
 * Builds a list screen from the breadcrumb in its intent. It takes the last item's action and
 * fetches the XML list from the API at that action plus the item's ObjectId. The parsed rows are
 * then bound to the ListView. The parsed RTList is kept in a field, so a tap at a position finds
 * the same item and opens the next screen through the breadcrumb.
 */
package com.zenbezo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Shows the RTList of the last breadcrumb item through CustomAdapter; a tapped row opens its
 * target.
 */
public class ListActivity extends BreadcrumbActivity {

    /**
     * Starts empty and is replaced only when a response parses. Adapter rows are built from Items
     * in the same order, so a tapped position indexes Items directly.
     */
    private RTList list = new RTList();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_option_window);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must hold a trail with at least one item: Last() on the empty trail that
        // LoadFromXML returns for a missing extra throws IndexOutOfBoundsException. TakeAction
        // runs first, so a pending NewAction is used once and then cleared.
        oBreadcrumb = RTBreadcrumb.LoadFromXML(getIntent().getStringExtra("INTENT_BREADCUMB"));
        String action = oBreadcrumb.TakeAction();
        String title = oBreadcrumb.Last().Title;
        setTitle(title);

        listView = (ListView) findViewById(R.id.option_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's Id becomes the next screen's ObjectId. Its ActionValue and ActionType
                // become the menu item's Action and Type, which set what that screen loads and
                // which activity opens.
                RTListItem item = list.Items.get(position);
                RTMenuItem menuItem = new RTMenuItem();
                menuItem.Id = item.Id;
                menuItem.Title = item.Title;
                menuItem.Action = item.ActionValue;
                menuItem.Type = item.ActionType;
                startActivityForResult(oBreadcrumb.GoTo(ListActivity.this, menuItem, item.Id, item.Title), 56);
            }
        });

        // The request path is the action with the object id appended. Example: action list/get/
        // with ObjectId 42 requests ApiUrl + list/get/42.
        LoadList(action + oBreadcrumb.Last().ObjectId, title);
    }

    private void LoadList(String page, final String title) {
        RTSettings settings = new RTSettings(true, getApplicationContext());
        VolleyGetRequest request = new VolleyGetRequest(settings.ApiUrl + page, settings.GetUserName(), settings.GetPassword(), settings.GetLanguage(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Serializer serializer = new Persister();
                            // Every double-quote character is stripped before parsing, so quotes
                            // inside the XML are lost as well, including any around attribute
                            // values.
                            list = serializer.read(RTList.class, response.replace("\"", ""));
                            // An empty list Title keeps the breadcrumb title set in onCreate.
                            setTitle(list.Title.length() > 0 ? list.Title : title);

                            ArrayList<DataModel> rows = new ArrayList<DataModel>();
                            for (RTListItem item : list.Items) {
                                rows.add(new DataModel(item.Title, item.Description, item.Notes, item.Date, list.Type, item.Tag, item.ActionValue));
                            }
                            listView.setAdapter(new CustomAdapter(rows, ListActivity.this));
                        } catch (Exception ex) {
                            // When parsing fails, the earlier list and adapter stay in place and
                            // the exception message is shown.
                            ShowMessage(ex.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShowMessage("The list could not be loaded");
                    }
                });
        // Each load creates its own request queue.
        Volley.newRequestQueue(this).add(request);
    }
}
