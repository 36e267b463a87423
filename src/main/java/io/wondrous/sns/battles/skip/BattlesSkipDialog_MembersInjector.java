package io.wondrous.sns.battles.skip;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesSkipDialog_MembersInjector implements MembersInjector<BattlesSkipDialog> {
}
