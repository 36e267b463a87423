package sns.live;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveNavigationFragment_MembersInjector implements MembersInjector<LiveNavigationFragment> {
}
