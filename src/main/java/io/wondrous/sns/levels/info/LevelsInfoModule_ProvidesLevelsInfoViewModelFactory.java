package io.wondrous.sns.levels.info;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsInfoModule_ProvidesLevelsInfoViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
