package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.events.TmgEventsDataStore

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesEventsDataStoreFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<TmgEventsDataStore> {
  /**
   * Resolves the component and its events store on every call. A null store fails fast here rather
   * than being injected.
   */
  override fun get(): TmgEventsDataStore {
    val component = componentProvider.get()
    val store = component.eventsDataStore()
    Preconditions.checkNotNullFromProvides(store)
    return store
  }
}
