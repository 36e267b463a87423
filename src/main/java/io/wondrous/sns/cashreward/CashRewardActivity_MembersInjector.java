package io.wondrous.sns.cashreward;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class CashRewardActivity_MembersInjector implements MembersInjector<CashRewardActivity> {
}
