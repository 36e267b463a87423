package io.wondrous.sns.goals;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members, so injecting a CreateGoalDialog sets nothing here.
 */
@DaggerGenerated
@QualifierMetadata
public final class CreateGoalDialog_MembersInjector implements MembersInjector<CreateGoalDialog> {
}
