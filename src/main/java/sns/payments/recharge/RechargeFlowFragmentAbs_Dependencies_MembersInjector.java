package sns.payments.recharge;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeFlowFragmentAbs.Dependencies; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragmentAbs_Dependencies_MembersInjector implements MembersInjector<RechargeFlowFragmentAbs.Dependencies> {
}
