package io.wondrous.sns.miniprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for MiniProfileDialogFragment. It declares no fields of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class MiniProfileDialogFragment_MembersInjector implements MembersInjector<MiniProfileDialogFragment> {
}
