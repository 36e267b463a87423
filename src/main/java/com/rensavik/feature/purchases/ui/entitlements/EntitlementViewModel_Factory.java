/*
 * Implements Dagger's Factory contract for EntitlementViewModel, with Dagger scope, qualifier and
 * marker annotations, and holds no fields or dependencies.
 */
package com.rensavik.feature.purchases.ui.entitlements;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EntitlementViewModel_Factory implements Factory<EntitlementViewModel> {
  @Override
  public EntitlementViewModel get() {
    throw null;
  }
}
