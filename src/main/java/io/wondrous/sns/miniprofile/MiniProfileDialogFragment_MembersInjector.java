package io.wondrous.sns.miniprofile;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Members injector for MiniProfileDialogFragment. It declares no fields of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class MiniProfileDialogFragment_MembersInjector implements MembersInjector<MiniProfileDialogFragment> {
}
