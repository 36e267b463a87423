/*
 * Factory whose every get call opens the settings SharedPreferences through TmgSettingsModule with
 * the held Context. It does no caching itself, so sharing one instance depends on the component's
 * scope.
 */
package sns.settings.tmg

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TmgSettingsModule_ProvideSharedPreferenceFactory(
  private val contextProvider: InstanceFactory<Context>
) : Factory<SharedPreferences> {
  public override fun get(): SharedPreferences = 
      TmgSettingsModule.provideSharedPreference(contextProvider.get() as Context)
}
