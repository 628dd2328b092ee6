/*
 * Gathers the fixed values the rest of the program compares against or shows: three
 * regular-expression strings, type tags for screens, lists, dashboard items, events, fields,
 * forms, sections and actions, menu and form entries, relative service paths, and integer request
 * codes. Nothing here runs or changes at run time, and every member is a public static final field
 * set from a literal and read as Constants.NAME. Related entries form families marked by a shared
 * name prefix, and menu, form and action entries come as matched sets of ID, CODE, NAME and TITLE
 * fields. Values are distinct within some families, but the same text often recurs across
 * families, so a value alone seldom tells which family it came from.
 */
package com.zenbezo;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * After changing a value here, every class that uses it must be recompiled, or it keeps the old
 * text. The class declares no constructor, so Java supplies a public no-argument one, but an
 * instance would carry nothing, since no field belongs to an instance.
 */
public class Constants {

    /**
     * A bracketed character class with no quantifier, so it stands for exactly one ASCII letter,
     * digit, underscore or dot; inside brackets the dot is literal. With String.matches, which
     * must cover the whole input, "a" and "." match but "ab" and "-" do not. With Matcher.find it
     * locates any single such character inside longer text.
     */
    public static final String PATTERN_ALL = "[a-zA-Z0-9_.]";
    public static final String PATTERN_EMAIL = "[^@]+@[^\\.]+\\..+";
    /**
     * Each pass of the group takes any run of ( or + characters, at least one digit, then any run
     * of the separators ( ) + . space or hyphen, and the group repeats one or more times. Tracing
     * "+1 (555) 123-4567" with matches: +, 1 and " (" form the first pass, then 555 and ") ", then
     * 123 and -, then 4567 with no separator, so the whole string is covered. "-5" fails because a
     * pass cannot begin with a hyphen, and an empty string or any letter fails because each pass
     * needs a digit and no part accepts letters.
     */
    public static final String PATTERN_PHONE = "([(+]*[0-9]+[()+. -]*)+";

    /**
     * POST_SUCCESS and GET_SUCCESS hold the same text, so a value equal to one also equals the
     * other and cannot show which kind of request produced it. For the same reason the two cannot
     * both be case labels in one switch, since Java rejects two labels with equal constant values.
     */
    public static final String POST_SUCCESS = "SUCCESS";
    public static final String GET_SUCCESS = "SUCCESS";
    public static final String FIREBASE_USERPASSWORD = "YOUR_FIREBASE_PASSWORD";
    public static final String CONFIRM = "You are about to change this item, please confirm.";

    /**
     * The ten TYPE_ values all differ from one another. ACCOUNTS and ACCOUNT differ only by the
     * final S, so startsWith("ACCOUNT") accepts both while equals separates them. NONE is also the
     * value of EVENT_NONE, FIELD_TYPE_NONE and FIELD_GROUP_NONE, four constants with one text.
     */
    public static final String TYPE_SELECT = "SELECT";
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WEBVIEW = "WEBVIEW";
    public static final String TYPE_LIST = "LIST";
    public static final String TYPE_FORM = "FORM";
    public static final String TYPE_POPUP = "POPUP";
    public static final String TYPE_DASHBOARD = "DASHBOARD";
    public static final String TYPE_MAIN = "MAIN";
    public static final String TYPE_ACCOUNTS = "ACCOUNTS";
    public static final String TYPE_ACCOUNT = "ACCOUNT";

    /**
     * The LIST_TYPE_ values all differ from one another, but several equal values in later
     * families: TASK equals DASHBOARD_ITEM_TYPE_TASK and FORM_TYPE_TASK, and COST, MILEAGE,
     * TIMESPENT, ALERT, STATUSUPDATE and FILE recur in the same way. EXPENSEREPORT is a prefix of
     * EXPENSEREPORTEXPENSES, so a prefix test would have to try the longer value first, or an
     * EXPENSEREPORTEXPENSES value would be taken for EXPENSEREPORT.
     */
    public static final String LIST_TYPE_JOB = "JOB";
    public static final String LIST_TYPE_TASK = "TASK";
    public static final String LIST_TYPE_STATUSUPDATE = "STATUSUPDATE";
    public static final String LIST_TYPE_EXPENSEREPORT = "EXPENSEREPORT";
    public static final String LIST_TYPE_EXPENSEREPORTEXPENSES = "EXPENSEREPORTEXPENSES";
    public static final String LIST_TYPE_COST = "COST";
    public static final String LIST_TYPE_MILEAGE = "MILEAGE";
    public static final String LIST_TYPE_TIMESPENT = "TIMESPENT";
    public static final String LIST_TYPE_ALERT = "ALERT";
    public static final String LIST_TYPE_CHILD = "CHILD";
    public static final String LIST_TYPE_FILE = "FILE";
    public static final String LIST_TYPE_IMMIGRATIONAPPLICATION = "IMMIGRATIONAPPLICATION";
    public static final String LIST_TYPE_IMMIGRATIONDATES = "IMMIGRATIONDATES";
    public static final String LIST_TYPE_PROPERTY = "PROPERTY";
    public static final String LIST_TYPE_SURVEY = "SURVEY";
    public static final String LIST_TYPE_AREAGUIDE = "AREAGUIDE";

    /**
     * This family mixes plural and singular forms of one word, such as TASKS and TASK or ALERTS
     * and ALERT, so only exact comparison keeps them apart. For example startsWith("TASK") is true
     * for both TASK and TASKS, while equals("TASK") is true for TASK alone.
     */
    public static final String DASHBOARD_ITEM_TYPE_WELCOME = "WELCOME";
    public static final String DASHBOARD_ITEM_TYPE_ACTION = "ACTION";
    public static final String DASHBOARD_ITEM_TYPE_REMINDERS = "REMINDERS";
    public static final String DASHBOARD_ITEM_TYPE_TASKS = "TASKS";
    public static final String DASHBOARD_ITEM_TYPE_COMPLETETASKS = "COMPLETETASKS";
    public static final String DASHBOARD_ITEM_TYPE_FUTURETASKS = "FUTURETASKS";
    public static final String DASHBOARD_ITEM_TYPE_OVERDUETASKS = "OVERDUETASKS";
    public static final String DASHBOARD_ITEM_TYPE_FUTURETASK = "FUTURETASK";
    public static final String DASHBOARD_ITEM_TYPE_OVERDUETASK = "OVERDUETASK";
    /**
     * Holds the same text as DASHBOARD_ITEM_TYPE_OVERDUETASK on the line above, so the two names
     * are interchangeable in comparisons. Only one of them can serve as a case label in any one
     * switch, because Java rejects duplicate constant labels.
     */
    public static final String DASHBOARD_ITEM_TYPE_TASKS_OVERDUE = "OVERDUETASK";
    public static final String DASHBOARD_ITEM_TYPE_TODAYTASK = "TODAYTASK";
    public static final String DASHBOARD_ITEM_TYPE_ALERTS = "ALERTS";
    public static final String DASHBOARD_ITEM_TYPE_ALERT = "ALERT";
    public static final String DASHBOARD_ITEM_TYPE_ACTIONS = "ACTIONS";
    public static final String DASHBOARD_ITEM_TYPE_CARDS = "CARDS";
    public static final String DASHBOARD_ITEM_TYPE_SAVEDITEM = "SAVEDITEM";
    public static final String DASHBOARD_ITEM_TYPE_AREAGUIDE = "AREAGUIDE";
    /**
     * RELOCATION appears inside six values here: RELOCATIONS, RELOCATION and the CLOSED and
     * CURRENT forms of each. A contains("RELOCATION") test therefore matches all six, and only
     * equals picks out one of them.
     */
    public static final String DASHBOARD_ITEM_TYPE_RELOCATIONS = "RELOCATIONS";
    public static final String DASHBOARD_ITEM_TYPE_RELOCATION = "RELOCATION";
    public static final String DASHBOARD_ITEM_TYPE_CLOSEDRELOCATIONS = "CLOSEDRELOCATIONS";
    public static final String DASHBOARD_ITEM_TYPE_CLOSEDRELOCATION = "CLOSEDRELOCATION";
    public static final String DASHBOARD_ITEM_TYPE_CURRENTRELOCATIONS = "CURRENTRELOCATIONS";
    public static final String DASHBOARD_ITEM_TYPE_CURRENTRELOCATION = "CURRENTRELOCATION";
    public static final String DASHBOARD_ITEM_TYPE_PROPOSEDPROPERTY = "PROPOSEDPROPERTY";
    public static final String DASHBOARD_ITEM_TYPE_STATUSUPDATE = "STATUSUPDATE";
    public static final String DASHBOARD_ITEM_TYPE_SURVEY = "SURVEY";
    public static final String DASHBOARD_ITEM_TYPE_VIEWINGSCHEDULE = "VIEWINGSCHEDULE";
    public static final String DASHBOARD_ITEM_TYPE_SERVICESANDPACKAGES = "SERVICESANDPACKAGES";
    public static final String DASHBOARD_ITEM_TYPE_SERVICE = "SERVICE";
    public static final String DASHBOARD_ITEM_TYPE_PACKAGE = "PACKAGE";
    public static final String DASHBOARD_ITEM_TYPE_TIMESPENT = "TIMESPENT";
    /**
     * All five HOUSING values, from HOUSING down to HOUSINGLEASES, begin with HOUSING, and
     * HOUSINGDATES is itself a prefix of the ARRIVAL and DEPARTURE forms. Any prefix test must
     * therefore try the longest candidates first.
     */
    public static final String DASHBOARD_ITEM_TYPE_HOUSING = "HOUSING";
    public static final String DASHBOARD_ITEM_TYPE_HOUSINGDATES = "HOUSINGDATES";
    public static final String DASHBOARD_ITEM_TYPE_HOUSINGDATESARRIVAL = "HOUSINGDATESARRIVAL";
    public static final String DASHBOARD_ITEM_TYPE_HOUSINGDATESDEPARTURE = "HOUSINGDATESDEPARTURE";
    public static final String DASHBOARD_ITEM_TYPE_HOUSINGLEASES = "HOUSINGLEASES";
    /**
     * IMMIGRATIONDATES here equals LIST_TYPE_IMMIGRATIONDATES and SECTION_TYPE_IMMIGRATIONDATES.
     * IMMIGRATIONAPPLICATIONS equals SECTION_TYPE_IMMIGRATIONAPPLICATIONS, while the LIST_TYPE
     * counterpart is the singular IMMIGRATIONAPPLICATION, which would not match it under equals.
     */
    public static final String DASHBOARD_ITEM_TYPE_IMMIGRATION = "IMMIGRATION";
    public static final String DASHBOARD_ITEM_TYPE_IMMIGRATIONAPPLICATIONS = "IMMIGRATIONAPPLICATIONS";
    public static final String DASHBOARD_ITEM_TYPE_IMMIGRATIONDATES = "IMMIGRATIONDATES";
    public static final String DASHBOARD_ITEM_TYPE_NAVIGATE = "NAVIGATE";
    public static final String DASHBOARD_ITEM_TYPE_CATEGORY = "CATEGORY";
    public static final String DASHBOARD_ITEM_TYPE_TASK = "TASK";
    public static final String DASHBOARD_ITEM_TYPE_CHILD = "CHILD";
    public static final String DASHBOARD_ITEM_TYPE_CHILDREN = "CHILDREN";
    public static final String DASHBOARD_ITEM_TYPE_NOTE = "NOTE";
    public static final String DASHBOARD_ITEM_TYPE_PROGRESS = "PROGRESS";
    public static final String DASHBOARD_ITEM_TYPE_ADDRESSES = "ADDRESSES";
    public static final String DASHBOARD_ITEM_TYPE_MILEAGE = "MILEAGE";
    public static final String DASHBOARD_ITEM_TYPE_COST = "COST";
    public static final String DASHBOARD_ITEM_TYPE_COSTS = "COSTS";
    public static final String DASHBOARD_ITEM_TYPE_EXPENSES = "EXPENSES";
    public static final String DASHBOARD_ITEM_TYPE_FILE = "FILE";
    public static final String DASHBOARD_ITEM_TYPE_CAMERA = "CAMERA";
    /**
     * This bare value and the nine that follow from NEEDSASSESSMENT_TRANSFEREEDETAILS onward all
     * begin with NEEDSASSESSMENT. startsWith("NEEDSASSESSMENT") therefore accepts ten values,
     * while each section is told apart only by its full text.
     */
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT = "NEEDSASSESSMENT";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE = "TRANSFEREE";
    /**
     * TRANSFEREEDETAILS is also the value of FORM_TYPE_TRANSFEREEDETAILS, so a value read in one
     * role also equals the form-type constant.
     */
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_DETAILS = "TRANSFEREEDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_TRANSFEREEDETAILS = "NEEDSASSESSMENTTRANSFEREEDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_FAMILYDETAILS = "NEEDSASSESSMENTFAMILYDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_PARTNERDETAILS = "NEEDSASSESSMENTPARTNERDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_CHILDREN = "NEEDSASSESSMENTCHILDREN";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_ASSIGNMENTDETAILS = "NEEDSASSESSMENTASSIGNMENTDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_FROMADDRESS = "NEEDSASSESSMENTFROMADDRESS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_TOADDRESS = "NEEDSASSESSMENTTODDRESS";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_HOUSINGPREFERENCES = "NEEDSASSESSMENTHOUSINGPREFERENCES";
    public static final String DASHBOARD_ITEM_TYPE_NEEDSASSESSMENT_SPECIALNEEDS = "NEEDSASSESSMENTSPECIALNEEDS";
    public static final String DASHBOARD_ITEM_TYPE_ORGANIZATIONDETAIL = "ORGANIZATIONDETAIL";
    public static final String DASHBOARD_ITEM_TYPE_CONTACTDETAIL = "CONTACTDETAIL";


    /**
     * These two values equal FORM_TYPE_FAMILYDETAILS and FORM_TYPE_PARTNERDETAILS exactly, so one
     * string serves both as a dashboard item type and as a form type.
     */
    public static final String DASHBOARD_ITEM_TYPE_FAMILYDETAILS = "FAMILYDETAILS";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_DETAILS = "PARTNERDETAILS";


    /**
     * Each of these fourteen values is PARTNER joined directly to a suffix, and every suffix, from
     * HUMANDETAIL to APPLYFORRESIDENCY, is itself the value of a FORM_TYPE_ constant. For example,
     * removing the first seven characters of PARTNERPERMIT leaves PERMIT, which equals
     * FORM_TYPE_PERMIT.
     */
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_HUMANDETAIL = "PARTNERHUMANDETAIL";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_ADDRESS = "PARTNERADDRESS";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_CITIZENSHIP = "PARTNERCITIZENSHIP";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_CRIMINAL = "PARTNERCRIMINAL";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_DIVORCE = "PARTNERDIVORCE";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_DRIVINGLICENSE = "PARTNERDRIVINGLICENSE";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_EDUCATION = "PARTNEREDUCATION";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_EMPLOYER = "PARTNEREMPLOYER";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_INSURANCE = "PARTNERINSURANCE";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_ABSENCE = "PARTNERABSENCE";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_PERMIT = "PARTNERPERMIT";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_PROBLEM = "PARTNERPROBLEM";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_RESIDENCE = "PARTNERRESIDENCE";
    public static final String DASHBOARD_ITEM_TYPE_PARTNER_APPLYFORRESIDENCY = "PARTNERAPPLYFORRESIDENCY";

    public static final String DASHBOARD_ITEM_TYPE_REQUIREDDOCUMENT = "REQUIREDDOCUMENT";

    /**
     * These fourteen values carry the same suffixes in the same order as the PARTNER block above,
     * with TRANSFEREE as the prefix. Because nothing separates prefix from suffix, TRANSFEREE plus
     * EDUCATION reads TRANSFEREEEDUCATION with three Es. Stripping the ten-character prefix
     * recovers EDUCATION, which equals FORM_TYPE_EDUCATION.
     */
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_HUMANDETAIL = "TRANSFEREEHUMANDETAIL";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_ADDRESS = "TRANSFEREEADDRESS";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_CITIZENSHIP = "TRANSFEREECITIZENSHIP";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_CRIMINAL = "TRANSFEREECRIMINAL";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_DIVORCE = "TRANSFEREEDIVORCE";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_DRIVINGLICENSE = "TRANSFEREEDRIVINGLICENSE";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_EDUCATION = "TRANSFEREEEDUCATION";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_EMPLOYER = "TRANSFEREEEMPLOYER";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_INSURANCE = "TRANSFEREEINSURANCE";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_ABSENCE = "TRANSFEREEABSENCE";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_PERMIT = "TRANSFEREEPERMIT";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_PROBLEM = "TRANSFEREEPROBLEM";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_RESIDENCE = "TRANSFEREERESIDENCE";
    public static final String DASHBOARD_ITEM_TYPE_TRANSFEREE_APPLYFORRESIDENCY = "TRANSFEREEAPPLYFORRESIDENCY";

    /**
     * MAP, PHONE, EMAIL, MOBILE, IMAGE and BUTTON here equal the FIELD_TYPE_ values of the same
     * words, and ORGANIZATION equals FIELD_GROUP_ORGANIZATION. A value such as PHONE therefore
     * compares equal in either role.
     */
    public static final String DASHBOARD_ITEM_TYPE_ORGANIZATION = "ORGANIZATION";
    public static final String DASHBOARD_ITEM_TYPE_MAP = "MAP";
    public static final String DASHBOARD_ITEM_TYPE_PHONE = "PHONE";
    public static final String DASHBOARD_ITEM_TYPE_EMAIL = "EMAIL";
    public static final String DASHBOARD_ITEM_TYPE_MOBILE = "MOBILE";
    public static final String DASHBOARD_ITEM_TYPE_IMAGE = "IMAGE";
    public static final String DASHBOARD_ITEM_TYPE_BUTTON = "BUTTON";
    /**
     * CARDS2 begins with CARDS, so startsWith("CARDS") accepts both values and only equals
     * distinguishes them.
     */
    public static final String DASHBOARD_ITEM_TYPE_CARDS2 = "CARDS2";
    public static final String DASHBOARD_ITEM_TYPE_EXPIRATION = "EXPIRATION";
    /**
     * The three driving-licence values are DRIVINGLICENSE followed by RENEWAL, ISSUED or EXPIRES
     * with nothing between. They all begin with FORM_TYPE_DRIVINGLICENSE's value, so a prefix test
     * for that form type would also accept them.
     */
    public static final String DASHBOARD_ITEM_TYPE_DRIVINGLICENSE_RENEWAL = "DRIVINGLICENSERENEWAL";
    public static final String DASHBOARD_ITEM_TYPE_DRIVINGLICENSE_ISSUED = "DRIVINGLICENSEISSUED";
    public static final String DASHBOARD_ITEM_TYPE_DRIVINGLICENSE_EXPIRES = "DRIVINGLICENSEEXPIRES";
    public static final String DASHBOARD_ITEM_TYPE_KEYDATE = "KEYDATE";
    /**
     * The ten EDUCATION values each begin with EDUCATION, the value of FORM_TYPE_EDUCATION.
     * EDUCATIONPERIODFROM and EDUCATIONPERIODTO are a from-to pair, as are the RESIDENCE period
     * values below. TRANSFEREEEDUCATION and PARTNEREDUCATION do not begin with EDUCATION, so they
     * fall outside such a prefix test.
     */
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_CAMPUS = "EDUCATIONCAMPUS";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_COUNTRY = "EDUCATIONCOUNTRY";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_DEGREE = "EDUCATIONDEGREE";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_FACULTY = "EDUCATIONFACULTY";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_INSTITUTION = "EDUCATIONINSTITUTION";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_MODELOFSTUDY = "EDUCATIONMODELOFSTUDY";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_PERIODFROM = "EDUCATIONPERIODFROM";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_PERIODTO = "EDUCATIONPERIODTO";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_SPECIALIZATION = "EDUCATIONSPECIALIZATION";
    public static final String DASHBOARD_ITEM_TYPE_EDUCATION_STATE = "EDUCATIONSTATE";
    public static final String DASHBOARD_ITEM_TYPE_INSURANCE_PLACE = "INSURANCEPLACE";
    public static final String DASHBOARD_ITEM_TYPE_INSURANCE_ZIP = "INSURANCZIP";
    public static final String DASHBOARD_ITEM_TYPE_INSURANCE_CITY = "INSURANCCITY";
    public static final String DASHBOARD_ITEM_TYPE_INSURANCE_COMPANY = "INSURANCECOMPANY";
    /**
     * The six RESIDENCE values each begin with RESIDENCE, which is also FORM_TYPE_RESIDENCE, and
     * PARTNERRESIDENCE and TRANSFEREERESIDENCE contain it. A contains test therefore reaches eight
     * values, while equals reaches one.
     */
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_COUNTRY = "RESIDENCECOUNTRY";
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_CITY = "RESIDENCECITY";
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_STREET = "RESIDENCESTREET";
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_ZIP = "RESIDENCEZIP";
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_PERIODFROM = "RESIDENCEPERIODFROM";
    public static final String DASHBOARD_ITEM_TYPE_RESIDENCE_PERIODTO = "RESIDENCEPERIODTO";
    public static final String DASHBOARD_ITEM_TYPE_STANDARD = "STANDARD";


    /**
     * The seven event values all differ from one another. NONE also belongs to three other
     * families. CLICK appears in four of them, ONCLICK, ONLONGCLICK, ENDOFLISTBUTTONCLICK and
     * FLOATINGBUTTONCLICK, so only exact comparison separates a click from a long click.
     */
    public static final String EVENT_NONE = "NONE";
    public static final String EVENT_ONCLICK = "ONCLICK";
    public static final String EVENT_ONLONGCLICK = "ONLONGCLICK";
    public static final String EVENT_SWIPELEFT = "SWIPELEFT";
    public static final String EVENT_SWIPERIGHT = "SWIPERIGHT";
    public static final String EVENT_ENDOFLISTBUTTONCLICK = "ENDOFLISTBUTTONCLICK";
    public static final String EVENT_FLOATINGBUTTONCLICK = "FLOATINGBUTTONCLICK";

    public static final String EMTPY = "" ;
    /**
     * NULL is the four-letter text, not a null reference. NULL.equals(x) is true only for that
     * exact text, and calling equals on a variable that really holds null throws
     * NullPointerException, so the two cases need separate checks.
     */
    public static final String NULL = "NULL" ;

    /**
     * These two request codes, 10 and 11, together with the document codes at the end of the
     * class, use each integer from 1 to 14 exactly once. Any code that tells them apart by value
     * keeps working only while a new code takes a number outside that range.
     */
    public static final int SCANNER_REQUEST = 10;
    public static final int NEW_ACCOUNT_REQUEST = 11;

    /**
     * A fixed identifier in hyphenated hexadecimal form. As a Java string it is compared character
     * by character and case matters under equals, so a lowercase spelling of the same identifier
     * is a different value.
     */
    public static final String ERROR_LOGIN_FAILED_CODE = "E6E2AC43-0079-4E06-81B7-311A04D39470";

    /**
     * Required flags are the texts 0 and 1, not true and false, and they equal FALSE and TRUE
     * further down. Boolean.parseBoolean("1") returns false because it accepts only the word true,
     * so these values must be compared as strings, for example REQUIRED_YES.equals(value).
     */
    public static final String REQUIRED_NO ="0";
    public static final String REQUIRED_YES ="1";

    /**
     * CONTACT equals FIELD_GROUP_CONTACT, and URL, IMAGE, BUTTON and VISIBILITY equal the
     * FIELD_FORMAT_ values of the same words. A field's type and format can thus hold identical
     * text while meaning different things.
     */
    public static final String FIELD_TYPE_CONTACT ="CONTACT";
    public static final String FIELD_TYPE_NONE ="NONE";
    public static final String FIELD_TYPE_MAP ="MAP";
    public static final String FIELD_TYPE_URL ="URL";
    public static final String FIELD_TYPE_PHONE ="PHONE";
    public static final String FIELD_TYPE_EMAIL ="EMAIL";
    public static final String FIELD_TYPE_MOBILE ="MOBILE";
    public static final String FIELD_TYPE_IMAGE ="IMAGE";
    public static final String FIELD_TYPE_BUTTON ="BUTTON";
    public static final String FIELD_TYPE_TITLE ="TITLE";
    public static final String FIELD_TYPE_VISIBILITY ="VISIBILITY";


    /**
     * Sizes are kept as decimal text, so numeric use needs Integer.parseInt; for example
     * Integer.parseInt(FIELD_SIZE_450) gives 450. Compared as strings they sort as 1000, 2000,
     * 250, 4000, 450, 8000, because comparison goes character by character, whereas numbers sort
     * 250, 450, 1000, 2000, 4000, 8000. Size order therefore needs parsed values.
     */
    public static final String FIELD_SIZE_NOTAPPLICABLE ="0";
    public static final String FIELD_SIZE_250 ="250";
    public static final String FIELD_SIZE_450 ="450";
    public static final String FIELD_SIZE_1000 ="1000";
    public static final String FIELD_SIZE_2000 ="2000";
    public static final String FIELD_SIZE_4000 ="4000";
    public static final String FIELD_SIZE_8000 ="8000";

    /**
     * CONTACT and ORGANIZATION here equal values in the field-type and dashboard-item families,
     * and NONE recurs in three other families.
     */
    public static final String FIELD_GROUP_NONE ="NONE";
    public static final String FIELD_GROUP_PERSON ="PERSON";
    public static final String FIELD_GROUP_ORGANIZATION ="ORGANIZATION";
    public static final String FIELD_GROUP_LOCATION ="LOCATION";
    public static final String FIELD_GROUP_CONTACT ="CONTACT";
    public static final String FIELD_GROUP_SECURITY ="SECURITY";


    /**
     * Menu entries come as four fields: an ID, a CODE, a NAME and a display TITLE. The ID and the
     * CODE can differ in form: the ID is 1 while the code is 01, and "1".equals("01") is false
     * although Integer.parseInt gives 1 for both. The two fields cannot stand in for each other.
     */
    public static final String MENU_MAIN_ID ="1";
    public static final String MENU_MAIN_CODE ="01";
    public static final String MENU_MAIN_NAME = "Overview";
    public static final String MENU_MAIN_TITLE = "Overview";

    /**
     * For these two entries the ID and CODE hold the same digits, 10000 and 10001, unlike the main
     * and alerts entries above, whose codes add a leading zero.
     */
    public static final String MENU_ACCOUNTS_ID ="10000";
    public static final String MENU_ACCOUNTS_CODE ="10000";
    public static final String MENU_ACCOUNTS_NAME = "Accounts";
    public static final String MENU_ACCOUNTS_TITLE = "Accounts";

    public static final String MENU_ALERTS_ID ="5";
    public static final String MENU_ALERTS_CODE ="05";
    public static final String MENU_ALERTS_NAME = "Alerts";
    public static final String MENU_ALERTS_TITLE = "Alerts";

    public static final String MENU_POLICY_ID ="10001";
    public static final String MENU_POLICY_CODE ="10001";
    public static final String MENU_POLICY_NAME = "Policy";
    /**
     * NAME and TITLE can differ: the name here is Policy while the title is Privacy Policy, so
     * matching on the shown title and matching on the name give different results.
     */
    public static final String MENU_POLICY_TITLE = "Privacy Policy";

    /**
     * Here the ID 2001 and the CODE 3 share no digits, so no rule derives one from the other, and
     * each must be looked up by its own field.
     */
    public static final String MENU_JOB_DASHBOARD_ID ="2001";
    public static final String MENU_JOB_DASHBOARD_CODE ="3";
    public static final String MENU_JOB_DASHBOARD_NAME = "Relocation";
    public static final String MENU_JOB_DASHBOARD_TITLE = "Relocation Summary";

    /**
     * The CODE 11-01 is shared by twelve entries: this one, MENU_NA_DASHBOARD and the ten
     * MENU_NA_TRANSFEREE entries further down. A lookup by code alone cannot single out one of
     * them.
     */
    public static final String MENU_JOB_SUMMARY_ID ="12";
    public static final String MENU_JOB_SUMMARY_CODE ="11-01";
    public static final String MENU_JOB_SUMMARY_NAME = "Summary";
    public static final String MENU_JOB_SUMMARY_TITLE = "Summary";

    public static final String MENU_NA_DASHBOARD_ID ="200";
    public static final String MENU_NA_DASHBOARD_CODE ="11-01";
    public static final String MENU_NA_DASHBOARD_NAME = "NADashboard";
    public static final String MENU_NA_DASHBOARD_TITLE = "Needs Assessment";

    /**
     * This entry and MENU_POLICY both carry the title Privacy Policy, but their IDs (210 and
     * 10001) and names (PrivacyPolicy and Policy) differ, so the title alone does not say which
     * entry was meant.
     */
    public static final String MENU_SETUP_POLICY_ID ="210";
    public static final String MENU_SETUP_POLICY_CODE ="210";
    public static final String MENU_SETUP_POLICY_NAME = "PrivacyPolicy";
    public static final String MENU_SETUP_POLICY_TITLE = "Privacy Policy";


    /**
     * The area-guide, proposed-property and survey entries use 99, 98 and 97, with the CODE equal
     * to the ID in each case.
     */
    public static final String MENU_AREAGUIDES_ID ="99";
    public static final String MENU_AREAGUIDES_CODE ="99";
    public static final String MENU_AREAGUIDES_NAME = "Area Guides";
    public static final String MENU_AREAGUIDES_TITLE = "Area Guides";

    public static final String MENU_PROPOSEDPROPERTIES_ID ="98";
    public static final String MENU_PROPOSEDPROPERTIES_CODE ="98";
    public static final String MENU_PROPOSEDPROPERTIES_NAME = "Proposed Properties";
    public static final String MENU_PROPOSEDPROPERTIES_TITLE = "Proposed Properties";

    public static final String MENU_SURVEYS_ID ="97";
    public static final String MENU_SURVEYS_CODE ="97";
    public static final String MENU_SURVEYS_NAME = "Survey";
    public static final String MENU_SURVEYS_TITLE = "Survey";


    /**
     * ZERO and FALSE hold the same text, 0, so equals cannot tell them apart, and
     * ZERO.equals(FALSE) is true. TRUE is the text 1, matching REQUIRED_YES.
     */
    public static final String ZERO = "0";
    public static final String FALSE = "0";
    public static final String TRUE = "1";


    public static final String GOBACK = "GOBACK";
    public static final String TARGET_BLANK = "BLANK";
    public static final String TARGET_SELF = "SELF";


    /**
     * Setup forms pair an identifier in hyphenated hexadecimal form with a word code and a display
     * name. The code is plain text such as RECOVERPASSWORD, so a comparison can use either field
     * but must use the one it was given.
     */
    public static final String FORM_SETUP_RECOVERPASSWORD_ID = "A49EF38B-7EA8-4949-A8A2-B7CEA4BA0D6D";
    public static final String FORM_SETUP_RECOVERPASSWORD_CODE = "RECOVERPASSWORD";
    public static final String FORM_SETUP_RECOVERPASSWORD_NAME = "Recover Password";

    public static final String FORM_SETUP_RESETPASSWORD_ID = "F84E09FA-0F94-4E46-B6AC-9EDBEAE6D0BA";
    public static final String FORM_SETUP_RESETPASSWORD_CODE = "RESETPASSWORD";
    public static final String FORM_SETUP_RESETPASSWORD_NAME = "Reset Password";

    /**
     * The FORM_TYPE_ values all differ from one another, and many equal values in other families,
     * for instance TASK, COST, MILEAGE and TIMESPENT in the list and dashboard families, and
     * HUMANDETAIL or PERMIT as suffixes of the PARTNER and TRANSFEREE dashboard values.
     */
    public static final String FORM_TYPE_SUBMIT ="SUBMIT";
    public static final String FORM_TYPE_STATUSUPDATE ="STATUSUPDATE";
    public static final String FORM_TYPE_TASK ="TASK";
    public static final String FORM_TYPE_TIMESPENT ="TIMESPENT";
    public static final String FORM_TYPE_ALERT ="ALERT";
    public static final String FORM_TYPE_CHILDDETAILS ="CHILDDETAILS";
    public static final String FORM_TYPE_HOUSINGPREFERENCES ="HOUSINGPREFERENCES";
    public static final String FORM_TYPE_APPLYFORRESIDENCY ="APPLYFORRESIDENCY";
    public static final String FORM_TYPE_HUMANDETAIL ="HUMANDETAIL";
    public static final String FORM_TYPE_EDUCATION ="EDUCATION";
    public static final String FORM_TYPE_EMPLOYER ="EMPLOYER";
    public static final String FORM_TYPE_INSURANCE ="INSURANCE";
    public static final String FORM_TYPE_ABSENCE ="ABSENCE";
    public static final String FORM_TYPE_CITIZENSHIP ="CITIZENSHIP";
    public static final String FORM_TYPE_RESIDENCE ="RESIDENCE";
    public static final String FORM_TYPE_PERMIT ="PERMIT";
    public static final String FORM_TYPE_CRIMINAL ="CRIMINAL";
    public static final String FORM_TYPE_DRIVINGLICENSE ="DRIVINGLICENSE";
    public static final String FORM_TYPE_PROBLEM ="PROBLEM";
    public static final String FORM_TYPE_TRANSFEREEDETAILS ="TRANSFEREEDETAILS";
    public static final String FORM_TYPE_ASSIGNMENTDETAILS ="ASSIGNMENTDETAILS";
    public static final String FORM_TYPE_FROMDETAILS ="FROMDETAILS";
    public static final String FORM_TYPE_TODETAILS ="TODETAILS";
    public static final String FORM_TYPE_SPECIALNEEDSANDINSTRUCTIONS ="SPECIALNEEDSANDINSTRUCTIONS";
    public static final String FORM_TYPE_DIVORCE ="DIVORCE";
    public static final String FORM_TYPE_PARTNERDETAILS ="PARTNERDETAILS";
    public static final String FORM_TYPE_FAMILYDETAILS ="FAMILYDETAILS";
    public static final String FORM_TYPE_ADDRESS ="ADDRESS";
    public static final String FORM_TYPE_COST ="COST";
    /**
     * HOUSINGCONTRACT is a prefix of HOUSINGCONTRACTSHORTTERM, so a startsWith test for the first
     * also accepts the second, and only equals keeps the long-term and short-term forms apart.
     */
    public static final String FORM_TYPE_HOUSING_DATE ="HOUSINGDATE";
    public static final String FORM_TYPE_HOUSING_CONTRACT ="HOUSINGCONTRACT";
    public static final String FORM_TYPE_HOUSING_CONTRACT_SHORTTERM ="HOUSINGCONTRACTSHORTTERM";
    public static final String FORM_TYPE_IMMIGRATION_DATE ="IMMIGRATIONDATE";
    public static final String FORM_TYPE_IMMIGRATION_APPLICATION ="IMMIGRATIONAPPLICATION";
    public static final String FORM_TYPE_MILEAGE ="MILEAGE";
    public static final String FORM_TYPE_RELOCATIONBOOKING ="RELOCATIONBOOKING";
    public static final String FORM_TYPE_SAVEITEM ="SAVEITEM";


    /**
     * Relocation menu entries use hyphenated hexadecimal IDs and word CODEs. Some codes equal
     * values elsewhere: HOUSING and IMMIGRATION match the dashboard item types of the same words,
     * and DASHBOARD matches TYPE_DASHBOARD.
     */
    public static final String MENU_RELOCATION_HOUSING_ID ="5A36B75D-F003-4522-A212-D96457B1CC1C";
    public static final String MENU_RELOCATION_HOUSING_CODE ="HOUSING";
    public static final String MENU_RELOCATION_HOUSING_NAME = "Housing";
    public static final String MENU_RELOCATION_HOUSING_TITLE = "Housing";

    /**
     * View and edit entries differ in their CODE only by the VIEW or EDIT prefix, for example
     * VIEWHOUSINGDATES and EDITHOUSINGDATES, so removing the first four characters gives the same
     * remainder for both.
     */
    public static final String MENU_RELOCATION_HOUSING_VIEW_DATES_ID ="8DA4EA9D-823B-41C3-86AD-F6C7CEB7C1AD";
    public static final String MENU_RELOCATION_HOUSING_VIEW_DATES_CODE ="VIEWHOUSINGDATES";
    public static final String MENU_RELOCATION_HOUSING_VIEW_DATES_NAME = "View Dates";
    public static final String MENU_RELOCATION_HOUSING_VIEW_DATES_TITLE = "View dates";

    public static final String MENU_RELOCATION_HOUSING_VIEW_LEASE_ID ="8907460E-D2FF-4632-80A7-7F2FAB997FBE";
    public static final String MENU_RELOCATION_HOUSING_VIEW_LEASE_CODE ="VIEWHOUSINGLEASE";
    public static final String MENU_RELOCATION_HOUSING_VIEW_LEASE_NAME = "View Lease";
    public static final String MENU_RELOCATION_HOUSING_VIEW_LEASE_TITLE = "View lease";

    public static final String MENU_RELOCATION_HOUSING_EDIT_DATES_ID ="8D58A746-9D88-4EF7-9030-0B7DAEF08753";
    public static final String MENU_RELOCATION_HOUSING_EDIT_DATES_CODE ="EDITHOUSINGDATES";
    public static final String MENU_RELOCATION_HOUSING_EDIT_DATES_NAME = "View Dates";
    public static final String MENU_RELOCATION_HOUSING_EDIT_DATES_TITLE = "View dates";

    public static final String MENU_RELOCATION_HOUSING_EDIT_LEASE_ID ="2B9EA833-718D-4A55-8E7D-EBB905703CE8";
    public static final String MENU_RELOCATION_HOUSING_EDIT_LEASE_CODE ="EDITHOUSINGLEASE";
    public static final String MENU_RELOCATION_HOUSING_EDIT_LEASE_NAME = "View Lease";
    public static final String MENU_RELOCATION_HOUSING_EDIT_LEASE_TITLE = "View lease";

    public static final String MENU_RELOCATION_IMMIGRATION_ID ="D70E1D33-3C59-402C-BCEB-ABE447787A0C";
    public static final String MENU_RELOCATION_IMMIGRATION_CODE ="IMMIGRATION";
    public static final String MENU_RELOCATION_IMMIGRATION_NAME = "Immigration";
    public static final String MENU_RELOCATION_IMMIGRATION_TITLE = "Immigration";

    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_DATES_ID ="717F7FDE-512A-41D5-979B-0BE8A978C599";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_DATES_CODE ="VIEWIMMIGRATIONDATES";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_DATES_NAME = "View Dates";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_DATES_TITLE = "View dates";

    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_APPLICATION_ID ="1A3C2036-3130-4349-839C-3F706876F166";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_APPLICATION_CODE ="VIEWIMMIGRATIONAPPLICATION";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_APPLICATION_NAME = "View Application";
    public static final String MENU_RELOCATION_IMMIGRATION_VIEW_APPLICATION_TITLE = "View application";

    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_DATES_ID ="9CC653CF-277D-4800-8C75-1ED5E6570DA9";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_DATES_CODE ="EDITIMMIGRATIONDATES";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_DATES_NAME = "View Dates";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_DATES_TITLE = "View dates";

    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_APPLICATION_ID ="857329F0-6B23-4B3C-BB29-B639BBF50BA7";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_APPLICATION_CODE ="EDITIMMIGRATIONAPPLICATION";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_APPLICATION_NAME = "Edit Application";
    public static final String MENU_RELOCATION_IMMIGRATION_EDIT_APPLICATION_TITLE = "Edit application";


    public static final String MENU_RELOCATION_MILEAGE_ID ="48BE5081-CE4C-4BAE-8F74-9912FB78945A";
    public static final String MENU_RELOCATION_MILEAGE_CODE ="MILEAGE";
    public static final String MENU_RELOCATION_MILEAGE_NAME = "Mielage";
    public static final String MENU_RELOCATION_MILEAGE_TITLE = "Mileage";

    /**
     * The five ADD codes ADDMILEAGE, ADDTASK, ADDTIMESPENT, ADDSTATUSUPDATE and ADDCOST each equal
     * an ACTION_TYPE_ADD_ value exactly. ADDSAVEDITEM has no ACTION_TYPE counterpart.
     */
    public static final String MENU_RELOCATION_ADD_MILEAGE_ID ="DB64A555-8A58-4D4F-AEB1-7C70EC734CC8";
    public static final String MENU_RELOCATION_ADD_MILEAGE_CODE ="ADDMILEAGE";
    public static final String MENU_RELOCATION_ADD_MILEAGE_NAME = "Add Mielage";
    public static final String MENU_RELOCATION_ADD_MILEAGE_TITLE = "Add Mileage";

    public static final String MENU_RELOCATION_DASHBOARD_ID ="945A84CC-6F1A-4EED-9B6A-C07F6C11C257";
    public static final String MENU_RELOCATION_DASHBOARD_CODE ="DASHBOARD";
    public static final String MENU_RELOCATION_DASHBOARD_NAME = "Relocation";
    public static final String MENU_RELOCATION_DASHBOARD_TITLE = "Relocation";


    /**
     * COSTS and TASKS equal DASHBOARD_ITEM_TYPE_COSTS and DASHBOARD_ITEM_TYPE_TASKS. TIMESPENT and
     * STATUSUPDATE also recur in the list and form families, so these codes compare equal to
     * several other constants.
     */
    public static final String MENU_RELOCATION_COSTS_ID ="A85C5A6C-66A5-4F15-903F-2370E5955684";
    public static final String MENU_RELOCATION_COSTS_CODE ="COSTS";
    public static final String MENU_RELOCATION_COSTS_NAME = "Costs";
    public static final String MENU_RELOCATION_COSTS_TITLE = "Costs";

    public static final String MENU_RELOCATION_TRANSFEREE_VIEW_DETAIL_ID ="4BB92111-3834-4601-8954-79E6DBD5978C";
    public static final String MENU_RELOCATION_TRANSFEREE_VIEW_DETAIL_CODE ="VIEWTRANSFEREEDETAIL";
    public static final String MENU_RELOCATION_TRANSFEREE_VIEW_DETAIL_NAME = "View Detail";
    public static final String MENU_RELOCATION_TRANSFEREE_VIEW_DETAIL_TITLE = "View detail";

    public static final String MENU_RELOCATION_TASKS_ID ="78E2CF3F-A9FB-4AE8-8487-112FBC1678CF";
    public static final String MENU_RELOCATION_TASKS_CODE ="TASKS";
    public static final String MENU_RELOCATION_TASKS_NAME = "Tasks";
    public static final String MENU_RELOCATION_TASKS_TITLE = "Tasks";

    public static final String MENU_RELOCATION_ADD_TASK_ID ="34D963F1-FE92-49A1-BFCB-091E8748CDFF";
    public static final String MENU_RELOCATION_ADD_TASK_CODE ="ADDTASK";
    public static final String MENU_RELOCATION_ADD_TASK_NAME = "Add Task";
    public static final String MENU_RELOCATION_ADD_TASK_TITLE = "Add Task";

    public static final String MENU_RELOCATION_TIMESPENT_ID ="744010B7-B9AC-404B-8AB5-CDDE4F980BC0";
    public static final String MENU_RELOCATION_TIMESPENT_CODE ="TIMESPENT";
    public static final String MENU_RELOCATION_TIMESPENT_NAME = "Time Spent";
    public static final String MENU_RELOCATION_TIMESPENT_TITLE = "Time Spent";

    public static final String MENU_RELOCATION_ADD_TIMESPENT_ID ="C11C3898-D52D-4BB1-937B-EB89117AA6C4";
    public static final String MENU_RELOCATION_ADD_TIMESPENT_CODE ="ADDTIMESPENT";
    public static final String MENU_RELOCATION_ADD_TIMESPENT_NAME = "Add Time Spent";
    public static final String MENU_RELOCATION_ADD_TIMESPENT_TITLE = "Add Time Spent";

    /**
     * The code SAVEDITEMS is plural while DASHBOARD_ITEM_TYPE_SAVEDITEM is singular, so equals
     * between them is false even though one begins with the other.
     */
    public static final String MENU_RELOCATION_SAVEDITEMS_ID ="A469AB88-6F27-4099-8FFC-AE28622A5A06";
    public static final String MENU_RELOCATION_SAVEDITEMS_CODE ="SAVEDITEMS";
    public static final String MENU_RELOCATION_SAVEDITEMS_NAME = "Saved Items";
    public static final String MENU_RELOCATION_SAVEDITEMS_TITLE = "Saved Items";

    public static final String MENU_RELOCATION_ADD_SAVEDITEM_ID ="DE26F1E3-706F-4EC9-A3F8-F99AB63DA22B";
    public static final String MENU_RELOCATION_ADD_SAVEDITEM_CODE ="ADDSAVEDITEM";
    public static final String MENU_RELOCATION_ADD_SAVEDITEM_NAME = "Add Saved Item";
    public static final String MENU_RELOCATION_ADD_SAVEDITEM_TITLE = "Add Saved Item";

    public static final String MENU_RELOCATION_STATUSUPDATE_ID ="10A7602B-DD7B-4C7A-8A31-90679D3C3544";
    public static final String MENU_RELOCATION_STATUSUPDATE_CODE ="STATUSUPDATE";
    public static final String MENU_RELOCATION_STATUSUPDATE_NAME = "Status Update";
    public static final String MENU_RELOCATION_STATUSUPDATE_TITLE = "Status Update";

    public static final String MENU_RELOCATION_ADD_STATUSUPDATE_ID ="8C0B2488-02C3-4619-8B74-8C195BB1FA8A";
    public static final String MENU_RELOCATION_ADD_STATUSUPDATE_CODE ="ADDSTATUSUPDATE";
    public static final String MENU_RELOCATION_ADD_STATUSUPDATE_NAME = "Add Status Update";
    public static final String MENU_RELOCATION_ADD_STATUSUPDATE_TITLE = "Add Status Update";

    public static final String MENU_RELOCATION_EDIT_STATUSUPDATE_ID ="E03B2A2F-FCBB-4B34-BBD5-572998567B9E";
    public static final String MENU_RELOCATION_EDIT_STATUSUPDATE_CODE ="EDITSTATUSUPDATE";
    public static final String MENU_RELOCATION_EDIT_STATUSUPDATE_NAME = "Edit Status Update";
    public static final String MENU_RELOCATION_EDIT_STATUSUPDATE_TITLE = "Edit Status Update";

    public static final String MENU_RELOCATION_EDIT_TIMESPENT_ID ="B7C02CA4-A205-4E7D-ADC4-98C66C39E115";
    public static final String MENU_RELOCATION_EDIT_TIMESPENT_CODE ="EDITTIMESPENT";
    public static final String MENU_RELOCATION_EDIT_TIMESPENT_NAME = "Edit Time Spent";
    public static final String MENU_RELOCATION_EDIT_TIMESPENT_TITLE = "Edit Time Spent";


    /**
     * For these form entries the CODE is the ID zero-padded to three digits: 18 becomes 018, 17
     * becomes 017 and 1 becomes 001. As strings, 18 and 018 are unequal, so code and ID must each
     * be compared against their own field.
     */
    public static final String FORM_CHECKLIST_JOBFILECHECKLISTITEM_ID ="18";
    public static final String FORM_CHECKLIST_JOBFILECHECKLISTITEM_CODE ="018";
    public static final String FORM_CHECKLIST_JOBFILECHECKLISTITEM_NAME = "Required Document";

    public static final String FORM_PROPERTY_PROPOSED_ID ="17";
    public static final String FORM_PROPERTY_PROPOSED_CODE ="017";
    public static final String FORM_PROPERTY_PROPOSED_NAME = "Proposed Property";

    public static final String FORM_EVENT_ID ="1";
    public static final String FORM_EVENT_CODE ="001";
    public static final String FORM_EVENT_NAME = "Event Notication";

    public static final String MENU_RELOCATION_ADD_COST_ID ="7DBF35AE-1003-4451-96AD-6DC0B248CD95";
    public static final String MENU_RELOCATION_ADD_COST_CODE ="ADDCOST";
    public static final String MENU_RELOCATION_ADD_COST_NAME = "Add Cost";
    public static final String MENU_RELOCATION_ADD_COST_TITLE = "Add Cost";

    public static final String MENU_RELOCATION_EDIT_COST_ID ="551C8CA5-F644-47DE-9E33-2CD7398295B5";
    public static final String MENU_RELOCATION_EDIT_COST_CODE ="EDITCOST";
    public static final String MENU_RELOCATION_EDIT_COST_NAME = "Add Cost";
    public static final String MENU_RELOCATION_EDIT_COST_TITLE = "Add Cost";

    /**
     * From here to MENU_NA_TRANSFEREE_SPECIALNEEDS, every entry carries the code 11-01, the name
     * NADashboard and the title Needs Assessment, the same three values as MENU_NA_DASHBOARD.
     * These three fields therefore cannot tell the entries apart.
     */
    public static final String MENU_NA_TRANSFEREE_ID ="201";
    public static final String MENU_NA_TRANSFEREE_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_TRANSFEREEDETAIL_ID ="202";
    public static final String MENU_NA_TRANSFEREE_TRANSFEREEDETAIL_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_TRANSFEREEDETAIL_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_TRANSFEREEDETAIL_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_PARTNERDETAIL_ID ="202";
    public static final String MENU_NA_TRANSFEREE_PARTNERDETAIL_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_PARTNERDETAIL_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_PARTNERDETAIL_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_FAMILYDETAIL_ID ="203";
    public static final String MENU_NA_TRANSFEREE_FAMILYDETAIL_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_FAMILYDETAIL_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_FAMILYDETAIL_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_FROMADDRESS_ID ="204";
    public static final String MENU_NA_TRANSFEREE_FROMADDRESS_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_FROMADDRESS_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_FROMADDRESS_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_TOADDRESS_ID ="205";
    public static final String MENU_NA_TRANSFEREE_TOADDRESS_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_TOADDRESS_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_TOADDRESS_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_CHILDREN_ID ="206";
    public static final String MENU_NA_TRANSFEREE_CHILDREN_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_CHILDREN_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_CHILDREN_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_ASSIGNMENTDETAILS_ID ="207";
    public static final String MENU_NA_TRANSFEREE_ASSIGNMENTDETAILS_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_ASSIGNMENTDETAILS_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_ASSIGNMENTDETAILS_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_HOUSINGPREFERENCES_ID ="208";
    public static final String MENU_NA_TRANSFEREE_HOUSINGPREFERENCES_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_HOUSINGPREFERENCES_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_HOUSINGPREFERENCES_TITLE = "Needs Assessment";

    public static final String MENU_NA_TRANSFEREE_SPECIALNEEDS_ID ="209";
    public static final String MENU_NA_TRANSFEREE_SPECIALNEEDS_CODE ="11-01";
    public static final String MENU_NA_TRANSFEREE_SPECIALNEEDS_NAME = "NADashboard";
    public static final String MENU_NA_TRANSFEREE_SPECIALNEEDS_TITLE = "Needs Assessment";


    /**
     * Action types are word tags. MARKASREAD equals ACTION_MARKASREAD_NAME, but MARKASCOMPLETE
     * here differs from ACTION_MARKASCOMPLETE_NAME, which is MARKCOMPLETE, so action types and
     * action names cannot be mapped onto each other by their text.
     */
    public static final String ACTION_TYPE_NAVIGATE ="NAVIGATE";
    public static final String ACTION_TYPE_POPUP ="POPUP";
    public static final String ACTION_TYPE_MARK_AS_READ ="MARKASREAD";
    public static final String ACTION_TYPE_MARK_AS_COMPLETE ="MARKASCOMPLETE";
    public static final String ACTION_TYPE_ADD_TASK ="ADDTASK";
    public static final String ACTION_TYPE_ADD_STATUSUPDATE ="ADDSTATUSUPDATE";
    public static final String ACTION_TYPE_ADD_TIMESPENT ="ADDTIMESPENT";
    public static final String ACTION_TYPE_ADD_MILEAGE ="ADDMILEAGE";
    public static final String ACTION_TYPE_ADD_COST ="ADDCOST";
    public static final String ACTION_TYPE_ADD_CHILD ="ADDCHILD";
    public static final String ACTION_TYPE_ADD_ADDRESS ="ADDADDRESS";
    public static final String ACTION_TYPE_ADD_CITIZENSHIP ="ADDCITIZENSHIP";
    public static final String ACTION_TYPE_ADD_RESIDENCE ="ADDRESIDENCE";
    public static final String ACTION_TYPE_ADD_PERMIT ="ADDPERMIT";
    public static final String ACTION_TYPE_ADD_CRIMINAL ="ADDCRIMINAL";
    public static final String ACTION_TYPE_ADD_DRIVINGLICENSE ="ADDDRIVINGLICENSE";
    public static final String ACTION_TYPE_ADD_PROBLEM ="ADDPROBLEM";
    public static final String ACTION_TYPE_ADD_HUMAN ="ADDHUMAN";
    public static final String ACTION_TYPE_ADD_EDUCATION ="ADDEDUCATION";
    public static final String ACTION_TYPE_ADD_EMPLOYER ="ADDEMPLOYER";
    public static final String ACTION_TYPE_ADD_INSURANCE ="ADDINSURANCE";
    public static final String ACTION_TYPE_ADD_ABSENCE ="ADDABSENCE";
    public static final String ACTION_TYPE_ADD_DIVORCE ="ADDDIVORCE";
    public static final String ACTION_TYPE_ADD_FILE ="ADDFILE";
    /**
     * EDITHOUSINGDATE is one character shorter than MENU_RELOCATION_HOUSING_EDIT_DATES_CODE, which
     * is EDITHOUSINGDATES. startsWith links them, but equals is false between the two.
     */
    public static final String ACTION_TYPE_EDIT_HOUSINGDATE ="EDITHOUSINGDATE";
    /**
     * The value EDITIMMIGDATE is shorter than the constant's name, so comparisons must use that
     * exact text and not a spelling built from the name.
     */
    public static final String ACTION_TYPE_EDIT_IMMIGRATIONDATE ="EDITIMMIGDATE";


    /**
     * Actions come as three fields, an ID, a NAME and a TITLE, with no CODE. The IDs are either
     * short decimal numbers or hyphenated hexadecimal identifiers, and names mix upper-case tags
     * such as MYNOTES with ordinary words such as Share, so case-sensitive equals must use the
     * exact form given.
     */
    public static final String ACTION_MYNOTES_ID ="94375907-D828-4857-89EB-92B22705EFF4";
    public static final String ACTION_MYNOTES_NAME ="MYNOTES";
    public static final String ACTION_MYNOTES_TITLE ="My Notes";

    public static final String ACTION_SHARE_ID ="15";
    public static final String ACTION_SHARE_NAME ="Share";
    public static final String ACTION_SHARE_TITLE ="Share";

    public static final String ACTION_MARKASCOMPLETE_ID ="66DC7DCE-09F2-4805-9C6D-F1CA81124AEE";
    public static final String ACTION_MARKASCOMPLETE_NAME ="MARKCOMPLETE";
    public static final String ACTION_MARKASCOMPLETE_TITLE ="Mark as complete";

    public static final String ACTION_MARKASREAD_ID ="51AAEBD6-4137-4BE5-89F2-CB8B707299C5";
    public static final String ACTION_MARKASREAD_NAME ="MARKASREAD";
    public static final String ACTION_MARKASREAD_TITLE ="Mark as read";

    public static final String ACTION_UPDATE_ID ="BD91D62D-6014-4B91-BA2D-B458F9B1C0EC";
    public static final String ACTION_UPDATE_NAME ="Upate";
    public static final String ACTION_UPDATE_TITLE ="Update";

    public static final String ACTION_INSERT_ID ="35EE8395-A6A3-455F-928E-25AB136814E7";
    public static final String ACTION_INSERT_NAME ="Insert";
    public static final String ACTION_INSERT_TITLE ="Inser";

    public static final String ACTION_DELETE_ID ="57629402-2E79-441C-A273-E488EFFB2F84";
    public static final String ACTION_DELETE_NAME ="Delete";
    public static final String ACTION_DELETE_TITLE ="Delete";

    /**
     * The accept action is named ACCEPT while its reject counterpart further down is named
     * REJECTPOLICY, so the two names do not follow one pattern and each must be matched in full.
     */
    public static final String ACTION_ACCEPTPOLICY_ID ="BCB4E072-B0B8-4557-A194-2AEB90DFD66F";
    public static final String ACTION_ACCEPTPOLICY_NAME ="ACCEPT";
    public static final String ACTION_ACCEPTPOLICY_TITLE ="Accept";

    /**
     * The section values all differ from one another, but several equal values elsewhere: FILE
     * equals LIST_TYPE_FILE and FIELD_FORMAT_FILE, CHILDDETAILS and HOUSINGPREFERENCES equal
     * FORM_TYPE values, and IMMIGRATIONDATES equals the list and dashboard values of the same
     * word.
     */
    public static final String SECTION_TYPE_TRANSFEREE = "TRANSFEREE";
    public static final String SECTION_TYPE_FAMILY = "FAMILY";
    public static final String SECTION_TYPE_PARTNER = "PARTNER";
    public static final String SECTION_TYPE_CHILDDETAILS = "CHILDDETAILS";
    public static final String SECTION_TYPE_CHILDPREFERENCES = "CHILDPREFERENCES";
    public static final String SECTION_TYPE_ASSIGNMENTINFORMATION = "ASSIGNMENTINFORMATION";
    public static final String SECTION_TYPE_MOVINGFROM = "MOVINGFROM";
    public static final String SECTION_TYPE_MOVINGTO = "MOVINGTO";
    public static final String SECTION_TYPE_HOUSINGPREFERENCES = "HOUSINGPREFERENCES";
    public static final String SECTION_TYPE_SPECIALNEEDSORINSTRUCTIONS = "SPECIALNEEDSORINSTRUCTIONS";
    public static final String SECTION_TYPE_FILE = "FILE";
    public static final String SECTION_TYPE_IMMIGRATIONAPPLICATIONS = "IMMIGRATIONAPPLICATIONS";
    public static final String SECTION_TYPE_IMMIGRATIONAPPLICATIONDOCUMENTS = "IMMIGRATIONAPPLICATIONDOCUMENTS";
    public static final String SECTION_TYPE_IMMIGRATIONAPPLICATIONDETAILS = "IMMIGRATIONAPPLICATIONDETAILS";
    public static final String SECTION_TYPE_IMMIGRATIONDATES = "IMMIGRATIONDATES";


    /**
     * These paths are relative, with no scheme, host or leading slash, so they only form a full
     * address once joined to a base. The first three end in a slash, so appending an identifier
     * such as 7 gives alert/GetAlertsNotRead/7 with the segment kept separate.
     */
    public static final String URL_GET_ALERTS = "alert/GetAlertsNotRead/";
    public static final String URL_GET_SETUP_GETPOLICY = "setup/GetPolicy/";
    public static final String URL_GET_ADDSTATUSUPDATE = "statusupdate/AddStatusUpdate/";
    /**
     * URL_GET_POLICY differs from URL_GET_SETUP_GETPOLICY only by the missing trailing slash.
     * Appending 7 to it gives setup/GetPolicy7, not setup/GetPolicy/7, so anything appended here
     * needs its own separator.
     */
    public static final String URL_GET_POLICY = "setup/GetPolicy";
    public static final String URL_GET_POLICY_READONLY = "setup/GetPolicyReadOnly";


    /**
     * The format values all differ from one another. OPTION_RADIOBUTTON contains an underscore
     * although its constant name does not, and VISIBILITY, URL, IMAGE, BUTTON and TIMESPENT also
     * occur in other families.
     */
    public static final String FIELD_FORMAT_READONLY = "READONLY";
    public static final String FIELD_FORMAT_SWITCH = "SWITCH";
    /**
     * Five values begin with OPTION: OPTION_RADIOBUTTON, OPTION, OPTION_COUNTRY, OPTION_STATE and
     * OPTION_MULTIPLE. startsWith("OPTION") accepts all five, while equals("OPTION") accepts only
     * the plain one.
     */
    public static final String FIELD_FORMAT_OPTIONRADIOBUTTON = "OPTION_RADIOBUTTON";
    public static final String FIELD_FORMAT_OPTION = "OPTION";
    public static final String FIELD_FORMAT_OPTION_COUNTRY = "OPTION_COUNTRY";
    public static final String FIELD_FORMAT_OPTION_STATE = "OPTION_STATE";
    public static final String FIELD_FORMAT_OPTION_MULTIPLE = "OPTION_MULTIPLE";
    public static final String FIELD_FORMAT_TEXT = "TEXT";
    public static final String FIELD_FORMAT_LABEL = "LABEL";
    public static final String FIELD_FORMAT_DATE = "DATE";
    public static final String FIELD_FORMAT_DATETIME = "DATETIME";
    /**
     * The value is NUMBER although the constant is named NUMERIC, so incoming text must be NUMBER
     * to match.
     */
    public static final String FIELD_FORMAT_NUMERIC = "NUMBER";
    public static final String FIELD_FORMAT_TIME = "TIME";
    public static final String FIELD_FORMAT_CURRENCY = "CURRENCY";
    public static final String FIELD_FORMAT_VISIBILITY = "VISIBILITY";
    public static final String FIELD_FORMAT_HIDDEN = "HIDDEN";
    public static final String FIELD_FORMAT_FILE = "FILE";
    public static final String FIELD_FORMAT_IMAGE = "IMAGE";
    public static final String FIELD_FORMAT_URL = "URL";
    public static final String FIELD_FORMAT_BUTTON = "BUTTON";
    public static final String FIELD_FORMAT_TIMESPENT = "TIMESPENT";


    public static final String ACTION_GOTORELOCATION_ID ="7305D9FF-EAA1-4129-899A-10D71A2F520F";
    public static final String ACTION_GOTORELOCATION_NAME ="GOTORELOCATION";
    public static final String ACTION_GOTORELOCATION_TITLE ="Open Relocation";

    public static final String ACTION_MOVENEXT_ID ="5D59D2B0-E45C-420F-AE82-8D251F40DE78";
    public static final String ACTION_MOVENEXT_NAME ="MOVENEXT";
    public static final String ACTION_MOVENEXT_TITLE ="Move Next";

    public static final String ACTION_SENDTEXT_ID ="64042C93-ADA9-404C-AE2B-34893E5D0AB1";
    public static final String ACTION_SENDTEXT_NAME ="SENDTEXT";
    public static final String ACTION_SENDTEXT_TITLE ="Message";

    /**
     * MAKEPHONECALL and MAKEMOBILECALL both have the title Call, so a chosen title cannot tell
     * which was meant. Their IDs and names differ, and those fields keep the two apart.
     */
    public static final String ACTION_MAKEPHONECALL_ID ="F50814B1-7870-48ED-957A-4E0B05B4DC65";
    public static final String ACTION_MAKEPHONECALL_NAME ="MAKEPHONECALL";
    public static final String ACTION_MAKEPHONECALL_TITLE ="Call";


    public static final String ACTION_MAKEMOBILECALL_ID ="6F426819-59A7-47CB-9726-12FD62103C3E";
    public static final String ACTION_MAKEMOBILECALL_NAME ="MAKEMOBILECALL";
    public static final String ACTION_MAKEMOBILECALL_TITLE ="Call";

    /**
     * SENDSTATUSUPDATE shares the title Message with SENDTEXT, so, as with the two call actions,
     * only the ID or name tells them apart.
     */
    public static final String ACTION_SENDSTATUSUPDATE_ID ="47BB5E17-47F6-4146-8780-33A336D49F2B";
    public static final String ACTION_SENDSTATUSUPDATE_NAME ="SENDSTATUSUPDATE";
    public static final String ACTION_SENDSTATUSUPDATE_TITLE ="Message";


    public static final String ACTION_SENDEMAIL_ID ="C8ADFC3F-0C81-4155-94DB-721B0B9E4228";
    public static final String ACTION_SENDEMAIL_NAME ="SENDEMAINL";
    public static final String ACTION_SENDEMAIL_TITLE ="Email";

    /**
     * The NAME is Open while the TITLE is View, so code that matches on name and code that matches
     * on title look for different words.
     */
    public static final String ACTION_VIEW_ID ="A5940630-FEA4-470C-B89B-8A094DA67EB4";
    public static final String ACTION_VIEW_NAME ="Open";
    public static final String ACTION_VIEW_TITLE ="View";

    public static final String ACTION_EDIT_ID ="918D0AE7-23EE-4C83-AAEB-6B6F30D59C12";
    public static final String ACTION_EDIT_NAME ="Edit";
    public static final String ACTION_EDIT_TITLE ="Edit";

    /**
     * Swiping left maps to the name Previous and swiping right to Next, with the numeric IDs 16
     * and 17. EVENT_SWIPELEFT and EVENT_SWIPERIGHT hold the separate texts SWIPELEFT and
     * SWIPERIGHT, which equal neither field.
     */
    public static final String ACTION_SWIPELEFT_ID ="16";
    public static final String ACTION_SWIPELEFT_NAME ="Previous";
    public static final String ACTION_SWIPELEFT_TITLE ="Previous";

    public static final String ACTION_SWIPERIGHT_ID ="17";
    public static final String ACTION_SWIPERIGHT_NAME ="Next";
    public static final String ACTION_SWIPERIGHT_TITLE ="Next";


    /**
     * The numeric action IDs from here and above run from 10 to 18, each used once: 10 canceled,
     * 11 cancel, 12 favorite, 13 refused, 14 unfavorite, 15 share, 16 and 17 swipes, 18 not
     * refused. A new numeric action ID outside 10 to 18 keeps them distinct.
     */
    public static final String ACTION_MARKASFAVORITE_ID ="12";
    public static final String ACTION_MARKASFAVORITE_NAME ="Mark as favorite";
    public static final String ACTION_MARKASFAVORITE_TITLE ="Mark as favorite";

    public static final String ACTION_UNMARKASFAVORITE_ID ="14";
    public static final String ACTION_UNMARKASFAVORITE_NAME ="Unmark as favorite";
    public static final String ACTION_UNMARKASFAVORITE_TITLE ="Unmark as favorite";

    public static final String ACTION_MARKASREFUSED_ID ="13";
    public static final String ACTION_MARKASREFUSED_NAME ="Mark as refused";
    public static final String ACTION_MARKASREFUSED_TITLE ="Mark as refused";

    public static final String ACTION_MARKASNOTREFUSED_ID ="18";
    public static final String ACTION_MARKASNOTREFUSED_NAME ="mark as no refused";
    public static final String ACTION_MARKASNOTREFUSED_TITLE ="mark as not refused";


    public static final String ACTION_MARKASCANCELED_ID ="10";
    public static final String ACTION_MARKASCANCELED_NAME ="Mark as canceled";
    public static final String ACTION_MARKASCANCELED_TITLE ="Mark as canceled";

    public static final String ACTION_CANCEL_ID ="11";
    public static final String ACTION_CANCEL_NAME ="Cancel";
    public static final String ACTION_CANCEL_TITLE ="Cancel";


    /**
     * Select and Create use hyphenated hexadecimal IDs, and their names and titles are the same
     * word, so any of the three fields identifies them.
     */
    public static final String ACTION_SELECT_ID ="D3E4F879-6B3C-4BCF-A052-E69124D0C4C0";
    public static final String ACTION_SELECT_NAME ="Select";
    public static final String ACTION_SELECT_TITLE ="Select";

    public static final String ACTION_CREATE_ID ="5EF60711-B401-4FD4-9953-A5108C65A74D";
    public static final String ACTION_CREATE_NAME ="Create";
    public static final String ACTION_CREATE_TITLE ="Create";


    public static final String ACTION_DOWNLOAD_ID ="9A1DF575-9BA3-4D51-893F-90BDF8D42250";
    public static final String ACTION_DOWNLOAD_NAME ="DOWNLOAD";
    public static final String ACTION_DOWNLOAD_TITLE ="Download";

    public static final String ACTION_REJECTPOLICY_ID ="2B9D90AA-3167-4407-B2C2-4236440848A3";
    public static final String ACTION_REJECTPOLICY_NAME ="REJECTPOLICY";
    public static final String ACTION_REJECTPOLICY_TITLE ="Reject Policy";

    /**
     * The name MAIN equals TYPE_MAIN, so this action's name also compares equal to the main-screen
     * type tag.
     */
    public static final String ACTION_MAIN_ID ="EC0DCCF9-882F-5048-89C7-D381A47F2906";
    public static final String ACTION_MAIN_NAME ="MAIN";
    public static final String ACTION_MAIN_TITLE ="Return to Main";


    /**
     * The setup field IDs, counting FIELD_SETUP_INSTANCE_NAME_ID further down, use each number
     * from 1 to 15 exactly once, held as text. A new setup field needs a number not already in
     * that range.
     */
    public static final String FIELD_SETUP_INSTANCE_CODE_ID ="1";
    public static final String FIELD_SETUP_INSTANCE_API_ID ="3";
    public static final String FIELD_SETUP_INSTANCE_LOGO_ID ="4";
    public static final String FIELD_SETUP_INSTANCE_USERFULLNAME_ID ="5";
    public static final String FIELD_SETUP_INSTANCE_USERPHOTO_ID ="6";

    /**
     * The branding fields take IDs 7 to 12 in order. Like the others they are strings, so "10"
     * sorts before "7" in text order.
     */
    public static final String FIELD_SETUP_BRANDING_INSTANCECODE_ID ="7";
    public static final String FIELD_SETUP_BRANDING_TEXTCOLORPRIMARY_ID ="8";
    public static final String FIELD_SETUP_BRANDING_STATUSBARCOLOR_ID ="9";
    public static final String FIELD_SETUP_BRANDING_TOOLBARCOLOR_ID ="10";
    public static final String FIELD_SETUP_BRANDING_BOTTOMNAVIGATIONBARCOLOR_ID ="11";
    public static final String FIELD_SETUP_BRANDING_WINDOWBACKGROUNDCOLOR_ID ="12";

    /**
     * Countries, regions and languages are the only setup fields here that pair an ID with a NAME.
     */
    public static final String FIELD_SETUP_INSTANCE_COUNTRIES_ID ="13";
    public static final String FIELD_SETUP_INSTANCE_COUNTRIES_NAME ="Countries";

    public static final String FIELD_SETUP_INSTANCE_REGIONS_ID ="14";
    public static final String FIELD_SETUP_INSTANCE_REGIONS_NAME ="Regions";

    public static final String FIELD_SETUP_INSTANCE_LANGUAGES_ID ="15";
    public static final String FIELD_SETUP_INSTANCE_LANGUAGES_NAME ="Languages";


    public static final String FIELD_SETUP_INSTANCE_NAME_ID ="2";

    /**
     * Document request codes come in threes per target, camera first, then file upload, then
     * picture upload: required documents take 1 to 3, relocation documents 4 to 6 and expense
     * documents 7 to 9. Each group's first code is 3 times its position minus 2, for example 3
     * times 3 minus 2 gives 7 for expenses.
     */
    public static final int CAMERA_REQUIRED_DOCUMENTS = 1;
    public static final int UPLOAD_FILE_REQUIRED_DOCUMENTS = 2;
    public static final int UPLOAD_PICTURE_REQUIRED_DOCUMENTS = 3;

    public static final int CAMERA_RELOCATION_DOCUMENTS = 4;
    public static final int UPLOAD_FILE_RELOCATION_DOCUMENTS = 5;
    public static final int UPLOAD_PICTURE_RELOCATION_DOCUMENTS = 6;


    public static final int CAMERA_EXPENSE_DOCUMENTS = 7;
    public static final int UPLOAD_FILE_EXPENSE_DOCUMENTS = 8;
    public static final int UPLOAD_PICTURE_EXPENSE_DOCUMENTS = 9;

    /**
     * Saved items use 12, 13 and 14, after the two request codes 10 and 11, and in a different
     * order from the groups above: picture first, then file, then photo, with no camera code.
     */
    public static final int UPLOAD_PICTURE_RELOCATION_SAVEDITEMS = 12;

    public static final int UPLOAD_FILE_RELOCATION_SAVEDITEMS = 13;
    public static final int UPLOAD_PHOTO_RELOCATION_SAVEDITEMS = 14;

}
