package io.wondrous.sns.socialmedia;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SocialMediaFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaFragment_MembersInjector implements MembersInjector<SocialMediaFragment> {
}
