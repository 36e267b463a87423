package io.wondrous.sns.scheduledshows

import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesDeviceLocalesFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<List<String>> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Reads the configuration on every call, so a later locale change shows up in the next get().
   * The order follows the configuration's locale list.
   */
  override fun get(): List<String>  {
    val locales = ConfigurationCompat.getLocales((fragmentProvider.get().getResources().getConfiguration()))
    return (0 until locales.size()).map { locales.get(it).toString() }
  }
}
