/*
 * Describes a list screen's header, items, actions, rules and sections, plus constants that name
 * the known lists by ID, name, code and action. The constructor overwrites its own earlier
 * assignments, so a new list ends with Id and Name set to "Unknown", Lenght "0", Type and Title
 * "", and every other member null.
 */
package com.zenbezo;

import java.util.List;

public class RTList {
    public static final String LIST_ALERTS_ID = "1";
    public static final String LIST_ALERTS_CODE = "001";
    /**
     * LIST_ALERTS_NAME is the ID string itself, "1".
     */
    public static final String LIST_ALERTS_NAME = LIST_ALERTS_ID;

    public static final String LIST_JOBS_ID = "2";

    public static final String LIST_TASKS_ID = "3";


    /**
     * For time spent, costs and mileage, the action and the name share one text, and the code
     * equals the ID.
     */
    public static final String LIST_TIMESPENT_ACTION="Time Spent";
    public static final String LIST_TIMESPENT_NAME="Time Spent";
    public static final String LIST_TIMESPENT_ID="4";
    public static final String LIST_TIMESPENT_CODE="4";

    public static final String LIST_COSTS_ACTION="Costs";
    public static final String LIST_COSTS_NAME="Costs";
    public static final String LIST_COSTS_ID="5";
    public static final String LIST_COSTS_CODE="5";

    public static final String LIST_MILEAGE_ACTION="Mileage";
    public static final String LIST_MILEAGE_NAME="Mileage";
    public static final String LIST_MILEAGE_ID="6";
    public static final String LIST_MILEAGE_CODE="6";

    public String Id;
    public String Name;
    public String Type;
    public String Title;
    public String MenuId;
    public String Description;
    public String Lenght;
    public String Action;
    public List<RTListItem> Items;
    public List<RTAction> Actions;
    public List<RTRule> Rules;
    public List<RTSection> Sections;
    public RTError Error;

    public RTList() {
        Id = "0";
        Name = "";
        Type = "";
        Title = "";
        Lenght = "0";
        Id="Unknown";
        Name="Unknown";
        Lenght="0";
    }
}
