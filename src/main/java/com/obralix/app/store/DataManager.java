/*
 * Holds one shared set of data access objects: preferences, a network-backed step repository and a
 * greenDAO session over the local "Steps-db" database. Callers call init with a context before
 * using the getters, which return null until then. release tears these down and drops the shared
 * instance, so the next getInstance builds a fresh object that needs init again.
 */
package com.obralix.app.store;

import android.content.Context;

import com.obralix.app.data.models.DaoMaster;
import com.obralix.app.data.models.DaoSession;
import com.obralix.app.data.database.DatabaseHelper;
import com.obralix.app.data.database.HealthRepository;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.remote.ApiClient;
import com.obralix.app.remote.StepRepository;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DataManager {
    /**
     * Set lazily by getInstance and cleared by release; objects made through the public
     * constructor are not stored here.
     */
    private static DataManager instance;
    private Context context;
    private AppPreferences cache;
    private StepRepository repository;
    private Database database;
    private DaoSession session;
    private HealthRepository dao;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public DataManager() {
    }

    public StepRepository getRepository() {
        return repository;
    }

    public HealthRepository getDao() {
        return dao;
    }

    public AppPreferences getCache() {
        return cache;
    }

    public void init(Context appContext) {
        this.context = appContext;
        this.cache = new AppPreferences();
        // The repository receives the same preferences object as cache, so cache must be assigned
        // first.
        this.repository = new StepRepository(ApiClient.ClientHolder.createRetrofit().create(ApiClient.class), this.cache);
        DatabaseOpenHelper helper = new DatabaseHelper(this.context, "Steps-db");
        try {
            this.database = helper.getWritableDb();
            this.session = new DaoMaster(this.database).newSession();
            this.dao = new HealthRepository(session);
        } catch (Exception | Error e) {
            e.printStackTrace();
            this.session = null;
            this.dao = new HealthRepository(null);
        }
    }

    /**
     * Drops the held references when called with the initializing context (or before init),
     * and always resets the singleton.
     */
    public void release(Context appContext) {
        // Contexts are compared by reference, so a different context object leaves everything
        // open.
        if (this.context == null || this.context == appContext) {
            if (this.context != null) {
                this.context = null;
            }
            if (repository != null) {
                repository = null;
            }
            if (session != null) {
                // The session is cleared before the database under it is closed.
                session.clear();
                session = null;
            }
            if (database != null) {
                database.close();
                database = null;
            }
            this.dao = null;
        }
        instance = null;
    }
}
