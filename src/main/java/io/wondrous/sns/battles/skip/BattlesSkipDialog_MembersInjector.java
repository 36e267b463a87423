package io.wondrous.sns.battles.skip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesSkipDialog_MembersInjector implements MembersInjector<BattlesSkipDialog> {
}
