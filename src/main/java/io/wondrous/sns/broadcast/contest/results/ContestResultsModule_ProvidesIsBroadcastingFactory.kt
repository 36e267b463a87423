/*
 * Provides the isBroadcasting flag by reading the "args:isBroadcasting" boolean from the
 * fragment's arguments on each get call.
 */
package io.wondrous.sns.broadcast.contest.results

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ContestResultsModule_ProvidesIsBroadcastingFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
  val fragmentProvider: Provider<Fragment>

  override fun get(): Boolean {
    val fragment = fragmentProvider.get()
    // requireArguments throws if the fragment has no arguments; a missing key gives false.
    return fragment.requireArguments().getBoolean("args:isBroadcasting")
  }

  init {
    this.fragmentProvider = fragmentProvider
  }
}
