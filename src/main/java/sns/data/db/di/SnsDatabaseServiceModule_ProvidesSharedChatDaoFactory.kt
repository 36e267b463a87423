package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.sharedchat.SharedChatDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesSharedChatDaoFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<SharedChatDao> {
  /**
   * Resolves the component and its DAO on every call. A null DAO fails fast here rather than being
   * injected.
   */
  override fun get(): SharedChatDao {
    val component = componentProvider.get()
    val dao = component.sharedChatDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
