/*
 * Creates a new LevelsInfoViewModel on each get() call. The showToStreamer flag comes from a
 * module factory whose Object result is cast, and the config and level repositories come from
 * Providers. The three values are passed positionally in constructor order.
 */
package io.wondrous.sns.levels.info;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.LevelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsInfoViewModel_Factory implements Factory {
  public final LevelsInfoModule_ProvidesShowToStreamerFactory showToStreamerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<LevelRepository> levelRepositoryProvider;

  public LevelsInfoViewModel_Factory(LevelsInfoModule_ProvidesShowToStreamerFactory showToStreamerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LevelRepository> levelRepositoryProvider) {
    this.showToStreamerProvider = showToStreamerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The Boolean result is unboxed into a primitive boolean, so a null from the module factory
    // throws NullPointerException before either repository is requested.
    boolean showToStreamer = (Boolean) showToStreamerProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    LevelRepository levelRepository = levelRepositoryProvider.get();
    return new LevelsInfoViewModel(showToStreamer, configRepository, levelRepository);
  }
}
