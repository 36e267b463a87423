package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.sharedchat.TmgSharedChatLocalStorage

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesSharedChatLocalStorageFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<TmgSharedChatLocalStorage> {
  /**
   * Resolves the component and its local storage on every call. A null storage fails fast here
   * rather than being injected.
   */
  override fun get(): TmgSharedChatLocalStorage {
    val component = componentProvider.get()
    val storage = component.sharedChatLocalStorage()
    Preconditions.checkNotNullFromProvides(storage)
    return storage
  }
}
