/*
 * Holds one form's header values and child lists, and turns them into an XML string for exchange.
 * The constructor sets every header string to "" except Event, which starts as "NONE", and builds
 * an RTError; Fields, Sections and Actions stay null until a caller sets them. Serialize writes
 * the header, then walks each RTFormField and its RTFormFieldItem values, writing one element per
 * value under an RTForm root. Fields must be a list, possibly empty, and so must each field's
 * Values, before Serialize is called.
 */
package com.zenbezo;

import android.util.Log;
import android.util.Xml;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class RTForm {
    public String Id;
    public String Name;
    public String Code;
    public String Title;
    public String Description;
    public String Type;
    public String Event;
    public String Menu;
    public String ReadOnly;
    public String ObjectAction;
    public String ObjectId;
    public List<RTFormField> Fields;
    public List<RTSection> Sections;
    public List<RTAction> Actions;
    public RTError Error;

    /**
     * Entity constants come in ID, name and code triples; the job section codes below begin with
     * ENTITY_JOB_CODE followed by a dash and a three-digit index.
     */
    public final static String ENTITY_TASK_ID = "3";
    public final static String ENTITY_TASK_NAME = "Task";
    public final static String ENTITY_TASK_CODE = "003";
    public final static String ENTITY_JOB_ID = "2";
    public final static String ENTITY_JOB_NAME = "Relocation";
    public final static String ENTITY_JOB_CODE = "002";
    //////////////JobFile/////////////////
    public final static String JOB_SECTION_SUMMARY_ID = "2";
    public final static String JOB_SECTION_SUMMARY_NAME = "Summary";
    public final static String JOB_SECTION_SUMMARY_CODE = "002-001";

    public static String JOB_SECTION_TRANSFEREE_ID = "3";
    public static String JOB_SECTION_TRANSFEREE_NAME = "Transferee details";
    public static String JOB_SECTION_TRANSFEREE_CODE = "002-002";

    public final static String EVENTNOTICATION_SECTION_CODE = "001-001";
    public final static String EVENTNOTICATION_SECTION_NAME = "Event notification";
    public final static String EVENTNOTICATION_SECTION_ID = "1";

    /**
     * Every header string starts as "", so an untouched form serializes with empty header
     * elements; Event alone defaults to "NONE", the same text as RTFormField.FIELD_ACTION_NONE.
     */
    public RTForm() {

        Id = "";
        Name = "";
        Code = "";
        Title = "";
        Description = "";
        Type = "";
        Event = "NONE";
        Menu = "";
        ReadOnly = "";
        ObjectAction = "";
        ObjectId = "";


        // Error is the only object member built here; the three lists are left null.
        Error = new RTError();

    }

    /**
     * Returns the form as XML text, or "" if any step throws, because xml is replaced only after
     * endDocument succeeds. startDocument is never called, so the text has no XML declaration and
     * begins at the RTForm tag. The header elements come out in the order Id, Name, Code, Title,
     * Type, Event, Menu, ReadOnly, ObjectId, ObjectAction.
     */
    public String Serialize(String ClientId) {
        String xml = "";
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            // The output target must be set before the first startTag; from here on the serializer
            // writes straight into writer.
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag("", "RTForm");
            xmlSerializer.startTag("", "Id");
            xmlSerializer.text(this.Id);
            xmlSerializer.endTag("", "Id");
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(this.Name);
            xmlSerializer.endTag("", "Name");
            xmlSerializer.startTag("", "Code");
            xmlSerializer.text(this.Code);
            xmlSerializer.endTag("", "Code");
            xmlSerializer.startTag("", "Title");
            xmlSerializer.text(this.Title);
            xmlSerializer.endTag("", "Title");
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(this.Type);
            xmlSerializer.endTag("", "Type");
            xmlSerializer.startTag("", "Event");
            xmlSerializer.text(this.Event);
            xmlSerializer.endTag("", "Event");
            xmlSerializer.startTag("", "Menu");
            xmlSerializer.text(this.Menu);
            xmlSerializer.endTag("", "Menu");
            xmlSerializer.startTag("", "ReadOnly");
            xmlSerializer.text(this.ReadOnly);
            xmlSerializer.endTag("", "ReadOnly");
            xmlSerializer.startTag("", "ObjectId");
            xmlSerializer.text(this.ObjectId);
            xmlSerializer.endTag("", "ObjectId");
            xmlSerializer.startTag("", "ObjectAction");
            xmlSerializer.text(this.ObjectAction);
            xmlSerializer.endTag("", "ObjectAction");
            // Each field becomes an RTFormField element with Id, Name, Type, Value, Tag, Group,
            // Size, Default, Required, Label and Format, then Values. A null Fields list throws on
            // size() and the method returns "". An empty list skips the loop, leaving Fields as an
            // empty element.
            xmlSerializer.startTag("", "Fields");
            if (this.Fields.size() > 0) {
                for (RTFormField field : this.Fields) {
                    xmlSerializer.startTag("", "RTFormField");
                    xmlSerializer.startTag("", "Id");
                    xmlSerializer.text(field.Id);
                    xmlSerializer.endTag("", "Id");
                    xmlSerializer.startTag("", "Name");
                    xmlSerializer.text(field.Name);
                    xmlSerializer.endTag("", "Name");
                    xmlSerializer.startTag("", "Type");
                    xmlSerializer.text(field.Type);
                    xmlSerializer.endTag("", "Type");
                    xmlSerializer.startTag("", "Value");
                    xmlSerializer.text(field.Value);
                    xmlSerializer.endTag("", "Value");
                    xmlSerializer.startTag("", "Tag");
                    xmlSerializer.text(field.Tag);
                    xmlSerializer.endTag("", "Tag");
                    xmlSerializer.startTag("", "Group");
                    xmlSerializer.text(field.Group);
                    xmlSerializer.endTag("", "Group");
                    xmlSerializer.startTag("", "Size");
                    xmlSerializer.text(field.Size);
                    xmlSerializer.endTag("", "Size");
                    xmlSerializer.startTag("", "Default");
                    xmlSerializer.text(field.Default);
                    xmlSerializer.endTag("", "Default");
                    xmlSerializer.startTag("", "Required");
                    xmlSerializer.text(field.Required);
                    xmlSerializer.endTag("", "Required");
                    xmlSerializer.startTag("", "Label");
                    xmlSerializer.text(field.Label);
                    xmlSerializer.endTag("", "Label");
                    xmlSerializer.startTag("", "Format");
                    xmlSerializer.text(field.Format);
                    xmlSerializer.endTag("", "Format");


                    // Each item writes Key, Text and Tag inside an RTFormFieldItem element. A
                    // field whose Values is null throws on the next line, and the whole result
                    // becomes "".
                    xmlSerializer.startTag("", "Values");

                    if (field.Values.size() > 0) {
                        for (RTFormFieldItem item : field.Values) {
                            xmlSerializer.startTag("", "RTFormFieldItem");
                            xmlSerializer.startTag("", "Key");
                            xmlSerializer.text(item.Key);
                            xmlSerializer.endTag("", "Key");
                            xmlSerializer.startTag("", "Text");
                            xmlSerializer.text(item.Text);
                            xmlSerializer.endTag("", "Text");
                            xmlSerializer.startTag("", "Tag");
                            xmlSerializer.text(item.Tag);
                            xmlSerializer.endTag("", "Tag");
                            xmlSerializer.endTag("", "RTFormFieldItem");
                        }
                    }
                    xmlSerializer.endTag("", "Values");
                    xmlSerializer.endTag("", "RTFormField");
                }

                xmlSerializer.text("");
            }
            xmlSerializer.endTag("", "Fields");
            xmlSerializer.startTag("", "Sections");
            xmlSerializer.endTag("", "Sections");
            xmlSerializer.startTag("", "Actions");
            xmlSerializer.endTag("", "Actions");
            xmlSerializer.startTag("", "Error");
            xmlSerializer.startTag("", "Message");
            xmlSerializer.endTag("", "Message");
            xmlSerializer.startTag("", "MessageDetail");
            xmlSerializer.endTag("", "MessageDetail");
            xmlSerializer.startTag("", "Code");
            xmlSerializer.endTag("", "Code");
            xmlSerializer.startTag("", "InnerException");
            xmlSerializer.endTag("", "InnerException");
            xmlSerializer.endTag("", "Error");
            xmlSerializer.endTag("", "RTForm");
            // endDocument closes any tags still open and flushes the serializer, which is needed
            // before writer.toString() holds the full text.
            xmlSerializer.endDocument();

            xml = writer.toString();

        } catch (Exception ex) {
            // On failure the cause is logged under the tag "ERROR", and xml keeps its starting
            // value of "".
            Log.d("ERROR", ex.getMessage());
            Log.d("ERROR", ex.toString());
        }
        return xml;
    }

}
