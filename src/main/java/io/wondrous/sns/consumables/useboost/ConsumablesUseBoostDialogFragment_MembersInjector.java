package io.wondrous.sns.consumables.useboost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the use-boost dialog; it declares no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostDialogFragment_MembersInjector
        implements MembersInjector<ConsumablesUseBoostDialogFragment> {
}
