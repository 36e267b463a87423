/*
 * Supplies SubsSettingsDao by taking the SnsDatabase from dbProvider and returning its
 * subsSettingsDao on each get call. A null DAO makes Preconditions.checkNotNullFromProvides throw,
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
import sns.data.db.subs.SubsSettingsDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsSettingsDao> {
  override fun get(): SubsSettingsDao {
    val database = dbProvider.get()
    val dao = database.subsSettingsDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
