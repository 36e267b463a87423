package io.wondrous.sns.challenges.bottomsheet;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own beyond the MembersInjector contract.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChallengesBottomSheetDialogFragment_MembersInjector implements MembersInjector<ChallengesBottomSheetDialogFragment> {
}
