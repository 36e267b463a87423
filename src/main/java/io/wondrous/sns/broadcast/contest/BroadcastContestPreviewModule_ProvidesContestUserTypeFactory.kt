/*
 * Factory that reads the contest user type back from the fragment's arguments.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.contests.SnsContestUserType
import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.InstanceFactory

class BroadcastContestPreviewModule_ProvidesContestUserTypeFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<SnsContestUserType> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): SnsContestUserType {
    val fragment = fragmentProvider.get()
    // The cast fails if the argument was never stored.
    val string = fragment.requireArguments().getSerializable("args:contestUserType") as SnsContestUserType
    return string
  }
}
