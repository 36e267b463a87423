/*
 * Builds TmgLocalPurchaseInfoRepository objects for Dagger's dependency graph. The factory keeps a
 * provider for the persistence layer. On each request it pulls a persistence object from that
 * provider and hands it to the repository constructor.
 */
package io.wondrous.sns.data.economy.purchases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgLocalPurchaseInfoRepository_Factory implements Factory<TmgLocalPurchaseInfoRepository> {
  /**
   * Resolved lazily: nothing is fetched from this provider until get() runs.
   */
  private final Provider<TmgLocalPurchaseInfoPersistenceLayer> persistenceProvider;

  public TmgLocalPurchaseInfoRepository_Factory(
      Provider<TmgLocalPurchaseInfoPersistenceLayer> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public TmgLocalPurchaseInfoRepository get() {
    // Constructs a new repository on every call. Whether callers share one instance depends on how
    // the component scopes this binding, not on this method.
    return newInstance(persistenceProvider.get());
  }

  public static TmgLocalPurchaseInfoRepository_Factory create(
      Provider<TmgLocalPurchaseInfoPersistenceLayer> persistenceProvider) {
    return new TmgLocalPurchaseInfoRepository_Factory(persistenceProvider);
  }

  /**
   * Lets a caller build a repository directly from a persistence object it already holds, skipping
   * the provider.
   */
  public static TmgLocalPurchaseInfoRepository newInstance(
      TmgLocalPurchaseInfoPersistenceLayer persistence) {
    return new TmgLocalPurchaseInfoRepository(persistence);
  }
}
