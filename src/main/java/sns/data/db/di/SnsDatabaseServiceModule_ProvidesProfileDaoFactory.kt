/*
 * Supplies ProfileDao by fetching the SnsDatabaseComponent from componentProvider and returning
 * its profileDao on each get call. A null DAO makes Preconditions.checkNotNullFromProvides throw
 * rather than reach an injection site.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.profile.ProfileDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesProfileDaoFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<ProfileDao> {
  override fun get(): ProfileDao {
    val component = componentProvider.get()
    val dao = component.profileDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
