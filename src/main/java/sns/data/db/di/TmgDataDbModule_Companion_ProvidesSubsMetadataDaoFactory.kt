/*
 * Supplies SubsMetadataDao by taking the SnsDatabase from dbProvider and returning its
 * subsMetadataDao on each get call. A null DAO makes Preconditions.checkNotNullFromProvides throw,
 * so it is never injected.
 */
package sns.data.db.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubsMetadataDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsMetadataDao> {
  override fun get(): SubsMetadataDao {
    val database = dbProvider.get()
    val dao = database.subsMetadataDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
