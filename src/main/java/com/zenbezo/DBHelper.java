/*
 * Declares the local SQLite schema of eight tables, as column-name constants and CREATE TABLE
 * statements, and opens RELOTRACKERMOBILE.DB through SQLiteOpenHelper. SQLiteOpenHelper calls
 * onCreate when the database does not yet exist, and calls onUpgrade when the stored schema
 * version is below DB_VERSION. onUpgrade drops every table and rebuilds them, so all local rows
 * are lost on an upgrade. The public column constants let other code name the same columns in its
 * queries and ContentValues.
 */
package com.zenbezo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
    //Database definition
    static final String DB_NAME = "RELOTRACKERMOBILE.DB";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: raising it runs
     * onUpgrade, which wipes every table, and lowering it makes the default onDowngrade throw.
     */
    static final int DB_VERSION = 26; //Increase db version each time when the db structure of any table changes!

    //SYS_INSTANCE table
    public static final String INSTANCE_TABLE_NAME = "SYS_INSTANCE";
    /**
     * Code is the primary key, so each instance code occurs once; constants such as Code and Name
     * repeat across tables but only name columns within their own table.
     */
    public static final String INSTANCE_CODE = "Code";
    public static final String INSTANCE_NAME = "Name";
    public static final String INSTANCE_API = "Api";
    public static final String INSTANCE_LOGO = "Logo";
    public static final String INSTANCE_USERFULLNAME = "UserFullname";
    public static final String INSTANCE_USERPHOTO = "UserPhoto";
    public static final String INSTANCE_USERNAME = "Username";
    public static final String INSTANCE_PASSWORD = "Password";
    /**
     * SQLite has no boolean type, so this flag is stored as INTEGER.
     */
    public static final String INSTANCE_ACTIVE = "Active";
    public static final String INSTANCE_LANGUAGE = "Language";
    /**
     * The column order here differs from the constant order, with UserPhoto after Password, so
     * code that reads by column index must follow this statement.
     */
    private static final String INSTANCE_CREATE_TABLE = "create table "
            + INSTANCE_TABLE_NAME
            + "("
            + INSTANCE_CODE + " TEXT PRIMARY KEY, "
            + INSTANCE_NAME + " TEXT, "
            + INSTANCE_API + " TEXT, "
            + INSTANCE_LOGO + " TEXT, "
            + INSTANCE_USERFULLNAME + " TEXT, "
            + INSTANCE_USERNAME + " TEXT, "
            + INSTANCE_PASSWORD + " TEXT, "
            + INSTANCE_USERPHOTO + " TEXT, "
            + INSTANCE_ACTIVE + " INTEGER, "
            + INSTANCE_LANGUAGE + " TEXT "
            + ");";

    //SYS_BRANDING table
    public static final String BRANDING_TABLE_NAME = "SYS_BRANDING";
    /**
     * Colors are kept as TEXT; turning them into color values is left to the code that reads them.
     */
    public static final String BRANDING_CODE = "Code";
    public static final String BRANDING_TEXTCOLORPRIMARY = "TextColorPrimary";
    public static final String BRANDING_STATUSBARCOLOR = "StatusBarColor";
    public static final String BRANDING_TOOLBARCOLOR = "ToolBarColor";
    public static final String BRANDING_BOTTOMNAVIGATIONBARCOLOR = "BottomNavigationBarColor";
    public static final String BRANDING_WINDOWBACKGROUNDCOLOR = "WindowBackgroundColor";
    private static final String BRANDING_CREATE_TABLE = "create table "
            + BRANDING_TABLE_NAME
            + "("
            + BRANDING_CODE + " TEXT PRIMARY KEY, "
            + BRANDING_TEXTCOLORPRIMARY + " TEXT, "
            + BRANDING_STATUSBARCOLOR + " TEXT, "
            + BRANDING_TOOLBARCOLOR + " TEXT, "
            + BRANDING_BOTTOMNAVIGATIONBARCOLOR + " TEXT, "
            + BRANDING_WINDOWBACKGROUNDCOLOR + " TEXT"
            + ");";

    //SYS_SETTING table
    public static final String SETTING_TABLE_NAME = "SYS_SETTING";
    public static final String SETTING_PIN = "PIN";
    public static final String SETTING_PINISACTIVE = "PINIsActive";
    public static final String SETTING_FINGERPRINTISACTIVE = "FingerprintIsActive";
    /**
     * As an INTEGER PRIMARY KEY, ID becomes an alias for SQLite's rowid, so a row inserted without
     * an ID gets the next free number.
     */
    private static final String SETTING_CREATE_TABLE = "create table "
            + SETTING_TABLE_NAME
            + "("
            + "ID" + " INTEGER PRIMARY KEY,"
            + SETTING_PIN + " TEXT, "
            + SETTING_PINISACTIVE + " INTEGER , "
            + SETTING_FINGERPRINTISACTIVE + " INTEGER"
            + ");";

    //SYS_COUNTRY table
    public static final String COUNTRY_TABLE_NAME = "SYS_COUNTRY";
    public static final String COUNTRY_CODE = "Code";
    public static final String COUNTRY_NAME = "Name";
    public static final String COUNTRY_INSTANCE = "Instance";
    /**
     * The composite key lets one country code appear once per instance; inserting a second row
     * with the same Code and Instance fails unless a conflict rule is given.
     */
    private static final String COUNTRY_CREATE_TABLE = "create table "
            + COUNTRY_TABLE_NAME
            + "("
            + COUNTRY_CODE + " TEXT, "
            + COUNTRY_NAME + " TEXT, "
            + COUNTRY_INSTANCE + " TEXT, "
            + "PRIMARY KEY (" + COUNTRY_CODE + "," + COUNTRY_INSTANCE + ")"
            + ");";

    //SYS_COUNTRYTRANSLATION table
    public static final String COUNTRYTRANSLATION_TABLE_NAME = "SYS_COUNTRYTRANSLATION";
    public static final String COUNTRYTRANSLATION_CODE = "Code";
    public static final String COUNTRYTRANSLATION_NAME = "Name";
    public static final String COUNTRYTRANSLATION_INSTANCE = "Instance";
    public static final String COUNTRYTRANSLATION_LANGUAGE = "Language";
    /**
     * One row per country code, instance and language, which means one translated name per
     * language.
     */
    private static final String COUNTRYTRANSLATION_CREATE_TABLE = "create table "
            + COUNTRYTRANSLATION_TABLE_NAME
            + "("
            + COUNTRYTRANSLATION_CODE + " TEXT, "
            + COUNTRYTRANSLATION_NAME + " TEXT,"
            + COUNTRYTRANSLATION_LANGUAGE + " TEXT, "
            + COUNTRYTRANSLATION_INSTANCE + " TEXT, "
            + "PRIMARY KEY (" + COUNTRYTRANSLATION_CODE + "," + COUNTRYTRANSLATION_INSTANCE + "," + COUNTRYTRANSLATION_LANGUAGE + ")"
            + ");";

    //SYS_REGION table
    public static final String REGION_TABLE_NAME = "SYS_REGION";
    public static final String REGION_CODE = "Code";
    public static final String REGION_COUNTRY = "Country";
    public static final String REGION_NAME = "Name";
    public static final String REGION_INSTANCE = "Instance";
    /**
     * Country is not part of the key, so within one instance a region code can belong to only one
     * country.
     */
    private static final String REGION_CREATE_TABLE = "create table "
            + REGION_TABLE_NAME
            + "("
            + REGION_CODE + " TEXT, "
            + REGION_NAME + " TEXT, "
            + REGION_COUNTRY + " TEXT, "
            + REGION_INSTANCE + " TEXT, "
            + "PRIMARY KEY (" + REGION_CODE + "," + REGION_INSTANCE + ")"
            + ");";

    //SYS_REGIONTRANSLATION table
    public static final String REGIONTRANSLATION_TABLE_NAME = "SYS_REGIONTRANSLATION";
    public static final String REGIONTRANSLATION_CODE = "Code";
    public static final String REGIONTRANSLATION_COUNTRY = "Country";
    public static final String REGIONTRANSLATION_NAME = "Name";
    public static final String REGIONTRANSLATION_INSTANCE = "Instance";
    public static final String REGIONTRANSLATION_LANGUAGE = "Language";
    /**
     * As in SYS_REGION, Country is left out of the key; the language adds a third key column.
     */
    private static final String REGIONTRANSLATION_CREATE_TABLE = "create table "
            + REGIONTRANSLATION_TABLE_NAME
            + "("
            + REGIONTRANSLATION_CODE + " TEXT, "
            + REGIONTRANSLATION_NAME + " TEXT, "
            + REGIONTRANSLATION_COUNTRY + " TEXT, "
            + REGIONTRANSLATION_INSTANCE + " TEXT, "
            + REGIONTRANSLATION_LANGUAGE + " TEXT, "
            + "PRIMARY KEY (" + REGIONTRANSLATION_CODE + "," + REGIONTRANSLATION_INSTANCE + "," + REGIONTRANSLATION_LANGUAGE + ")"
            + ");";

    //SYS_LANGUAGE table
    public static final String LANGUAGE_TABLE_NAME = "SYS_LANGUAGE";
    public static final String LANGUAGE_CODE = "Code";
    public static final String LANGUAGE_NAME = "Name";
    public static final String LANGUAGE_NATIVE = "NativeName";
    public static final String LANGUAGE_INSTANCE = "Instance";
    /**
     * Keyed on Code and Instance, so each instance holds its own language list.
     */
    private static final String LANGUAGE_CREATE_TABLE = "create table "
            + LANGUAGE_TABLE_NAME
            + "("
            + LANGUAGE_CODE + " TEXT, "
            + LANGUAGE_NAME + " TEXT, "
            + LANGUAGE_NATIVE + " TEXT, "
            + LANGUAGE_INSTANCE + " TEXT, "
            + "PRIMARY KEY (" + LANGUAGE_CODE + "," + LANGUAGE_INSTANCE + ")"
            + ");";


    /**
     * The null factory gives the default cursor; nothing is opened or created until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table refers to another by foreign key, so the order of these statements does not
        // matter; a new table needs its statement added here and a DROP in onUpgrade.
        db.execSQL(INSTANCE_CREATE_TABLE);
        db.execSQL(BRANDING_CREATE_TABLE);
        db.execSQL(SETTING_CREATE_TABLE);
        db.execSQL(COUNTRY_CREATE_TABLE);
        db.execSQL(REGION_CREATE_TABLE);
        db.execSQL(LANGUAGE_CREATE_TABLE);
        db.execSQL(COUNTRYTRANSLATION_CREATE_TABLE);
        db.execSQL(REGIONTRANSLATION_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing for a table that an older schema never had; every
        // table is dropped whatever the old and new versions are.
        db.execSQL("DROP TABLE IF EXISTS " + INSTANCE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + BRANDING_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SETTING_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + COUNTRY_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + REGION_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + LANGUAGE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + COUNTRYTRANSLATION_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + REGIONTRANSLATION_TABLE_NAME);
        // Rebuilding through onCreate keeps both paths on the same schema.
        onCreate(db);
    }
}
