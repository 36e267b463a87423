package sns.payments.recharge;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeFlowFragment; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragment_MembersInjector implements MembersInjector<RechargeFlowFragment> {
}
