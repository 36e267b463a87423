package io.wondrous.sns.economy.diamonddialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injected members, so injecting this fragment sets no fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class DiamondDialogFragment_MembersInjector implements MembersInjector<DiamondDialogFragment> {
}
