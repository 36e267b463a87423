package io.wondrous.sns.battles.pending;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesPendingDialog_MembersInjector implements MembersInjector<BattlesPendingDialog> {
}
