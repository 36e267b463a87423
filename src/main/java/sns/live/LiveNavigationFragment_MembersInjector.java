package sns.live;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveNavigationFragment_MembersInjector implements MembersInjector<LiveNavigationFragment> {
}
