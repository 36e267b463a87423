package io.wondrous.sns.livebonus;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector, but the class body declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBonusAvailableDialog_MembersInjector implements MembersInjector<LiveBonusAvailableDialog> {
}
