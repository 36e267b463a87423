package io.wondrous.sns.verification.photo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the intro dialog fragment. It declares no injection methods of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationIntroDialogFragment_MembersInjector
    implements MembersInjector<PhotoVerificationIntroDialogFragment> {
}
