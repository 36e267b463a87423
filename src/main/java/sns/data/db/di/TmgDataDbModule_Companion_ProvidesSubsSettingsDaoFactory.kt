package sns.data.db.di

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.Preconditions
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubsSettingsDao

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory(
  @JvmField val dbProvider: Provider<SnsDatabase>,
) : Factory<SubsSettingsDao> {
  /**
   * Takes the DAO from the provided SnsDatabase. A null DAO fails fast here rather than being
   * injected.
   */
  override fun get(): SubsSettingsDao {
    val database = dbProvider.get()
    val dao = database.subsSettingsDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
