package sns.vip.notification;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * The class body is empty, so this type injects no fragment members.
 */
@DaggerGenerated
@QualifierMetadata
public final class VipNotificationDialogFragment_MembersInjector implements MembersInjector<VipNotificationDialogFragment> {
}
