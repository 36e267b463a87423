package io.wondrous.sns.economy.reaction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injected members, so injecting this fragment sets no fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReactionGiftsPanelFragment_MembersInjector implements MembersInjector<ReactionGiftsPanelFragment> {
}
