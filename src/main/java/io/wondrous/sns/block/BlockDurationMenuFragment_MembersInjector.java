package io.wondrous.sns.block;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockDurationMenuFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockDurationMenuFragment_MembersInjector implements MembersInjector<BlockDurationMenuFragment> {
}
