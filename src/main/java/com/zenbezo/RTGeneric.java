/*
 * A key and value string pair, both starting as "".
 */
package com.zenbezo;

public class RTGeneric {

    public String Key;
    public String Value;

    public RTGeneric() {

        Key = "";
        Value = "";

    }
}
