package io.wondrous.sns.consumables;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
