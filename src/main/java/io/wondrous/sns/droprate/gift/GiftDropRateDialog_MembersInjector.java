package io.wondrous.sns.droprate.gift;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The injector for GiftDropRateDialog is empty, so the dialog has no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateDialog_MembersInjector implements MembersInjector<GiftDropRateDialog> {
}
