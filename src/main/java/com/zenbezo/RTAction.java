package com.zenbezo;

/**
 * One action of a form, list, web view or dashboard: a button, a swipe or a follow-up of a post.
 * Every field starts as an empty string, like RTMenuItem.
 */
public class RTAction {

    public String Id = "";
    public String Title = "";
    public String Type = "";
    public String Event = "";
    public String Url = "";
    public String ObjectId = "";

}
