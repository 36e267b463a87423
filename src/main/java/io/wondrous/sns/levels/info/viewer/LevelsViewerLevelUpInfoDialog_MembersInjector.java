package io.wondrous.sns.levels.info.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsViewerLevelUpInfoDialog_MembersInjector implements MembersInjector<LevelsViewerLevelUpInfoDialog> {
}
