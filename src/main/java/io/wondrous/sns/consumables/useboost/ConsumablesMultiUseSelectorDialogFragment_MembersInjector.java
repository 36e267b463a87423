package io.wondrous.sns.consumables.useboost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the multi-use selector dialog; it declares no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMultiUseSelectorDialogFragment_MembersInjector
        implements MembersInjector<ConsumablesMultiUseSelectorDialogFragment> {
}
