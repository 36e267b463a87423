package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * The injector for BattlesGiftMenuViewModel is empty. Its two fields are assigned directly by
 * BattlesGiftMenuViewModel_Factory.
 */
@QualifierMetadata
@DaggerGenerated
public final class BattlesGiftMenuViewModel_MembersInjector implements MembersInjector<BattlesGiftMenuViewModel> {
}
