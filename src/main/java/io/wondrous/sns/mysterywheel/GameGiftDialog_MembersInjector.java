package io.wondrous.sns.mysterywheel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GameGiftDialog; no injected members are declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class GameGiftDialog_MembersInjector implements MembersInjector<GameGiftDialog> {
}
