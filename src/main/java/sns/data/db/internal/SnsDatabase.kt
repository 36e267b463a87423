/*
 * Defines the Room database that stores bingo games, profile members and their relations, client
 * events, subscription data and shared chat conversations, messages and user references, plus a
 * profiles view that joins members to relations. Room generates the subclass that opens the
 * database and implements each DAO accessor. MIGRATIONS holds hand-written SQL steps; when they
 * are given to Room's builder, Room chains steps from the stored version up to the declared one
 * and then checks the result against the entity list. Converters turns column text into dates,
 * subscription types, bingo JSON, photo and badge lists, and comma-separated strings and locales.
 */
package sns.data.db.internal

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import io.wondrous.sns.data.model.Profiles

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

import sns.data.db.bingo.BingoCardEntity
import sns.live.subs.data.SubsType
import sns.data.db.bingo.BingoDao
import sns.data.db.bingo.BingoGameEntity
import sns.data.db.bingo.BingoItemEntity
import sns.data.db.events.EventsDao
import sns.data.db.events.SnsClientEventEntity
import sns.data.db.profile.ProfileDao
import sns.data.db.profile.ProfileEntity
import sns.data.db.profile.ProfileMemberEntity
import sns.data.db.profile.ProfilePhotoEntity
import sns.data.db.profile.RelationsEntity
import sns.data.db.profile.VerificationBadgeEntity
import sns.data.db.sharedchat.SharedChatDao
import sns.data.db.sharedchat.TmgDbSharedChatMessage
import sns.data.db.sharedchat.TmgSharedChatConversation
import sns.data.db.sharedchat.TmgSharedChatUserRef
import sns.data.db.subs.SubsMetadataDao
import sns.data.db.subs.SubsMetadataEntity
import sns.data.db.subs.SubsSettingsDao
import sns.data.db.subs.SubsSettingsEntity
import sns.data.db.subs.SubsSubscribableDao
import sns.data.db.subs.SubsSubscribableEntity
import sns.data.db.subs.SubsSubscriptionEntity
import sns.data.db.subs.SubsSubscriptionsDao
import sns.data.db.subs.SubsThemeEntity
import sns.data.db.subs.SubsThemesDao
import sns.experimental.SnsInternal

/**
 * When it opens the database, Room compares the tables the migrations leave behind with these
 * entities and the view, so every migration route has to end with matching columns, types,
 * nullability and keys. Raising the version needs a step that ends at the new number; when no
 * chain of steps leads from the stored version to this one, Room throws unless the builder allows
 * a destructive fallback.
 */
@Database(
    entities = [
        BingoGameEntity::class,
        ProfileMemberEntity::class,
        RelationsEntity::class,
        SnsClientEventEntity::class,
        SubsMetadataEntity::class,
        SubsSettingsEntity::class,
        SubsSubscribableEntity::class,
        SubsSubscriptionEntity::class,
        SubsThemeEntity::class,
        TmgDbSharedChatMessage::class,
        TmgSharedChatConversation::class,
        TmgSharedChatUserRef::class
    ],
    views = [
        ProfileEntity::class
    ],
    version = 44
)
/**
 * Registers Converters for every entity and DAO in the database. Its instance methods need Room to
 * build a Converters object with the no-argument constructor, while the companion methods are
 * called statically.
 */
@TypeConverters(SnsDatabase.Converters::class)
@SnsInternal
abstract class SnsDatabase : RoomDatabase() {

    /**
     * Each abstract accessor is implemented by Room's generated subclass, which builds the DAO on
     * the first call and hands back the same object on later calls.
     */
    abstract fun sharedChatDao(): SharedChatDao

    abstract fun eventsDao(): EventsDao

    abstract fun profileDao(): ProfileDao

    abstract fun bingoDao(): BingoDao

    abstract fun subsMetadataDao(): SubsMetadataDao

    abstract fun subsSettingsDao(): SubsSettingsDao

    abstract fun subsThemesDao(): SubsThemesDao

    abstract fun subsSubscribableDao(): SubsSubscribableDao

    abstract fun subsSubscriptionsDao(): SubsSubscriptionsDao

    companion object {
        @JvmField
        val MIGRATIONS = arrayOf<Migration>(
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // IF NOT EXISTS leaves a table that is already present untouched, so its
                    // columns are not checked here; both tables start with a single text primary
                    // key.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `inbox_requests` (`conversation_id` TEXT NOT NULL,`conversation_name` TEXT NOT NULL,`sender_id` TEXT NOT NULL,`last_message` TEXT NOT NULL,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`conversation_id`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `member_profiles` (`user_id` TEXT NOT NULL,`network` TEXT NOT NULL,`first_name` TEXT NOT NULL,`last_name` TEXT,`age` INTEGER NOT NULL,`gender` TEXT,`location` TEXT,`profile_photos` TEXT, PRIMARY KEY(`user_id`))")
                }
            },
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // last_message becomes last_message_id by dropping and recreating the table,
                    // so every stored inbox request is discarded.
                    database.execSQL("DROP TABLE inbox_requests")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `inbox_requests` (`conversation_id` TEXT NOT NULL,`conversation_name` TEXT NOT NULL,`sender_id` TEXT NOT NULL,`last_message_id` TEXT NOT NULL,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`conversation_id`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `shared_chat_messages` (`message_id` TEXT NOT NULL,`conversation_id` TEXT NOT NULL,`sender_id` TEXT NOT NULL,`body` TEXT NOT NULL,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`message_id`))")
                }
            },
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // SQLite's ADD COLUMN rejects a NOT NULL column without a non-null default, so
                    // the table is rebuilt to add the type column, and its existing messages are
                    // lost.
                    database.execSQL("DROP TABLE shared_chat_messages")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `shared_chat_messages` (`message_id` TEXT NOT NULL,`conversation_id` TEXT NOT NULL,`sender_id` TEXT NOT NULL,`body` TEXT NOT NULL,`type` TEXT NOT NULL,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`message_id`))")
                }
            },
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The new column is nullable, so existing profiles get NULL badges, which
                    // toVerificationBadge reads as null.
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `verification_badges` TEXT")
                }
            },
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A NOT NULL column added with ALTER TABLE needs a default; the quoted '1' is
                    // stored as the integer 1 because of the column's INTEGER affinity, so each
                    // existing request counts one message.
                    database.execSQL("ALTER TABLE `inbox_requests` ADD COLUMN `message_count` INTEGER NOT NULL DEFAULT '1'")
                }
            },
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // top_pick has TEXT affinity, so existing rows hold the text '0', not a
                    // number.
                    database.execSQL("ALTER TABLE `inbox_requests` ADD COLUMN `top_pick` TEXT NOT NULL DEFAULT '0'")
                }
            },
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // All inbox requests are cleared, and the messages table is rebuilt to add a
                    // foreign key from sender_id to member_profiles.user_id; the old messages are
                    // dropped with it.
                    database.execSQL("DELETE FROM inbox_requests")
                    database.execSQL("DROP TABLE shared_chat_messages")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `shared_chat_messages` (`message_id` TEXT NOT NULL,`conversation_id` TEXT NOT NULL,`sender_id` TEXT NOT NULL,`body` TEXT NOT NULL,`type` TEXT NOT NULL,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`sender_id`) REFERENCES `member_profiles`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION)")
                    // The composite key lets a user appear once per conversation while belonging
                    // to many conversations.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `shared_chat_user_ref` (`conversation_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`conversation_id`, `user_id`))")
                    // Each conversation points at its last message; with foreign keys enforced by
                    // SQLite, deleting that message also deletes the conversation through ON
                    // DELETE CASCADE, while a changed message id is not carried over.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `shared_chat_conversations` (`id` TEXT NOT NULL, `name` TEXT, `last_message_id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, " +
                        " `is_request` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, " +
                        " `top_pick` TEXT NOT NULL, " +
                        " `message_count` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`last_message_id`) REFERENCES `shared_chat_messages`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                }
            },
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // inbox_requests is removed for good, and messages are emptied but the table
                    // is kept; under foreign key enforcement the cascade on last_message_id also
                    // removes every conversation that pointed at a deleted message.
                    database.execSQL("DROP TABLE inbox_requests")
                    database.execSQL("DELETE FROM shared_chat_messages")
                }
            },
            object : Migration(15, 16) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Existing events get 0 in the new NOT NULL column.
                    database.execSQL("ALTER TABLE client_events ADD COLUMN `is_ongoing` INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(17, 18) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // languages here and last_seen in the next step are nullable, so profiles
                    // stored before the upgrade read them as NULL.
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `languages` TEXT")
                }
            },
            object : Migration(18, 19) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `last_seen` INTEGER")
                }
            },
            object : Migration(19, 20) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // matched is TEXT with default '0', so existing conversations hold the text
                    // '0'.
                    database.execSQL("ALTER TABLE `shared_chat_conversations` ADD COLUMN `matched` TEXT NOT NULL DEFAULT '0'")
                }
            },
            object : Migration(20, 21) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Adds eleven nullable columns in one step, and every existing profile reads
                    // NULL in each. The mixed naming, such as display_name beside lookingFor and
                    // hasChildren, must stay exactly as written, because Room matches column names
                    // to the entity when it validates the schema.
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `display_name` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `height` INTEGER")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `covid_vax_status` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `religion` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `body_types` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `ethnicity` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `lookingFor` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `hasChildren` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `smoker` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `interests` TEXT")
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `education` TEXT")
                }
            },
            object : Migration(21, 22) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // is_official starts as 0 for existing profiles; the rebuild in the 30→31 step
                    // declares it nullable, so after that step the column itself no longer forbids
                    // NULL.
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `is_official` INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(22, 26) {
                // A shortcut from 22 that only adds the two relations columns; 26→27 then adds
                // live_about and for_delete, so this route ends at 27 with the same columns as the
                // route through 23 and 24.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_following` INTEGER")
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_blocked` INTEGER")
                }
            },
            object : Migration(22, 23) {
                // Room takes 22→23 only when the target is below 26, because from 22 it prefers
                // the step with the higher end that does not pass the target.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `live_about` TEXT")
                }
            },
            object : Migration(23, 24) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // for_delete starts at 0 for every existing conversation.
                    database.execSQL("ALTER TABLE `shared_chat_conversations` ADD COLUMN `for_delete` INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(24, 25) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // From 24, Room picks 24→27 instead of this step whenever the target is 27 or
                    // higher, so this one runs only when the target is below 27.
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_following` INTEGER")
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_blocked` INTEGER")
                }
            },
            object : Migration(24, 27) {
                // A database at 24 already has live_about and for_delete from the two earlier
                // steps, so reaching 27 needs just the relations columns.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_following` INTEGER")
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `relations_blocked` INTEGER")
                }
            },
            object : Migration(26, 27) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A database that reached 26 through 22→26 still lacks live_about and
                    // for_delete; this step adds both.
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `live_about` TEXT")
                    database.execSQL("ALTER TABLE `shared_chat_conversations` ADD COLUMN `for_delete` INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(25, 27) {
                // Reaching 25 through 22→23, 23→24 and 24→25 already gives live_about, for_delete
                // and both relations columns, which is the full column set at 27.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // No changes
                }
            },
            object : Migration(27, 28) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // orientation here and online in the next step are nullable, so existing
                    // profiles read NULL.
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `orientation` TEXT")
                }
            },
            object : Migration(28, 29) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `member_profiles` ADD COLUMN `online` INTEGER")
                }
            },
            object : Migration(29, 30) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The column is nullable, so existing profiles hold no stored value for it.
                    database.execSQL("ALTER TABLE member_profiles ADD COLUMN `privacy_show_gdpr_data` INTEGER")
                }
            },
            object : Migration(30, 31) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Recreate `member_profiles` without the relations columns and move
                    // `following` and `blocked` into their own `relations` table.

                    database.execSQL("CREATE TABLE IF NOT EXISTS `member_profiles_new` (`user_id` TEXT NOT NULL,`network` TEXT NOT NULL,`first_name` TEXT,`last_name` TEXT,`display_name` TEXT,`age` INTEGER,`height` INTEGER,`birthdate` INTEGER,`gender` TEXT,`searchGender` TEXT,`about` TEXT,`live_about` TEXT,`interested_in` TEXT,`location` TEXT,`profile_photos` TEXT,`verification_badges` TEXT,`privacy_show_location` INTEGER,`privacy_show_gdpr_data` INTEGER,`languages` TEXT,`last_seen` INTEGER,`is_official` INTEGER,`covid_vax_status` TEXT,`religion` TEXT,`hasChildren` TEXT,`smoker` TEXT,`education` TEXT,`body_types` TEXT,`ethnicity` TEXT,`lookingFor` TEXT,`interests` TEXT,`orientation` TEXT,`online` INTEGER,PRIMARY KEY(`user_id`))")
                    // Both sides list the columns by name, so the copy does not depend on the
                    // column order the earlier ALTER TABLE steps produced. The new table leaves
                    // out relations_following and relations_blocked and relaxes first_name, age
                    // and is_official to nullable.
                    database.execSQL("INSERT INTO `member_profiles_new` (`user_id`, `network`, `first_name`, `last_name`, `display_name`, `age`, `height`, `birthdate`," +
                                "`gender`, `searchGender`, `about`, `live_about`, `interested_in`, `location`, `profile_photos`, `verification_badges`," +
                                "`privacy_show_location`, `privacy_show_gdpr_data`, `languages`, `last_seen`, `is_official`, `covid_vax_status`, `religion`," +
                                "`hasChildren`, `smoker`, `education`, `body_types`, `ethnicity`, `lookingFor`, `interests`, `orientation`, `online`)" +
                            " SELECT `user_id`, `network`, `first_name`, `last_name`, `display_name`, `age`, `height`, `birthdate`," +
                                "`gender`, `searchGender`, `about`, `live_about`, `interested_in`, `location`, `profile_photos`, `verification_badges`," +
                                "`privacy_show_location`, `privacy_show_gdpr_data`, `languages`, `last_seen`, `is_official`, `covid_vax_status`, `religion`," +
                                "`hasChildren`, `smoker`, `education`, `body_types`, `ethnicity`, `lookingFor`, `interests`, `orientation`, `online`" +
                            " FROM `member_profiles`")
                    // Separate relations data from profiles
                    database.execSQL("CREATE TABLE IF NOT EXISTS `relations` (`user_id` TEXT NOT NULL,`following` INTEGER,`blocked` INTEGER, PRIMARY KEY(`user_id`))")
                    // user_id is the key of both tables, so each profile gives exactly one
                    // relations row; a profile whose two relations columns are NULL still gets a
                    // row holding NULLs. OR REPLACE keeps the step from failing if a relations row
                    // with that user_id is already there.
                    database.execSQL("INSERT OR REPLACE INTO `relations` SELECT `user_id`, `relations_following`, `relations_blocked` FROM `member_profiles`")
                    // Replace `member_profiles` table with the new one
                    database.execSQL("DROP TABLE `member_profiles`")
                    // The rename must come after the old table is dropped, since the name
                    // member_profiles has to be free.
                    database.execSQL("ALTER TABLE member_profiles_new RENAME TO member_profiles")
                    // LEFT JOIN keeps profiles that have no relations row, giving NULL in the
                    // three relations columns. USING(user_id) joins on the shared key, and the
                    // columns are aliased so the view keeps the relations_following and
                    // relations_blocked names the old table had.
                    database.execSQL("CREATE VIEW IF NOT EXISTS `profiles` AS SELECT member_profiles.*,relations.user_id AS relations_user_id,relations.following AS relations_following,relations.blocked AS relations_blocked FROM member_profiles LEFT JOIN relations USING(user_id)")
                }
            },
            // No 31-35, skip
            object : Migration(35, 36) {
                // IF EXISTS lets the step pass on databases where subs_status was never created.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // No more SubsStatus table
                    database.execSQL("DROP TABLE IF EXISTS subs_status")
                }
            },
            object : Migration(36, 37) {
                // heart_emoji is nullable, so existing settings read NULL.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Heart emoji support
                    database.execSQL("ALTER TABLE `subs_settings` ADD COLUMN `heart_emoji` TEXT")
                }
            },
            // No 37-38, skip
            object : Migration(38, 39) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `subs_subscriptions` ADD COLUMN `badge_type` TEXT")
                    // duration is NOT NULL, so it needs the default 0 that existing subscriptions
                    // take; badge_type stays NULL for them.
                    database.execSQL("ALTER TABLE `subs_subscriptions` ADD COLUMN `duration` INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(39, 40) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Rebuilds subs_subscriptions with a type column defaulting to 'streamer' and
                    // a primary key on (user_id, sku); streamer_id is nullable in the new table.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `subs_subscriptions_new` ( `user_id` TEXT NOT NULL, `streamer_id` TEXT, `sku` TEXT NOT NULL, `expires_at` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'streamer', `canceled` INTEGER NOT NULL, `renewable` INTEGER NOT NULL, `badge_type` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sku`))")
                    // type is left out of the column list, so every copied subscription takes
                    // 'streamer'. Two old rows with the same user_id and sku would break the new
                    // key and make the INSERT, and so the whole migration, fail.
                    database.execSQL("INSERT INTO `subs_subscriptions_new` (`user_id`, `streamer_id`, `sku`, `expires_at`, `canceled`, `renewable`, `badge_type`, `duration`) SELECT `user_id`, `streamer_id`, `sku`, `expires_at`, `canceled`, `renewable`, `badge_type`, `duration` FROM `subs_subscriptions`")
                    database.execSQL("DROP TABLE `subs_subscriptions`")
                    // Renaming after the drop gives the rebuilt table the name the old one had.
                    database.execSQL("ALTER TABLE subs_subscriptions_new RENAME TO subs_subscriptions")
                }
            },
            object : Migration(40, 41) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Share data is keyed by moment_id, and type and data are required text.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `moment_share_data` ( `moment_id` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`moment_id`))")
                }
            },
            object : Migration(41, 42) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `story_share_data` ( `story_id` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`story_id`))")
                    // Copies each moment row, with its moment_id as the story_id, before the old
                    // table is dropped, so no share data is lost in the rename.
                    database.execSQL("INSERT INTO story_share_data(story_id, type, data) SELECT moment_id, type, data FROM moment_share_data")
                    database.execSQL("DROP TABLE moment_share_data")
                }
            },
            object : Migration(43, 44) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // After this step no share data table remains.
                    database.execSQL("DROP TABLE story_share_data")
                }
            }
        )
    }

    /**
     * Holds its own Gson and per-thread date formatter, so each Converters object Room creates
     * carries separate copies of both.
     */
    class Converters {

        /**
         * SimpleDateFormat is not thread-safe, so each thread gets its own formatter, built on its
         * first use. 'Z' is a quoted literal, so the suffix is only matched and never read as a
         * zone. The time is taken in the default time zone.
         */
        private val datetimeFormats = object : ThreadLocal<SimpleDateFormat>() {
            // Locale.US keeps the digits and field text independent of the device's language
            // settings.
            override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        }

        /**
         * Returns the calling thread's formatter, so the object must not be kept and used from
         * another thread.
         */
        internal val datetimeFormat: SimpleDateFormat
            get() = datetimeFormats.get()

        /**
         * Null passes through as null. parse reads from the start of the text and ignores anything
         * after a full match; text that does not match throws ParseException, which surfaces in
         * the query that read the column.
         */
        @TypeConverter
        fun toDate(value: String?) = value?.let { datetimeFormat.parse(it) }

        /**
         * A subscription's type is stored as its value string; an unknown or null string gives
         * null.
         */
        @TypeConverter
        fun stringToType(value: String?): SubsType? = SubsType.values().firstOrNull { it.value == value }

        /**
         * A bingo game's card is stored as its JSON text.
         */
        @TypeConverter
        fun toBingoCardEntity(value: String): BingoCardEntity = gson.fromJson(value, BingoCardEntity::class.java)

        /**
         * A bingo game's items are stored as one JSON array.
         */
        @TypeConverter
        fun toBingoItemEntityList(value: String): List<BingoItemEntity> =
            gson.fromJson(value, object : TypeToken<List<BingoItemEntity>>() {}.type)

        /**
         * An empty list and null are both stored as NULL, so an empty list reads back from
         * toProfilePhotos as null, not as an empty list.
         */
        @TypeConverter
        fun fromProfilePhotos(value: List<ProfilePhotoEntity>?): String? = when (value) {
            // The emptyList() branch matches by equality, so any empty List, whatever its class,
            // takes it.
            null, emptyList<ProfilePhotoEntity>() -> null
            else -> gson.toJson(value)
        }

        /**
         * Null or blank text gives null. Other text is parsed to a JsonElement first; text that is
         * not valid JSON throws from Gson here, since nothing catches it.
         */
        @TypeConverter
        fun toProfilePhotos(value: String?) = when {
            value == null || value.isBlank() -> null
            else -> ArrayList<ProfilePhotoEntity>().also { destination ->
                val element = gson.fromJson(value, JsonElement::class.java)
                // Only a JSON array is turned into photos; any other JSON value, such as an
                // object, a number or the literal null, gives an empty list instead of null.
                if (element is JsonArray) {
                    val type = object : TypeToken<List<ProfilePhotoEntity>>() {}.type
                    // Converts the already parsed tree without reading the text again; the
                    // TypeToken keeps the element type ProfilePhotoEntity, which a plain List
                    // class would lose.
                    val photos = gson.fromJson<List<ProfilePhotoEntity>>(element, type)
                    destination.addAll(photos)
                }
            }
        }

        @TypeConverter
        fun fromVerificationBadge(value: List<VerificationBadgeEntity>?): String? = when (value) {
            // As with photos, an empty badge list is stored as NULL and so reads back as null.
            null, emptyList<VerificationBadgeEntity>() -> null
            else -> gson.toJson(value)
        }

        @TypeConverter
        fun toVerificationBadge(value: String?): List<VerificationBadgeEntity>? = when {
            value == null || value.isBlank() -> null
            else -> {
                // runCatching turns any failure, including text that is not a JSON array, into
                // null, so a bad badge column reads as no badges instead of failing the query. For
                // example, an object such as {} makes Gson throw and gives null.
                runCatching {
                    gson.fromJson<List<VerificationBadgeEntity>>(value, object : TypeToken<List<VerificationBadgeEntity>>() {}.type)
                }.getOrNull()
            }
        }

        @JvmField
        internal val gson = Gson()

        private val listBingoItemType: Type = object : TypeToken<List<BingoItemEntity>>() {

        }.type

        companion object {
            /**
             * A null list gives null, an empty list gives the empty string, and a null element is
             * written as the text null. Values are not escaped, so an element that contains a
             * comma reads back as two: the list [a,b] with one element becomes the text a,b and
             * then the list [a, b].
             */
            @TypeConverter
            @JvmStatic
            fun listToCsv(strings: List<String?>?) = strings?.joinToString(",")

            /**
             * Null gives null, but the empty string gives a list holding one empty string, so an
             * empty list written by listToCsv does not come back empty.
             */
            @TypeConverter
            @JvmStatic
            fun csvToList(string: String?) = string?.split(",")

            /**
             * Each locale is written as its BCP 47 language tag, for example en-US for English as
             * used in the United States, and a null element is written as the marker text.
             */
            @TypeConverter
            @JvmStatic
            fun localesToCsv(locales: List<Locale?>?) = locales
                ?.joinToString(",") {
                    // "not_specified" stands for Profiles.LOCALE_UNDEFINED
                    it?.toLanguageTag() ?: "not_specified"
                }

            /**
             * Splits on commas, rebuilds each locale from its tag and wraps the result in an
             * ArrayList. The empty string gives one entry, built from an empty tag.
             */
            @TypeConverter
            @JvmStatic
            fun csvToLocales(string: String?) = string
                ?.split(",")
                ?.map {

                    // "not_specified" stands for Profiles.LOCALE_UNDEFINED

                    if (it == "not_specified") {
                        // The marker reads back as Profiles.LOCALE_UNDEFINED, so a null element
                        // written by localesToCsv does not return as null.
                        Profiles.LOCALE_UNDEFINED
                    } else {
                        // forLanguageTag does not throw on an ill-formed tag; it drops the parts
                        // it cannot parse, so bad text gives a locale with fewer or empty fields.
                        Locale.forLanguageTag(it)
                    }
                }?.let(::ArrayList)
            }
    }
}
