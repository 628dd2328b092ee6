/*
 * Wraps one writable SQLite database behind fetch, insert, update and delete calls over the tables
 * DBHelper defines. open must run before any other method, because it creates the helper and
 * stores the database that every query goes through; close releases it again through the helper.
 * Most tables have a private builder that turns the arguments into ContentValues. That table's
 * insert and update both use the builder, so the two write the same columns. The settings table is
 * written by one method that updates its row or creates it.
 */
package com.zenbezo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the tables that DBHelper creates. Arguments come in the order of the table's
 * columns; every value is bound as a parameter.
 */
public class DBManager {

    private final Context context;
    /**
     * Both are set by open and stay null until then, so any other call made first throws
     * NullPointerException.
     */
    private DBHelper dbHelper;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Returns this so a caller can construct, open and use the manager in one expression.
     */
    public DBManager open() {
        dbHelper = new DBHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * SQLiteOpenHelper.close closes the database it handed out, but the database field keeps its
     * reference, so open must run again before further use.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Null for columns, selection, grouping, having and order returns every column of every row,
     * in no set order. The caller owns the cursor and must close it.
     */
    private Cursor fetch(String table) {
        return database.query(table, null, null, null, null, null, null);
    }

    public Cursor fetch_instance() {
        return fetch(DBHelper.INSTANCE_TABLE_NAME);
    }

    public Cursor fetch_branding() {
        return fetch(DBHelper.BRANDING_TABLE_NAME);
    }

    public Cursor fetch_setting() {
        return fetch(DBHelper.SETTING_TABLE_NAME);
    }

    public Cursor fetch_country() {
        return fetch(DBHelper.COUNTRY_TABLE_NAME);
    }

    public Cursor fetch_language() {
        return fetch(DBHelper.LANGUAGE_TABLE_NAME);
    }

    /**
     * Shared by insert_instance and update_instance. The language column is left out here and only
     * update_instance adds it, so an instance inserted through this class gets no language value
     * from it.
     */
    private ContentValues instance(String code, String name, String api, String logo, String userfullname, String userphoto, String username, String password, int active) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.INSTANCE_CODE, code);
        values.put(DBHelper.INSTANCE_NAME, name);
        values.put(DBHelper.INSTANCE_API, api);
        values.put(DBHelper.INSTANCE_LOGO, logo);
        values.put(DBHelper.INSTANCE_USERFULLNAME, userfullname);
        values.put(DBHelper.INSTANCE_USERPHOTO, userphoto);
        values.put(DBHelper.INSTANCE_USERNAME, username);
        values.put(DBHelper.INSTANCE_PASSWORD, password);
        values.put(DBHelper.INSTANCE_ACTIVE, active);
        return values;
    }

    public void insert_instance(String code, String name, String api, String logo, String userfullname, String userphoto, String username, String password, int active) {
        database.insert(DBHelper.INSTANCE_TABLE_NAME, null, instance(code, name, api, logo, userfullname, userphoto, username, password, active));
    }

    /**
     * Rows are matched by code, and the same code is written back, so this call cannot rename an
     * instance. Returns the number of rows changed, which is 0 when no instance has that code.
     */
    public int update_instance(String code, String name, String api, String logo, String userfullname, String userphoto, String username, String password, int active, String language) {
        ContentValues values = instance(code, name, api, logo, userfullname, userphoto, username, password, active);
        values.put(DBHelper.INSTANCE_LANGUAGE, language);
        return database.update(DBHelper.INSTANCE_TABLE_NAME, values, DBHelper.INSTANCE_CODE + " = ?", new String[]{code});
    }

    /**
     * Removes every row with that code; an unknown code deletes nothing and raises no error.
     */
    public void delete_instance(String code) {
        database.delete(DBHelper.INSTANCE_TABLE_NAME, DBHelper.INSTANCE_CODE + " = ?", new String[]{code});
    }

    private ContentValues branding(String code, String textcolorprimary, String statusbarcolor, String toolbarcolor, String bottomnavigationbarcolor, String windowbackgroundcolor) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.BRANDING_CODE, code);
        values.put(DBHelper.BRANDING_TEXTCOLORPRIMARY, textcolorprimary);
        values.put(DBHelper.BRANDING_STATUSBARCOLOR, statusbarcolor);
        values.put(DBHelper.BRANDING_TOOLBARCOLOR, toolbarcolor);
        values.put(DBHelper.BRANDING_BOTTOMNAVIGATIONBARCOLOR, bottomnavigationbarcolor);
        values.put(DBHelper.BRANDING_WINDOWBACKGROUNDCOLOR, windowbackgroundcolor);
        return values;
    }

    public void insert_branding(String code, String textcolorprimary, String statusbarcolor, String toolbarcolor, String bottomnavigationbarcolor, String windowbackgroundcolor) {
        database.insert(DBHelper.BRANDING_TABLE_NAME, null, branding(code, textcolorprimary, statusbarcolor, toolbarcolor, bottomnavigationbarcolor, windowbackgroundcolor));
    }

    public int update_branding(String code, String textcolorprimary, String statusbarcolor, String toolbarcolor, String bottomnavigationbarcolor, String windowbackgroundcolor) {
        return database.update(DBHelper.BRANDING_TABLE_NAME, branding(code, textcolorprimary, statusbarcolor, toolbarcolor, bottomnavigationbarcolor, windowbackgroundcolor),
                DBHelper.BRANDING_CODE + " = ?", new String[]{code});
    }

    public void delete_branding(String code) {
        database.delete(DBHelper.BRANDING_TABLE_NAME, DBHelper.BRANDING_CODE + " = ?", new String[]{code});
    }

    private ContentValues country(String code, String name, String instance) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COUNTRY_CODE, code);
        values.put(DBHelper.COUNTRY_NAME, name);
        values.put(DBHelper.COUNTRY_INSTANCE, instance);
        return values;
    }

    public void insert_country(String code, String name, String instance) {
        database.insert(DBHelper.COUNTRY_TABLE_NAME, null, country(code, name, instance));
    }

    /**
     * Countries are keyed by code together with instance, so the same code can exist once per
     * instance. Only the row for this pair changes, and 0 comes back when none exists.
     */
    public int update_country(String code, String name, String instance) {
        return database.update(DBHelper.COUNTRY_TABLE_NAME, country(code, name, instance),
                DBHelper.COUNTRY_CODE + " = ? AND " + DBHelper.COUNTRY_INSTANCE + " = ?", new String[]{code, instance});
    }

    private ContentValues region(String code, String name, String country, String instance) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.REGION_CODE, code);
        values.put(DBHelper.REGION_NAME, name);
        values.put(DBHelper.REGION_COUNTRY, country);
        values.put(DBHelper.REGION_INSTANCE, instance);
        return values;
    }

    public void insert_region(String code, String name, String country, String instance) {
        database.insert(DBHelper.REGION_TABLE_NAME, null, region(code, name, country, instance));
    }

    /**
     * Keyed like countries, by region code plus instance; the country argument is written but not
     * matched.
     */
    public int update_region(String code, String name, String country, String instance) {
        return database.update(DBHelper.REGION_TABLE_NAME, region(code, name, country, instance),
                DBHelper.REGION_CODE + " = ? AND " + DBHelper.REGION_INSTANCE + " = ?", new String[]{code, instance});
    }

    private ContentValues language(String code, String name, String nativename, String instance) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.LANGUAGE_CODE, code);
        values.put(DBHelper.LANGUAGE_NAME, name);
        values.put(DBHelper.LANGUAGE_NATIVE, nativename);
        values.put(DBHelper.LANGUAGE_INSTANCE, instance);
        return values;
    }

    public void insert_language(String code, String name, String nativename, String instance) {
        database.insert(DBHelper.LANGUAGE_TABLE_NAME, null, language(code, name, nativename, instance));
    }

    /**
     * Keyed like countries, by language code plus instance; name and nativename are overwritten in
     * that row.
     */
    public int update_language(String code, String name, String nativename, String instance) {
        return database.update(DBHelper.LANGUAGE_TABLE_NAME, language(code, name, nativename, instance),
                DBHelper.LANGUAGE_CODE + " = ? AND " + DBHelper.LANGUAGE_INSTANCE + " = ?", new String[]{code, instance});
    }

    /**
     * The settings table keeps a single row: it is written in place, or created the first time.
     */
    public void update_setting(String pin, boolean pinIsActive, boolean fingerprintIsActive) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.SETTING_PIN, pin);
        // SQLite has no boolean column type here, so the flags are stored as 1 or 0.
        values.put(DBHelper.SETTING_PINISACTIVE, pinIsActive ? 1 : 0);
        values.put(DBHelper.SETTING_FINGERPRINTISACTIVE, fingerprintIsActive ? 1 : 0);
        // A null where clause updates every row. On an empty table the update returns 0 and the
        // same values are inserted. Example: the first call on an empty table updates 0 rows and
        // inserts one; the second call updates 1 row and inserts nothing.
        if (database.update(DBHelper.SETTING_TABLE_NAME, values, null, null) == 0) {
            database.insert(DBHelper.SETTING_TABLE_NAME, null, values);
        }
    }
}
