package io.wondrous.sns.claimcode;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
