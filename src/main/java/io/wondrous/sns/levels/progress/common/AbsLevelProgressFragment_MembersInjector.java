package io.wondrous.sns.levels.progress.common;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AbsLevelProgressFragment_MembersInjector<T> implements MembersInjector<AbsLevelProgressFragment<T>> {
}
