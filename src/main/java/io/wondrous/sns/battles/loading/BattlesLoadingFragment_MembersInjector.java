package io.wondrous.sns.battles.loading;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesLoadingFragment_MembersInjector implements MembersInjector<BattlesLoadingFragment> {
}
