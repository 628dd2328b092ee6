/*
 * Describes one form field as strings plus a list of RTFormFieldItem choices, and serializes it on
 * its own to an XML fragment rooted at RTFormField. Its static constants give type names, action
 * names, and ID and name pairs for the fields of several forms; the code here only defines them.
 * The constructor sets every string to "" but leaves Values null, so callers must assign a list
 * before Serialize. RTForm.Serialize writes its own RTFormField elements for a form's fields
 * rather than calling this method.
 */
package com.zenbezo;

import android.util.Xml;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class RTFormField {
    public String Id;
    public String Name;
    public String Type;
    public String Required;
    public String Value;
    public String Tag;
    public String Group;
    public String Size;
    public String Default;
    public String Label;
    public String Format;
    /**
     * The choice items for this field. The list is null until a caller assigns one, and Serialize
     * needs it to be non-null.
     */
    public List<RTFormFieldItem> Values;

    /**
     * Names for the Type value, compared and written as plain text.
     */
    public static String FIELD_TYPE_LONG = "Long";
    public static String FIELD_TYPE_DATE = "Date";
    public static String FIELD_TYPE_STRING = "String";
    public static String FIELD_TYPE_BIT = "Bit";
    public static String FIELD_TYPE_DATETIME = "DateTime";

    /**
     * Action names; FIELD_ACTION_NONE has the same text as the "NONE" default of RTForm.Event.
     */
    public final static String FIELD_ACTION_NONE = "NONE";
    public final static String FIELD_ACTION_MAP = "Map";
    public final static String FIELD_ACTION_EMAIL = "Email";
    public final static String FIELD_ACTION_PHONE = "Phone";
    public final static String FIELD_ACTION_URL = "Url";


    //////////////TaskForm/////////////////
    public static String TASK_FIELD_TASKID_ID = "002-001";
    /**
     * Task form fields pair an ID made of "002-" and a three-digit index, running from 001 to 012
     * in declaration order, with the field's name.
     */
    public static String TASK_FIELD_TASKID_NAME = "TaskId";

    public static String TASK_FIELD_JOBNUMBER_ID = "002-002";
    public static String TASK_FIELD_JOBNUMBER_NAME = "JobNumber";

    public static String TASK_FIELD_TRANSFEREEFULLNAME_ID = "002-003";
    public static String TASK_FIELD_TRANSFEREEFULLNAME_NAME = "TransfereeFullname";


    public static String TASK_FIELD_DESCRIPTION_ID = "002-004";
    public static String TASK_FIELD_DESCRIPTION_NAME = "Description";

    public static String TASK_FIELD_SERVICENAME_ID = "002-005";
    public static String TASK_FIELD_SERVICENAME_NAME = "ServiceName";

    public static String TASK_FIELD_DUEDATE_ID = "002-006";
    public static String TASK_FIELD_DUEDATE_NAME = "DueDate";

    public static String TASK_FIELD_DUEDAYS_ID = "002-007";
    public static String TASK_FIELD_DUEDAYS_NAME = "DueDays";

    public static String TASK_FIELD_COMPLETED_ID = "002-008";
    public static String TASK_FIELD_COMPLETED_NAME = "Completed";

    public static String TASK_FIELD_CANCELED_ID = "002-009";
    public static String TASK_FIELD_CANCELED_NAME = "Conceled";

    public static String TASK_FIELD_COMPLETEDDATE_ID = "002-010";
    public static String TASK_FIELD_COMPLETEDDATE_NAME = "CompletedDate";

    public static String TASK_FIELD_DEPARTMENT_ID = "002-011";
    public static String TASK_FIELD_DEPARTMENT_NAME = "Department";

    public static String TASK_FIELD_ASSIGNEDTO_ID = "002-012";
    public static String TASK_FIELD_ASSIGNEDTO_NAME = "AssignedTo";

    //////////////UserForm/////////////////

    public static String FIELD_SETUP_OLDPASSWORD_ID = "CA0D4D1A-2B21-41F8-BA70-EE203324572A";
    /**
     * User setup fields carry an ID, a Name and a display Title; the IDs are fixed strings that
     * are matched exactly as given.
     */
    public static String FIELD_SETUP_OLDPASSWORD_NAME = "OLDPWD";
    public static String FIELD_SETUP_OLDPASSWORD_TITLE = "Old Password";


    public static String FIELD_SETUP_NEWPASSWORD_ID = "0F890634-9191-408B-BB46-8EA7C5F04FFA";
    public static String FIELD_SETUP_NEWPASSWORD_NAME = "NEWPWD";
    public static String FIELD_SETUP_NEWPASSWORD_TITLE = "New Password";


    public static String FIELD_SETUP_NEWPASSWORDCOFIRMATION_ID = "5A254970-481B-4815-9A11-3C96DFDB9972";
    public static String FIELD_SETUP_NEWPASSWORDCOFIRMATION_NAME = "NEWPWDCOFIRMATION ";
    public static String FIELD_SETUP_NEWPASSWORDCOFIRMATION_TITLE = "New Password Confirmation";

    public static String FIELD_SETUP_EMAIL_ID = "CDC58DE6-C2EC-4F21-B4C3-66E4C225D7EB";
    public static String FIELD_SETUP_EMAIL_NAME = "EMAIL";
    public static String FIELD_SETUP_EMAIL_TITLE = "Email";


    //////////////RTEvent/////////////////
    public static String EVENTNOTICATION_FIELD_EVENTID_ID = "001-001";
    /**
     * Event notification field IDs run from "001-001" to "001-004". The first equals
     * RTForm.EVENTNOTICATION_SECTION_CODE, so string equality alone cannot tell this field ID from
     * that section code.
     */
    public static String EVENTNOTICATION_FIELD_EVENTID_NAME = "EventId";

    public static String EVENTNOTICATION_FIELD_USERID_ID = "001-002";
    public static String EVENTNOTICATION_FIELD_USERID_NAME = "UserId";

    public static String EVENTNOTICATION_FIELD_VIEWED_ID = "001-003";
    public static String EVENTNOTICATION_FIELD_VIEWED_NAME = "Viewed";

    public static String EVENTNOTICATION_FIELD_VIEWEDDATE_ID = "001-004";
    public static String EVENTNOTICATION_FIELD_VIEWEDDATE_NAME = "VieweddATE";


    //////////////JobFileCheckListItem/////////////////
    public static String FIELD_JOBFILECHECKLISTITEM_ID_ID = "1";
    /**
     * Checklist and proposed-property IDs are short numbers, and "1" appears in both groups, so an
     * ID identifies a field only together with its form.
     */
    public static String FIELD_JOBFILECHECKLISTITEM_ID_NAME = "File Checklist Item Id";

    public static String FIELD_JOBFILECHECKLISTITEM_WASDELIVERED_ID = "3";
    public static String FIELD_JOBFILECHECKLISTITEM_WASDELIVERED_NAME = "WasDelivered";


    //////////////ProposedProperty/////////////////
    public static String FIELD_PROPOSEDPROPPERTY_ID_ID = "1";
    public static String FIELD_PROPOSEDPROPPERTY_ID_NAME = "Proposed Property Id";

    public static String FIELD_PROPOSEDPROPPERTY_ISFAVORITE_ID = "10";
    public static String FIELD_PROPOSEDPROPPERTY_ISFAVORITE_NAME = "IsFavorite";

    public static String FIELD_PROPOSEDPROPPERTY_WASREFUSED_ID = "11";
    public static String FIELD_PROPOSEDPROPPERTY_WASREFUSED_NAME = "WasRefused";

    public static String FIELD_PROPOSEDPROPPERTY_WASNOTREFUSED_ID = "19";
    public static String FIELD_PROPOSEDPROPPERTY_WASNOTREFUSED_NAME = "WasNotRefused";


    /**
     * Builds the fragment into a StringWriter. On success the text starts at the RTFormField tag
     * with no XML declaration, since startDocument is never called. Any exception sets the result
     * to null, whereas RTForm.Serialize returns "", so callers of this method must check for null.
     * The elements written are Id, Name, Type, Value, Tag, Group, Size, Default, Label and Format,
     * then Values.
     */
    public String Serialize() {
        String xml = "";
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            // The output target is set before any tag is written, so every event goes straight
            // into writer.
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "RTFormField");
            xmlSerializer.startTag("", "Id");
            xmlSerializer.text(this.Id);
            xmlSerializer.endTag("", "Id");
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(this.Name);
            xmlSerializer.endTag("", "Name");
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(this.Type);
            xmlSerializer.endTag("", "Type");
            xmlSerializer.startTag("", "Value");
            xmlSerializer.text(this.Value);
            xmlSerializer.endTag("", "Value");
            xmlSerializer.startTag("", "Tag");
            xmlSerializer.text(this.Tag);
            xmlSerializer.endTag("", "Tag");
            xmlSerializer.startTag("", "Group");
            xmlSerializer.text(this.Group);
            xmlSerializer.endTag("", "Group");
            xmlSerializer.startTag("", "Size");
            xmlSerializer.text(this.Size);
            xmlSerializer.endTag("", "Size");
            xmlSerializer.startTag("", "Default");
            xmlSerializer.text(this.Default);
            xmlSerializer.endTag("", "Default");
            xmlSerializer.startTag("", "Label");
            xmlSerializer.text(this.Label);
            xmlSerializer.endTag("", "Label");
            xmlSerializer.startTag("", "Format");
            xmlSerializer.text(this.Format);
            xmlSerializer.endTag("", "Format");

            xmlSerializer.startTag("", "Values");
            // An empty list yields an empty Values element. A null list throws, and null is returned.
            if (this.Values.size() > 0) {
                // Each item is written as Key, then Text, inside its own RTFormFieldItem element.
                for (RTFormFieldItem item : this.Values) {
                    xmlSerializer.startTag("", "RTFormFieldItem");
                    xmlSerializer.startTag("", "Key");
                    xmlSerializer.text(item.Key);
                    xmlSerializer.endTag("", "Key");
                    xmlSerializer.startTag("", "Text");
                    xmlSerializer.text(item.Text);
                    xmlSerializer.endTag("", "Text");
                    xmlSerializer.endTag("", "RTFormFieldItem");
                }
            }
            xmlSerializer.endTag("", "Values");
            xmlSerializer.endTag("", "RTFormField");

            // endDocument closes any open tags and flushes, so writer.toString() returns the
            // complete fragment.
            xmlSerializer.endDocument();

            xml = writer.toString();

        } catch (Exception ex) {
            xml = null;

        }
        return xml;
    }


    /**
     * Every string starts as "", so a freshly built field serializes each element with empty text.
     * Values alone stays null, and Serialize returns null until it is set.
     */
    public RTFormField() {

        Id = "";
        Name = "";
        Type = "";
        Required = "";
        Value = "";
        Tag = "";
        Group = "";
        Size = "";
        Default = "";
        Label = "";
        Format = "";


    }
}
