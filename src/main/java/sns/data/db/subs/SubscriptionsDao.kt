/*
 * Groups the DAOs for the subscription tables in one singleton so that writes touching several
 * tables share one database transaction. The nested DAOs' NoTransaction methods rely on this
 * wrapper to open, commit or roll back the transaction around them.
 */
package sns.data.db.subs

import javax.inject.Inject
import javax.inject.Singleton
import sns.data.db.internal.SnsDatabase

@Singleton
class SubscriptionsDao @Inject constructor(
        internal val database: SnsDatabase,
        internal val settingsDao: SubsSettingsDao,
        internal val themesDao: SubsThemesDao,
        internal val subscriptionsDao: SubsSubscriptionsDao,
        internal val metadataDao: SubsMetadataDao,
        internal val subscribableDao: SubsSubscribableDao
) {

    /**
     * Stores the theme before the settings. Either both writes are kept or neither is.
     */
    fun insertOrUpdateSettings(entity: SubsSettingsAndTheme) {
        database.beginTransaction()
        try {
            database.openHelper.writableDatabase
            themesDao.insertOrUpdateNoTransaction(entity.theme)
            settingsDao.insertOrUpdateNoTransaction(entity.settings)
        } catch (e: Throwable) {
            database.endTransaction()
            throw e
        }
        // Success is marked only after both writes have returned without throwing.
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    companion object
}
