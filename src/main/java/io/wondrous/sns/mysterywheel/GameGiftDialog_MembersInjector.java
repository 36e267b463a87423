package io.wondrous.sns.mysterywheel;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GameGiftDialog; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class GameGiftDialog_MembersInjector implements MembersInjector<GameGiftDialog> {
}
