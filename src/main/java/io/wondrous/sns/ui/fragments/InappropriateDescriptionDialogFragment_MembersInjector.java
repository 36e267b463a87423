package io.wondrous.sns.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for InappropriateDescriptionDialogFragment, typed by the fragment it
 * injects.
 */
@QualifierMetadata
@DaggerGenerated
public final class InappropriateDescriptionDialogFragment_MembersInjector implements MembersInjector<InappropriateDescriptionDialogFragment> {
}
