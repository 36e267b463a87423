package io.wondrous.sns.battles.start;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesStartDialog_MembersInjector implements MembersInjector<BattlesStartDialog> {
}
