/*
 * Supplies TmgSharedChatLocalStorage by fetching the SnsDatabaseComponent from componentProvider
 * and returning its sharedChatLocalStorage on each get call. A null storage makes
 * Preconditions.checkNotNullFromProvides throw, so null never reaches the classes that depend on
 * it.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.sharedchat.TmgSharedChatLocalStorage

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesSharedChatLocalStorageFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<TmgSharedChatLocalStorage> {
  override fun get(): TmgSharedChatLocalStorage {
    val component = componentProvider.get()
    val storage = component.sharedChatLocalStorage()
    Preconditions.checkNotNullFromProvides(storage)
    return storage
  }
}
