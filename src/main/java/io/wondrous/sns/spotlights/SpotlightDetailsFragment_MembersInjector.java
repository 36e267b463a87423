package io.wondrous.sns.spotlights;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SpotlightDetailsFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SpotlightDetailsFragment_MembersInjector implements MembersInjector<SpotlightDetailsFragment> {
}
