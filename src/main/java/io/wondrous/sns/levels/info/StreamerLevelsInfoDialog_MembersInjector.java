package io.wondrous.sns.levels.info;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class StreamerLevelsInfoDialog_MembersInjector implements MembersInjector<StreamerLevelsInfoDialog> {
}
