package io.wondrous.sns.consumables.mysterybox;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesUseMysteryBoxDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseMysteryBoxDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseMysteryBoxDialogFragment> {
}
