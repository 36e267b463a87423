/*
 * Supplies EventsDao by taking the SnsDatabase from dbProvider and returning its eventsDao on each
 * get call. A null DAO makes Preconditions.checkNotNullFromProvides throw rather than be injected.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.events.EventsDao
import sns.data.db.internal.SnsDatabase

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesEventsDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<EventsDao> {
  override fun get(): EventsDao {
    val database = dbProvider.get()
    val dao = database.eventsDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
