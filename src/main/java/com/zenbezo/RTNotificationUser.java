package com.zenbezo;

public class RTNotificationUser {
    public String email;
    public String token;
    public String app;
    public String rtcode;


    /**
     * Arguments come as email, code, token; app is always "com.zenbezo".
     */
    public RTNotificationUser(String _email, String _code, String _token )
    {
        email = _email;
        token = _token;
        app = "com.zenbezo";
        rtcode = _code;
    }
}
