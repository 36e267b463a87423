package sns.vip.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The class body is empty, so this type injects no fragment members.
 */
@DaggerGenerated
@QualifierMetadata
public final class VipNotificationDialogFragment_MembersInjector implements MembersInjector<VipNotificationDialogFragment> {
}
