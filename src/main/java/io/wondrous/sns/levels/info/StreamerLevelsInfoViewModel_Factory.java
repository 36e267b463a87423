/*
 * Creates a new StreamerLevelsInfoViewModel on every get() call. Its only argument is a
 * LevelRepository, fetched from the stored Provider at call time rather than at construction.
 */
package io.wondrous.sns.levels.info;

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
public final class StreamerLevelsInfoViewModel_Factory implements Factory {
  public final Provider<LevelRepository> levelRepositoryProvider;

  public StreamerLevelsInfoViewModel_Factory(Provider<LevelRepository> levelRepositoryProvider) {
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public final Object get() {
    LevelRepository levelRepository = levelRepositoryProvider.get();
    return new StreamerLevelsInfoViewModel(levelRepository);
  }
}
