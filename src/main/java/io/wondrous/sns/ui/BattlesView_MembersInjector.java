package io.wondrous.sns.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for BattlesView; it injects no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BattlesView_MembersInjector implements MembersInjector<BattlesView> {
}
