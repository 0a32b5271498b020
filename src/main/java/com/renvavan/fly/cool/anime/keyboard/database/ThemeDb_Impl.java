/*
 * Opens the SQLite file behind ThemeDb through Room, which calls the delegate built in
 * createOpenHelper to create, drop, validate and open key_board_table. Creation and validation
 * both loop over the single COLUMNS list, so the table that is created and the schema that is
 * checked come from the same names in the same order. createInvalidationTracker watches that one
 * table for changes, and clearAllTables empties it from a worker thread. getThemeDao builds one
 * ThemeDao_Impl on first use and then returns that same instance. In onOpen the database is stored
 * and invalidation tracking starts before any registered callback runs.
 */
package com.renvavan.fly.cool.anime.keyboard.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Room database that Room.databaseBuilder finds for ThemeDb: it creates and checks
 * key_board_table from ThemeEntity's columns and hands out one ThemeDao_Impl.
 */
public final class ThemeDb_Impl extends ThemeDb {
    /**
     * Stored in room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the identity hash and the legacy hash; Room compares it with the stored row when it
     * opens an existing file.
     */
    private static final String IDENTITY_HASH = "ff159ffa2a1e3d64bd86a0733fb3e57f";

    /**
     * ThemeEntity's columns in constructor order; unzipDirName is the primary key.
     */
    private static final String[] COLUMNS = {"unzipDirName", "realDirPath", "colorPath",
            "bgKeyboardPath", "bgFunNormalPath", "bgFunPressPath", "bgNormalPath",
            "bgNormalPressPath", "bgKeyBlankNormalPath", "bgKeyBlankPressPath", "icDeletePath",
            "icShiftPath", "icShiftUpPath", "previewPath"};

    /**
     * Volatile, so that the unlocked first check in getThemeDao sees a fully built DAO when
     * another thread has just published it.
     */
    private volatile ThemeDao _themeDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1; Room calls the delegate's methods while it opens
        // or migrates the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Builds CREATE TABLE IF NOT EXISTS `key_board_table` (`unzipDirName` TEXT NOT
                // NULL, ..., `previewPath` TEXT NOT NULL, PRIMARY KEY(`unzipDirName`)); every
                // column is followed by a comma, and the PRIMARY KEY clause is what closes the
                // list.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `key_board_table` (");
                for (String column : COLUMNS) {
                    sql.append('`').append(column).append("` TEXT NOT NULL, ");
                }
                db.execSQL(sql.append("PRIMARY KEY(`unzipDirName`))").toString());
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at the fixed id, so creating the tables
                // again overwrites the stored hash rather than adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                        new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `key_board_table`");
                // mCallbacks is read into a local once; it is null when no callbacks were
                // registered, and then the loop is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts and before any user
                // callback runs, so both of them see an open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The expected schema marks every column as TEXT and not null, with no default;
                // only index 0 gets primary-key position 1, to match the CREATE statement, so
                // unzipDirName must stay first in COLUMNS.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(COLUMNS.length);
                for (int i = 0; i < COLUMNS.length; i++) {
                    _columns.put(COLUMNS[i], new TableInfo.Column(COLUMNS[i], "TEXT", true,
                            i == 0 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // No foreign keys and no indices are expected, so a table on disk that has either
                // of them, or any different column, fails this comparison.
                final TableInfo _info = new TableInfo("key_board_table", _columns,
                        new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "key_board_table");
                // On a mismatch the message prints the expected schema and the schema found, and
                // Room fails the open with it.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "key_board_table(com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity).\n Expected:\n"
                            + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only key_board_table is observed; the two empty maps mean there are no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "key_board_table");
    }

    @Override
    public void clearAllTables() {
        // The check refuses to run on the main thread, and the DELETE runs inside a transaction so
        // that a failure rolls it back.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `key_board_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the deletion into the
            // main file; VACUUM is skipped while an enclosing transaction is still open, because
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO class to the converters that ThemeDao_Impl reports it needs, so Room can
        // check that the builder supplied them.
        _typeConvertersMap.put(ThemeDao.class, ThemeDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ThemeDao getThemeDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second check inside the lock stops two threads from each building a DAO.
        if (_themeDao != null) {
            return _themeDao;
        }
        synchronized (this) {
            if (_themeDao == null) {
                _themeDao = new ThemeDao_Impl(this);
            }
            return _themeDao;
        }
    }
}
