package io.wondrous.sns.challenges.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetDialogFragment_MembersInjector implements MembersInjector<ChallengesBottomSheetDialogFragment> {
}
