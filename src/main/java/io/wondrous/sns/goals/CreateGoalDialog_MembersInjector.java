package io.wondrous.sns.goals;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no members, so injecting a CreateGoalDialog sets nothing here.
 */
@DaggerGenerated
@QualifierMetadata
public final class CreateGoalDialog_MembersInjector implements MembersInjector<CreateGoalDialog> {
}
