package sns.settings.tmg

import android.content.Context
import android.content.SharedPreferences
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TmgSettingsModule_ProvideSharedPreferenceFactory(
  private val contextProvider: InstanceFactory<Context>
) : Factory<SharedPreferences> {
  /**
   * Caches nothing itself; Android returns the same SharedPreferences object per file name within
   * a process.
   */
  public override fun get(): SharedPreferences = 
      TmgSettingsModule.provideSharedPreference(contextProvider.get() as Context)
}
