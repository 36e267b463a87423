/*
 * Factory that reads the broadcast user id from the fragment's arguments.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.InstanceFactory

class BroadcastContestPreviewModule_ProvidesUserIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String {
    val fragment = fragmentProvider.get()
    // The non-null assertion throws if no user id was stored under this key.
    val string = fragment.requireArguments().getString("args:userId")!!
    return string
  }
}
