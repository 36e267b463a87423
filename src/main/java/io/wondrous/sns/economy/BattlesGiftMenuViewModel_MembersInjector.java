package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The injector for BattlesGiftMenuViewModel is empty. Its two fields are assigned directly by
 * BattlesGiftMenuViewModel_Factory.
 */
@QualifierMetadata
@DaggerGenerated
public final class BattlesGiftMenuViewModel_MembersInjector implements MembersInjector<BattlesGiftMenuViewModel> {
}
