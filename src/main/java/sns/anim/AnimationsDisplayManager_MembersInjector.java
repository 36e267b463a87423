package sns.anim;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods. The AnimationsDisplayManager fields are set in
 * SnsAnimationComponentImpl.inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class AnimationsDisplayManager_MembersInjector implements MembersInjector<AnimationsDisplayManager> {
}
