package io.wondrous.sns.consumables;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own. The two view models are assigned by
 * ConsumablesViewModel_Factory.get() instead.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsumablesViewModel_MembersInjector implements MembersInjector<ConsumablesViewModel> {
}
