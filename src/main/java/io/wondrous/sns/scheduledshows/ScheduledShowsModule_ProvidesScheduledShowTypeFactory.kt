package io.wondrous.sns.scheduledshows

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
class ScheduledShowsModule_ProvidesScheduledShowTypeFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Unlike the sibling providers, this never throws. Missing arguments and a missing key both give
   * null.
   */
  override fun get(): String?  {
    return fragmentProvider.get().getArguments()?.getString("ScheduledShowsFragment.ARG_TYPE")
  }
}
