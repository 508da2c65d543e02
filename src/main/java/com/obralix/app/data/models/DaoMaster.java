/*
 * Ties the three DAO classes to one schema version and opens sessions over them. The open helpers
 * call createAllTables or dropAllTables on creation or upgrade. The constructor registers each DAO
 * class so its config lands in daoConfigMap, which every new DaoSession reads from.
 */
package com.obralix.app.data.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import g.a.a.b_2;
import g.a.a.i.f_2;
import g.a.a.j.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Passed to both helper constructors and to the DaoMaster constructor, so all of them use one
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(g.a.a.i.a_2 db, boolean ifNotExists) {
        DrinkWaterDao.createTable(db, ifNotExists);
        StepDao.createTable(db, ifNotExists);
        WeightDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(g.a.a.i.a_2 db, boolean ifExists) {
        DrinkWaterDao.dropTable(db, ifExists);
        StepDao.dropTable(db, ifExists);
        WeightDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends g.a.a.i.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(g.a.a.i.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false omits IF NOT EXISTS, so creating over an existing table fails rather than
            // being skipped.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(g.a.a.i.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all three tables is lost here. ifExists true keeps the drop from
            // failing on a table that was never created, and onCreate then rebuilds all three
            // tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(g.a.a.i.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks each config up by these class keys, so a DAO not registered here makes
        // that lookup return null and the session constructor throw.
        registerDaoClass(DrinkWaterDao.class);
        registerDaoClass(StepDao.class);
        registerDaoClass(WeightDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context,String name) {
        g.a.a.i.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
