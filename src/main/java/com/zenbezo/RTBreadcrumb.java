package com.zenbezo;

import android.content.Context;
import android.content.Intent;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * The trail of screens passed from one screen to the next as XML in the INTENT_BREADCUMB extra.
 */
public class RTBreadcrumb {

    public List<RTBreadcrumbItem> Items = new ArrayList<RTBreadcrumbItem>();

    /**
     * A missing or unreadable extra gives an empty trail.
     */
    public static RTBreadcrumb LoadFromXML(String xml) {
        try {
            Serializer serializer = new Persister();
            RTBreadcrumb breadcrumb = serializer.read(RTBreadcrumb.class, xml);
            if (breadcrumb.Items == null) {
                breadcrumb.Items = new ArrayList<RTBreadcrumbItem>();
            }
            return breadcrumb;
        } catch (Exception ex) {
            return new RTBreadcrumb();
        }
    }

    public void AddItem(RTBreadcrumbItem item) {
        Items.add(item);
    }

    public void RemoveLast() {
        if (Items.size() > 0) {
            Items.remove(Items.size() - 1);
        }
    }

    public RTBreadcrumbItem Last() {
        return Items.get(Items.size() - 1);
    }

    /**
     * The last item's pending NewAction, cleared once read, or else its Action.
     */
    public String TakeAction() {
        RTBreadcrumbItem item = Last();
        String action = item.NewAction.length() > 0 ? item.NewAction : item.Action;
        item.NewAction = "";
        return action;
    }

    /**
     * The intent that opens a menu item's screen with this trail and that screen at its end; the
     * trail of the calling screen stays as it is.
     */
    public Intent GoTo(Context context, RTMenuItem menuItem, String objectId, String title) {
        RTBreadcrumbItem item = new RTBreadcrumbItem();
        item.ObjectId = objectId;
        item.ActivityType = menuItem.Type;
        item.Action = menuItem.Action;
        item.MenuId = menuItem.Id;
        item.Title = title;
        AddItem(item);
        Intent intent = IntentForLast(context);
        RemoveLast();
        return intent;
    }

    /**
     * The intent that opens the last item's screen with this trail; a type without a screen of
     * its own opens the main screen.
     */
    public Intent IntentForLast(Context context) {
        Class<?> activity;
        switch (Last().ActivityType) {
            case Constants.TYPE_LIST:
                activity = ListActivity.class;
                break;
            case Constants.TYPE_FORM:
                activity = RelocationActivity.class;
                break;
            case Constants.TYPE_WEBVIEW:
                activity = WebViewActivity.class;
                break;
            case Constants.TYPE_DASHBOARD:
                activity = DashboardActivity.class;
                break;
            default:
                activity = Main2Activity.class;
                break;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("INTENT_BREADCUMB", Deserialize());
        return intent;
    }

    /**
     * Writes the trail as the XML that LoadFromXML reads back.
     */
    public String Deserialize() {
        StringWriter writer = new StringWriter();
        try {
            new Persister().write(this, writer);
        } catch (Exception ex) {
            RTUtils.Log("RTBreadcrumb", ex.getMessage());
        }
        return writer.toString();
    }
}
