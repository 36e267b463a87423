package io.wondrous.sns.battles.topfans;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattleTopFansTabFragment_MembersInjector implements MembersInjector<BattleTopFansTabFragment> {
}
