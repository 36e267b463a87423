package io.wondrous.sns.ui.livetab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for LiveTabFragment; it declares no injection methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveTabFragment_MembersInjector implements MembersInjector<LiveTabFragment> {
}
