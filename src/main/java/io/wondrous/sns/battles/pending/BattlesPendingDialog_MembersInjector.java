package io.wondrous.sns.battles.pending;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesPendingDialog_MembersInjector implements MembersInjector<BattlesPendingDialog> {
}
