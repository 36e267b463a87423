/*
 * Dagger factory that returns the show parcelable stored under arg_show in the hosting activity's
 * intent.
 */
package io.wondrous.sns.scheduledshows

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ScheduledShowsModule_ProvidesScheduledShowFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ScheduledShow> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Returns null when the intent has no such extra; requireActivity throws if the fragment is not
   * attached.
   */
  override fun get(): ScheduledShow?  {
    return fragmentProvider.get().requireActivity().getIntent().getParcelableExtra<ScheduledShow>("arg_show")
  }
}
