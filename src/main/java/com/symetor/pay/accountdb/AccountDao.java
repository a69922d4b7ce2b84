/*
 * Reads and writes saved accounts in the accountinfo table, whose rows hold an autoincrement
 * accountid plus the account and acc text columns. Each method opens its own database through the
 * helper, runs one statement, and closes the cursor and database before returning, so calls need
 * no set-up or order. Values are bound as arguments, and lookups compare stored text exactly.
 */
package com.symetor.pay.accountdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symetor.pay.model.Account;

import java.util.ArrayList;
import java.util.List;

public final class AccountDao {
    private AccountDbHelper dbHelper;

    public AccountDao(Context context) {
        this.dbHelper = new AccountDbHelper(context);
    }

    public final long countAll() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // count(*) always yields one row, so moveToFirst succeeds and an empty table gives 0.
        Cursor cursor = db.rawQuery("select count(*) from accountinfo", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns the first row whose account column equals the argument, or null when none matches;
     * insert stores encrypted values, so the argument must be in that stored form.
     */
    public final Account findByAccount(String account) {
        Account accOut = null;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from accountinfo where account=?", new String[]{account});
        if (cursor.moveToFirst()) {
            int accountId = cursor.getInt(cursor.getColumnIndex("accountid"));
            String acc = cursor.getString(cursor.getColumnIndex("account"));
            String no = cursor.getString(cursor.getColumnIndex("acc"));
            accOut = new Account(accountId, acc, no);
        }
        cursor.close();
        db.close();
        return accOut;
    }

    public final void insert(Account account) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Both columns get the Account's encrypted values; the database assigns accountid.
        db.execSQL("insert into accountinfo(account,acc) values(?,?)", new Object[]{account.encryptAccount(), account.encryptAccountNo()});
        db.close();
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public final void deleteById(Integer id) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("delete from accountinfo where accountid=?", new Object[]{id});
        db.close();
    }

    /**
     * Same as findByAccount but matched on the acc column, returning null when no row matches.
     */
    public final Account findByAcc(String acc) {
        Account accOut = null;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from accountinfo where acc=?", new String[]{acc});
        if (cursor.moveToFirst()) {
            int accountId = cursor.getInt(cursor.getColumnIndex("accountid"));
            String name = cursor.getString(cursor.getColumnIndex("account"));
            String no = cursor.getString(cursor.getColumnIndex("acc"));
            accOut = new Account(accountId, name, no);
        }
        cursor.close();
        db.close();
        return accOut;
    }

    public final List findAll() {
        List accounts = new ArrayList();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Returns rows newest first by accountid, so ids 1, 2, 3 come back as 3, 2, 1; an empty
        // table yields an empty list.
        Cursor cursor = db.rawQuery("select * from accountinfo order by accountid desc", null);
        while (cursor.moveToNext()) {
            int accountId = cursor.getInt(cursor.getColumnIndex("accountid"));
            String account = cursor.getString(cursor.getColumnIndex("account"));
            String acc = cursor.getString(cursor.getColumnIndex("acc"));
            accounts.add(new Account(accountId, account, acc));
        }
        cursor.close();
        db.close();
        return accounts;
    }

    /**
     * Number of rows whose account equals the argument, or 0 when none do.
     */
    public final long countByAccount(String account) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from accountinfo where account=?", new String[]{account});
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }
}
