/*
 * Dagger factory that returns the tab string passed under arg_tab in the fragment's arguments.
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
class ScheduledShowsModule_ProvidesScheduledShowsTabFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Throws when the arguments are absent or hold no string under arg_tab.
   */
  override fun get(): String  = fragmentProvider.get().requireArguments().getString("arg_tab")!!
}
