package io.wondrous.sns.consumables.key;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members, so it sets no fields on ConsumablesKeyDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesKeyDialogFragment_MembersInjector implements MembersInjector<ConsumablesKeyDialogFragment> {
}
