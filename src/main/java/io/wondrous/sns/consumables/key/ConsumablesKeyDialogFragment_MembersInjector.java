package io.wondrous.sns.consumables.key;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesKeyDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesKeyDialogFragment_MembersInjector implements MembersInjector<ConsumablesKeyDialogFragment> {
}
