package io.wondrous.sns.economy.diamonddialog;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injected members, so injecting this fragment sets no fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class DiamondDialogFragment_MembersInjector implements MembersInjector<DiamondDialogFragment> {
}
