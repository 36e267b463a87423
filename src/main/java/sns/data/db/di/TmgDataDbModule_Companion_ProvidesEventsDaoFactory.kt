package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.events.EventsDao
import sns.data.db.internal.SnsDatabase

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesEventsDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<EventsDao> {
  /**
   * Takes the DAO from the provided SnsDatabase. A null DAO fails fast here.
   */
  override fun get(): EventsDao {
    val database = dbProvider.get()
    val dao = database.eventsDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
