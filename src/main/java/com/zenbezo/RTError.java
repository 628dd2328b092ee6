package com.zenbezo;

/**
 * The error part of an API answer; Code carries, for example, Constants.ERROR_LOGIN_FAILED_CODE.
 */
public class RTError {

    public String Message = "";
    public String MessageDetail = "";
    public String Code = "";
    public String InnerException = "";

}
