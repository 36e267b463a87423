package io.wondrous.sns.miniprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for BaseMiniProfileDialogFragment, with T bounded by the fragment's own type.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseMiniProfileDialogFragment_MembersInjector<T extends BaseMiniProfileDialogFragment<T>> implements MembersInjector<BaseMiniProfileDialogFragment<T>> {
}
