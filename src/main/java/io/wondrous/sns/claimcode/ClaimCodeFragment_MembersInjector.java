package io.wondrous.sns.claimcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own, so it carries no dependencies into ClaimCodeFragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeFragment_MembersInjector implements MembersInjector<ClaimCodeFragment> {
}
