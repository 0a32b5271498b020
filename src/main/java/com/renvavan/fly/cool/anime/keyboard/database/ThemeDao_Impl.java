/*
 * Stores and reads keyboard themes in the Room table key_board_table, one row per theme with
 * fourteen string columns, matched by unzipDirName. The constructor builds three statement
 * adapters (insert, delete, update) that copy a ThemeEntity's getters into SQL placeholders in a
 * fixed column order. insertTheme, deleteFile and updateTheme each run one adapter call inside its
 * own transaction. queryTheme and queryAllTheme run a pooled query, look up the column positions
 * by name, and rebuild each row with the fourteen-argument ThemeEntity constructor.
 */
package com.renvavan.fly.cool.anime.keyboard.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThemeDao_Impl implements ThemeDao {
    /**
     * The one database that every adapter, transaction and query in this class runs against.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<ThemeEntity> __deletionAdapterOfThemeEntity;
    private final EntityInsertionAdapter<ThemeEntity> __insertionAdapterOfThemeEntity;
    private final EntityDeletionOrUpdateAdapter<ThemeEntity> __updateAdapterOfThemeEntity;

    public ThemeDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR IGNORE makes a row that breaks a table constraint get skipped without an
        // error, so a second insert does not overwrite an existing row; changing a row goes
        // through updateTheme instead.
        this.__insertionAdapterOfThemeEntity = new EntityInsertionAdapter<ThemeEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `key_board_table` (`unzipDirName`,`realDirPath`,`colorPath`,`bgKeyboardPath`,`bgFunNormalPath`,`bgFunPressPath`,`bgNormalPath`,`bgNormalPressPath`,`bgKeyBlankNormalPath`,`bgKeyBlankPressPath`,`icDeletePath`,`icShiftPath`,`icShiftUpPath`,`previewPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ThemeEntity themeEntity) {
                // Placeholder positions are 1-based and must follow the column list in createQuery
                // exactly, since a swapped index stores a path in the wrong column without any
                // error.
                supportSQLiteStatement.bindString(1, themeEntity.getUnzipDirName());
                supportSQLiteStatement.bindString(2, themeEntity.getRealDirPath());
                supportSQLiteStatement.bindString(3, themeEntity.getColorPath());
                supportSQLiteStatement.bindString(4, themeEntity.getBgKeyboardPath());
                supportSQLiteStatement.bindString(5, themeEntity.getBgFunNormalPath());
                supportSQLiteStatement.bindString(6, themeEntity.getBgFunPressPath());
                supportSQLiteStatement.bindString(7, themeEntity.getBgNormalPath());
                supportSQLiteStatement.bindString(8, themeEntity.getBgNormalPressPath());
                supportSQLiteStatement.bindString(9, themeEntity.getBgKeyBlankNormalPath());
                supportSQLiteStatement.bindString(10, themeEntity.getBgKeyBlankPressPath());
                supportSQLiteStatement.bindString(11, themeEntity.getIcDeletePath());
                supportSQLiteStatement.bindString(12, themeEntity.getIcShiftPath());
                supportSQLiteStatement.bindString(13, themeEntity.getIcShiftUpPath());
                supportSQLiteStatement.bindString(14, themeEntity.getPreviewPath());
            }
        };
        // Deletion matches on unzipDirName alone; every other field of the passed entity is
        // ignored.
        this.__deletionAdapterOfThemeEntity = new EntityDeletionOrUpdateAdapter<ThemeEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `key_board_table` WHERE `unzipDirName` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ThemeEntity themeEntity) {
                supportSQLiteStatement.bindString(1, themeEntity.getUnzipDirName());
            }
        };
        // UPDATE OR ABORT cancels the statement if the new values break a constraint, and the
        // exception reaches the caller.
        this.__updateAdapterOfThemeEntity = new EntityDeletionOrUpdateAdapter<ThemeEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `key_board_table` SET `unzipDirName` = ?,`realDirPath` = ?,`colorPath` = ?,`bgKeyboardPath` = ?,`bgFunNormalPath` = ?,`bgFunPressPath` = ?,`bgNormalPath` = ?,`bgNormalPressPath` = ?,`bgKeyBlankNormalPath` = ?,`bgKeyBlankPressPath` = ?,`icDeletePath` = ?,`icShiftPath` = ?,`icShiftUpPath` = ?,`previewPath` = ? WHERE `unzipDirName` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ThemeEntity themeEntity) {
                // Placeholders 1 to 14 hold the new column values, in the same order as the insert
                // adapter.
                supportSQLiteStatement.bindString(1, themeEntity.getUnzipDirName());
                supportSQLiteStatement.bindString(2, themeEntity.getRealDirPath());
                supportSQLiteStatement.bindString(3, themeEntity.getColorPath());
                supportSQLiteStatement.bindString(4, themeEntity.getBgKeyboardPath());
                supportSQLiteStatement.bindString(5, themeEntity.getBgFunNormalPath());
                supportSQLiteStatement.bindString(6, themeEntity.getBgFunPressPath());
                supportSQLiteStatement.bindString(7, themeEntity.getBgNormalPath());
                supportSQLiteStatement.bindString(8, themeEntity.getBgNormalPressPath());
                supportSQLiteStatement.bindString(9, themeEntity.getBgKeyBlankNormalPath());
                supportSQLiteStatement.bindString(10, themeEntity.getBgKeyBlankPressPath());
                supportSQLiteStatement.bindString(11, themeEntity.getIcDeletePath());
                supportSQLiteStatement.bindString(12, themeEntity.getIcShiftPath());
                supportSQLiteStatement.bindString(13, themeEntity.getIcShiftUpPath());
                supportSQLiteStatement.bindString(14, themeEntity.getPreviewPath());
                // Placeholder 15 fills the WHERE clause with the same getter as placeholder 1. For
                // an entity whose unzipDirName is "a", both positions get "a", so the key is
                // rewritten to itself. This method cannot move a row to a new key, because the
                // lookup already uses the new value.
                supportSQLiteStatement.bindString(15, themeEntity.getUnzipDirName());
            }
        };
    }

    @Override
    public void insertTheme(ThemeEntity themeEntity) {
        // Throws if called inside a suspending transaction, so this blocking call is not mixed
        // into that transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // setTransactionSuccessful is only reached if the insert returns normally. If it
            // throws, endTransaction in the finally block ends the transaction without committing
            // it.
            this.__insertionAdapterOfThemeEntity.insert(themeEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFile(ThemeEntity themeEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows that handle returns is dropped, so deleting an entity with
            // no matching row does nothing and does not signal it.
            this.__deletionAdapterOfThemeEntity.handle(themeEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateTheme(ThemeEntity themeEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An entity whose unzipDirName matches no row changes nothing; update never adds a
            // missing row.
            this.__updateAdapterOfThemeEntity.handle(themeEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ThemeEntity queryTheme(String str) {
        // The second argument is the number of bind arguments, here one. The query object comes
        // from a shared pool, so the finally block must release it after the cursor closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from key_board_table where unzipDirName = ?  ", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, and the null signal
        // means the query cannot be cancelled.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Positions are found by column name and throw if a column is missing. The constructor
            // below takes its arguments in the order of these lookups, not in the table's own
            // column order.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "unzipDirName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "realDirPath");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "colorPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyboardPath");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bgFunNormalPath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bgFunPressPath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bgNormalPath");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "bgNormalPressPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyBlankNormalPath");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyBlankPressPath");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "icDeletePath");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "icShiftPath");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "icShiftUpPath");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "previewPath");
            ThemeEntity themeEntity = null;
            // Only the first matching row is read. If no row matches, moveToFirst is false and the
            // method returns null, so callers must check for it.
            if (query.moveToFirst()) {
                themeEntity = new ThemeEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14));
            }
            return themeEntity;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // if building the entity throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<ThemeEntity> queryAllTheme() {
        // This query has no bind arguments, so it is acquired with a count of zero.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from key_board_table ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "unzipDirName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "realDirPath");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "colorPath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyboardPath");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bgFunNormalPath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bgFunPressPath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bgNormalPath");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "bgNormalPressPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyBlankNormalPath");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "bgKeyBlankPressPath");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "icDeletePath");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "icShiftPath");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "icShiftUpPath");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "previewPath");
            // The list is sized to the row count in advance. An empty table gives an empty list,
            // never null.
            List<ThemeEntity> arrayList = new ArrayList<>(query.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row once, in
            // the order the database returns them.
            while (query.moveToNext()) {
                ThemeEntity themeEntity = new ThemeEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14));
                arrayList.add(themeEntity);
            }
            // Each entity is built fresh from the cursor, so changing one does not touch the
            // database until it is passed to updateTheme.
            return arrayList;
        } finally {
            query.close();
            // Release must come last, because the pooled query may be reused by another caller
            // once it is released.
            acquire.release();
        }
    }

    /**
     * Room reads this list to learn which type converters this DAO needs. It is empty because
     * every column is read and written as a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
