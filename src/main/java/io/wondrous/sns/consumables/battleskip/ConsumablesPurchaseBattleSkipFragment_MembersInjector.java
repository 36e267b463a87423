package io.wondrous.sns.consumables.battleskip;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesPurchaseBattleSkipFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesPurchaseBattleSkipFragment_MembersInjector implements MembersInjector<ConsumablesPurchaseBattleSkipFragment> {
}
