/*
 * Sends a Volley POST request whose body is a JSON object holding the Authorization value, the
 * format, the language and the caller's data string. The body is labelled as UTF-8 JSON. The class
 * does not override getHeaders, so the credentials travel only inside the body, Base64-encoded as
 * "user:pass" after the word "Basic". The reply is decoded using the charset from the response
 * headers, falling back to UTF-8, and handed to the listener as a string.
 */
package com.zenbezo;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VolleyPostRequest extends Request<String> {
    private final Response.Listener<String> mListener;
    private final String mData;

    public String username = "";
    public String password = "";
    public String language = "";

    public VolleyPostRequest(String url, String username, String password, String language, String data,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {

        super(Method.POST, url, errorListener);

        mListener = listener;
        this.username = username;
        this.password = password;
        this.language = language;
        mData = data;
    }


    /**
     * Volley calls this when the request is sent, so the body uses the public field values at that
     * moment, not at construction. JSONObject escapes any quotes in mData. A JSON failure makes
     * this return null.
     */
    public byte[] getBody() throws AuthFailureError {
        try {
            String creds = String.format("%s:%s", username, password);
            String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

            String mString = new JSONObject().put("Authorization", auth).put("Format", "XML").put("Language", language).put("Data", mData).toString();

            URLEncoder.encode(mString, "UTF-8");
            return mString.getBytes();

        } catch (UnsupportedEncodingException | JSONException excep) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mData, "utf-8");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 as the fallback. An
            // unsupported charset becomes a ParseError for the error listener.
            String dataString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }



}
