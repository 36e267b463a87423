/*
 * Factory that reads the display mode from the fragment's arguments. It feeds the theme binding,
 * so a wrong mode changes the whole style.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import dagger.internal.Factory

class BroadcastContestPreviewModule_ProvidesDisplayModeFactory(
  private val fragmentProvider: Provider<Fragment>
) : Factory<DisplayMode> {
  override fun get(): DisplayMode {
    val fragment = fragmentProvider.get()
    // requireArguments throws without arguments, and the cast fails if the key is missing.
    val serializable = fragment.requireArguments().getSerializable("args:displayMode") as DisplayMode
    return serializable
  }

  companion object {
    /**
     * Static form of the same read, for callers that already hold the fragment.
     */
    @JvmStatic
    fun providesDisplayMode(fragment: Fragment): DisplayMode {
      val serializable = fragment.requireArguments().getSerializable("args:displayMode") as DisplayMode
      return serializable
    }
  }
}
