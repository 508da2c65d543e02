/*
 * Maps Step objects to rows of the STEP table and back, in the field order of Step's ten-argument
 * constructor: id, count, start and end time, calories, distance, day, active time, medal flag and
 * active minutes.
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
 * DAO for table "STEP".
*/
public class StepDao extends AbstractDao<Step, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out on its own, so a change here
     * must be repeated there by hand.
     */
    public static final String TABLENAME = "STEP";

    /**
     * Properties of entity Step.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset read in readEntity and one less than the 1-based bind
         * index in bindValues, so Id is read at offset + 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CountStep = new Property(1, int.class, "countStep", false, "COUNT_STEP");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property Calories = new Property(4, float.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(5, float.class, "distance", false, "DISTANCE");
        public final static Property Day = new Property(6, String.class, "day", false, "DAY");
        public final static Property ActiveTime = new Property(7, long.class, "activeTime", false, "ACTIVE_TIME");
        /**
         * Kept as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsMedals = new Property(8, boolean.class, "isMedals", false, "IS_MEDALS");
        public final static Property TimeActive = new Property(9, int.class, "timeActive", false, "TIME_ACTIVE");
    }


    public StepDao(DaoConfig config) {
        super(config);
    }
    
    public StepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted column names here must stay in the order of the Properties ordinals, because
        // bindValues and readEntity address columns by position; DAY is the only column other than
        // _id that may hold NULL, matching the nullable String field.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNT_STEP\" INTEGER NOT NULL ," + // 1: countStep
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"CALORIES\" REAL NOT NULL ," + // 4: calories
                "\"DISTANCE\" REAL NOT NULL ," + // 5: distance
                "\"DAY\" TEXT," + // 6: day
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 7: activeTime
                "\"IS_MEDALS\" INTEGER NOT NULL ," + // 8: isMedals
                "\"TIME_ACTIVE\" INTEGER NOT NULL );"); // 9: timeActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Step entity) {
        // Clearing first matters when the statement is reused: a null id or day is then left
        // unbound, so it goes in as NULL instead of the previous Step's value, and a NULL _id on
        // insert lets SQLite pick the next rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one: countStep has ordinal 1 and goes to index 2, timeActive
        // has ordinal 9 and goes to index 10.
        stmt.bindLong(2, entity.getCountStep());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        // Calories and distance are floats widened to double for the REAL columns, so reading them
        // back with getFloat can round them slightly.
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindDouble(6, entity.getDistance());
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(7, day);
        }
        stmt.bindLong(8, entity.getActiveTime());
        // True is written as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(9, entity.getIsMedals() ? 1L: 0L);
        stmt.bindLong(10, entity.getTimeActive());
    }

    /**
     * Same binding as the DatabaseStatement overload for the platform statement type; the two must
     * change together or rows written through one path will not match the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Step entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCountStep());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindDouble(6, entity.getDistance());
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(7, day);
        }
        stmt.bindLong(8, entity.getActiveTime());
        stmt.bindLong(9, entity.getIsMedals() ? 1L: 0L);
        stmt.bindLong(10, entity.getTimeActive());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, at the first column of the row, giving null for a row with
        // no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Step readEntity(Cursor cursor, int offset) {
        // Offset lets the Step start partway into a wider cursor row, for example with offset 3
        // the id is read from column 3 and timeActive from column 12.
        Step entity = new Step(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // countStep
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3), // endTime
            cursor.getFloat(offset + 4), // calories
            cursor.getFloat(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // day
            cursor.getLong(offset + 7), // activeTime
            cursor.getShort(offset + 8) != 0, // isMedals
            cursor.getInt(offset + 9) // timeActive
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Step entity, int offset) {
        // Refills an existing Step in place from the same columns as the constructor path, so the
        // two readEntity methods must agree on every index.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountStep(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setDistance(cursor.getFloat(offset + 5));
        entity.setDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActiveTime(cursor.getLong(offset + 7));
        entity.setIsMedals(cursor.getShort(offset + 8) != 0);
        entity.setTimeActive(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Step entity, long rowId) {
        // Writes the rowid the database assigned back into the Step, so a later update or delete
        // of that same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Step entity) {
        // A null Step yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Step entity) {
        // A Step whose id is still null, as before its first insert, counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing STEP rows be changed in place through update.
        return true;
    }
    
}
