package io.wondrous.sns.ui.fragments;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for InappropriateDescriptionDialogFragment, typed by the fragment it
 * injects.
 */
@QualifierMetadata
@DaggerGenerated
public final class InappropriateDescriptionDialogFragment_MembersInjector implements MembersInjector<InappropriateDescriptionDialogFragment> {
}
