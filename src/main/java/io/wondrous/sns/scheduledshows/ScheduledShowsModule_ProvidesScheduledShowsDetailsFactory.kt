package io.wondrous.sns.scheduledshows

import androidx.fragment.app.Fragment
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesScheduledShowsDetailsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ScheduledShowState> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Throws without arguments, and also when "arg_show" is absent or holds another type, because
   * the cast is to a non-null type.
   */
  override fun get(): ScheduledShowState  = fragmentProvider.get().requireArguments().get("arg_show") as ScheduledShowState
}
