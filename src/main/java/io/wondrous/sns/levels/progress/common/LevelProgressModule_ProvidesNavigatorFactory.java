package io.wondrous.sns.levels.progress.common;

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
public final class LevelProgressModule_ProvidesNavigatorFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
