package io.wondrous.sns.socialmedia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SocialMediaFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaFragment_MembersInjector implements MembersInjector<SocialMediaFragment> {
}
