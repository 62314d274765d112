// Small replacement written for this project for LitePal 1.x (org.litepal); not the library's code.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the database "litepal.db" of the application. Tables are made by DataSupport on first use.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;

    /**
     * Starts over with the given application: a new helper, so tables are checked again.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("LitePal.initialize was not called");
        return helper.getWritableDatabase();
    }
}
