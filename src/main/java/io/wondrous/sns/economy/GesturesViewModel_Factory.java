/*
 * Produces a new GesturesViewModel each time get() is called. It asks its five providers once
 * each, in this order: download manager, gestures preference helper, gifts repository, inventory
 * repository and config repository. The results go to the constructor in that order. Construction
 * waits until get(), so the factory can be made before any of those dependencies exist.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GesturesViewModel_Factory implements Factory {
  public final Provider<UnlockablesDownloadManager> downloadManagerProvider;

  public final Provider<GesturesPreferenceHelper> gesturesPreferenceHelperProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public GesturesViewModel_Factory(Provider<UnlockablesDownloadManager> downloadManagerProvider,
      Provider<GesturesPreferenceHelper> gesturesPreferenceHelperProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.gesturesPreferenceHelperProvider = gesturesPreferenceHelperProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // No members are set after construction, so the view model is complete when returned.
    return new GesturesViewModel(downloadManagerProvider.get(), gesturesPreferenceHelperProvider.get(), giftsRepositoryProvider.get(), inventoryRepositoryProvider.get(), configRepositoryProvider.get());
  }
}
