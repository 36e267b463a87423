package io.wondrous.sns.consumables.usespotlight;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConsumablesUseSpotlightDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseSpotlightDialogFragment> {
}
