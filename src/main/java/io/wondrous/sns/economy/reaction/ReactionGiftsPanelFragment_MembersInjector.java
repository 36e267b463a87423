package io.wondrous.sns.economy.reaction;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injected members, so injecting this fragment sets no fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReactionGiftsPanelFragment_MembersInjector implements MembersInjector<ReactionGiftsPanelFragment> {
}
