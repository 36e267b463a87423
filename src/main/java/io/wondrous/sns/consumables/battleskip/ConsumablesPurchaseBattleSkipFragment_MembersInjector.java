package io.wondrous.sns.consumables.battleskip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesPurchaseBattleSkipFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesPurchaseBattleSkipFragment_MembersInjector implements MembersInjector<ConsumablesPurchaseBattleSkipFragment> {
}
