/*
 * Implements the Room database for the app's tables: it hands out one lazily built DAO per domain,
 * and it supplies the open delegate that creates, drops and checks the SQLite schema. Each DAO
 * accessor builds its DAO at most once per database instance, using double-checked locking on
 * `this`; every DAO gets this database as its constructor argument. When a connection opens, Room
 * calls the delegate, which creates tables on a fresh file, compares the stored schema with the
 * expected one, and enables foreign keys on each opened connection. The invalidation tracker, the
 * clear method and the table lists in the delegate all name the same twelve tables. Change any one
 * of them and the others must change with it.
 */
package sns.data.db.internal;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sns.data.db.bingo.BingoDao;
import sns.data.db.bingo.BingoDao_Impl;
import sns.data.db.events.EventsDao;
import sns.data.db.events.EventsDao_Impl;
import sns.data.db.profile.ProfileDao;
import sns.data.db.profile.ProfileDao_Impl;
import sns.data.db.sharedchat.SharedChatDao;
import sns.data.db.sharedchat.SharedChatDao_Impl;
import sns.data.db.subs.SubsMetadataDao;
import sns.data.db.subs.SubsMetadataDao_Impl;
import sns.data.db.subs.SubsSettingsDao;
import sns.data.db.subs.SubsSettingsDao_Impl;
import sns.data.db.subs.SubsSubscribableDao;
import sns.data.db.subs.SubsSubscribableDao_Impl;
import sns.data.db.subs.SubsSubscriptionsDao;
import sns.data.db.subs.SubsSubscriptionsDao_Impl;
import sns.data.db.subs.SubsThemesDao;
import sns.data.db.subs.SubsThemesDao_Impl;

/**
 * Nine DAO accessors share one lock, the database instance itself, so two threads asking for
 * different DAOs at the same time briefly wait on each other.
 */
public final class SnsDatabase_Impl extends SnsDatabase {
    /**
     * These cache fields start null and are written only inside `synchronized (this)`. They are
     * volatile so that a thread taking the unlocked fast path sees a fully built DAO rather than a
     * half-published reference.
     */
    public volatile BingoDao_Impl _bingoDao;
    public volatile EventsDao_Impl _eventsDao;
    public volatile ProfileDao_Impl _profileDao;
    public volatile SharedChatDao_Impl _sharedChatDao;
    public volatile SubsMetadataDao_Impl _subsMetadataDao;
    public volatile SubsSettingsDao_Impl _subsSettingsDao;
    public volatile SubsSubscribableDao_Impl _subsSubscribableDao;
    public volatile SubsSubscriptionsDao_Impl _subsSubscriptionsDao;
    public volatile SubsThemesDao_Impl _subsThemesDao;

    /**
     * Returns the single EventsDao for this database, building it on first use; later calls return
     * the same instance without locking.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public EventsDao eventsDao() {
        // The value is copied into a local inside the lock, so the return after the block does not
        // read the volatile field a second time.
        EventsDao _eventsDao;
        // Fast path: once the field is set, no lock is taken.
        if (this._eventsDao != null) {
            return this._eventsDao;
        }
        // Two threads can both find the field null above. The lock plus the second null check
        // makes only one of them construct the DAO; the other reuses it.
        synchronized (this) {
            if (this._eventsDao == null) {
                this._eventsDao = new EventsDao_Impl(this);
            }
            // Reading the field while still holding the lock guarantees the caller gets the
            // instance stored by whichever thread won.
            _eventsDao = this._eventsDao;
        }
        return _eventsDao;
    }

    /**
     * Same double-checked lazy construction as eventsDao, caching the subscriptions DAO in its own
     * volatile field.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SubsSubscriptionsDao subsSubscriptionsDao() {
        SubsSubscriptionsDao_Impl subsSubscriptionsDao_Impl;
        if (this._subsSubscriptionsDao != null) {
            return this._subsSubscriptionsDao;
        }
        synchronized (this) {
            if (this._subsSubscriptionsDao == null) {
                this._subsSubscriptionsDao = new SubsSubscriptionsDao_Impl(this);
            }
            subsSubscriptionsDao_Impl = this._subsSubscriptionsDao;
        }
        return subsSubscriptionsDao_Impl;
    }

    /**
     * Lazily builds and caches the subscribable DAO; concurrent first calls still yield one shared
     * instance.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SubsSubscribableDao subsSubscribableDao() {
        SubsSubscribableDao_Impl subsSubscribableDao_Impl;
        if (this._subsSubscribableDao != null) {
            return this._subsSubscribableDao;
        }
        synchronized (this) {
            if (this._subsSubscribableDao == null) {
                this._subsSubscribableDao = new SubsSubscribableDao_Impl(this);
            }
            subsSubscribableDao_Impl = this._subsSubscribableDao;
        }
        return subsSubscribableDao_Impl;
    }

    /**
     * Lazily builds and caches the settings DAO under the database-wide lock.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SubsSettingsDao subsSettingsDao() {
        SubsSettingsDao_Impl subsSettingsDao_Impl;
        if (this._subsSettingsDao != null) {
            return this._subsSettingsDao;
        }
        synchronized (this) {
            if (this._subsSettingsDao == null) {
                this._subsSettingsDao = new SubsSettingsDao_Impl(this);
            }
            subsSettingsDao_Impl = this._subsSettingsDao;
        }
        return subsSettingsDao_Impl;
    }

    /**
     * Lazily builds and caches the themes DAO; after the first call the unlocked check returns at
     * once.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SubsThemesDao subsThemesDao() {
        SubsThemesDao_Impl subsThemesDao_Impl;
        if (this._subsThemesDao != null) {
            return this._subsThemesDao;
        }
        synchronized (this) {
            if (this._subsThemesDao == null) {
                this._subsThemesDao = new SubsThemesDao_Impl(this);
            }
            subsThemesDao_Impl = this._subsThemesDao;
        }
        return subsThemesDao_Impl;
    }

    /**
     * Lazily builds and caches the metadata DAO using the same check, lock, recheck sequence.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SubsMetadataDao subsMetadataDao() {
        SubsMetadataDao_Impl subsMetadataDao_Impl;
        if (this._subsMetadataDao != null) {
            return this._subsMetadataDao;
        }
        synchronized (this) {
            if (this._subsMetadataDao == null) {
                this._subsMetadataDao = new SubsMetadataDao_Impl(this);
            }
            subsMetadataDao_Impl = this._subsMetadataDao;
        }
        return subsMetadataDao_Impl;
    }

    /**
     * Lazily builds and caches the shared chat DAO under the same lock as the other accessors.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public SharedChatDao sharedChatDao() {
        SharedChatDao_Impl _sharedChatDao;
        if (this._sharedChatDao != null) {
            return this._sharedChatDao;
        }
        synchronized (this) {
            if (this._sharedChatDao == null) {
                this._sharedChatDao = new SharedChatDao_Impl(this);
            }
            _sharedChatDao = this._sharedChatDao;
        }
        return _sharedChatDao;
    }

    /**
     * Lazily builds and caches the profile DAO; it reads member_profiles, relations and the
     * profiles view that joins them.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public ProfileDao profileDao() {
        ProfileDao_Impl _profileDao;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDao_Impl(this);
            }
            _profileDao = this._profileDao;
        }
        return _profileDao;
    }

    /**
     * Lazily builds and caches the bingo DAO, the last of the nine accessors.
     */
    @Override // sns.data.db.internal.SnsDatabase
    public BingoDao bingoDao() {
        BingoDao_Impl _bingoDao;
        if (this._bingoDao != null) {
            return this._bingoDao;
        }
        synchronized (this) {
            if (this._bingoDao == null) {
                this._bingoDao = new BingoDao_Impl(this);
            }
            _bingoDao = this._bingoDao;
        }
        return _bingoDao;
    }

    /**
     * Builds the delegate Room uses while opening the file: it creates or drops tables, runs hooks
     * around migration and validates the schema found on disk.
     */
    @Override // androidx.room.RoomDatabase
    public RoomOpenDelegateMarker createOpenDelegate() {
        // The first argument is the schema version. The first hash string must equal the one
        // written into room_master_table by createAllTables, and both must change together
        // whenever the schema changes.
        return new RoomOpenDelegate(44, "2f531d1b8bf4da8c25c6e3a78ae51e3a", "41bb0ad85cdce126d6aafb5f875368b7") {
            // Runs only against a new, empty database. Every CREATE TABLE uses IF NOT EXISTS, but
            // the view statement does not, so this block relies on being run once on a fresh file.
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(SQLiteConnection connection) {
                // One game row per broadcaster, because broadcaster_id alone is the key; saving
                // another game for the same broadcaster needs a replace or update of that row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bingo_game` (`broadcaster_id` TEXT NOT NULL, `game_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `card` TEXT NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`broadcaster_id`))");
                // Only user_id and network are NOT NULL, so a profile row can be stored with every
                // other field unknown.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `member_profiles` (`user_id` TEXT NOT NULL, `network` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `display_name` TEXT, `age` INTEGER, `height` INTEGER, `birthdate` INTEGER, `gender` TEXT, `searchGender` TEXT, `about` TEXT, `live_about` TEXT, `interested_in` TEXT, `location` TEXT, `profile_photos` TEXT, `verification_badges` TEXT, `privacy_show_location` INTEGER, `privacy_show_gdpr_data` INTEGER, `languages` TEXT, `last_seen` INTEGER, `is_official` INTEGER, `covid_vax_status` TEXT, `religion` TEXT, `hasChildren` TEXT, `smoker` TEXT, `education` TEXT, `body_types` TEXT, `ethnicity` TEXT, `lookingFor` TEXT, `interests` TEXT, `orientation` TEXT, `online` INTEGER, PRIMARY KEY(`user_id`))");
                // Keyed by the same user_id as member_profiles. That shared key is what the
                // profiles view joins on with USING(user_id).
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `relations` (`user_id` TEXT NOT NULL, `following` INTEGER, `blocked` INTEGER, PRIMARY KEY(`user_id`))");
                // Events are keyed by uuid, not by user, so one user can have many rows and a
                // repeated uuid collides with the existing row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `client_events` (`user_id` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `uuid` TEXT NOT NULL, `schema_name` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `is_ongoing` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Composite key (user_id, key): each user holds at most one value per metadata
                // key.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subs_metadata` (`user_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`user_id`, `key`))");
                // One settings row per user, and theme_id is required even though no foreign key
                // ties it to subs_themes.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subs_settings` (`user_id` TEXT NOT NULL, `theme_id` TEXT NOT NULL, `group_name` TEXT, `group_name_updated_at` INTEGER, `emojis` TEXT, `emojis_updated_at` INTEGER, `note` TEXT, `heart_emoji` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // Composite key (user_id, streamer_id) keeps one subscribable flag per user and
                // streamer pair.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subs_subscribable` (`user_id` TEXT NOT NULL, `streamer_id` TEXT NOT NULL, `subscribable` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `streamer_id`))");
                // The key is (user_id, sku), not streamer_id, which is nullable here; two
                // subscriptions for one user are told apart only by sku.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subs_subscriptions` (`user_id` TEXT NOT NULL, `streamer_id` TEXT, `sku` TEXT NOT NULL, `expires_at` INTEGER NOT NULL, `type` TEXT NOT NULL, `canceled` INTEGER NOT NULL, `renewable` INTEGER NOT NULL, `badge_type` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sku`))");
                // Light colours are required and dark colours may be null, so readers must handle
                // a theme that has no dark variant.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subs_themes` (`theme_id` TEXT NOT NULL, `light_color_surface_hex` TEXT NOT NULL, `light_color_on_surface_hex` TEXT NOT NULL, `dark_color_surface_hex` TEXT, `dark_color_on_surface_hex` TEXT, PRIMARY KEY(`theme_id`))");
                // sender_id references member_profiles. While foreign keys are on (see onOpen), a
                // message can be inserted only if its sender already has a profile row, and that
                // profile row cannot be deleted while messages still point to it.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shared_chat_messages` (`message_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `type` TEXT NOT NULL, `time_stamp` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`sender_id`) REFERENCES `member_profiles`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // last_message_id references shared_chat_messages with ON DELETE CASCADE. For
                // example, if conversation c1 has last_message_id m9, deleting message m9 also
                // deletes conversation c1, unless the conversation was first repointed to another
                // message.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shared_chat_conversations` (`id` TEXT NOT NULL, `name` TEXT, `last_message_id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `is_request` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `matched` TEXT NOT NULL, `message_count` INTEGER NOT NULL, `for_delete` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`last_message_id`) REFERENCES `shared_chat_messages`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A plain join table of conversation and participant pairs; the composite key
                // stops the same user being linked twice to one conversation.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shared_chat_user_ref` (`conversation_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`conversation_id`, `user_id`))");
                // LEFT JOIN keeps every member_profiles row. A profile with no relations row still
                // appears, with relations_user_id, relations_following and relations_blocked all
                // null.
                SQLite.execSQL(connection, "CREATE VIEW `profiles` AS SELECT member_profiles.*,relations.user_id AS relations_user_id,relations.following AS relations_following,relations.blocked AS relations_blocked FROM member_profiles LEFT JOIN relations USING(user_id)");
                // Room keeps its identity hash in this table, and later opens read it back to
                // detect a schema mismatch.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row here, so rerunning the
                // statement overwrites the hash instead of adding a second one.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f531d1b8bf4da8c25c6e3a78ae51e3a')");
            }

            // Drops each of the twelve tables and then the view. room_master_table is not dropped
            // here.
            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(SQLiteConnection connection) {
                // IF EXISTS lets the drop run against a partly built schema without failing on
                // tables that are absent.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bingo_game`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `member_profiles`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `relations`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `client_events`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subs_metadata`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subs_settings`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subs_subscribable`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subs_subscriptions`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subs_themes`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shared_chat_messages`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shared_chat_conversations`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shared_chat_user_ref`");
                // The view is dropped with DROP VIEW because DROP TABLE does not apply to views.
                SQLite.execSQL(connection, "DROP VIEW IF EXISTS `profiles`");
            }

            // No extra setup beyond createAllTables is done after creation.
            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(SQLiteConnection connection) {
            }

            // Runs on each opened connection after creation or migration, so per-connection
            // settings belong here.
            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(SQLiteConnection connection) {
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                // Sets up Room's change tracking on this connection, so writes to the tracked
                // tables can notify observers.
                SnsDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            // Before migration steps run, Room's FTS sync triggers are removed so that migration
            // SQL does not fire them.
            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Nothing needs to run after migrations finish.
            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(SQLiteConnection connection) {
            }

            // Compares each expected table, then the view, with what is really on disk. It stops
            // at the first mismatch and returns a message naming the table, its entity class, and
            // both the expected and found descriptions.
            @Override // androidx.room.RoomOpenDelegate
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Each Column gives name, SQL type, NOT NULL flag, position in the primary key (0
                // when not part of it) and default value. For example, broadcaster_id is TEXT, NOT
                // NULL and key position 1, matching PRIMARY KEY(`broadcaster_id`).
                HashMap _columnsBingoGame = new HashMap(5);
                _columnsBingoGame.put("broadcaster_id", new TableInfo.Column("broadcaster_id", "TEXT", true, 1, null, 1));
                _columnsBingoGame.put("game_id", new TableInfo.Column("game_id", "TEXT", true, 0, null, 1));
                _columnsBingoGame.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                _columnsBingoGame.put("card", new TableInfo.Column("card", "TEXT", true, 0, null, 1));
                _columnsBingoGame.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
                // Empty foreign key and index sets mean the on-disk table must also have none for
                // the comparison to pass.
                HashSet _foreignKeysBingoGame = new HashSet(0);
                HashSet _indicesBingoGame = new HashSet(0);
                TableInfo _infoBingoGame = new TableInfo("bingo_game", _columnsBingoGame, _foreignKeysBingoGame, _indicesBingoGame);
                // Reads the live table's columns, keys and indices through the connection so they
                // can be compared with the expected description.
                TableInfo _existingBingoGame = TableInfo.read(connection, "bingo_game");
                // A mismatch yields a failed result with Expected and Found dumps. Checks for
                // later tables never run, so only the first broken table is reported.
                if (!_infoBingoGame.equals(_existingBingoGame)) {
                    return new RoomOpenDelegate.ValidationResult(false, "bingo_game(sns.data.db.bingo.BingoGameEntity).\n Expected:\n" + _infoBingoGame + "\n Found:\n" + _existingBingoGame);
                }
                // The capacity 32 equals the number of columns declared in member_profiles below;
                // adding a column means adding its entry here as well as in the CREATE statement.
                HashMap _columnsMemberProfiles = new HashMap(32);
                _columnsMemberProfiles.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsMemberProfiles.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
                _columnsMemberProfiles.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("searchGender", new TableInfo.Column("searchGender", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("live_about", new TableInfo.Column("live_about", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("interested_in", new TableInfo.Column("interested_in", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("profile_photos", new TableInfo.Column("profile_photos", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("verification_badges", new TableInfo.Column("verification_badges", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("privacy_show_location", new TableInfo.Column("privacy_show_location", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("privacy_show_gdpr_data", new TableInfo.Column("privacy_show_gdpr_data", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("is_official", new TableInfo.Column("is_official", "INTEGER", false, 0, null, 1));
                _columnsMemberProfiles.put("covid_vax_status", new TableInfo.Column("covid_vax_status", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("hasChildren", new TableInfo.Column("hasChildren", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("smoker", new TableInfo.Column("smoker", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("body_types", new TableInfo.Column("body_types", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("ethnicity", new TableInfo.Column("ethnicity", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("lookingFor", new TableInfo.Column("lookingFor", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, 1));
                _columnsMemberProfiles.put("online", new TableInfo.Column("online", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysMemberProfiles = new HashSet(0);
                HashSet _indicesMemberProfiles = new HashSet(0);
                TableInfo _infoMemberProfiles = new TableInfo("member_profiles", _columnsMemberProfiles, _foreignKeysMemberProfiles, _indicesMemberProfiles);
                TableInfo _existingMemberProfiles = TableInfo.read(connection, "member_profiles");
                if (!_infoMemberProfiles.equals(_existingMemberProfiles)) {
                    return new RoomOpenDelegate.ValidationResult(false, "member_profiles(sns.data.db.profile.ProfileMemberEntity).\n Expected:\n" + _infoMemberProfiles + "\n Found:\n" + _existingMemberProfiles);
                }
                // relations expects user_id as its sole key and two nullable INTEGER flags,
                // matching its CREATE statement.
                HashMap _columnsRelations = new HashMap(3);
                _columnsRelations.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsRelations.put("following", new TableInfo.Column("following", "INTEGER", false, 0, null, 1));
                _columnsRelations.put("blocked", new TableInfo.Column("blocked", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysRelations = new HashSet(0);
                HashSet _indicesRelations = new HashSet(0);
                TableInfo _infoRelations = new TableInfo("relations", _columnsRelations, _foreignKeysRelations, _indicesRelations);
                TableInfo _existingRelations = TableInfo.read(connection, "relations");
                if (!_infoRelations.equals(_existingRelations)) {
                    return new RoomOpenDelegate.ValidationResult(false, "relations(sns.data.db.profile.RelationsEntity).\n Expected:\n" + _infoRelations + "\n Found:\n" + _existingRelations);
                }
                // uuid is listed fourth yet has key position 1. Key position, not the order of map
                // entries, is what has to match the table.
                HashMap _columnsClientEvents = new HashMap(7);
                _columnsClientEvents.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsClientEvents.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                _columnsClientEvents.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
                _columnsClientEvents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsClientEvents.put("schema_name", new TableInfo.Column("schema_name", "TEXT", true, 0, null, 1));
                _columnsClientEvents.put("schema_version", new TableInfo.Column("schema_version", "INTEGER", true, 0, null, 1));
                _columnsClientEvents.put("is_ongoing", new TableInfo.Column("is_ongoing", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysClientEvents = new HashSet(0);
                HashSet _indicesClientEvents = new HashSet(0);
                TableInfo _infoClientEvents = new TableInfo("client_events", _columnsClientEvents, _foreignKeysClientEvents, _indicesClientEvents);
                TableInfo _existingClientEvents = TableInfo.read(connection, "client_events");
                if (!_infoClientEvents.equals(_existingClientEvents)) {
                    return new RoomOpenDelegate.ValidationResult(false, "client_events(sns.data.db.events.SnsClientEventEntity).\n Expected:\n" + _infoClientEvents + "\n Found:\n" + _existingClientEvents);
                }
                // Positions 1 and 2 on user_id and key encode the composite PRIMARY KEY(`user_id`,
                // `key`) in that order; swapping them would fail validation.
                HashMap _columnsSubsMetadata = new HashMap(3);
                _columnsSubsMetadata.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsSubsMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
                _columnsSubsMetadata.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysSubsMetadata = new HashSet(0);
                HashSet _indicesSubsMetadata = new HashSet(0);
                TableInfo _infoSubsMetadata = new TableInfo("subs_metadata", _columnsSubsMetadata, _foreignKeysSubsMetadata, _indicesSubsMetadata);
                TableInfo _existingSubsMetadata = TableInfo.read(connection, "subs_metadata");
                if (!_infoSubsMetadata.equals(_existingSubsMetadata)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subs_metadata(sns.data.db.subs.SubsMetadataEntity).\n Expected:\n" + _infoSubsMetadata + "\n Found:\n" + _existingSubsMetadata);
                }
                // Only user_id, theme_id and updated_at are NOT NULL here, matching the schema;
                // the group name, emoji and note fields may be empty.
                HashMap _columnsSubsSettings = new HashMap(9);
                _columnsSubsSettings.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsSubsSettings.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 0, null, 1));
                _columnsSubsSettings.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
                _columnsSubsSettings.put("group_name_updated_at", new TableInfo.Column("group_name_updated_at", "INTEGER", false, 0, null, 1));
                _columnsSubsSettings.put("emojis", new TableInfo.Column("emojis", "TEXT", false, 0, null, 1));
                _columnsSubsSettings.put("emojis_updated_at", new TableInfo.Column("emojis_updated_at", "INTEGER", false, 0, null, 1));
                _columnsSubsSettings.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsSubsSettings.put("heart_emoji", new TableInfo.Column("heart_emoji", "TEXT", false, 0, null, 1));
                _columnsSubsSettings.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysSubsSettings = new HashSet(0);
                HashSet _indicesSubsSettings = new HashSet(0);
                TableInfo _infoSubsSettings = new TableInfo("subs_settings", _columnsSubsSettings, _foreignKeysSubsSettings, _indicesSubsSettings);
                TableInfo _existingSubsSettings = TableInfo.read(connection, "subs_settings");
                if (!_infoSubsSettings.equals(_existingSubsSettings)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subs_settings(sns.data.db.subs.SubsSettingsEntity).\n Expected:\n" + _infoSubsSettings + "\n Found:\n" + _existingSubsSettings);
                }
                // user_id at position 1 and streamer_id at position 2 match PRIMARY KEY(`user_id`,
                // `streamer_id`).
                HashMap _columnsSubsSubscribable = new HashMap(4);
                _columnsSubsSubscribable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsSubsSubscribable.put("streamer_id", new TableInfo.Column("streamer_id", "TEXT", true, 2, null, 1));
                _columnsSubsSubscribable.put("subscribable", new TableInfo.Column("subscribable", "INTEGER", true, 0, null, 1));
                _columnsSubsSubscribable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysSubsSubscribable = new HashSet(0);
                HashSet _indicesSubsSubscribable = new HashSet(0);
                TableInfo _infoSubsSubscribable = new TableInfo("subs_subscribable", _columnsSubsSubscribable, _foreignKeysSubsSubscribable, _indicesSubsSubscribable);
                TableInfo _existingSubsSubscribable = TableInfo.read(connection, "subs_subscribable");
                if (!_infoSubsSubscribable.equals(_existingSubsSubscribable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subs_subscribable(sns.data.db.subs.SubsSubscribableEntity).\n Expected:\n" + _infoSubsSubscribable + "\n Found:\n" + _existingSubsSubscribable);
                }
                // streamer_id is nullable and outside the key, while sku takes key position 2,
                // matching PRIMARY KEY(`user_id`, `sku`).
                HashMap _columnsSubsSubscriptions = new HashMap(9);
                _columnsSubsSubscriptions.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsSubsSubscriptions.put("streamer_id", new TableInfo.Column("streamer_id", "TEXT", false, 0, null, 1));
                _columnsSubsSubscriptions.put("sku", new TableInfo.Column("sku", "TEXT", true, 2, null, 1));
                _columnsSubsSubscriptions.put("expires_at", new TableInfo.Column("expires_at", "INTEGER", true, 0, null, 1));
                _columnsSubsSubscriptions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsSubsSubscriptions.put("canceled", new TableInfo.Column("canceled", "INTEGER", true, 0, null, 1));
                _columnsSubsSubscriptions.put("renewable", new TableInfo.Column("renewable", "INTEGER", true, 0, null, 1));
                _columnsSubsSubscriptions.put("badge_type", new TableInfo.Column("badge_type", "TEXT", false, 0, null, 1));
                _columnsSubsSubscriptions.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysSubsSubscriptions = new HashSet(0);
                HashSet _indicesSubsSubscriptions = new HashSet(0);
                TableInfo _infoSubsSubscriptions = new TableInfo("subs_subscriptions", _columnsSubsSubscriptions, _foreignKeysSubsSubscriptions, _indicesSubsSubscriptions);
                TableInfo _existingSubsSubscriptions = TableInfo.read(connection, "subs_subscriptions");
                if (!_infoSubsSubscriptions.equals(_existingSubsSubscriptions)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subs_subscriptions(sns.data.db.subs.SubsSubscriptionEntity).\n Expected:\n" + _infoSubsSubscriptions + "\n Found:\n" + _existingSubsSubscriptions);
                }
                // Validation requires the dark colour columns to be nullable, as declared in the
                // CREATE statement.
                HashMap _columnsSubsThemes = new HashMap(5);
                _columnsSubsThemes.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 1, null, 1));
                _columnsSubsThemes.put("light_color_surface_hex", new TableInfo.Column("light_color_surface_hex", "TEXT", true, 0, null, 1));
                _columnsSubsThemes.put("light_color_on_surface_hex", new TableInfo.Column("light_color_on_surface_hex", "TEXT", true, 0, null, 1));
                _columnsSubsThemes.put("dark_color_surface_hex", new TableInfo.Column("dark_color_surface_hex", "TEXT", false, 0, null, 1));
                _columnsSubsThemes.put("dark_color_on_surface_hex", new TableInfo.Column("dark_color_on_surface_hex", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysSubsThemes = new HashSet(0);
                HashSet _indicesSubsThemes = new HashSet(0);
                TableInfo _infoSubsThemes = new TableInfo("subs_themes", _columnsSubsThemes, _foreignKeysSubsThemes, _indicesSubsThemes);
                TableInfo _existingSubsThemes = TableInfo.read(connection, "subs_themes");
                if (!_infoSubsThemes.equals(_existingSubsThemes)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subs_themes(sns.data.db.subs.SubsThemeEntity).\n Expected:\n" + _infoSubsThemes + "\n Found:\n" + _existingSubsThemes);
                }
                // The messages table is the first with a foreign key, so its expected set has one
                // entry.
                HashMap _columnsSharedChatMessages = new HashMap(6);
                _columnsSharedChatMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
                _columnsSharedChatMessages.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
                _columnsSharedChatMessages.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, 1));
                _columnsSharedChatMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsSharedChatMessages.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, 1));
                _columnsSharedChatMessages.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysSharedChatMessages = new HashSet(1);
                // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE
                // action, local columns, referenced columns; both actions are NO ACTION, as
                // declared in the CREATE statement.
                _foreignKeysSharedChatMessages.add(new TableInfo.ForeignKey("member_profiles", "NO ACTION", "NO ACTION", Arrays.asList("sender_id"), Arrays.asList("user_id")));
                HashSet _indicesSharedChatMessages = new HashSet(0);
                TableInfo _infoSharedChatMessages = new TableInfo("shared_chat_messages", _columnsSharedChatMessages, _foreignKeysSharedChatMessages, _indicesSharedChatMessages);
                TableInfo _existingSharedChatMessages = TableInfo.read(connection, "shared_chat_messages");
                if (!_infoSharedChatMessages.equals(_existingSharedChatMessages)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shared_chat_messages(sns.data.db.sharedchat.TmgDbSharedChatMessage).\n Expected:\n" + _infoSharedChatMessages + "\n Found:\n" + _existingSharedChatMessages);
                }
                // The conversation check expects nine columns, with id as the sole key.
                HashMap _columnsSharedChatConversations = new HashMap(9);
                _columnsSharedChatConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSharedChatConversations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsSharedChatConversations.put("last_message_id", new TableInfo.Column("last_message_id", "TEXT", true, 0, null, 1));
                _columnsSharedChatConversations.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
                _columnsSharedChatConversations.put("is_request", new TableInfo.Column("is_request", "INTEGER", true, 0, null, 1));
                _columnsSharedChatConversations.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
                _columnsSharedChatConversations.put("matched", new TableInfo.Column("matched", "TEXT", true, 0, null, 1));
                _columnsSharedChatConversations.put("message_count", new TableInfo.Column("message_count", "INTEGER", true, 0, null, 1));
                _columnsSharedChatConversations.put("for_delete", new TableInfo.Column("for_delete", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysSharedChatConversations = new HashSet(1);
                // The ON DELETE action comes before ON UPDATE, so "CASCADE", "NO ACTION" matches
                // ON UPDATE NO ACTION ON DELETE CASCADE in the CREATE statement.
                _foreignKeysSharedChatConversations.add(new TableInfo.ForeignKey("shared_chat_messages", "CASCADE", "NO ACTION", Arrays.asList("last_message_id"), Arrays.asList("message_id")));
                HashSet _indicesSharedChatConversations = new HashSet(0);
                TableInfo _infoSharedChatConversations = new TableInfo("shared_chat_conversations", _columnsSharedChatConversations, _foreignKeysSharedChatConversations, _indicesSharedChatConversations);
                TableInfo _existingSharedChatConversations = TableInfo.read(connection, "shared_chat_conversations");
                if (!_infoSharedChatConversations.equals(_existingSharedChatConversations)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shared_chat_conversations(sns.data.db.sharedchat.TmgSharedChatConversation).\n Expected:\n" + _infoSharedChatConversations + "\n Found:\n" + _existingSharedChatConversations);
                }
                // The join table expects conversation_id at key position 1 and user_id at position
                // 2, with no foreign keys.
                HashMap _columnsSharedChatUserRef = new HashMap(2);
                _columnsSharedChatUserRef.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, 1));
                _columnsSharedChatUserRef.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
                HashSet _foreignKeysSharedChatUserRef = new HashSet(0);
                HashSet _indicesSharedChatUserRef = new HashSet(0);
                TableInfo _infoSharedChatUserRef = new TableInfo("shared_chat_user_ref", _columnsSharedChatUserRef, _foreignKeysSharedChatUserRef, _indicesSharedChatUserRef);
                TableInfo _existingSharedChatUserRef = TableInfo.read(connection, "shared_chat_user_ref");
                if (!_infoSharedChatUserRef.equals(_existingSharedChatUserRef)) {
                    return new RoomOpenDelegate.ValidationResult(false, "shared_chat_user_ref(sns.data.db.sharedchat.TmgSharedChatUserRef).\n Expected:\n" + _infoSharedChatUserRef + "\n Found:\n" + _existingSharedChatUserRef);
                }
                // A view is checked by its SQL text, so this string must stay identical to the
                // CREATE VIEW statement in createAllTables.
                ViewInfo _infoProfiles = new ViewInfo("profiles", "CREATE VIEW `profiles` AS SELECT member_profiles.*,relations.user_id AS relations_user_id,relations.following AS relations_following,relations.blocked AS relations_blocked FROM member_profiles LEFT JOIN relations USING(user_id)");
                ViewInfo _existingProfiles = ViewInfo.read(connection, "profiles");
                if (!_infoProfiles.equals(_existingProfiles)) {
                    return new RoomOpenDelegate.ValidationResult(false, "profiles(sns.data.db.profile.ProfileEntity).\n Expected:\n" + _infoProfiles + "\n Found:\n" + _existingProfiles);
                }
                // Reached only when every table and the view matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    /**
     * Deletes the rows of every table while leaving the schema and the view in place.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The true argument tells Room the schema uses foreign keys, which matters here because
        // messages reference profiles and conversations reference messages. The view has no rows
        // of its own, so it is not listed.
        performClear(true, "bingo_game", "member_profiles", "relations", "client_events", "subs_metadata", "subs_settings", "subs_subscribable", "subs_subscriptions", "subs_themes", "shared_chat_messages", "shared_chat_conversations", "shared_chat_user_ref");
    }

    /**
     * Declares which tables Room watches for changes, and which base tables stand behind each
     * view.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        Map<String, String> implicitTableNames = new HashMap<>(0);
        // Mapping profiles to member_profiles and relations means an observer of the view is
        // notified when either underlying table changes.
        Map<String, Set<String>> viewTables = new HashMap<>(1);
        Set<String> _tablesProfiles = new HashSet<>(2);
        _tablesProfiles.add("member_profiles");
        _tablesProfiles.add("relations");
        viewTables.put("profiles", _tablesProfiles);
        // The tracked tables are the same twelve as in createAllTables and clearAllTables; a new
        // table left out of this list would never trigger observers.
        return new InvalidationTracker(this, implicitTableNames, viewTables, "bingo_game", "member_profiles", "relations", "client_events", "subs_metadata", "subs_settings", "subs_subscribable", "subs_subscriptions", "subs_themes", "shared_chat_messages", "shared_chat_conversations", "shared_chat_user_ref");
    }

    /**
     * Maps each of the nine DAO interfaces to an empty list, so Room has no type converter classes
     * to check or supply for them.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // A separate empty list is created for each DAO entry; each one is immutable.
        List<Class<?>> emptyList = Collections.emptyList();
        _typeConvertersMap.put(EventsDao.class, emptyList);
        List<Class<?>> emptyList2 = Collections.emptyList();
        _typeConvertersMap.put(SharedChatDao.class, emptyList2);
        List<Class<?>> emptyList3 = Collections.emptyList();
        _typeConvertersMap.put(ProfileDao.class, emptyList3);
        List<Class<?>> emptyList4 = Collections.emptyList();
        _typeConvertersMap.put(SubsSettingsDao.class, emptyList4);
        List<Class<?>> emptyList5 = Collections.emptyList();
        _typeConvertersMap.put(SubsThemesDao.class, emptyList5);
        List<Class<?>> emptyList6 = Collections.emptyList();
        _typeConvertersMap.put(SubsMetadataDao.class, emptyList6);
        List<Class<?>> emptyList7 = Collections.emptyList();
        _typeConvertersMap.put(SubsSubscriptionsDao.class, emptyList7);
        List<Class<?>> emptyList8 = Collections.emptyList();
        _typeConvertersMap.put(SubsSubscribableDao.class, emptyList8);
        List<Class<?>> emptyList9 = Collections.emptyList();
        _typeConvertersMap.put(BingoDao.class, emptyList9);
        return _typeConvertersMap;
    }

    /**
     * An empty set means no auto-migration spec classes must be provided when building the
     * database.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns an empty list, so no auto-migration steps come from this class, whatever specs are
     * passed in.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }
}
