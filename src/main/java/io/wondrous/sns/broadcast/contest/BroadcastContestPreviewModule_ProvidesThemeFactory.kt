/*
 * Factory that maps the injected display mode to a contest feature theme. Each mode pairs a theme
 * attribute with a fallback style.
 */
package io.wondrous.sns.broadcast.contest

import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import sns.core.R
import dagger.internal.Factory

class BroadcastContestPreviewModule_ProvidesThemeFactory(
  private val modeProvider: Provider<DisplayMode>
) : Factory<SnsTheme> {
  override fun get(): SnsTheme {
    val mode = modeProvider.get()
    // The when covers every DisplayMode, so adding a mode makes this fail to compile until it gets
    // a theme.
    val theme = when(mode) {
      DisplayMode.NORMAL -> SnsFeatureTheme(R.attr.snsContestTheme, R.style.Sns_Contest)
      DisplayMode.COMPACT -> SnsFeatureTheme(R.attr.snsContestCompactTheme, R.style.Sns_Contest_Compact)
    }
    return theme
  }

  companion object {
    @JvmStatic
    fun providesTheme(mode: DisplayMode): SnsFeatureTheme {
      val theme = when(mode) {
        DisplayMode.NORMAL -> SnsFeatureTheme(R.attr.snsContestTheme, R.style.Sns_Contest)
        DisplayMode.COMPACT -> SnsFeatureTheme(R.attr.snsContestCompactTheme, R.style.Sns_Contest_Compact)
      }
      return theme
    }
  }
}
