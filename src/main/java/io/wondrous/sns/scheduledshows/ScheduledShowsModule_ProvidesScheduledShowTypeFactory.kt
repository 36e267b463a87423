/*
 * Dagger factory that returns the optional show type from the fragment's arguments.
 */
package io.wondrous.sns.scheduledshows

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
class ScheduledShowsModule_ProvidesScheduledShowTypeFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Null when the fragment has no arguments or holds no string under that key.
   */
  override fun get(): String?  {
    return fragmentProvider.get().getArguments()?.getString("ScheduledShowsFragment.ARG_TYPE")
  }
}
