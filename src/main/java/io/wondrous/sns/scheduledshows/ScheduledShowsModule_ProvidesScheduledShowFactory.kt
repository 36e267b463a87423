package io.wondrous.sns.scheduledshows

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesScheduledShowFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ScheduledShow> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Reads the activity intent rather than the fragment arguments. requireActivity throws when the
   * fragment is detached; a missing extra gives null.
   */
  override fun get(): ScheduledShow?  {
    return fragmentProvider.get().requireActivity().getIntent().getParcelableExtra<ScheduledShow>("arg_show")
  }
}
