/*
 * Opens or creates account.db at version 1 and defines the accountinfo table that the DAO queries.
 */
package com.symetor.pay.accountdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AccountDbHelper extends SQLiteOpenHelper {
    public AccountDbHelper(Context context) {
        super(context, "account.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS accountinfo (accountid integer primary key autoincrement, account varchar(30),acc varchar(30))");
    }

    /**
     * Runs only when a higher version is requested, and leaves the schema unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
