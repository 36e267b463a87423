package io.wondrous.sns.customizable.viewmodel;

import io.wondrous.sns.customizable.GiftTextCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Raw Factory, so get() returns Object; the gift text cache comes from its provider on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class CustomizableGiftViewModel_Factory implements Factory {
  public final Provider<GiftTextCache> giftCacheProvider;

  public CustomizableGiftViewModel_Factory(Provider giftCacheProvider) {
    this.giftCacheProvider = giftCacheProvider;
  }

  @Override
  public final Object get() {
    return new CustomizableGiftViewModel(giftCacheProvider.get());
  }
}
