/*
 * Holds one web view description and writes its scalar fields as XML. Serialize emits an RTWebView
 * element with Id, Name, Code, Title and Url children in that order, then an Error block; Sections
 * and Actions are held on the object but not written.
 */
package com.zenbezo;

import android.util.Xml;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class RTWebView {
    /**
     * XmlSerializer.text fails on null, so Id, Name and Code must be set as well before Serialize,
     * or it returns null.
     */
    public String Id, Name, Code, Title, Url;
    public List<RTSection> Sections;
    public List<RTAction> Actions;
    public RTError Error = new RTError();

    /**
     * strRoot is not used. The Error element is always written with empty children, whatever the
     * Error field holds. Without startDocument no XML declaration is emitted. On failure, such as
     * an unset Title or Url, null is returned.
     */
    public String Serialize(String strRoot) {
        String xmlString = "";
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startTag("", "RTWebView");

            xmlSerializer.startTag("", "Id");
            xmlSerializer.text(Id);
            xmlSerializer.endTag("", "Id");

            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(Name);
            xmlSerializer.endTag("", "Name");

            xmlSerializer.startTag("", "Code");
            xmlSerializer.text(Code);
            xmlSerializer.endTag("", "Code");

            xmlSerializer.startTag("", "Title");
            xmlSerializer.text(Title);
            xmlSerializer.endTag("", "Title");

            xmlSerializer.startTag("", "Url");
            xmlSerializer.text(Url);
            xmlSerializer.endTag("", "Url");

            xmlSerializer.startTag("", "Error");
            xmlSerializer.startTag("", "Message");
            xmlSerializer.endTag("", "Message");
            xmlSerializer.startTag("", "Code");
            xmlSerializer.endTag("", "Code");
            xmlSerializer.startTag("", "InnerException");
            xmlSerializer.endTag("", "InnerException");
            xmlSerializer.endTag("", "Error");

            xmlSerializer.endTag("", "RTWebView");

            // endDocument closes any tags still open and flushes output to the StringWriter, so
            // the string is read only after it.
            xmlSerializer.endDocument();

            xmlString = stringWriter.toString();
        } catch (Exception e) {
            xmlString = null;
        }
        return xmlString;
    }
}
