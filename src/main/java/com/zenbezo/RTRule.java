package com.zenbezo;

public class RTRule {

    /**
     * Rule ID "1" pairs with code "001"; both compare as strings.
     */
    public static final String RULE_TASKCOMPLETE_STATUSUPDATE_REQUIRED_ID = "1";
    public static final String RULE_TASKCOMPLETE_STATUSUPDATE_REQUIRED_CODE = "001";

    public String Id;
    public String Code;


}
