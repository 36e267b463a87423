/*
 * Dagger factory that builds a new LevelBadgeSourceUseCase on every get(). It fetches the
 * fragment, the config repository and the level repository from their providers and passes the
 * fragment's screen density in dpi. Fragment.resources needs an attached fragment, so get() throws
 * if it is called before attach.
 */
package io.wondrous.sns.streamerprofile

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class StreamerProfileModule_ProvidesLevelBadgeSourceUseCaseFactory(
  private val fragmentProvider: InstanceFactory<Fragment>,
  private val configRepoProvider: Provider<ConfigRepository>,
  private val levelRepoProvider: Provider<LevelRepository>
) : Factory<LevelBadgeSourceUseCase> {
  override fun `get`(): LevelBadgeSourceUseCase {
    val fragment = fragmentProvider.`get`()
    val configRepo = configRepoProvider.`get`()
    val levelRepo = levelRepoProvider.`get`()
    return LevelBadgeSourceUseCase(levelRepo, configRepo, fragment.resources.displayMetrics.densityDpi)
  }
}
