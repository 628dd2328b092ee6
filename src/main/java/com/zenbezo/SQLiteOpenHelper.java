package com.zenbezo;

/**
 * Empty class. Inside com.zenbezo this simple name refers to it unless
 * android.database.sqlite.SQLiteOpenHelper is imported explicitly.
 */
public class SQLiteOpenHelper {
}
