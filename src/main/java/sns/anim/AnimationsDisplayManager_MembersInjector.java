package sns.anim;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods. The AnimationsDisplayManager fields are set in
 * SnsAnimationComponentImpl.inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class AnimationsDisplayManager_MembersInjector implements MembersInjector<AnimationsDisplayManager> {
}
