// Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): writes the request body and reads the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Turns one SoapObject into SOAP 1.1 request text and reads the reply's first Body element; unlike
 * ksoap2, where a Fault is kept as a SoapFault that getResponse throws, this stub throws a plain
 * IOException from parse.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** With dotNet, the arguments are written in the method's namespace, as .NET services expect. */
    public boolean dotNet;
    private SoapObject request;
    private Element bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        request = (SoapObject) soapObject;
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        xml.append("<n:").append(request.name).append(" xmlns:n=\"").append(request.namespace).append("\">");
        for (PropertyInfo property : request.properties) {
            String tag = (dotNet ? "n:" : "") + property.getName();
            xml.append('<').append(tag).append('>').append(escape(String.valueOf(property.getValue())))
                    .append("</").append(tag).append('>');
        }
        xml.append("</n:").append(request.name).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Reads the reply; a SOAP Fault becomes an IOException with its faultstring. */
    public void parse(byte[] reply) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
            NodeList bodies = document.getElementsByTagNameNS(ENV, "Body");
            bodyIn = bodies.getLength() > 0 ? firstElement(bodies.item(0)) : null;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply", e);
        }
        if (bodyIn != null && "Fault".equals(bodyIn.getLocalName())) {
            NodeList text = bodyIn.getElementsByTagName("faultstring");
            throw new IOException(text.getLength() > 0 ? text.item(0).getTextContent() : "SOAP Fault");
        }
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The first value inside the method's response element, e.g. SubmitResult in SubmitResponse. */
    public Object getResponse() throws IOException {
        Element result = bodyIn == null ? null : firstElement(bodyIn);
        if (result == null) {
            throw new IOException("The SOAP reply holds no result");
        }
        // This always gives a SoapPrimitive holding the element's text, while ksoap2 gives a
        // SoapObject when the result has child elements.
        return new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
    }
}
