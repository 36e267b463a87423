package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Has no body, so it declares no member injection steps.
 */
@DaggerGenerated
@QualifierMetadata
public final class GiftMenuDialogFragment_GiftMenuDependencies_MembersInjector implements MembersInjector<GiftMenuDialogFragment.GiftMenuDependencies> {
}
