/*
 * Sends a Volley GET request and delivers the reply body to the listener as a string. Each request
 * carries a Basic Authorization header built from the username and password, plus Format, Source
 * and Language headers. The constructor sets a retry policy with a 10-second timeout per attempt
 * and logs the URL through RTUtils.
 */
package com.zenbezo;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class VolleyGetRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    /**
     * Milliseconds per attempt, used with Volley's default retry count and backoff multiplier.
     */
    private static int TIMEOUT_MS = 10000;

    public String username = "";
    public String password = "";
    public String language = "";

    public VolleyGetRequest(String url, String username, String password, String language, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        this.username = username;
        this.password = password;
        this.language = language;
        this.mListener = listener;
        setRetryPolicy( new DefaultRetryPolicy( TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ) );
        RTUtils.Log( "API", url );
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is given. An
            // unsupported charset becomes a ParseError, which goes to the error listener.
            String utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8") );
            return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String>  param = new HashMap();
        // Joins the credentials as "user:pass" and Base64-encodes them without line wraps so the
        // header has no newline. For example, "a:b" becomes "Basic YTpi".
        String creds = String.format("%s:%s", username, password );
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        param.put("Content-Type","application/text");
        param.put("Authorization", auth );
        param.put("Format", "XML" );
        param.put("Source",  "RELOTRACKERAPP" );
        param.put("Language",  language );
        return param;
    }
}
