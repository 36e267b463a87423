/*
 * Dagger factory that returns the ScheduledShowState passed under arg_show in the fragment's
 * arguments.
 */
package io.wondrous.sns.scheduledshows

import androidx.fragment.app.Fragment
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ScheduledShowState> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * requireArguments throws when the arguments are absent, and the cast throws when the value is
   * missing or of another type.
   */
  override fun get(): ScheduledShowState  = fragmentProvider.get().requireArguments().get("arg_show") as ScheduledShowState
}
