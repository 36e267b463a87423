package io.wondrous.sns.battles.topfans;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattleTopFansTabFragment_MembersInjector implements MembersInjector<BattleTopFansTabFragment> {
}
