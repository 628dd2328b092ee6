/*
 * Sends a code to a SOAP token service off the main thread and returns the reply as text.
 * doInBackground wraps params[0] as the "Code" property of a Submit request, posts it to URL_TOKEN
 * and turns the primitive response into a string. Every failure is caught and returns an empty
 * string, so a failed call and an empty reply look the same to the caller.
 */
package com.zenbezo;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RTRegistration extends AsyncTask<Object, Void, String> {
    private static final String TAG = "ContentValues";
    // The setting zenbezo.token.url points the token service elsewhere, e.g. at a local stand-in.
    private static final String URL_TOKEN = System.getProperty("zenbezo.token.url", "https://services.app-host.example/token.asmx");
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "Submit";
    private static final String SOAP_ACTION = NAMESPACE
            + METHOD_NAME;

    @Override
    protected void onPreExecute() {

    }



    @Override
    protected String doInBackground(Object... params) {
     String result = "";

        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Code");
                // String.valueOf turns a null first argument into the text "null" instead of
                // failing. Passing no arguments throws an index exception, which the outer catch
                // handles.
                String value = String.valueOf(params[0]);
                Log.e(TAG, "Value is: " + value);
                pi.setValue(value);
                pi.setType(String.class);
                request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Setting dotNet to true makes ksoap2 serialise the request the way .NET ASMX services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL_TOKEN);

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // If the response is not a SoapPrimitive, the cast throws a ClassCastException,
                // which is caught below and leaves result empty.
                SoapPrimitive resultSoap = (SoapPrimitive) envelope
                        .getResponse();
                result= resultSoap.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }

        return result;
    }


}
