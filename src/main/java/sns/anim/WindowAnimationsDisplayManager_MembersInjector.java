package sns.anim;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WindowAnimationsDisplayManager_MembersInjector
    implements MembersInjector<WindowAnimationsDisplayManager> {
}
