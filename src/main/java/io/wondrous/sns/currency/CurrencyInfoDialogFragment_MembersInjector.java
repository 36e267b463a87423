package io.wondrous.sns.currency;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Typed to CurrencyInfoDialogFragment, but declares no members of its own.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class CurrencyInfoDialogFragment_MembersInjector implements MembersInjector<CurrencyInfoDialogFragment> {
}
