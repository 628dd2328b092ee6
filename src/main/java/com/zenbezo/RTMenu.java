/*
 * Holds a menu as plain data: a catalogue of string constants for the known menus and entries,
 * plus public fields for one menu and its list of RTMenuItem entries. Each catalogue entry is a
 * group of ID, NAME, ACTION and CODE constants that share a prefix, though some groups lack an
 * ACTION and one has only an ID. No methods are defined, so callers read and write the fields
 * directly and compare them with the constants.
 */
package com.zenbezo;

import java.util.List;

public class RTMenu {

    /**
     * The root menu has ID "0" and CODE "00". Its direct children use "00-" plus a two-digit
     * position: Overviews is "00-01" and Relocations is "00-02".
     */
    public static final String MENU_MAIN_ID = "0";
    public static final String MENU_MAIN_NAME = "Main";
    public static final String MENU_MAIN_CODE = "00";
    /**
     * Relocations has ID "2" and sits at position 02 under the root. Its NAME and ACTION hold the
     * same text.
     */
    public static final String MENU_JOBS_ID = "2";
    public static final String MENU_JOBS_NAME = "Relocations";
    public static final String MENU_JOBS_ACTION = "Relocations";
    public static final String MENU_JOBS_CODE = "00-02";

    /**
     * Only an ID is declared for this entry. It has a leading zero ("03"), unlike the single-digit
     * root children, so a string comparison with "3" does not match.
     */
    public static final String MENU_CUSTOMERS_ID = "03";

    /**
     * Overviews uses the same action text as its My reminders entry, "task/GetMyReminders/".
     */
    public static final String MENU_OVERVIEWS_ID = "1";
    public static final String MENU_OVERVIEWS_NAME = "Overviews";
    public static final String MENU_OVERVIEWS_ACTION = "task/GetMyReminders/";
    public static final String MENU_OVERVIEWS_CODE = "00-01";

    /**
     * The first segment of the code "01-01" matches the Overviews position in "00-01"; it is not
     * the full parent code.
     */
    public static final String MENU_OVERVIEWS_MYREMINDERS_ID = "10";
    public static final String MENU_OVERVIEWS_MYREMINDERS_NAME = "My reminders";
    public static final String MENU_OVERVIEWS_MYREMINDERS_ACTION = "task/GetMyReminders/";
    public static final String MENU_OVERVIEWS_MYREMINDERS_CODE = "01-01";

    /**
     * Job entries from here to the end of the catalogue use consecutive IDs "12" to "35" and codes
     * "11-01" to "11-24". Every one has ACTION "menu/getmenu/11", whose trailing 11 matches their
     * code prefix. A new entry that follows the pattern would take ID "36" and code "11-25".
     */
    public static final String MENU_JOB_REMINDERS_ID = "12";
    public static final String MENU_JOB_REMINDERS_NAME = "Reminders";
    public static final String MENU_JOB_REMINDERS_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_REMINDERS_CODE = "11-01";

    public static final String MENU_JOB_TRANSFEREE_ID = "13";
    public static final String MENU_JOB_TRANSFEREE_NAME = "Transferee";
    public static final String MENU_JOB_TRANSFEREE_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_TRANSFEREE_CODE = "11-02";

    public static final String MENU_JOB_ADDRESSES_ID = "14";
    public static final String MENU_JOB_ADDRESSES_NAME = "Addresses";
    public static final String MENU_JOB_ADDRESSES_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_ADDRESSES_CODE = "11-03";

    public static final String MENU_JOB_CHILDREN_ID = "15";
    public static final String MENU_JOB_CHILDREN_NAME = "Children";
    public static final String MENU_JOB_CHILDREN_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_CHILDREN_CODE = "11-04";

    public static final String MENU_JOB_NEEDSASSESSMENT_ID = "16";
    public static final String MENU_JOB_NEEDSASSESSMENT_NAME = "NeedsAssessment";
    public static final String MENU_JOB_NEEDSASSESSMENT_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_NEEDSASSESSMENT_CODE = "11-05";

    public static final String MENU_JOB_OFFICIALDATA_ID = "17";
    public static final String MENU_JOB_OFFICIALDATA_NAME = "OficialData";
    public static final String MENU_JOB_OFFICIALDATA_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_OFFICIALDATA_CODE = "11-06";

    public static final String MENU_JOB_ASSIGNMENT_ID = "18";
    public static final String MENU_JOB_ASSIGNMENT_NAME = "Assignment";
    public static final String MENU_JOB_ASSIGNMENT_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_ASSIGNMENT_CODE = "11-07";

    public static final String MENU_JOB_ADDSERVICES_ID = "19";
    public static final String MENU_JOB_ADDSERVICES_NAME = "AddServices";
    public static final String MENU_JOB_ADDSERVICES_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_ADDSERVICES_CODE = "11-08";

    public static final String MENU_JOB_VIEWSERVICES_ID = "20";
    public static final String MENU_JOB_VIEWSERVICES_NAME = "ViewsServices";
    public static final String MENU_JOB_VIEWSERVICES_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_VIEWSERVICES_CODE = "11-09";

    public static final String MENU_JOB_INTERNAL_ID = "21";
    public static final String MENU_JOB_INTERNAL_NAME = "Internal";
    public static final String MENU_JOB_INTERNAL_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_INTERNAL_CODE = "11-10";

    public static final String MENU_JOB_MOVEMANAGEMENT_ID = "22";
    public static final String MENU_JOB_MOVEMANAGEMENT_NAME = "MoveManagement";
    public static final String MENU_JOB_MOVEMANAGEMENT_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_MOVEMANAGEMENT_CODE = "11-11";

    public static final String MENU_JOB_SCHOOLSEARCH_ID = "23";
    public static final String MENU_JOB_SCHOOLSEARCH_NAME = "SchoolSearch";
    public static final String MENU_JOB_SCHOOLSEARCH_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_SCHOOLSEARCH_CODE = "11-12";

    public static final String MENU_JOB_HOUSING_ID = "24";
    public static final String MENU_JOB_HOUSING_NAME = "Housing";
    public static final String MENU_JOB_HOUSING_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_HOUSING_CODE = "11-13";

    public static final String MENU_JOB_EXPENSEMANAGEMENT_ID = "25";
    public static final String MENU_JOB_EXPENSEMANAGEMENT_NAME = "Expenses";
    public static final String MENU_JOB_EXPENSEMANAGEMENT_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_EXPENSEMANAGEMENT_CODE = "11-14";

    public static final String MENU_JOB_IMMIGRATION_ID = "26";
    public static final String MENU_JOB_IMMIGRATION_NAME = "Immigration";
    public static final String MENU_JOB_IMMIGRATION_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_IMMIGRATION_CODE = "11-15";

    public static final String MENU_JOB_COSTS_ID = "27";
    public static final String MENU_JOB_COSTS_NAME = "Costs";
    public static final String MENU_JOB_COSTS_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_COSTS_CODE = "11-16";

    public static final String MENU_JOB_MILEAGE_ID = "28";
    public static final String MENU_JOB_MILEAGE_NAME = "Mileage";
    public static final String MENU_JOB_MILEAGE_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_MILEAGE_CODE = "11-17";

    public static final String MENU_JOB_TIMESPENT_ID = "29";
    public static final String MENU_JOB_TIMESPENT_NAME = "Time Spent";
    public static final String MENU_JOB_TIMESPENT_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_TIMESPENT_CODE = "11-18";

    public static final String MENU_JOB_STATUSUPDATES_ID = "30";
    /**
     * This NAME starts with a space, as does Saved Items below, so an exact string match against
     * it must include that space.
     */
    public static final String MENU_JOB_STATUSUPDATES_NAME = " Status Updates";
    public static final String MENU_JOB_STATUSUPDATES_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_STATUSUPDATES_CODE = "11-19";

    public static final String MENU_JOB_SAVEDITEMS_ID = "31";
    public static final String MENU_JOB_SAVEDITEMS_NAME = " Saved Items";
    public static final String MENU_JOB_SAVEDITEMS_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_SAVEDITEMS_CODE = "11-20";

    public static final String MENU_JOB_RELATEDEMAIL_ID = "32";
    public static final String MENU_JOB_RELATEDEMAIL_NAME = "Related Email";
    public static final String MENU_JOB_RELATEDEMAIL_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_RELATEDEMAIL_CODE = "11-21";

    public static final String MENU_JOB_EVALUATION_ID = "33";
    public static final String MENU_JOB_EVALUATION_NAME = "Evaluations";
    public static final String MENU_JOB_EVALUATION_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_EVALUATION_CODE = "11-22";

    public static final String MENU_JOB_DEPARTURE_ID = "34";
    public static final String MENU_JOB_DEPARTURE_NAME = "Departure";
    public static final String MENU_JOB_DEPARTURE_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_DEPARTURE_CODE = "11-23";

    public static final String MENU_JOB_FINANCIAL_ID = "35";
    public static final String MENU_JOB_FINANCIAL_NAME = "Financial";
    public static final String MENU_JOB_FINANCIAL_ACTION = "menu/getmenu/11";
    public static final String MENU_JOB_FINANCIAL_CODE = "11-24";

    /**
     * Error starts as a new RTError, so it is non-null on a new menu. Every other reference field
     * stays null until it is set.
     */
    public RTError Error = new RTError();
    /**
     * Id, Code and Name are Strings, so compare them with the constants using equals.
     */
    public String Id;
    public String Code;
    public String Name;
    public String ObjectId;
    public String ObjectType;
    /**
     * Items is not created here, so a new RTMenu has Items null and code that iterates it must
     * check or assign it first.
     */
    public List<RTMenuItem> Items;
    /**
     * Lenght is a long that defaults to 0, and nothing in this class keeps it in step with Items.
     */
    public long Lenght;
}
