package sns.payments.recharge;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeFlowFragment; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragment_MembersInjector implements MembersInjector<RechargeFlowFragment> {
}
