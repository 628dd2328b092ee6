/*
 * Binds DataModel rows to row_item views for a list: title, description, notes and date text, plus
 * an icon picked by the item's type (and, for file rows, by the extension), mostly tinted with the
 * toolbar color from RTSettings. getView stores each row's position in the icon's tag and
 * registers this adapter as the icon's click listener. onClick reads that tag back to fetch the
 * item and, for FILE and EXPENSEREPORTEXPENSES rows, opens its action value as a URI in whatever
 * app can view it. A ViewHolder kept in each row's tag saves the view lookups when the list
 * recycles rows.
 */
package com.zenbezo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> implements View.OnClickListener, View.OnLongClickListener{

    /**
     * The same list reference that is handed to ArrayAdapter; rows are read back through getItem.
     */
    private ArrayList<DataModel> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Filled once when a row is inflated and kept as that row's tag, so recycled rows skip
         * findViewById.
         */
        TextView txtTitle;
        TextView txtDescription;
        TextView txtNotes;
        TextView txtDate;
        ImageView info;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // Relies on getView having set this view's tag to its row position as an Integer; a view
        // with no tag would throw here on unboxing.
        int position=(Integer) v.getTag();
        DataModel dataModel=getItem(position);

        switch (v.getId())
        {
            case R.id.item_info:
                // Only the two types below act on a click, and any other type does nothing; a null
                // type throws a NullPointerException, as does any switch on a null String.
                switch (dataModel.getType()){
                    case "FILE":
                    case "EXPENSEREPORTEXPENSES":
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with the action value parsed as a URI lets Android choose an
                        // installed app that can display it.
                        Uri uri = Uri.parse(dataModel.getActionValue());
                        intent.setData(uri);
                        // Needed because the activity is started from the application context
                        // rather than from an Activity; without this flag Android refuses the
                        // start with an exception.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mContext.getApplicationContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Shown only when no installed app handles the URI; any other
                            // exception from startActivity goes up to the caller.
                            Toast.makeText(mContext, "No app can open this file", Toast.LENGTH_LONG).show();
                        }
                        break;

                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports any long click it receives as handled, without doing anything with it.
        return true;
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A new RTSettings is built for every row bound; its toolbar color tints the title and
        // most icons.
        RTSettings settings = new RTSettings(true, getContext());

        final View result;

        // A null convertView means there is nothing to recycle. The row is inflated without
        // attaching, since the list adds it itself, and the title is colored only here because
        // recycled rows keep that color.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.txtTitle = convertView.findViewById(R.id.title);
            viewHolder.txtDescription = convertView.findViewById(R.id.description);
            viewHolder.txtNotes = convertView.findViewById(R.id.notes);
            viewHolder.txtDate = convertView.findViewById(R.id.date);
            viewHolder.info = convertView.findViewById(R.id.item_info);
            viewHolder.txtTitle.setTextColor(settings.GetToolBarBackgroundColor());
            result=convertView;
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry the ViewHolder that was stored in their tag when they were first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Status update descriptions hold escape sequences as plain text. A backslash-r followed
        // by a backslash-n becomes the platform line separator, and a backslash-t becomes a space,
        // so "line one", backslash-r backslash-n, "line two" shows as two lines. getType() must
        // not be null here.
        if(dataModel.getType().equals("STATUSUPDATE")){
            String raw = dataModel.getDescription();
            String replaceString = raw.replace("\\r\\n", System.getProperty("line.separator"));
            replaceString = replaceString.replace("\\t"," ");
            viewHolder.txtDescription.setText(replaceString);
        }
        else{
            viewHolder.txtDescription.setText(dataModel.getDescription());
        }
        viewHolder.txtNotes.setText(dataModel.getNotes());
        // Any date text that contains the characters 1900 anywhere is shown blank; all other date
        // text is shown unchanged.
        if(!dataModel.getDate().contains("1900"))
            viewHolder.txtDate.setText(dataModel.getDate());
        else
            viewHolder.txtDate.setText("");

        // The listener and position tag are set on every bind, because a recycled icon still holds
        // the position of the row it showed before, and onClick trusts this tag.
        viewHolder.info.setOnClickListener(this);
        viewHolder.info.setTag(position);
        // Clears any tint left by an earlier row, so the icons set below without a tint appear
        // untinted; a type that matches no case keeps the image the recycled view already had.
        viewHolder.info.clearColorFilter();
        //set some icons
        switch (dataModel.getType()){
            case "EXPENSEREPORT":
                viewHolder.info.setImageResource(R.drawable.ic_money);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            // Mileage reuses the cost icon but, unlike COST, gets no tint.
            case "MILEAGE":
                viewHolder.info.setImageResource(R.drawable.ic_cost_orange_24dp);
                break;
            case "COST":
                viewHolder.info.setImageResource(R.drawable.ic_cost_orange_24dp);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "ALERT":
                viewHolder.info.setImageResource(R.drawable.ic_message);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "PROPERTY":
                viewHolder.info.setImageResource(R.drawable.ic_home);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "SURVEY":
                viewHolder.info.setImageResource(R.drawable.ic_satisfaction);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "JOB":
                viewHolder.info.setImageResource(R.drawable.ic_job_orange_24dp);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "CHILD":
                viewHolder.info.setImageResource(R.drawable.ic_person);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "TASK":
                viewHolder.info.setImageResource(R.drawable.ic_task_orange_24dp);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "AREAGUIDE":
                viewHolder.info.setImageResource(R.drawable.ic_museum);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "TIMESPENT":
                viewHolder.info.setImageResource(R.drawable.ic_timer_orange_24dp);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            // File icons are chosen by the tag, matched exactly and case-sensitively with its
            // leading dot, so .JPG or .jpeg falls to the blank icon; file icons are never tinted.
            case "FILE":
                String tag = dataModel.getTag();
                switch (tag){
                    case ".jpg":
                        viewHolder.info.setImageResource(R.drawable.jpg);
                        break;
                    case ".pdf":
                        viewHolder.info.setImageResource(R.drawable.pdf);
                        break;
                    case ".rar":
                        viewHolder.info.setImageResource(R.drawable.rar);
                        break;
                    case ".tgz":
                        viewHolder.info.setImageResource(R.drawable.tgz);
                        break;
                    case ".zip":
                        viewHolder.info.setImageResource(R.drawable.zip);
                        break;
                    case ".tiff":
                        viewHolder.info.setImageResource(R.drawable.tiff);
                        break;
                    case ".png":
                        viewHolder.info.setImageResource(R.drawable.png);
                        break;
                    case ".xls":
                    case ".xlsx":
                        viewHolder.info.setImageResource(R.drawable.xls);
                        break;
                    case ".ppt":
                    case ".pptx":
                        viewHolder.info.setImageResource(R.drawable.ppt);
                        break;
                    case ".html":
                        viewHolder.info.setImageResource(R.drawable.html);
                        break;
                    case ".doc":
                    case ".docx":
                        viewHolder.info.setImageResource(R.drawable.doc);
                        break;
                    default:
                        viewHolder.info.setImageResource(R.drawable.blank);
                        break;
                }
                break;
            // Uses the same extension table as FILE, so a change to one table needs the same
            // change in the other.
            case "EXPENSEREPORTEXPENSES":
                tag = dataModel.getTag();
                switch (tag){
                    case ".jpg":
                        viewHolder.info.setImageResource(R.drawable.jpg);
                        break;
                    case ".pdf":
                        viewHolder.info.setImageResource(R.drawable.pdf);
                        break;
                    case ".rar":
                        viewHolder.info.setImageResource(R.drawable.rar);
                        break;
                    case ".tgz":
                        viewHolder.info.setImageResource(R.drawable.tgz);
                        break;
                    case ".zip":
                        viewHolder.info.setImageResource(R.drawable.zip);
                        break;
                    case ".tiff":
                        viewHolder.info.setImageResource(R.drawable.tiff);
                        break;
                    case ".png":
                        viewHolder.info.setImageResource(R.drawable.png);
                        break;
                    case ".xls":
                    case ".xlsx":
                        viewHolder.info.setImageResource(R.drawable.xls);
                        break;
                    case ".ppt":
                    case ".pptx":
                        viewHolder.info.setImageResource(R.drawable.ppt);
                        break;
                    case ".html":
                        viewHolder.info.setImageResource(R.drawable.html);
                        break;
                    case ".doc":
                    case ".docx":
                        viewHolder.info.setImageResource(R.drawable.doc);
                        break;
                    default:
                        viewHolder.info.setImageResource(R.drawable.blank);
                        break;
                }
                break;
            // Same icon and tint as ALERT.
            case "STATUSUPDATE":
                viewHolder.info.setImageResource(R.drawable.ic_message);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "IMMIGRATIONDATES":
                viewHolder.info.setImageResource(R.drawable.ic_calendar);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
            case "IMMIGRATIONAPPLICATION":
                viewHolder.info.setImageResource(R.drawable.ic_file_orange_24dp);
                viewHolder.info.setColorFilter(settings.GetToolBarBackgroundColor());
                break;
        }

        return result;
    }
}
