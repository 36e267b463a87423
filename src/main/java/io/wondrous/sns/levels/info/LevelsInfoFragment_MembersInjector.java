package io.wondrous.sns.levels.info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsInfoFragment_MembersInjector implements MembersInjector<LevelsInfoFragment> {
}
