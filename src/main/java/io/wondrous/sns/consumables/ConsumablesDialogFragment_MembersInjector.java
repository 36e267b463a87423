package io.wondrous.sns.consumables;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own, so it carries no dependencies into
 * ConsumablesDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsumablesDialogFragment_MembersInjector implements MembersInjector<ConsumablesDialogFragment> {
}
