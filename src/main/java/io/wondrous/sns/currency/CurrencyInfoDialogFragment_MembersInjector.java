package io.wondrous.sns.currency;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
