package io.wondrous.sns.bouncers;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class BouncersFragment_MembersInjector implements MembersInjector<BouncersFragment> {
}
