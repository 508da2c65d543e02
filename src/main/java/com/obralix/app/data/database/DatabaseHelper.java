/*
 * Opens the app's database through the DaoMaster.OpenHelper base class and, when the schema
 * version changes, runs the base upgrade and then one custom step for each version crossed.
 */
package com.obralix.app.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obralix.app.data.models.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Going from version 2 to 4 calls applyUpgradeStep with 3 and then 4, always after the
        // base upgrade has run.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            applyUpgradeStep(db, i);
        }
    }

    /**
     * Add step here for each upgrade version to custom how to upgrade database
     */
    private void applyUpgradeStep(SQLiteDatabase db, int newVersion) {
    }
}
