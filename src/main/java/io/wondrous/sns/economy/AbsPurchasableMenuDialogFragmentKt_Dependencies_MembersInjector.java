package io.wondrous.sns.economy;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * The injector for AbsPurchasableMenuDialogFragmentKt.Dependencies is empty, so it has no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsPurchasableMenuDialogFragmentKt_Dependencies_MembersInjector implements MembersInjector<AbsPurchasableMenuDialogFragmentKt.Dependencies> {
}
