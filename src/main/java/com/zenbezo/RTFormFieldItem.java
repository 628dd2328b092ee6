/*
 * One choice for a form field: Key, Text and Tag, each starting as "".
 */
package com.zenbezo;

public class RTFormFieldItem {
    public String Key;
    public String Text;
    public String Tag;

    public RTFormFieldItem() {

        Key = "";
        Text = "";
        Tag = "";

    }
}
