package io.wondrous.sns.broadcast.contest.results

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ContestResultsModule_ProvidesIsBroadcastingFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
  val fragmentProvider: Provider<Fragment>

  /**
   * Reads args:isBroadcasting from the fragment on every call. A missing key yields false, and
   * missing arguments throw.
   */
  override fun get(): Boolean {
    val fragment = fragmentProvider.get()
    return fragment.requireArguments().getBoolean("args:isBroadcasting")
  }

  init {
    this.fragmentProvider = fragmentProvider
  }
}
