package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.profile.ProfileDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesProfileDaoFactory(
  @JvmField val componentProvider: Provider<SnsDatabaseComponent>,
) : Factory<ProfileDao> {
  /**
   * Resolves the component and its DAO on every call. A null DAO fails fast here rather than being
   * injected.
   */
  override fun get(): ProfileDao {
    val component = componentProvider.get()
    val dao = component.profileDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
