package io.wondrous.sns.consumables.streaksaver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own in this file.
 */
@QualifierMetadata()
@DaggerGenerated
public final class ConsumablesBattleStreakSaverFragment_MembersInjector implements MembersInjector<ConsumablesBattleStreakSaverFragment> {
}
