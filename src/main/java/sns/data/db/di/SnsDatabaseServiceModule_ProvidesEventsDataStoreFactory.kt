/*
 * Supplies TmgEventsDataStore by fetching the SnsDatabaseComponent from componentProvider and
 * returning its eventsDataStore on each get call. A null store makes
 * Preconditions.checkNotNullFromProvides throw, so it is never injected.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.events.TmgEventsDataStore

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesEventsDataStoreFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<TmgEventsDataStore> {
  override fun get(): TmgEventsDataStore {
    val component = componentProvider.get()
    val store = component.eventsDataStore()
    Preconditions.checkNotNullFromProvides(store)
    return store
  }
}
