package io.wondrous.sns.levels.info.viewer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsViewerLevelUpInfoDialog_MembersInjector implements MembersInjector<LevelsViewerLevelUpInfoDialog> {
}
