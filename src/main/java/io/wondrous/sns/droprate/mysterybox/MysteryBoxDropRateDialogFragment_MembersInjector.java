package io.wondrous.sns.droprate.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The injector for MysteryBoxDropRateDialogFragment is empty, so the fragment has no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateDialogFragment_MembersInjector implements MembersInjector<MysteryBoxDropRateDialogFragment> {
}
