package io.wondrous.sns.levels.info.viewer;

import io.wondrous.sns.data.LevelRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Returns a new LevelsViewerLevelUpInfoViewModel per get(). The repository is fetched from its
 * provider on each call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsViewerLevelUpInfoViewModel_Factory implements Factory {
  public final Provider<LevelRepository> levelRepositoryProvider;

  public LevelsViewerLevelUpInfoViewModel_Factory(
      Provider<LevelRepository> levelRepositoryProvider) {
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public final Object get() {
    LevelRepository levelRepository = levelRepositoryProvider.get();
    return new LevelsViewerLevelUpInfoViewModel(levelRepository);
  }
}
