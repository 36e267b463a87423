package sns.payments.recharge;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeFlowFragmentAbs.Dependencies; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragmentAbs_Dependencies_MembersInjector implements MembersInjector<RechargeFlowFragmentAbs.Dependencies> {
}
