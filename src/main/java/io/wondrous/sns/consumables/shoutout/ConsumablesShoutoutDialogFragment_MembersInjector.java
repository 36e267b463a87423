package io.wondrous.sns.consumables.shoutout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own in this file.
 */
@QualifierMetadata({})
@DaggerGenerated
public final class ConsumablesShoutoutDialogFragment_MembersInjector implements MembersInjector<ConsumablesShoutoutDialogFragment> {
}
