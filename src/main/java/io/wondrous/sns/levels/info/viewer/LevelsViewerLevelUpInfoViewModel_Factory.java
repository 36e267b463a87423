/*
 * Creates a new LevelsViewerLevelUpInfoViewModel on each get() call. It passes in the
 * LevelRepository obtained from the stored Provider at that moment, so the repository is requested
 * once per view model built.
 */
package io.wondrous.sns.levels.info.viewer;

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
