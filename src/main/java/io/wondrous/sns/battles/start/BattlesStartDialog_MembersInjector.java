package io.wondrous.sns.battles.start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesStartDialog_MembersInjector implements MembersInjector<BattlesStartDialog> {
}
