package io.wondrous.sns.ui.fragments;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BotwCongratsDialogFragment, typed by the fragment it injects.
 */
@QualifierMetadata
@DaggerGenerated
public final class BotwCongratsDialogFragment_MembersInjector implements MembersInjector<BotwCongratsDialogFragment> {
}
