package com.zenbezo;

import android.util.Xml;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * A file uploaded to the API: its name, its content as Base64 and what it belongs to.
 */
public class RTFile {
    public String Id = "";
    public String RelatedId = "";
    public String RelatedType = "";
    public String Name = "";
    public String Value = "";
    public String Extension = "";

    /**
     * strRoot is not used, as in RTWebView. On failure the exception message is returned.
     */
    public String Serialize(String strRoot) {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startTag("", "RTFile");
            String[][] elements = {{"Id", Id}, {"RelatedId", RelatedId}, {"RelatedType", RelatedType},
                    {"Name", Name}, {"Value", Value}, {"Extension", Extension}};
            for (String[] element : elements) {
                xmlSerializer.startTag("", element[0]);
                xmlSerializer.text(element[1]);
                xmlSerializer.endTag("", element[0]);
            }
            xmlSerializer.endTag("", "RTFile");
            xmlSerializer.endDocument();
            return stringWriter.toString();
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
