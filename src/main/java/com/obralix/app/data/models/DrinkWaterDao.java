/*
 * Maps DrinkWater objects to rows of the DRINK_WATER table and back. Properties, the CREATE TABLE
 * column list, both bindValues methods and both readEntity methods share one column order: id,
 * amount, time, date, medal flag, cup. Statement parameters count from 1 while cursor columns
 * count from offset, so property n binds at index n+1 and is read at offset+n.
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
 * DAO for table "DRINK_WATER".
*/
public class DrinkWaterDao extends AbstractDao<DrinkWater, Long> {

    public static final String TABLENAME = "DRINK_WATER";

    /**
     * Properties of entity DrinkWater.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading number of each entry equals the column's position in createTable and its
         * cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AmountOfWaterDrink = new Property(1, float.class, "amountOfWaterDrink", false, "AMOUNT_OF_WATER_DRINK");
        public final static Property TimeDrink = new Property(2, long.class, "timeDrink", false, "TIME_DRINK");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property IsMedals = new Property(4, boolean.class, "isMedals", false, "IS_MEDALS");
        public final static Property Cup = new Property(5, int.class, "cup", false, "CUP");
    }


    public DrinkWaterDao(DaoConfig config) {
        super(config);
    }
    
    public DrinkWaterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the keyword changes; the table definition is the same either way, and
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_WATER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT_OF_WATER_DRINK\" REAL NOT NULL ," + // 1: amountOfWaterDrink
                "\"TIME_DRINK\" INTEGER NOT NULL ," + // 2: timeDrink
                "\"DATE\" TEXT," + // 3: date
                "\"IS_MEDALS\" INTEGER NOT NULL ," + // 4: isMedals
                "\"CUP\" INTEGER NOT NULL );"); // 5: cup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_WATER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkWater entity) {
        // Mirrors the SQLiteStatement version below, binding the same values at the same indices;
        // both must change together if a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmountOfWaterDrink());
        stmt.bindLong(3, entity.getTimeDrink());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getIsMedals() ? 1L: 0L);
        stmt.bindLong(6, entity.getCup());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkWater entity) {
        // Clearing first matters because id and date are bound only when non-null; without it a
        // previous entity's values would stay bound at 1 or 4.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound, id goes in as NULL and the AUTOINCREMENT key column picks the next row
            // id.
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmountOfWaterDrink());
        stmt.bindLong(3, entity.getTimeDrink());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        // Booleans are stored as 1 or 0 in an INTEGER column; readEntity treats any non-zero value
        // as true.
        stmt.bindLong(5, entity.getIsMedals() ? 1L: 0L);
        stmt.bindLong(6, entity.getCup());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DrinkWater readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, amount is read from column 3 and cup from column 7.
        DrinkWater entity = new DrinkWater(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amountOfWaterDrink
            cursor.getLong(offset + 2), // timeDrink
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getShort(offset + 4) != 0, // isMedals
            cursor.getInt(offset + 5) // cup
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DrinkWater entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmountOfWaterDrink(cursor.getFloat(offset + 1));
        entity.setTimeDrink(cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsMedals(cursor.getShort(offset + 4) != 0);
        entity.setCup(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DrinkWater entity, long rowId) {
        // The inserted row id is written back so the same object now has a key, and that key is
        // returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DrinkWater entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrinkWater entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
