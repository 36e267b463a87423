package io.wondrous.sns.bouncers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class BouncersFragment_MembersInjector implements MembersInjector<BouncersFragment> {
}
