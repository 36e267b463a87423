package io.wondrous.sns.claimcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own, so it carries no dependencies into
 * ClaimCodeSuccessDialog.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeSuccessDialog_MembersInjector implements MembersInjector<ClaimCodeSuccessDialog> {
}
