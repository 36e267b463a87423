package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The injector for AbsPurchasableMenuDialogFragmentKt.Dependencies is empty, so it has no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsPurchasableMenuDialogFragmentKt_Dependencies_MembersInjector implements MembersInjector<AbsPurchasableMenuDialogFragmentKt.Dependencies> {
}
