/*
 * Supplies TmgLocalPurchasePersistenceLayerFileImpl objects to Dagger. It stores a provider of the
 * application Context and, on each get(), passes the Context it yields into the file-based
 * persistence constructor.
 */
package io.wondrous.sns.data.economy.purchases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgLocalPurchasePersistenceLayerFileImpl_Factory implements Factory<TmgLocalPurchasePersistenceLayerFileImpl> {
  private final Provider<Context> appContextProvider;

  public TmgLocalPurchasePersistenceLayerFileImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TmgLocalPurchasePersistenceLayerFileImpl get() {
    // The Context is fetched again on every call, and each call returns a new persistence object.
    return newInstance(appContextProvider.get());
  }

  public static TmgLocalPurchasePersistenceLayerFileImpl_Factory create(
      Provider<Context> appContextProvider) {
    return new TmgLocalPurchasePersistenceLayerFileImpl_Factory(appContextProvider);
  }

  /**
   * Direct construction path used when a Context is already at hand; no provider is involved.
   */
  public static TmgLocalPurchasePersistenceLayerFileImpl newInstance(Context appContext) {
    return new TmgLocalPurchasePersistenceLayerFileImpl(appContext);
  }
}
