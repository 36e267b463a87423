package io.wondrous.sns.profile.roadblock;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SnsProfileRoadblockDialogFragment_MembersInjector implements MembersInjector<SnsProfileRoadblockDialogFragment> {
}
