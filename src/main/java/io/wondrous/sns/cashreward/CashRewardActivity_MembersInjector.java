package io.wondrous.sns.cashreward;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class CashRewardActivity_MembersInjector implements MembersInjector<CashRewardActivity> {
}
