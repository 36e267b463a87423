package io.wondrous.sns.ui.livetab;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for LiveTabFragment; it declares no injection methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveTabFragment_MembersInjector implements MembersInjector<LiveTabFragment> {
}
