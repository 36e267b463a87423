/*
 * Implements Dagger's Factory contract for AccountViewModel, with scope, qualifier and marker
 * annotations, and holds no fields or dependencies.
 */
package com.rensavik.feature.settings.ui.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  @Override
  public AccountViewModel get() {
    throw null;
  }
}
