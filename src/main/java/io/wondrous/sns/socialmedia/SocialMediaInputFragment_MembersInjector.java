package io.wondrous.sns.socialmedia;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SocialMediaInputFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaInputFragment_MembersInjector implements MembersInjector<SocialMediaInputFragment> {
}
