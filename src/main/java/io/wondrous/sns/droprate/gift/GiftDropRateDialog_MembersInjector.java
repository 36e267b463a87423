package io.wondrous.sns.droprate.gift;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * The injector for GiftDropRateDialog is empty, so the dialog has no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateDialog_MembersInjector implements MembersInjector<GiftDropRateDialog> {
}
