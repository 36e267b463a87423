package io.wondrous.sns.consumables;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
