package io.wondrous.sns.consumables.shoutout;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own in this file.
 */
@QualifierMetadata({})
@DaggerGenerated
public final class ConsumablesShoutoutDialogFragment_MembersInjector implements MembersInjector<ConsumablesShoutoutDialogFragment> {
}
