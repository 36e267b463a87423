package io.wondrous.sns.livebonus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector, but the class body declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBonusAvailableDialog_MembersInjector implements MembersInjector<LiveBonusAvailableDialog> {
}
