/*
 * Creates a GiftChatMessageViewModel from a gifts repository and an image loader, both taken from
 * providers.
 */
package io.wondrous.sns.conversation;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.GiftsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftChatMessageViewModel_Factory implements Factory {
  public final Provider<GiftsRepository> repositoryProvider;

  public final Provider<SnsImageLoader> imageLoaderProvider;

  public GiftChatMessageViewModel_Factory(Provider<GiftsRepository> repositoryProvider,
      Provider<SnsImageLoader> imageLoaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public final Object get() {
    // Both providers are asked on every get, repository first, and a new view model is returned
    // each time; nothing is cached in this factory.
    return new GiftChatMessageViewModel(repositoryProvider.get(), imageLoaderProvider.get());
  }
}
