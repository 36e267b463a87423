package io.wondrous.sns.consumables.usespotlight;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConsumablesUseSpotlightDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseSpotlightDialogFragment> {
}
