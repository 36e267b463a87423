package sns.data.db.subs

import javax.inject.Inject
import javax.inject.Singleton
import sns.data.db.internal.SnsDatabase

@Singleton
class SubscriptionsDao @Inject constructor(
        private val database: SnsDatabase,
        private val settingsDao: SubsSettingsDao,
        private val themesDao: SubsThemesDao,
        private val subscriptionsDao: SubsSubscriptionsDao,
        private val metadataDao: SubsMetadataDao,
        private val subscribableDao: SubsSubscribableDao
) {

    /**
     * Theme and settings are written in one transaction. If either write throws, the transaction
     * ends without being marked successful, so neither row is kept.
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
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    companion object
}
