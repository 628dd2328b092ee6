/*
 * An ID and title pair, used by RTListItem for Status and Flag.
 */
package com.zenbezo;

public class RTListItemStatus {
    public String Id;
    public String Title;
}
