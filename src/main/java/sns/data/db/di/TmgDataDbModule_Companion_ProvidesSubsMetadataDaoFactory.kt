package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubsMetadataDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsMetadataDao> {
  /**
   * Takes the DAO from the provided SnsDatabase. A null DAO fails fast here rather than being
   * injected.
   */
  override fun get(): SubsMetadataDao {
    val database = dbProvider.get()
    val dao = database.subsMetadataDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
