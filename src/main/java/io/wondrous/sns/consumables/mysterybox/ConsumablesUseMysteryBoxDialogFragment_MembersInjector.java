package io.wondrous.sns.consumables.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesUseMysteryBoxDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseMysteryBoxDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseMysteryBoxDialogFragment> {
}
