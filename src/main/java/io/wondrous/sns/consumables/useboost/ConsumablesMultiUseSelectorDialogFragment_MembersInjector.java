package io.wondrous.sns.consumables.useboost;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for the multi-use selector dialog; it declares no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMultiUseSelectorDialogFragment_MembersInjector
        implements MembersInjector<ConsumablesMultiUseSelectorDialogFragment> {
}
