package io.wondrous.sns.ui;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for BattlesView; it injects no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesView_MembersInjector implements MembersInjector<BattlesView> {
}
