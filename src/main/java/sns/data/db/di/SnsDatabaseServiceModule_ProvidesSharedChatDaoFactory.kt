/*
 * Supplies SharedChatDao by fetching the SnsDatabaseComponent from componentProvider and returning
 * its sharedChatDao on each get call. A null DAO makes Preconditions.checkNotNullFromProvides
 * throw rather than reach an injection site.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.sharedchat.SharedChatDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesSharedChatDaoFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<SharedChatDao> {
  override fun get(): SharedChatDao {
    val component = componentProvider.get()
    val dao = component.sharedChatDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
