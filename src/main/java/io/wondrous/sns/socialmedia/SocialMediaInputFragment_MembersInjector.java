package io.wondrous.sns.socialmedia;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated marker for SocialMediaInputFragment. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaInputFragment_MembersInjector implements MembersInjector<SocialMediaInputFragment> {
}
