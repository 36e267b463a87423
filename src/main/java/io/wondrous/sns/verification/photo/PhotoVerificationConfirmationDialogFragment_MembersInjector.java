package io.wondrous.sns.verification.photo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the confirmation dialog fragment. It declares no injection methods of its
 * own.
 */
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationConfirmationDialogFragment_MembersInjector
    implements MembersInjector<PhotoVerificationConfirmationDialogFragment> {
}
