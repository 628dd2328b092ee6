package com.zenbezo;

import java.util.List;

/**
 * A dashboard page as the API sends it: its header, the sections shown as cards, the actions it
 * offers and the id of the menu that fills the options menu.
 */
public class RTDashboard {
    public String Id = "";
    public String Name = "";
    public String Title = "";
    public String Menu = "";
    public String ObjectId = "";
    public List<RTSection> Sections;
    public List<RTAction> Actions;
    public RTError Error = new RTError();
}
