package io.wondrous.sns.levels.progress.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AbsLevelProgressFragment_MembersInjector<T> implements MembersInjector<AbsLevelProgressFragment<T>> {
}
