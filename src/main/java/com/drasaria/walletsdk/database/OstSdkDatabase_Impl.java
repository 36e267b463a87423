/*
 * Provides the wallet SDK's SQLite database on top of Room. It builds the open helper that
 * creates, checks and drops ten tables, and registers those tables with the invalidation tracker.
 * It can also empty every table on request, and it hands out one cached DAO per getter. Nine
 * tables share one shape: a text primary key id, nullable parent_id, data and status text, and a
 * non-null real uts. session_key instead stores a non-null blob under a text key. The onOpen
 * callback stores the open connection and starts invalidation tracking before any registered
 * callback runs, and all DAO getters lock on this instance so that each getter returns the same
 * object every time.
 */
package com.drasaria.walletsdk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drasaria.walletsdk.database.daos.OstDeviceDao;
import com.drasaria.walletsdk.database.daos.OstDeviceDao_Impl;
import com.drasaria.walletsdk.database.daos.OstDeviceManagerDao;
import com.drasaria.walletsdk.database.daos.OstDeviceManagerDao_Impl;
import com.drasaria.walletsdk.database.daos.OstDeviceOperationDao;
import com.drasaria.walletsdk.database.daos.OstDeviceOperationDao_Impl;
import com.drasaria.walletsdk.database.daos.OstRuleDao;
import com.drasaria.walletsdk.database.daos.OstRuleDao_Impl;
import com.drasaria.walletsdk.database.daos.OstSessionDao;
import com.drasaria.walletsdk.database.daos.OstSessionDao_Impl;
import com.drasaria.walletsdk.database.daos.OstSessionKeyDao;
import com.drasaria.walletsdk.database.daos.OstSessionKeyDao_Impl;
import com.drasaria.walletsdk.database.daos.OstTokenDao;
import com.drasaria.walletsdk.database.daos.OstTokenDao_Impl;
import com.drasaria.walletsdk.database.daos.OstTokenHolderDao;
import com.drasaria.walletsdk.database.daos.OstTokenHolderDao_Impl;
import com.drasaria.walletsdk.database.daos.OstTransactionDao;
import com.drasaria.walletsdk.database.daos.OstTransactionDao_Impl;
import com.drasaria.walletsdk.database.daos.OstUserDao;
import com.drasaria.walletsdk.database.daos.OstUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class whose abstract parent declares the DAO getters. The schema it enforces
 * is held in three places: the CREATE statements, the TableInfo expectations in validateMigration,
 * and the table list in createInvalidationTracker. A change to one of them has to be mirrored in
 * the other two.
 */
public class OstSdkDatabase_Impl extends OstSdkDatabase {
  /**
   * Cached DAO, null until userDao first runs. It is volatile so the unlocked null check in the
   * getter sees a fully built object published by another thread. The nine fields below follow the
   * same rule for their own getters.
   */
  private volatile OstUserDao _ostUserDao;

  private volatile OstRuleDao _ostRuleDao;

  private volatile OstTokenDao _ostTokenDao;

  private volatile OstTransactionDao _ostTransactionDao;

  private volatile OstDeviceOperationDao _ostDeviceOperationDao;

  private volatile OstTokenHolderDao _ostTokenHolderDao;

  private volatile OstDeviceDao _ostDeviceDao;

  private volatile OstDeviceManagerDao _ostDeviceManagerDao;

  private volatile OstSessionDao _ostSessionDao;

  /**
   * Holds the DAO for the blob-keyed session_key table, filled on the first call to sessionKeyDao
   * and reused afterwards.
   */
  private volatile OstSessionKeyDao _ostSessionKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives creation, migration checks and opening, and the Delegate is built for
    // schema version 1. The two strings after the delegate are identity hashes that the helper
    // checks against the value stored in room_master_table. A database whose stored hash matches
    // neither is rejected instead of being used with the wrong schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a database file that has no schema yet. Each column's type, NOT NULL flag
        // and primary key must agree with the TableInfo built for the same table in
        // validateMigration. If they differ, the check after any later migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rule` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        // transaction is an SQL keyword, so the backtick quoting is what lets it serve as a table
        // name. The same quoting is kept in the drop and delete statements below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_operation` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `token_holder` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_manager` (`id` TEXT NOT NULL, `parent_id` TEXT, `data` TEXT, `status` TEXT, `uts` REAL NOT NULL, PRIMARY KEY(`id`))");
        // session_key is the odd table out. It is keyed by key, its data column is a non-null BLOB
        // rather than nullable text, and it has no parent_id, status or uts columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_key` (`key` TEXT NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`key`))");
        // Room keeps its schema bookkeeping here. The table is created alongside the data tables
        // so that the hash written next is present from the first open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running creation again
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c033afdd22e3421dbf8c19c266b20877\")");
      }

      // Room calls this when it falls back to a destructive rebuild instead of migrating, and then
      // calls createAllTables again. The statement removes the ten data tables but leaves
      // room_master_table. IF EXISTS lets it run even when only part of the schema was ever
      // created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `rule`");
        _db.execSQL("DROP TABLE IF EXISTS `token`");
        _db.execSQL("DROP TABLE IF EXISTS `transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `device_operation`");
        _db.execSQL("DROP TABLE IF EXISTS `token_holder`");
        _db.execSQL("DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `device_manager`");
        _db.execSQL("DROP TABLE IF EXISTS `session_key`");
      }

      // Called after createAllTables on a brand-new file. It only forwards to the callbacks
      // registered on the builder, in the order they were added. A null list means the builder
      // registered none, so nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first because the base class reads mDatabase to decide whether the
        // database is open. Callbacks that query through the base class need it set.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker. It runs before the user callbacks so the tracker is ready by
        // the time they do.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table in createAllTables order, it builds the expected
      // TableInfo and compares it with TableInfo.read, which reads the live table definition from
      // SQLite. On the first mismatch it throws IllegalStateException carrying both descriptions,
      // so the open fails instead of running on a drifted schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial map capacity of 5 matches the five columns. Each Column takes a name, a
        // declared type, a notNull flag and a primary key position. Position 1 marks the single
        // key column; 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsUser.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsUser.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        // notNull is true because the DDL declares uts REAL NOT NULL. Changing one side without
        // the other makes the comparison fail on every open after a migration.
        _columnsUser.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        // Empty foreign key and index sets state that the live table should have neither. A
        // foreign key or index added only in SQL, and not mirrored here, can fail this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads what SQLite actually holds under this name. If the table is missing, the result
        // has no columns and cannot equal the expectation, so a migration that forgot to create a
        // table is also caught.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Any difference in a column's type, nullability or primary key position makes the two
        // descriptions unequal. Extra or missing columns do the same.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.drasaria.walletsdk.models.entities.OstUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(5);
        _columnsRule.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRule.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsRule.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsRule.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsRule.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRule = new TableInfo("rule", _columnsRule, _foreignKeysRule, _indicesRule);
        final TableInfo _existingRule = TableInfo.read(_db, "rule");
        if (! _infoRule.equals(_existingRule)) {
          throw new IllegalStateException("Migration didn't properly handle rule(com.drasaria.walletsdk.models.entities.OstRule).\n"
                  + " Expected:\n" + _infoRule + "\n"
                  + " Found:\n" + _existingRule);
        }
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(5);
        _columnsToken.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsToken.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsToken.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsToken.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsToken.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken);
        final TableInfo _existingToken = TableInfo.read(_db, "token");
        if (! _infoToken.equals(_existingToken)) {
          throw new IllegalStateException("Migration didn't properly handle token(com.drasaria.walletsdk.models.entities.OstToken).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        final HashMap<String, TableInfo.Column> _columnsTransaction = new HashMap<String, TableInfo.Column>(5);
        _columnsTransaction.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTransaction.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsTransaction.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsTransaction.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTransaction.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransaction = new TableInfo("transaction", _columnsTransaction, _foreignKeysTransaction, _indicesTransaction);
        final TableInfo _existingTransaction = TableInfo.read(_db, "transaction");
        if (! _infoTransaction.equals(_existingTransaction)) {
          throw new IllegalStateException("Migration didn't properly handle transaction(com.drasaria.walletsdk.models.entities.OstTransaction).\n"
                  + " Expected:\n" + _infoTransaction + "\n"
                  + " Found:\n" + _existingTransaction);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceOperation = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceOperation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDeviceOperation.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsDeviceOperation.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsDeviceOperation.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDeviceOperation.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceOperation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceOperation = new TableInfo("device_operation", _columnsDeviceOperation, _foreignKeysDeviceOperation, _indicesDeviceOperation);
        final TableInfo _existingDeviceOperation = TableInfo.read(_db, "device_operation");
        if (! _infoDeviceOperation.equals(_existingDeviceOperation)) {
          throw new IllegalStateException("Migration didn't properly handle device_operation(com.drasaria.walletsdk.models.entities.OstDeviceManagerOperation).\n"
                  + " Expected:\n" + _infoDeviceOperation + "\n"
                  + " Found:\n" + _existingDeviceOperation);
        }
        final HashMap<String, TableInfo.Column> _columnsTokenHolder = new HashMap<String, TableInfo.Column>(5);
        _columnsTokenHolder.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTokenHolder.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsTokenHolder.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsTokenHolder.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTokenHolder.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenHolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenHolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenHolder = new TableInfo("token_holder", _columnsTokenHolder, _foreignKeysTokenHolder, _indicesTokenHolder);
        final TableInfo _existingTokenHolder = TableInfo.read(_db, "token_holder");
        if (! _infoTokenHolder.equals(_existingTokenHolder)) {
          throw new IllegalStateException("Migration didn't properly handle token_holder(com.drasaria.walletsdk.models.entities.OstTokenHolder).\n"
                  + " Expected:\n" + _infoTokenHolder + "\n"
                  + " Found:\n" + _existingTokenHolder);
        }
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(5);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSession.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsSession.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsSession.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsSession.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle session(com.drasaria.walletsdk.models.entities.OstSession).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(5);
        _columnsDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDevice.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsDevice.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsDevice.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDevice.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (! _infoDevice.equals(_existingDevice)) {
          throw new IllegalStateException("Migration didn't properly handle device(com.drasaria.walletsdk.models.entities.OstDevice).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceManager = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceManager.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDeviceManager.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0));
        _columnsDeviceManager.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsDeviceManager.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDeviceManager.put("uts", new TableInfo.Column("uts", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceManager = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceManager = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceManager = new TableInfo("device_manager", _columnsDeviceManager, _foreignKeysDeviceManager, _indicesDeviceManager);
        final TableInfo _existingDeviceManager = TableInfo.read(_db, "device_manager");
        if (! _infoDeviceManager.equals(_existingDeviceManager)) {
          throw new IllegalStateException("Migration didn't properly handle device_manager(com.drasaria.walletsdk.models.entities.OstDeviceManager).\n"
                  + " Expected:\n" + _infoDeviceManager + "\n"
                  + " Found:\n" + _existingDeviceManager);
        }
        // Capacity 2 covers session_key's two columns.
        final HashMap<String, TableInfo.Column> _columnsSessionKey = new HashMap<String, TableInfo.Column>(2);
        _columnsSessionKey.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        // Both columns are notNull here, matching key TEXT NOT NULL and data BLOB NOT NULL in
        // createAllTables.
        _columnsSessionKey.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionKey = new TableInfo("session_key", _columnsSessionKey, _foreignKeysSessionKey, _indicesSessionKey);
        final TableInfo _existingSessionKey = TableInfo.read(_db, "session_key");
        if (! _infoSessionKey.equals(_existingSessionKey)) {
          throw new IllegalStateException("Migration didn't properly handle session_key(com.drasaria.walletsdk.models.entities.OstSessionKey).\n"
                  + " Expected:\n" + _infoSessionKey + "\n"
                  + " Found:\n" + _existingSessionKey);
        }
      }
    }, "c033afdd22e3421dbf8c19c266b20877", "c281472564447f2a2a3685094ac009bb");
    // Uses the name supplied to the builder. Under SupportSQLiteOpenHelper's contract, a null name
    // opens an in-memory database that disappears when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder supplies the concrete SQLite helper. With the usual
    // framework-backed factory, nothing opens until the first writable or readable database is
    // requested, and only then do the callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every table that observers may watch. The names must match the created tables exactly,
    // and session_key is included even though its shape differs from the rest.
    return new InvalidationTracker(this, "user","rule","token","transaction","device_operation","token_holder","session","device","device_manager","session_key");
  }

  /**
   * Empties all ten data tables while keeping the schema and the stored identity hash.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries. The
    // deletes, checkpoint and VACUUM below all block on disk.
    super.assertNotMainThread();
    // Opening the writable database here may trigger creation or migration through the callbacks
    // above if this is the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction started through the base class. Either every table
      // is emptied or, if any DELETE throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the whole batch back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `rule`");
      _db.execSQL("DELETE FROM `token`");
      _db.execSQL("DELETE FROM `transaction`");
      _db.execSQL("DELETE FROM `device_operation`");
      _db.execSQL("DELETE FROM `token_holder`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `device_manager`");
      _db.execSQL("DELETE FROM `session_key`");
      // Marks the batch successful only after the last DELETE. If the loop stops early, the
      // finally block rolls back instead of committing a partly cleared database.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so the connection is never left holding the transaction.
      // The base class's endTransaction is also where the invalidation tracker is given the chance
      // to pick up the change.
      super.endTransaction();
      // Runs a full write-ahead-log checkpoint and closes the returned cursor straight away,
      // because only the side effect is wanted. This moves committed changes into the main
      // database file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had an outer transaction
      // open, compaction is skipped: the rows are still deleted, but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked lazy creation. Once the DAO exists, the first check returns it without
   * locking. The second check, made while holding this database's monitor, stops two threads that
   * both saw null from building two instances. Every getter below repeats this pattern with its
   * own field.
   */
  @Override
  public OstUserDao userDao() {
    if (_ostUserDao != null) {
      return _ostUserDao;
    } else {
      synchronized(this) {
        if(_ostUserDao == null) {
          // The DAO receives this database, so it works through the same open helper and
          // invalidation tracker as everything above.
          _ostUserDao = new OstUserDao_Impl(this);
        }
        return _ostUserDao;
      }
    }
  }

  @Override
  public OstRuleDao ruleDao() {
    if (_ostRuleDao != null) {
      return _ostRuleDao;
    } else {
      synchronized(this) {
        if(_ostRuleDao == null) {
          _ostRuleDao = new OstRuleDao_Impl(this);
        }
        return _ostRuleDao;
      }
    }
  }

  @Override
  public OstTokenDao tokenDao() {
    if (_ostTokenDao != null) {
      return _ostTokenDao;
    } else {
      synchronized(this) {
        if(_ostTokenDao == null) {
          _ostTokenDao = new OstTokenDao_Impl(this);
        }
        return _ostTokenDao;
      }
    }
  }

  /**
   * Lazily builds and caches an OstTransactionDao_Impl in _ostTransactionDao, using the same
   * locking as userDao.
   */
  @Override
  public OstTransactionDao executableRuleDao() {
    if (_ostTransactionDao != null) {
      return _ostTransactionDao;
    } else {
      synchronized(this) {
        if(_ostTransactionDao == null) {
          _ostTransactionDao = new OstTransactionDao_Impl(this);
        }
        return _ostTransactionDao;
      }
    }
  }

  /**
   * Caches an OstDeviceOperationDao_Impl in _ostDeviceOperationDao under the same double-checked
   * lock.
   */
  @Override
  public OstDeviceOperationDao multiSigOperationDao() {
    if (_ostDeviceOperationDao != null) {
      return _ostDeviceOperationDao;
    } else {
      synchronized(this) {
        if(_ostDeviceOperationDao == null) {
          _ostDeviceOperationDao = new OstDeviceOperationDao_Impl(this);
        }
        return _ostDeviceOperationDao;
      }
    }
  }

  @Override
  public OstTokenHolderDao tokenHolderDao() {
    if (_ostTokenHolderDao != null) {
      return _ostTokenHolderDao;
    } else {
      synchronized(this) {
        if(_ostTokenHolderDao == null) {
          _ostTokenHolderDao = new OstTokenHolderDao_Impl(this);
        }
        return _ostTokenHolderDao;
      }
    }
  }

  /**
   * Builds an OstDeviceDao_Impl once and stores it in _ostDeviceDao. Later calls skip the lock.
   */
  @Override
  public OstDeviceDao multiSigWalletDao() {
    if (_ostDeviceDao != null) {
      return _ostDeviceDao;
    } else {
      synchronized(this) {
        if(_ostDeviceDao == null) {
          _ostDeviceDao = new OstDeviceDao_Impl(this);
        }
        return _ostDeviceDao;
      }
    }
  }

  /**
   * Returns the single OstDeviceManagerDao_Impl held in _ostDeviceManagerDao, creating it on the
   * first call.
   */
  @Override
  public OstDeviceManagerDao multiSigDao() {
    if (_ostDeviceManagerDao != null) {
      return _ostDeviceManagerDao;
    } else {
      synchronized(this) {
        if(_ostDeviceManagerDao == null) {
          _ostDeviceManagerDao = new OstDeviceManagerDao_Impl(this);
        }
        return _ostDeviceManagerDao;
      }
    }
  }

  /**
   * Returns the cached OstSessionDao_Impl from _ostSessionDao, created under the lock on first
   * use.
   */
  @Override
  public OstSessionDao tokenHolderSessionDao() {
    if (_ostSessionDao != null) {
      return _ostSessionDao;
    } else {
      synchronized(this) {
        if(_ostSessionDao == null) {
          _ostSessionDao = new OstSessionDao_Impl(this);
        }
        return _ostSessionDao;
      }
    }
  }

  /**
   * Returns the single OstSessionKeyDao_Impl kept in _ostSessionKeyDao, built under the same lock
   * the first time it is needed.
   */
  @Override
  public OstSessionKeyDao sessionKeyDao() {
    if (_ostSessionKeyDao != null) {
      return _ostSessionKeyDao;
    } else {
      synchronized(this) {
        if(_ostSessionKeyDao == null) {
          _ostSessionKeyDao = new OstSessionKeyDao_Impl(this);
        }
        return _ostSessionKeyDao;
      }
    }
  }
}
