/*
 * Maps Weight objects to rows of the WEIGHT table and back, in the column order id, weight,
 * weight in pounds, input time, date.
 */
package com.obralix.app.data.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEIGHT".
*/
public class WeightDao extends AbstractDao<Weight, Long> {

    /**
     * createTable and dropTable quote "WEIGHT" literally instead of using this constant, so the
     * two stay in step only by hand.
     */
    public static final String TABLENAME = "WEIGHT";

    /**
     * Properties of entity Weight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor offsets used by readEntity; bindValues uses the same order
         * shifted by one, since statement indexes start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Weight = new Property(1, float.class, "weight", false, "WEIGHT");
        public final static Property WeightInLbs = new Property(2, float.class, "weightInLbs", false, "WEIGHT_IN_LBS");
        public final static Property TimeInputtedWeight = new Property(3, long.class, "timeInputtedWeight", false, "TIME_INPUTTED_WEIGHT");
        /**
         * Date is the only nullable data column, matching the TEXT column declared without NOT
         * NULL.
         */
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
    }


    public WeightDao(DaoConfig config) {
        super(config);
    }
    
    public WeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Weight and weight in pounds are stored as separate REAL columns, each bound from its own
        // getter; nothing here derives one from the other.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WEIGHT\" REAL NOT NULL ," + // 1: weight
                "\"WEIGHT_IN_LBS\" REAL NOT NULL ," + // 2: weightInLbs
                "\"TIME_INPUTTED_WEIGHT\" INTEGER NOT NULL ," + // 3: timeInputtedWeight
                "\"DATE\" TEXT);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Weight entity) {
        // Without clearing, a Weight with a null id or date would inherit whatever the statement
        // bound for the previous Weight; left unbound, those indexes insert NULL, and a NULL _id
        // makes SQLite assign a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Float values go in through bindDouble, and readEntity narrows them back with getFloat.
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindDouble(3, entity.getWeightInLbs());
        stmt.bindLong(4, entity.getTimeInputtedWeight());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    /**
     * Mirror of the DatabaseStatement binding for the Android statement type; both overloads must
     * list the same indexes in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Weight entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindDouble(3, entity.getWeightInLbs());
        stmt.bindLong(4, entity.getTimeInputtedWeight());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key lives at offset + 0; a NULL there becomes a null Long instead of the 0 that getLong
        // would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Weight readEntity(Cursor cursor, int offset) {
        // Argument order follows Weight's five-argument constructor, id, weight, pounds, time,
        // date, and each cursor offset is that position plus offset.
        Weight entity = new Weight(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // weight
            cursor.getFloat(offset + 2), // weightInLbs
            cursor.getLong(offset + 3), // timeInputtedWeight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Weight entity, int offset) {
        // Overwrites every field of the given Weight, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeight(cursor.getFloat(offset + 1));
        entity.setWeightInLbs(cursor.getFloat(offset + 2));
        entity.setTimeInputtedWeight(cursor.getLong(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Weight entity, long rowId) {
        // Stores the new rowid on the object so it now reports hasKey true and later updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Weight entity) {
        // Null Weight gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Weight entity) {
        // True only once an id has been set, either read from a row or assigned after insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update on existing WEIGHT rows.
        return true;
    }
    
}
