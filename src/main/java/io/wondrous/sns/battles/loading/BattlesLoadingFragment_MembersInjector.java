package io.wondrous.sns.battles.loading;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesLoadingFragment_MembersInjector implements MembersInjector<BattlesLoadingFragment> {
}
