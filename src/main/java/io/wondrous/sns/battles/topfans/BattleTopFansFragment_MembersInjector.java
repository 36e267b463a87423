package io.wondrous.sns.battles.topfans;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattleTopFansFragment_MembersInjector implements MembersInjector<BattleTopFansFragment> {
}
