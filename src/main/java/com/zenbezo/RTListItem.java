/*
 * One row of a list: display strings, an action type and value, and two RTListItemStatus values,
 * Status and Flag; no defaults are set.
 */
package com.zenbezo;

public class RTListItem {
    public String Title;
    public String Description;
    public String Date;
    public String Tag;
    public String ActionType;
    public String ActionValue;
    public String Id;
    public String Notes;
    public RTListItemStatus Status;
    public RTListItemStatus Flag;
}
