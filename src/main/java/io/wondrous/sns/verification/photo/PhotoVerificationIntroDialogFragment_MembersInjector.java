package io.wondrous.sns.verification.photo;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for the intro dialog fragment. It declares no injection methods of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationIntroDialogFragment_MembersInjector
    implements MembersInjector<PhotoVerificationIntroDialogFragment> {
}
