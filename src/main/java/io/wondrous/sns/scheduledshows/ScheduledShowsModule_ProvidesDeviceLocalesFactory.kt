/*
 * Dagger factory that returns the hosting fragment's locales as strings. Each call fetches the
 * fragment from its provider and maps every locale in the configuration, in order, with toString.
 */
package io.wondrous.sns.scheduledshows

import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesDeviceLocalesFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<List<String>> {
  /**
   * The fragment is fetched from this provider on every get, so each call reads the current
   * configuration.
   */
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): List<String>  {
    val locales = ConfigurationCompat.getLocales((fragmentProvider.get().getResources().getConfiguration()))
    return (0 until locales.size()).map { locales.get(it).toString() }
  }
}
