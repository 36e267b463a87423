package io.wondrous.sns.consumables.streaksaver;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own in this file.
 */
@QualifierMetadata()
@DaggerGenerated
public final class ConsumablesBattleStreakSaverFragment_MembersInjector implements MembersInjector<ConsumablesBattleStreakSaverFragment> {
}
