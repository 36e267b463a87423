package io.wondrous.sns.profile.roadblock;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SnsProfileRoadblockDialogFragment_MembersInjector implements MembersInjector<SnsProfileRoadblockDialogFragment> {
}
