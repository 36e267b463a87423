/*
 * Factory that reads the banner-clicked flag from the fragment's arguments.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.InstanceFactory

class BroadcastContestPreviewModule_ProvidesIsBannerClickedByViewerFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<Boolean> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): Boolean {
    val fragment = fragmentProvider.get()
    // An absent key reads as false rather than failing.
    val boolean = fragment.requireArguments().getBoolean("args:isBannerClickedByViewer")
    return boolean
  }
}
