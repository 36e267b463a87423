package io.wondrous.sns.block;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BlockDurationMenuFragment; the class declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockDurationMenuFragment_MembersInjector implements MembersInjector<BlockDurationMenuFragment> {
}
