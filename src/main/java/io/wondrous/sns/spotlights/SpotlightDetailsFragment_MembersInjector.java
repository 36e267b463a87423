package io.wondrous.sns.spotlights;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SpotlightDetailsFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SpotlightDetailsFragment_MembersInjector implements MembersInjector<SpotlightDetailsFragment> {
}
