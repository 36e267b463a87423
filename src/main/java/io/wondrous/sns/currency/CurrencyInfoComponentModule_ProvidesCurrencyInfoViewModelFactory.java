/*
 * Raw Dagger Factory carrying the generated-code annotations. Because it declares no type
 * argument, its get() is declared to return a plain Object.
 */
package io.wondrous.sns.currency;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class CurrencyInfoComponentModule_ProvidesCurrencyInfoViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
