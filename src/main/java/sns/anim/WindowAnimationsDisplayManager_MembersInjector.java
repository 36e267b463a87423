package sns.anim;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WindowAnimationsDisplayManager_MembersInjector
    implements MembersInjector<WindowAnimationsDisplayManager> {
}
